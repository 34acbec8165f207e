/*
 * Presenter that submits a correction for a question and reports the outcome to the view, showing
 * progress while the request runs.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.TGCorrectContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGCorrectModel;

public class TGCorrectPresenter implements TGCorrectContract.IContrectPresenter {

    private final TGCorrectContract.IContrectModel mTgCorrectModel;
    private TGCorrectContract.IContrectView iContrectView;


    public TGCorrectPresenter(TGCorrectContract.IContrectView iContrectView) {
        this.iContrectView = iContrectView;
        mTgCorrectModel = new TGCorrectModel();
    }

    @Override
    public void senCorrectData(String correctContent, String questionId, String userTableId, String userAuthKey) {
        // All four strings go to the model unchanged.
        iContrectView.showProgress();
        mTgCorrectModel.senCorrectData(correctContent, questionId, userTableId, userAuthKey, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                iContrectView.hideProgress();
                // Only msgCode "001" triggers showInfo; other codes just hide progress and show no
                // message. A null code throws NullPointerException here.
                if (result.getMsgCode().equals("001")){
                    iContrectView.showInfo();
                }
            }

            @Override
            public void onFaild(String message) {
                iContrectView.hideProgress();
                // Transport failures show the generic error and do not pass the message text
                // along.
                iContrectView.showError();
            }
        });

    }
}
