/*
 * Links the picker view to ConditionModel. Each request shows progress first. On either outcome it
 * hides progress before reporting. A null response becomes the error "无数据"; any other response
 * passes its data list to showCondition. Callbacks arrive on the main thread, because the model
 * observes results there.
 */
package com.welmevia.androidapp.condition;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class ConditionPresenter implements ConditionContract.IConditionPresenter {
    private ConditionContract.IConditionModel mModel;
    private ConditionContract.IConditionView mView;

    public ConditionPresenter(ConditionContract.IConditionView view) {
        mView = view;
        // The presenter creates its own model. The view reference is kept for the whole life of
        // the presenter.
        mModel = new ConditionModel();
    }

    @Override
    public void onGetDaYiExamListByTree() {
        mView.showProgress();
        mModel.onGetDaYiExamListByTree(new TGOnHttpCallBack<HttpResponse<List<ConditionInfo>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<ConditionInfo>> data) {
                // Progress is hidden first, so the dialog closes whichever branch follows.
                mView.hideProgress();
                // Only a missing response is treated as an error; a present response is shown even
                // if its list is empty.
                if (data != null) {
                    mView.showCondition(data.getData());
                } else {
                    mView.onError("无数据");
                }
            }

            @Override
            public void onFaild(String message) {
                mView.hideProgress();
                mView.onError(message);
            }
        });
    }

    @Override
    public void onGetDaYiWenTiLeiXingListByTree(int examId) {
        mView.showProgress();
        // Mirrors the course request, adding examId to select the exam whose categories load.
        mModel.onGetDaYiWenTiLeiXingListByTree(examId, new TGOnHttpCallBack<HttpResponse<List<ConditionInfo>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<ConditionInfo>> data) {
                mView.hideProgress();
                if (data != null) {
                    mView.showCondition(data.getData());
                } else {
                    mView.onError("无数据");
                }
            }

            @Override
            public void onFaild(String message) {
                // On failure the progress is hidden and the message is passed to the view.
                mView.hideProgress();
                mView.onError(message);
            }
        });
    }
}
