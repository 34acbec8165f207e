package com.welmevia.androidapp.course.packetLiveList;

import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

/**
 * The lesson (replay) list of one class of a live package, by page and year.
 */
public class PacketRecordListContract {
    public interface ICPacketRecordListView extends IBaseView {
        void showYearData(List<Integer> list);

        void showData(List<LRCourse.LessonListBean> list);
    }

    public interface IPacketRecordListModel {
        void getUserLiveClassLessonListByClassID(int pageIndex, int subjectId, int classId, int classType, int year,
                                                 TGOnHttpCallBack<HttpResponse<LRCourse>> callBack);
    }

    public interface IPacketRecordListPresenter {
        /**
         * Pages of 20; year 0 means every year.
         */
        void getUserLiveClassLessonListByClassID(int pageIndex, int subjectId, int classId, int classType, int year);
    }
}
