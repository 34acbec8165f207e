/*
 * Presenter that asks BelongClassModel for the exam directory at a given level and parent id, then
 * shows the result or the error on its view. The progress indicator is shown before the request
 * and hidden in both outcomes before the result or error is shown.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.CommonExamDirectory;
import com.welmevia.androidapp.contract.BelongClassContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.BelongClassModel;

public class BelongClassPresenter implements BelongClassContract.IBelongClassPresenter {
    private BelongClassContract.IBelongClassView view;
    private BelongClassContract.IBelongClassModel model;

    public BelongClassPresenter(BelongClassContract.IBelongClassView view) {
        this.view = view;
        // The model is created here, so each presenter owns its own BelongClassModel.
        model = new BelongClassModel();
    }

    @Override
    public void getCommonExamDirectory(int level, int parentId) {
        view.showProgress();
        model.getCommonExamDirectory(level, parentId, new TGOnHttpCallBack<CommonExamDirectory>() {
            @Override
            public void onSuccessful(CommonExamDirectory commonExamDirectory) {
                view.hideProgress();
                view.showCommonExamDirectory(commonExamDirectory);
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.onError(error);
            }
        });
    }
}
