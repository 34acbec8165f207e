/*
 * Presenter that asks its model for the left drawer column data and passes it to the view, or
 * passes the failure message to the view's showInfo. The model is created in the constructor, so
 * each presenter instance has its own model.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.contract.TGInterestContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGInterestModel;

public class TGInterestPresenter implements TGInterestContract.IInterestPresenter {
    TGInterestContract.IInterestModel model;
    TGInterestContract.IInterestView view;

    public TGInterestPresenter(TGInterestContract.IInterestView view) {
        model = new TGInterestModel();
        this.view = view;

    }

    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData data) {
                view.showDrawerLeftData(data);
            }

            @Override
            public void onFaild(String message) {
                view.showInfo(message);
            }
        });

    }
}
