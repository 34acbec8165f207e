/*
 * Fetches the reread applications for a user table id through TGApplyRereadListModel and passes
 * the reply to the view unchanged, leaving any code or content checks to the view. Progress is
 * shown before the call and hidden on both outcomes, and a failure message goes to showInfo.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.contract.TGApplyRereadListContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGApplyRereadListModel;

public class TGApplyRereadListPresenter implements TGApplyRereadListContract.IApplyRereadListPresenter {

    /**
     * These fields are package-private rather than private, so other classes in this package can
     * reach the view and model directly.
     */
    TGApplyRereadListContract.IApplyRereadListView view;
    TGApplyRereadListContract.IApplyRereadListModel model;

    public TGApplyRereadListPresenter(TGApplyRereadListContract.IApplyRereadListView view) {
        this.view = view;
        model = new TGApplyRereadListModel();
    }

    @Override
    public void getRereadList(int userTableId) {
        view.showProgress();
        model.getRereadList(userTableId, new TGOnHttpCallBack<RereadListResult>() {
            @Override
            public void onSuccessful(RereadListResult rereadListResult) {
                view.hideProgress();
                view.showApplyRereadList(rereadListResult);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
