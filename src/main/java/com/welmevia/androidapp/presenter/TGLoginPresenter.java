/*
 * Presenter that logs a user in with the credentials, device token and mobile type fixed at
 * construction, showing progress while the request runs. A reply with a non-empty error message is
 * shown as info; otherwise the login data goes to the view. A transport failure hides progress and
 * shows its message.
 */
package com.welmevia.androidapp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welmevia.androidapp.been.TGLogin;
import com.welmevia.androidapp.contract.TGLoginContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGLoginModel;

public class TGLoginPresenter implements TGLoginContract.ILoginPresenter {

    TGLoginContract.ILoginView iLoginView;
    TGLoginContract.ILoginModel iLoginModel;
    private String userName;
    private String passWord;
    private String deviceToken;
    private int mobiletype;
    private Context context;

    public TGLoginPresenter(Context context, TGLoginContract.ILoginView LoginView, String userName, String passWord, String deviceToken, int mobiletype) {
        iLoginView = LoginView;
        this.userName = userName;
        this.passWord = passWord;
        this.deviceToken = deviceToken;
        iLoginModel = new TGLoginModel();
        this.context = context;
        this.mobiletype = mobiletype;
    }

    @Override
    public void getLoginData() {
        iLoginView.showProgress();
        iLoginModel.getLoginData(context, userName, passWord, deviceToken, mobiletype, new TGOnHttpCallBack<TGLogin>() {
            @Override
            public void onSuccessful(TGLogin login) {
                iLoginView.hideProgress();
                // TextUtils.isEmpty also returns true for null, so both an absent errMsg and an
                // errMsg of "" count as success and lead to showData.
                if (login.geterrMsg() != null && !TextUtils.isEmpty(login.geterrMsg())) {
                    iLoginView.showInfo(login.geterrMsg());
                } else {
                    iLoginView.showData(login);
                }
            }

            @Override
            public void onFaild(String message) {
                iLoginView.hideProgress();
                iLoginView.showInfo(message);
            }
        });
    }

}
