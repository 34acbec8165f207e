/*
 * Model, presenter and view interfaces for past exam papers grouped by province. The presenter
 * call takes only a page type, while the model call also needs an exam ID and answers through a
 * callback with an OverYearsProvincesBean, which the view then shows.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.OverYearsProvincesBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 历年真题：按省份排列的试卷分类
 */
public class TGOverYearsQuestionContract {
    public interface IOverYearsQuestionModel {
        void getOverYearsQuestionData(int pageType, int examId, TGOnHttpCallBack<OverYearsProvincesBean> onHttpCallBack);
    }

    public interface IOverYearsQuestionPresenter {
        void getOverYearsQuestionData(int pageType);
    }

    public interface IOverYearsQuestionView {
        void showProgress();

        void hideProgress();

        void showOverYearsQuestionData(OverYearsProvincesBean bean);

        /**
         * The request failed.
         */
        void showError();
    }
}
