/*
 * Presenter that requests a keyword-filtered page of video classes for the exam id stored in
 * TGConfig and shows the result, hiding progress on either outcome.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.FreeClassListBean;
import com.welmevia.androidapp.contract.TGDianBoListActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGDianBoListActivityModel;
import com.welmevia.androidapp.utils.TGConfig;

public class TGDianBoListActivityPresenter implements TGDianBoListActivityContract.IDianBoListActivityPresenter{

    TGDianBoListActivityContract.IDianBoListActivityView view;
    TGDianBoListActivityContract.IDianBoListActivityModel model = new TGDianBoListActivityModel();


    public TGDianBoListActivityPresenter(TGDianBoListActivityContract.IDianBoListActivityView view){
        this.view = view;
    }

    @Override
    public void getDianBoKeData(String keyword, int page) {
        view.showProgress();
        // The exam id is read from TGConfig on every call. The string arguments "0" and "20" are
        // fixed, so only the keyword and page vary between calls. A failure passes no message to
        // the view.
        model.getDianBoKeData(TGConfig.getExamID(), page, "0", "20", keyword, new TGOnHttpCallBack<FreeClassListBean>() {
            @Override
            public void onSuccessful(FreeClassListBean bean) {
                view.hideProgress();
                view.showDianBoKeData(bean);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }

}
