/*
 * Checks an SMS code for a user name through TGCheckSmsCodeModel. The name and code are fixed when
 * the presenter is built, so getCheckCode sends the same pair every time, and checking a different
 * code needs a new presenter.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGCheckSmsCodeContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGCheckSmsCodeModel;

public class TGCheckSmsCodePresenter implements TGCheckSmsCodeContract.ICheckSmsCodePresenter {

    TGCheckSmsCodeContract.ICheckSmsCodeView iCheckSmsCodeView;
    TGCheckSmsCodeContract.ICheckSmsCodeModel iCheckSmsCodeModel;
    String userName, smsCode;

    public TGCheckSmsCodePresenter(TGCheckSmsCodeContract.ICheckSmsCodeView iCheckSmsCodeView, String userName, String smsCode) {
        this.iCheckSmsCodeView = iCheckSmsCodeView;
        this.smsCode = smsCode;
        this.userName = userName;
        iCheckSmsCodeModel = new TGCheckSmsCodeModel();
    }

    @Override
    public void getCheckCode() {
        iCheckSmsCodeView.showProgress();
        iCheckSmsCodeModel.getCheckCode(userName, smsCode, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode s) {

                iCheckSmsCodeView.hideProgress();
                // Success means the exact string "true". Any other result, such as "false", shows
                // the reply's message instead of the data.
                if (s.getResult().equals("true")) {
                    iCheckSmsCodeView.showData(s);
                } else {
                    iCheckSmsCodeView.showInfo(s.getMessage());
                }
            }

            @Override
            public void onFaild(String message) {
                // Failure only hides progress; no message reaches the view.
                iCheckSmsCodeView.hideProgress();
            }
        });
    }
}
