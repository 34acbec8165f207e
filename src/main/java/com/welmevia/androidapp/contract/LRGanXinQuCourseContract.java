/*
 * Declares the MVP contract for loading and saving a user's course choices: the presenter fetches
 * an LRGanXinQuCourse for showData and saves a selection, with saveGanXinQuSuccess receiving a
 * message string for the view; the model has three calls to the presenter's two.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRGanXinQuCourse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class LRGanXinQuCourseContract {

    public interface IGanXinQuCoursePresenter {

        void getGanXinQuCourseData();

        /**
         * Only the presenter takes isTiku; the model's save call receives just the class ids.
         */
        void saveGanXinQuCourse(String classId, boolean isTiku);

    }

    public interface IGanXinQuCourseModel {

        void getGanXinQuCourseData(TGOnHttpCallBack<LRGanXinQuCourse> callBack);

        /**
         * ids is one String, while setUserTiKuLikeClass takes a single int classId and answers
         * with HttpResponse<String>, and the presenter declares no method of that name.
         */
        void saveGanXinQuCourse(String ids, TGOnHttpCallBack<EmptyBean> callBack);

        void setUserTiKuLikeClass(int classId, TGOnHttpCallBack<HttpResponse<String>> callBack);

    }

    public interface IGanXinQuCourseView {
        void showData(LRGanXinQuCourse data);

        void saveGanXinQuSuccess(String msg);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);
    }
}
