/*
 * Groups the view, model and presenter interfaces for loading a course package's classes: the
 * presenter takes a package id and show type, the model calls back with CourseClassInfo entries,
 * and the view receives the flattened MultiItemEntity list for the adapter.
 */
package com.welmevia.androidapp.course.packet;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class CoursePackageContract {
    public interface ICourseRecordingView extends IBaseView {
        void showClassByPackageIdData(List<MultiItemEntity> list);
    }

    public interface ICourseRecordingModel {
        void getClassByPackageId(int packageID, int classShowType, TGOnHttpCallBack<HttpResponse<List<CourseClassInfo>>> callBack);
    }

    public interface ICourseRecordingPresenter {
        void getClassByPackageId(int packageID, int classShowType);
    }
}
