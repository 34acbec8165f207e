/*
 * Declares the model, presenter and view roles for setting a password. The model call takes phone,
 * smsCode, both passwords and method, while the presenter call takes none, so the presenter must
 * gather them itself.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGPasswordSettingContract {
    public interface IPasswordSettingModel{
        void getPasswordSetting(String phone,String smsCode,String newPassword,String confirmPassword,String method, TGOnHttpCallBack<TGSMSCode> onHttpCallBack);
    }
    public interface IPasswordSettingPresenter{
        void getPasswordSetting();
    }
    public interface IPasswordSettingView{
        /**
         * Receives the same TGSMSCode type that the model's callback is typed with.
         */
        void showData(TGSMSCode codeData);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
    }
}
