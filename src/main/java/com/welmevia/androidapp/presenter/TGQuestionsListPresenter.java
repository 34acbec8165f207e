/*
 * Loads one page of the study record for an exam: it adds the logged-in user's id from the stored
 * config, asks the model, and routes the answer to the view by its code after hiding progress.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.StudyRecordBean;
import com.welmevia.androidapp.contract.TGQuestionsListActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGQuestionsListModel;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 学习记录列表："001" / "002" 显示（可能为空），"100" 退出登录，其他显示信息。
 */
public class TGQuestionsListPresenter implements TGQuestionsListActivityContract.IQuestionListPresenter {

    private final TGQuestionsListActivityContract.IQuestionsListView view;
    private final TGQuestionsListActivityContract.IQuestionsListModel model;

    public TGQuestionsListPresenter(TGQuestionsListActivityContract.IQuestionsListView view) {
        this.view = view;
        model = new TGQuestionsListModel();
    }

    @Override
    public void getRecordRefreshData(int examId, int page, int pageSize) {
        view.showProgress();
        // The user id is read from TGConfig at each call, so a login change between pages changes
        // whose records the next page loads.
        model.getRecordRefreshData(examId, page, pageSize, TGConfig.getUserID(), new TGOnHttpCallBack<StudyRecordBean>() {
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
                view.showInfo(errorMessage);
            }

            @Override
            public void onSuccessful(StudyRecordBean result) {
                view.hideProgress();
                // Each code matches only one branch, so the order of the checks does not change
                // the outcome; a null code falls through to showInfo.
                if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else if ("001".equals(result.getMsgCode()) || "002".equals(result.getMsgCode())) {
                    view.showRecordRefreshList(result);
                } else {
                    view.showInfo(result.getMsgContent());
                }
            }
        });
    }
}
