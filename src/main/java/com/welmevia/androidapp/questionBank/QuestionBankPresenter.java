/*
 * Connects the question-bank view to QuestionBankModel, which it creates itself. Each call shows
 * progress, starts the model request and hides progress in both the success and the failure
 * callback. List results go to the view only when they hold data, and everything else becomes an
 * error.
 */
package com.welmevia.androidapp.questionBank;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.List;

/**
 *
 * 刷题的逻辑界面
 */

public class QuestionBankPresenter implements QuestionBankContract.IQuestionBankPresenter {
    private QuestionBankContract.IQuestionBankModel model;
    private QuestionBankContract.IQuestionBankView view;


    public QuestionBankPresenter(QuestionBankContract.IQuestionBankView view) {
        this.view = view;
        this.model = new QuestionBankModel();
    }

    @Override
    public void getUserTiKuLikeClassList() {
        // Progress is shown before the request, and each outcome below hides it.
        view.showProgress();
        model.getUserTiKuLikeClassList(new TGOnHttpCallBack<HttpResponse<List<LikeClassBean>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<LikeClassBean>> httpResponse) {
                view.hideProgress();
                // A null response or an empty list counts as failure. onError("") then makes the
                // fragment fall back to the default class list.
                if (httpResponse != null && !ListUtils.isEmpty(httpResponse.getData())) {
                    view.showUserTiKuLikeClassList(httpResponse.getData());
                } else {
                    view.onError("");
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.onError(msg);
            }
        });
    }

    @Override
    public void setUserTiKuLikeClass(int classId) {
        view.showProgress();
        model.setUserTiKuLikeClass(classId, new TGOnHttpCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccessful(HttpResponse<String> httpResponse) {
                // The save result is not passed to the view, and only the progress indicator
                // changes.
                view.hideProgress();
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
            }
        });
    }
}
