package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGFindPasswordContract {
    public interface IFindPasswordModel {
        /**
         * Asks the server to send a verification code to a phone that already has an account.
         */
        void getYanZhengMa(String mobile, TGOnHttpCallBack<TGSMSCode> onHttpCallBack);
    }

    public interface IFindPasswordPresenter {
        void getYanZhengMa();
    }

    public interface IFindPasswordView {
        void showData(TGSMSCode codeData);

        void showInfo(String info);

        void showProgress();

        void hideProgress();
    }
}
