package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.CommonExamDirectory;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 类描述:所属班
 */
public class BelongClassContract {
    /**
     * View side of the paging contract; it only ever receives a whole CommonExamDirectory.
     */
    public interface IBelongClassView {

        void showCommonExamDirectory(CommonExamDirectory commonExamDirectory);

        void showProgress();

        void hideProgress();

        void onError(String msg);
    }

    public interface IBelongClassModel {
        /**
         * Takes the presenter's pageIndex and pageSize plus the callback that delivers the result.
         */
        void getCommonExamDirectory(int pageIndex, int pageSize, TGOnHttpCallBack<CommonExamDirectory> onHttpCallBack);
    }

    public interface IBelongClassPresenter {
        void getCommonExamDirectory(int pageIndex, int pageSize);
    }
}
