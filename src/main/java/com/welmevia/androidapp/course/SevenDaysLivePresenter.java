/*
 * Drives the seven-day live class screen by showing progress, asking SevenDaysLiveModel for the
 * list for one exam, and hiding progress on either outcome. On success the data goes to the view
 * unchanged, without the error-code checks used by CourseListPresenter.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.contract.SevenDaysLiveContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class SevenDaysLivePresenter implements SevenDaysLiveContract.ISevenDaysLivePresenter {

    private SevenDaysLiveContract.ISevenDaysLiveView view;
    private SevenDaysLiveContract.ISevenDaysLiveModel model;

    public SevenDaysLivePresenter(SevenDaysLiveContract.ISevenDaysLiveView view) {
        this.view = view;
        // The model is created here, so the view supplies only itself.
        this.model = new SevenDaysLiveModel();
    }

    @Override
    public void getUserLiveClassListFilterSevenDays(int examId) {
        view.showProgress();
        model.getUserLiveClassListFilterSevenDays(examId, new TGOnHttpCallBack<HttpResponse<List<LiveBean>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<LiveBean>> data) {
                view.hideProgress();
                view.showSevenDaysData(data.getData());
            }

            @Override
            public void onFaild(String info) {
                // The failure message is dropped, and the view gets no data call.
                view.hideProgress();
            }
        });
    }

}
