/*
 * Sends the acknowledgement for an application id through TGApplyResultModel, with no progress
 * indicator. The reply goes to showIKnow without a code check, and a failure message goes to
 * showInfo.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.contract.TGApplyResultContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGApplyResultModel;

public class TGApplyResultPresenter implements TGApplyResultContract.IApplyResultPresenter {

    private TGApplyResultContract.IApplyResultView view;
    private TGApplyResultContract.IApplyResultModel model;

    public TGApplyResultPresenter(TGApplyResultContract.IApplyResultView view) {
        this.view = view;
        model = new TGApplyResultModel();
    }

    @Override
    public void applyIKnow(int applicationId) {

        // The call returns at once; the view hears back only through one of the two callbacks
        // below.
        model.applyIKnow(applicationId, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew baseResult) {
                view.showIKnow(baseResult);
            }

            @Override
            public void onFaild(String message) {
                view.showInfo(message);
            }
        });

    }
}
