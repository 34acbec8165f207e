package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.CommonExamDirectory;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 类描述:所属班
 */
public class BelongClassContract {
    /**
     * View side of the contract; it only ever receives a whole CommonExamDirectory.
     */
    public interface IBelongClassView {

        void showCommonExamDirectory(CommonExamDirectory commonExamDirectory);

        void showProgress();

        void hideProgress();

        void onError(String msg);
    }

    public interface IBelongClassModel {
        /**
         * Takes the presenter's level and parentId plus the callback that delivers the result.
         */
        void getCommonExamDirectory(int level, int parentId, TGOnHttpCallBack<CommonExamDirectory> onHttpCallBack);
    }

    public interface IBelongClassPresenter {
        void getCommonExamDirectory(int level, int parentId);
    }
}
