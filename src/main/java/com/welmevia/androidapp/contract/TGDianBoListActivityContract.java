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
         * categoryId, subjectId and sortType are Strings here.
         */
        void getDianBoKeData( String keyword,int pageSize,String categoryId,String subjectId, String sortType, TGOnHttpCallBack<FreeClassListBean> onHttpCallBack);
    }

    public interface IDianBoListActivityPresenter {
        /**
         * Passes only keyword and pageSize, so this call does not supply categoryId, subjectId and
         * sortType for the model.
         */
        void getDianBoKeData(String keyword,int pageSize);
    }
}
