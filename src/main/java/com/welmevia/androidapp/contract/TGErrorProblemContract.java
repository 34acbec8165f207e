package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 我的错题：按章节列出做错的题目数量
 */
public class TGErrorProblemContract {
    public interface IErrorProblemPresenter {
        void getErrorProblemData();
    }

    public interface IErrorProblemView {
        void showProgress();

        void hideProgress();

        void showErrorProblemData(ThreeBean data);

        void showExit(String msg);

        void showErrorInfo();
    }

    /**
     * The model interface keeps the name the presenter uses for it.
     */
    public interface IMockModel {
        /**
         * isWrong "yes" asks for the chapters that hold wrong questions.
         */
        void getErrorProblemData(String authKey, int userId, String isWrong, int examId, TGOnHttpCallBack<ThreeBean> onHttpCallBack);
    }
}
