/*
 * Forwards a lesson-list request to the model and maps the response onto the view: a forced
 * logout, an error message, or the year list followed by the lesson list. It calls no progress
 * methods itself.
 */
package com.welmevia.androidapp.course.packetLiveList;

import android.text.TextUtils;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.ArrayList;

/**
 * Loads one page of a live class's lessons together with the years it has lessons in.
 */
public class PacketRecordListPresenter implements PacketRecordListContract.IPacketRecordListPresenter {

    private PacketRecordListContract.ICPacketRecordListView view;
    private PacketRecordListContract.IPacketRecordListModel model;

    public PacketRecordListPresenter(PacketRecordListContract.ICPacketRecordListView view) {
        this.view = view;
        this.model = new PacketRecordListModel();
    }

    @Override
    public void getUserLiveClassLessonListByClassID(int pageIndex, int subjectId, int classId, int classType, int year) {
        model.getUserLiveClassLessonListByClassID(pageIndex, subjectId, classId, classType, year,
                new TGOnHttpCallBack<HttpResponse<LRCourse>>() {
                    @Override
                    public void onSuccessful(HttpResponse<LRCourse> response) {
                        // The code "100" is checked first and sends the message to exitLogin. Only
                        // a response with an empty message reaches the data branch.
                        if ("100".equals(response.getErrCode())) {
                            view.exitLogin(response.getErrMsg());
                        } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                            // showInfo also ends the spinner and rolls the page back.
                            view.showInfo(response.getErrMsg());
                        } else {
                            LRCourse course = response.getData();
                            // showYearData may receive null, when the data or its year list is
                            // missing, and it is always called before showData.
                            view.showYearData(course == null ? null : course.getYearList());
                            // showData never receives null: missing data or a missing lesson list
                            // becomes an empty list.
                            view.showData(course == null || course.getLessonList() == null
                                    ? new ArrayList<LRCourse.LessonListBean>() : course.getLessonList());
                        }
                    }

                    @Override
                    public void onFaild(String message) {
                        // Request failures go through the same showInfo path as server messages.
                        view.showInfo(message);
                    }
                });
    }
}
