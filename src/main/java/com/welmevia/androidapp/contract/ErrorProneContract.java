package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * Describe:易错题的接口
 */
public class ErrorProneContract {
    public interface IErrorProneView {
        void showdata(TiKuKaoShiBean data);

        void showProgress();

        void hideProgress();

        void exitLogin(String text);

        void showErrorMessage(String errormsg);

        void showNoVipDialog();
    }

    public interface IErrorProneModel {
        void getErrorProneDate(String userAuthKey, int userTableId, int examId, TGOnHttpCallBack<TiKuKaoShiBean> listener);
    }

    public interface IErrorPronePresenter {
        /**
         * Takes no arguments, so the caller does not supply the user key, user id and exam id that
         * the model needs.
         */
        void getErrorProneDate();
    }
}
