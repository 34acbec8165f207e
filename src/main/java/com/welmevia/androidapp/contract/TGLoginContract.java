package com.welmevia.androidapp.contract;

import android.content.Context;

import com.welmevia.androidapp.been.TGLogin;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGLoginContract {

    public interface ILoginPresenter {
        /**
         * Takes no arguments: the phone, password, device token and login type are fixed when the
         * presenter is built.
         */
        void getLoginData();
    }

    public interface ILoginModel {
        void getLoginData(Context context, String userName, String passWord, String deviceToken, int mobiletype,
                          TGOnHttpCallBack<TGLogin> onHttpCallBack);
    }

    public interface ILoginView {
        void showProgress();

        void hideProgress();

        void showData(TGLogin login);

        void showInfo(String msg);
    }
}
