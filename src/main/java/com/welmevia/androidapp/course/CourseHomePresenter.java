/*
 * Sits between the course home view and the CourseHomeModel it creates for itself. It shows
 * progress before each request and hides it again on both success and failure. A fetched list goes
 * to the view's showData, unless the server answers with error code 100, in which case the user is
 * logged out with the server's message instead. Saving a choice reports nothing back beyond hiding
 * the progress.
 */
package com.welmevia.androidapp.course;

import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class CourseHomePresenter implements CourseHomeContract.ICourseHomePresenter{
    private CourseHomeContract.ICourseHomeView  view;
    private CourseHomeContract.ICourseHomeModel model;

    public CourseHomePresenter(CourseHomeContract.ICourseHomeView iCourseHomeView) {
        this.view = iCourseHomeView;
        model = new CourseHomeModel();
    }

    @Override
    public void getUserLikeClassList() {
        view.showProgress();
        model.getUserLikeClassList(new TGOnHttpCallBack<HttpResponse<List<LikeClassBean>>>() {


            @Override
            public void onSuccessful(HttpResponse<List<LikeClassBean>> result) {
                view.hideProgress();
                // Code 100 is checked before the data is read, so the view never receives data
                // from such a response.
                if ("100".equals(result.getErrCode())) {
                    view.exitLogin(result.getErrMsg());
                    return;
                }
                view.showData(result.getData());
            }

            @Override
            public void onFaild(String error) {
                // A failed fetch shows no message, and the view keeps the tabs it already had.
                view.hideProgress();
            }
        });
    }

    @Override
    public void saveGanXinQuCourse(String classId) {
        view.showProgress();
        model.saveGanXinQuCourse(classId, new TGOnHttpCallBack<EmptyBean>() {
            @Override
            public void onSuccessful(EmptyBean result) {
                view.hideProgress();
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
            }
        });
    }
}
