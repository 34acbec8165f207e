package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGPasswordSettingContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGPasswordSettingModel;

/**
 * Last registration step: creates the account with the password and the chosen interest, sending
 * again the SMS code checked on the previous screen.
 */
public class TGPasswordSettingPresenter implements TGPasswordSettingContract.IPasswordSettingPresenter {

    TGPasswordSettingContract.IPasswordSettingView view;
    TGPasswordSettingModel model;
    String userName;
    String smsCode;
    String password;

    public TGPasswordSettingPresenter(TGPasswordSettingContract.IPasswordSettingView view, String userName, String smsCode,
                                      String password, String interestId, String umengChannel, String activeId) {
        this.view = view;
        this.userName = userName;
        this.smsCode = smsCode;
        this.password = password;
        model = new TGPasswordSettingModel();
        model.setRegisterInfo(interestId, umengChannel, activeId);
    }

    @Override
    public void getPasswordSetting() {
        view.showProgress();
        // The screen already checked that both entries match, so the password goes twice.
        model.getPasswordSetting(userName, smsCode, password, password, "Users.Register", new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode result) {
                view.hideProgress();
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
