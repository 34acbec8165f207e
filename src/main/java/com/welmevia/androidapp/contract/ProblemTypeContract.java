/*
 * Declares the MVP contract for problem categories: an argument-free presenter call reaches a
 * model that returns a ProblemTypeBean for showProblemClassify.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ProblemTypeBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 类描述:问题分类MVP
 */
public class ProblemTypeContract {
    public interface IProblemTypeView {
        void showProblemClassify(ProblemTypeBean ProblemTypeData);

        void showProgress();

        void hideProgress();

        void onError(String msg);
    }

    public interface IProblemTypeModel {
        void getProblemType(TGOnHttpCallBack<ProblemTypeBean> onHttpCallBack);
    }

    public interface IProblemTypePresenter {
        void getProblemType();
    }
}
