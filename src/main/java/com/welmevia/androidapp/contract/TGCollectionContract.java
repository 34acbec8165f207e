package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGCollectionContract {
    public interface ICollectionView {

        void showCollectionData(ThreeBean data);

        void showProgress();

        void hideProgress();

        void showExit(String msg);

        void showErrorInfo();

    }

    public interface ICollectionModel {
        void getCollectionData(String token, int userId, int examId, TGOnHttpCallBack<ThreeBean> onHttpCallBack);
    }

    public interface ICollectionPresenter {

        /**
         * Takes no arguments, so the caller does not supply the token, userId and examId for the
         * model.
         */
        void getCollectionData();
    }
}
