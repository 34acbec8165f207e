/*
 * Presenter that fetches a teacher record for its view. getClassAdviser shows progress and asks
 * the model for the record; on either outcome it hides progress before passing the response data
 * or the failure message to the view.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TeacherInfo;
import com.welmevia.androidapp.contract.TGClassAdviserContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGClassAdviserModel;

public class TGClassAdviserPresenter implements TGClassAdviserContract.IClassAdviserPresenter {

    TGClassAdviserContract.IClassAdviserView view;
    /**
     * A model is created for each presenter instance. The view comes through the constructor and
     * must be non-null before getClassAdviser is called.
     */
    TGClassAdviserContract.IClassAdviserModel model = new TGClassAdviserModel();

    public TGClassAdviserPresenter(TGClassAdviserContract.IClassAdviserView view){
        this.view = view;
    }
    @Override
    public void getClassAdviser() {
        view.showProgress();
        model.getClassAdviser(new TGOnHttpCallBack<HttpResponse<TeacherInfo>>() {
            @Override
            public void onSuccessful(HttpResponse<TeacherInfo> response) {
                view.hideProgress();
                view.showClassAdviser(response.getData());
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
