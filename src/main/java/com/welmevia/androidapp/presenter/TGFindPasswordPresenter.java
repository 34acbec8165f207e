/*
 * Presenter that requests a verification code for the phone number fixed at construction and shows
 * either the returned code or the server's message.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGFindPasswordContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGFindPasswordModel;

public class TGFindPasswordPresenter implements TGFindPasswordContract.IFindPasswordPresenter{

    TGFindPasswordContract.IFindPasswordView iFindPasswordView;
    TGFindPasswordContract.IFindPasswordModel iFindPasswordModel = new TGFindPasswordModel();
    String phone;

    public TGFindPasswordPresenter(TGFindPasswordContract.IFindPasswordView iFindPasswordView,String phone){
        this.iFindPasswordView = iFindPasswordView;
        this.phone = phone;
    }

    @Override
    public void getYanZhengMa() {
        iFindPasswordView.showProgress();
        iFindPasswordModel.getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode code) {
                iFindPasswordView.hideProgress();
                // The result is compared as the string "true", and any other value shows
                // getMessage. For example, a result of "false" leads to showInfo, and a null
                // result throws NullPointerException.
                if (code.getResult().equals("true")){
                    iFindPasswordView.showData(code);
                } else {
                    iFindPasswordView.showInfo(code.getMessage());
                }
            }

            @Override
            public void onFaild(String message) {
                // A failure hides progress but shows no message.
                iFindPasswordView.hideProgress();
            }
        });
    }
}
