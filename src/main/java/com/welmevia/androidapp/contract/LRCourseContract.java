/*
 * Declares the MVP contract for a course list: the presenter's getCourse forwards six int filters,
 * including pageIndex and year, to the model, whose callback result matches the LRCourse that
 * showData takes, with showInfo and exitLogin as the other outcomes.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.LRBaseHttpObjectBean;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class LRCourseContract {
    public interface ICoursePresenter {
        void getCourse(int subjectId, int classType, int type, int pageIndex, int year,
                int isYiXueKeCheng);
    }

    public interface ICourseModel {

        /**
         * The callback delivers an LRBaseHttpObjectBean wrapping LRCourse, while the view's
         * showData takes the bare LRCourse.
         */
        void getCourse(int subjectId, int classType, int type, int pageIndex, int year,
                int isYiXueKeCheng, TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>> callBack);

    }

    public interface ICourseView {
        void showData(LRCourse data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);

    }
}
