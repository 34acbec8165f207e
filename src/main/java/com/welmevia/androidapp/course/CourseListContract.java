/*
 * Declares the model, presenter and view roles for a course list screen. The data it covers is
 * package lists and live sessions filtered to seven days, both by exam ID, LR package data by
 * subject ID, and open appointment data for a user and a live session. Each presenter method
 * mirrors a model method without the callback. The view receives each result through its own show
 * method and handles progress and logout itself.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.been.CoursePackageBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.been.OpenAppointmentBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class CourseListContract {
    public interface ICourseListModel{
        void getUserPackageListByExamId(int examId,TGOnHttpCallBack<HttpResponse<List<CoursePackageBean>>> callBack);

        void getUserLiveClassListFilterSevenDays(int examId, TGOnHttpCallBack<HttpResponse<List<LiveBean>>> callBack);

        void getLRPackageShiChang(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack);

        /**
         * 获取开放预约
         * @param userTableId
         * @param liveId
         * @param type
         * @param tgOnHttpCallBack
         */
        void getOpenAppointment(String userTableId, int liveId, String type, TGOnHttpCallBack<OpenAppointmentBean> tgOnHttpCallBack);
    }
    public interface ICourseListPresenter{

        void getUserPackageListByExamId(int examId);

        void getUserLiveClassListFilterSevenDays(int examId);

        void getLRPackageShiChang(int subjectId);
        void getOpenAppointment(String userTableId, int liveId, String type);
    }
    public interface ICourseListView{

        /**
         * Takes the server's message to show when the session is ended.
         */
        void exitLogin(String error);

        void showData(List<CoursePackageBean> beans);
        void showSevenDaysData(List<LiveBean> beans);
        void showInfo(String s);

        void hideProgress();

        void showDataShiChang(LRChooseClass data);
        /**
         * Takes a flag rather than data, so the view decides what to show for an empty result.
         */
        void showNODataShiChang(boolean noData);
        void showOpenAppointmentData(OpenAppointmentBean openAppointmentBean);
        void showProgress();
    }
}
