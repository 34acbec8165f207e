/*
 * Declares the MVP contract for checking an SMS code: the presenter's getCheckCode takes no
 * arguments, while the model needs customerTel and findRand and returns a TGSMSCode for showData.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGCheckSmsCodeContract {

    public interface ICheckSmsCodePresenter {

        void getCheckCode();
    }

    public interface ICheckSmsCodeModel {

        void getCheckCode(String customerTel, String findRand, TGOnHttpCallBack<TGSMSCode> onHttpCallBack);

    }

    public interface ICheckSmsCodeView {
        void showData(TGSMSCode data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);
    }
}
