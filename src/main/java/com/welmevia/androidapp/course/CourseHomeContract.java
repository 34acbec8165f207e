/*
 * Declares the model, presenter and view roles for the course home screen. The presenter asks the
 * model to fetch the user's liked course directories or to save one chosen directory, and it hands
 * each fetched list to the view through showData.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.base.IBaseView;
import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class CourseHomeContract {
    public interface ICourseHomeModel{
        void getUserLikeClassList(TGOnHttpCallBack<HttpResponse<List<LikeClassBean>>> callBack);

        /**
         * 保存用户喜欢的课程
         * @param classId
         * @param likeClassBeanTGOnHttpCallBack
         */
        void saveGanXinQuCourse(String classId, TGOnHttpCallBack<EmptyBean> likeClassBeanTGOnHttpCallBack);
    }
    public interface ICourseHomePresenter{
        void getUserLikeClassList();
        void saveGanXinQuCourse(String classId);
    }
    public interface ICourseHomeView extends IBaseView{
        /**
         * Receives the list exactly as the server returned it, and the fragment rebuilds all of
         * its tabs from it.
         */
        void showData(List<LikeClassBean> data);


    }
}
