package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGPasswordChangeContract;
import com.welmevia.androidapp.contract.TGPasswordSettingContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGPasswordSettingModel;

/**
 * Sets a new password for a phone whose SMS code was checked on the previous screen; the code goes
 * with it. The request goes through the password model with the reset method.
 */
public class TGPasswordChangePresenter implements TGPasswordChangeContract.IPasswordChangePresenter {

    TGPasswordChangeContract.IPasswordChangeView view;
    TGPasswordSettingContract.IPasswordSettingModel model;
    String phone;
    String smsCode;
    String password;
    String passwordAffirm;

    public TGPasswordChangePresenter(TGPasswordChangeContract.IPasswordChangeView view, String phone, String smsCode, String password, String passwordAffirm) {
        this.view = view;
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.passwordAffirm = passwordAffirm;
        model = new TGPasswordSettingModel();
    }

    @Override
    public void changePassword() {
        view.showProgress();
        model.getPasswordSetting(phone, smsCode, password, passwordAffirm, "Users.ResetPassword", new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode result) {
                view.hideProgress();
                // "true" means the password was changed. The server's message otherwise goes to
                // showInfo, which reacts to "原密码与新密码一致，无需修改".
                if ("true".equals(result.getResult())) {
                    view.showData(result);
                } else {
                    view.showInfo(result.getMessage());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
