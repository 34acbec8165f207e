package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.FreeClassListBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 点播列表
 */
public class TGDianBoListActivityContract {

    public interface IDianBoListActivityView {

        void showDianBoKeData(FreeClassListBean data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);
    }

    public interface IDianBoListActivityModel {
        /**
         * examId, subjectId and pageSize are Strings here.
         */
        void getDianBoKeData( String examId,int pageIndex,String subjectId,String pageSize, String keyword, TGOnHttpCallBack<FreeClassListBean> onHttpCallBack);
    }

    public interface IDianBoListActivityPresenter {
        /**
         * Passes only keyword and page, so this call does not supply examId, subjectId and
         * pageSize for the model.
         */
        void getDianBoKeData(String keyword,int page);
    }
}
