/*
 * Connects a course list view to CourseListModel, where each public method issues one model
 * request and turns the callback into view calls. The two list requests show a progress indicator
 * first and hide it on both success and failure. For the package list and the class-hour lookup, a
 * successful response is checked in a fixed order. Error code "100" makes the view exit login with
 * the message, a non-empty error message is shown as info, and only otherwise is data delivered.
 */
package com.welmevia.androidapp.course;

import android.text.TextUtils;

import com.welmevia.androidapp.been.CoursePackageBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.been.OpenAppointmentBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class CourseListPresenter implements CourseListContract.ICourseListPresenter {

    private CourseListContract.ICourseListView view;
    private CourseListContract.ICourseListModel model;

    public CourseListPresenter(CourseListContract.ICourseListView view) {
        this.view = view;
        // The model is created here rather than passed in, so every presenter uses the real
        // network model.
        this.model = new CourseListModel();

    }

    @Override
    public void getUserPackageListByExamId(int examId) {
        view.showProgress();
        model.getUserPackageListByExamId(examId, new TGOnHttpCallBack<HttpResponse<List<CoursePackageBean>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<CoursePackageBean>> response) {
                view.hideProgress();
                // The "100" check comes first, so a response with both that code and a message
                // exits login instead of only showing the message.
                if (response.getErrCode() != null && response.getErrCode().equals("100")) {
                    view.exitLogin(response.getErrMsg());
                }else if ( response.getErrMsg()!=null && !TextUtils.isEmpty(response.getErrMsg()) ){
                    view.showInfo(response.getErrMsg());
                } else{
                    // Reached only when the message is null or empty; the data list is handed over
                    // as returned and may itself be null.
                    view.showData(response.getData());
                }
            }

            @Override
            public void onFaild(String info) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getUserLiveClassListFilterSevenDays(int examId) {
        view.showProgress();
        model.getUserLiveClassListFilterSevenDays(examId, new TGOnHttpCallBack<HttpResponse<List<LiveBean>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<LiveBean>> data) {
                view.hideProgress();
                // Neither the error code nor the message is inspected here; whatever data the
                // response holds goes straight to the view.
                view.showSevenDaysData(data.getData());
            }

            @Override
            public void onFaild(String info) {
                // The failure text is dropped, so the view only loses its progress indicator.
                view.hideProgress();
            }
        });
    }

    @Override
    public void getOpenAppointment(String userTableId, int liveId, String type) {
        // No progress indicator is shown for this request, and a failure leaves the view
        // untouched.
        model.getOpenAppointment(userTableId, liveId ,type, new TGOnHttpCallBack<OpenAppointmentBean>() {
            @Override
            public void onSuccessful(OpenAppointmentBean data) {
                view.showOpenAppointmentData(data);
            }

            @Override
            public void onFaild(String info) {

            }

        });
    }

    /**
     * 获取选课课时信息
     * @param subjectId 作为 SubjectId 提交的ID
     */
    @Override
    public void getLRPackageShiChang(int subjectId) {
        model.getLRPackageShiChang(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass chooseClass) {
                if (chooseClass.getErrCode() != null && chooseClass.getErrCode().equals("100")) {
                    view.exitLogin(chooseClass.getErrMsg());
                } else if (chooseClass.getErrMsg() != null && !TextUtils.isEmpty(chooseClass.getErrMsg())) {//做空判断
                    view.showInfo(chooseClass.getErrMsg());
                } else {
                    // A clean response with null result data produces no data call at all.
                    if (chooseClass.getResultData() != null){
                        view.showDataShiChang(chooseClass);
                    }
                }
                // Runs after every success branch, including the exit-login and info branches.
                view.showNODataShiChang(true);
            }


            @Override
            public void onFaild(String info) {
                // Unlike the other requests, a failure here shows its message to the user.
                view.showInfo(info);
            }
        });
    }
}
