/*
 * Wires the agreement screen to its model: each getMyAgreement call shows progress, passes the
 * user id and type to the model, and on either answer hides progress before handing the view the
 * result or the failure message.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.MyAgreementResult;
import com.welmevia.androidapp.contract.TGMyAgreementContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGMyAgreementModel;

/**
 * Loads the user's agreements, to sign (type 0) or signed (type 1).
 */
public class TGMyAgreementPresenter implements TGMyAgreementContract.IMyAgreementPresenter {

    private TGMyAgreementContract.IMyAgreementView view;
    private TGMyAgreementContract.IMyAgreementModel model;

    public TGMyAgreementPresenter(TGMyAgreementContract.IMyAgreementView view) {
        this.view = view;
        model = new TGMyAgreementModel();
    }

    @Override
    public void getMyAgreement(int userId, int type) {
        view.showProgress();
        // Both callbacks hide the progress first, so the spinner shown above ends whichever
        // callback runs.
        model.getMyAgreement(userId, type, new TGOnHttpCallBack<MyAgreementResult>() {
            @Override
            public void onSuccessful(MyAgreementResult result) {
                view.hideProgress();
                // The view decides by MsgCode what to list.
                view.showMyAgreement(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
