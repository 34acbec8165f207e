/*
 * Connects the past-year paper screen to its model: the screen stores an exam id through
 * setExamID, then each load sends the page type with that stored id and shows the provinces or an
 * error view.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.OverYearsProvincesBean;
import com.welmevia.androidapp.contract.TGOverYearsQuestionContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGOverYearsQuestionModel;

/**
 * Loads the provinces of past-year papers. setExamID must be called before loading, otherwise
 * exam 0 is asked for.
 */
public class TGOverYearsQuestionPresenter implements TGOverYearsQuestionContract.IOverYearsQuestionPresenter {

    private TGOverYearsQuestionContract.IOverYearsQuestionView view;
    private TGOverYearsQuestionContract.IOverYearsQuestionModel model;
    /**
     * This field is read when the request is built, not at construction, so a later setExamID
     * changes the exam of the next load only.
     */
    private int examID;

    public TGOverYearsQuestionPresenter(TGOverYearsQuestionContract.IOverYearsQuestionView view) {
        this.view = view;
        model = new TGOverYearsQuestionModel();
    }

    public void setExamID(int examID) {
        this.examID = examID;
    }

    @Override
    public void getOverYearsQuestionData(int pageType) {
        view.showProgress();
        model.getOverYearsQuestionData(pageType, examID, new TGOnHttpCallBack<OverYearsProvincesBean>() {
            @Override
            public void onSuccessful(OverYearsProvincesBean bean) {
                view.hideProgress();
                view.showOverYearsQuestionData(bean);
            }

            // A failure drops the server message and shows the error state instead of a text hint.
            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showError();
            }
        });
    }
}
