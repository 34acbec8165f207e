/*
 * Presenter that loads one page of lecture records for an exam through LRCourseLectureRecordModel
 * and shows the bean, or the failure text via showInfo, hiding progress first in both cases.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.contract.LRLectureRecordContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LRCourseLectureRecordModel;

public class LRCourseLectureRecordPresenter implements LRLectureRecordContract.ILectureRecordPresenter {
    private LRLectureRecordContract.ILectureRecordView view;
    private LRLectureRecordContract.ILectureRecordModel model;

    public LRCourseLectureRecordPresenter(LRLectureRecordContract.ILectureRecordView view) {
        this.view = view;
        model = new LRCourseLectureRecordModel();
    }

    @Override
    public void getLectureRecord(String examId, int pageIndex) {
        view.showProgress();
        model.getLectureRecord(examId, pageIndex, new TGOnHttpCallBack<LRLectureBean>() {
            @Override
            public void onSuccessful(LRLectureBean bean) {
                view.hideProgress();
                view.showLectureData(bean);
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showInfo(msg);
            }
        });
    }
}
