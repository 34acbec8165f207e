/*
 * Presenter for a learning-record list, with a side request that refreshes a stored free-play
 * count. getLearnRecord forwards its paging and ordering arguments to the model and drives the
 * view's progress, result and error display. doGetFreePlayCount makes no view calls and writes the
 * server's value back into TGConfig.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LearnRecordSigle;
import com.welmevia.androidapp.contract.TGClassCacheContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGClassCacheModel;
import com.welmevia.androidapp.utils.TGConfig;

public class TGClassCachePresenter implements TGClassCacheContract.IClassCachePresenter{

    private TGClassCacheContract.IClassCacheView view;
    private TGClassCacheContract.IClassCacheModel model;

    public TGClassCachePresenter(TGClassCacheContract.IClassCacheView view){
        this.view = view;
        model = new TGClassCacheModel();
    }


    @Override
    public void getLearnRecord(int pageIndex, int pageSize, int orderBy) {
        view.showProgress();
        model.getLearnRecord(pageIndex, pageSize, orderBy, new TGOnHttpCallBack<LearnRecordSigle>() {
            @Override
            public void onSuccessful(LearnRecordSigle sigle) {
                view.hideProgress();
                view.showLearnRecord(sigle);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                // After progress is hidden, a failure shows both the network-error state and the
                // message text.
                view.showNetErrror();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void doGetFreePlayCount() {
        // The value read from TGConfig.getFreePlayCount is what the model receives as its userID
        // argument.
        int userID = TGConfig.getFreePlayCount();
        model.getFreePlayCount(userID, new TGOnHttpCallBack<HttpResponse<FreePlayInfo>>() {
            @Override
            public void onSuccessful(HttpResponse<FreePlayInfo> response) {
                // A missing response or payload leaves the stored count unchanged, and failures
                // are ignored too.
                if (response == null || response.getData() == null) {
                    return;
                }
                TGConfig.saveFreePlayCount(response.getData().getFreePlayCount());
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }

}
