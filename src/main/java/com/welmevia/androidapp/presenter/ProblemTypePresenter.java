/*
 * Requests the problem-type classification through ProblemTypeModel and passes it to the view.
 * Progress is shown before the call and hidden on both outcomes. The bean reaches
 * showProblemClassify without any code check, and a failure message goes to onError.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.ProblemTypeBean;
import com.welmevia.androidapp.contract.ProblemTypeContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.ProblemTypeModel;

public class ProblemTypePresenter implements ProblemTypeContract.IProblemTypePresenter {
    private ProblemTypeContract.IProblemTypeView view;
    private ProblemTypeContract.IProblemTypeModel model;

    public ProblemTypePresenter(ProblemTypeContract.IProblemTypeView view) {
        this.view = view;
        model = new ProblemTypeModel();
    }

    @Override
    public void getProblemType() {
        view.showProgress();
        model.getProblemType(new TGOnHttpCallBack<ProblemTypeBean>() {
            @Override
            public void onSuccessful(ProblemTypeBean data) {
                // hideProgress comes first in each callback, so the indicator clears before the
                // view shows data or an error.
                view.hideProgress();
                view.showProblemClassify(data);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }
}
