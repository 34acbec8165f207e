/*
 * Presenter for the courses a user is interested in: one call loads the list, and the other saves
 * a liked course through one of two model endpoints. Both show progress before the model call and
 * hide it in every callback. Loading checks ErrCode "100" for logout before ErrMsg, as the course
 * list presenter does. Saving hands the returned message to saveGanXinQuSuccess.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.EmptyBean;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LRGanXinQuCourse;
import com.welmevia.androidapp.contract.LRGanXinQuCourseContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LRGanXinQuCourseModel;

//感兴趣课程P层
public class LRGanXinQuCoursePresenter implements LRGanXinQuCourseContract.IGanXinQuCoursePresenter {
    private LRGanXinQuCourseContract.IGanXinQuCourseView iGanXinQuCourseView;
    private LRGanXinQuCourseContract.IGanXinQuCourseModel iGanXinQuCourseModel;

    public LRGanXinQuCoursePresenter(LRGanXinQuCourseContract.IGanXinQuCourseView iGanXinQuCourseView) {
        this.iGanXinQuCourseView = iGanXinQuCourseView;
        iGanXinQuCourseModel = new LRGanXinQuCourseModel();
    }

    @Override
    public void getGanXinQuCourseData() {
        iGanXinQuCourseView.showProgress();
        iGanXinQuCourseModel.getGanXinQuCourseData(new TGOnHttpCallBack<LRGanXinQuCourse>() {
            @Override
            public void onSuccessful(LRGanXinQuCourse lrGanXinQuCourse) {
                iGanXinQuCourseView.hideProgress();
                //登录失效的判断
                if (lrGanXinQuCourse.getErrCode() != null && lrGanXinQuCourse.getErrCode().equals("100")) {
                    iGanXinQuCourseView.exitLogin(lrGanXinQuCourse.getErrMsg());
                    return;
                }
                //有错误信息时提示
                if (lrGanXinQuCourse.getErrMsg() == null || TextUtils.isEmpty(lrGanXinQuCourse.getErrMsg())) {
                    // With no error message and no ResultData, nothing is shown besides hiding
                    // progress.
                    if (lrGanXinQuCourse.getResultData() != null) {
                        iGanXinQuCourseView.showData(lrGanXinQuCourse);
                    }
                } else {
                    iGanXinQuCourseView.showInfo(lrGanXinQuCourse.getErrMsg());
                }
            }

            @Override
            public void onFaild(String e) {
                iGanXinQuCourseView.hideProgress();
                iGanXinQuCourseView.showInfo(e);
            }
        });
    }

    /**
     * isTiku picks the endpoint. True sends classId as an int to setUserTiKuLikeClass. False
     * sends the raw string to saveGanXinQuCourse.
     */
    @Override
    public void saveGanXinQuCourse(String classId, final boolean isTiku) {
        iGanXinQuCourseView.showProgress();
        if (isTiku) {
            //点赞的请求
            iGanXinQuCourseModel.setUserTiKuLikeClass(Integer.parseInt(classId), new TGOnHttpCallBack<HttpResponse<String>>() {
                @Override
                public void onSuccessful(HttpResponse<String> stringresponse) {
                    iGanXinQuCourseView.hideProgress();
                    // The response's ErrMsg is what the view receives as the success text.
                    iGanXinQuCourseView.saveGanXinQuSuccess(stringresponse.getErrMsg());
                }

                @Override
                public void onFaild(String e) {
                    iGanXinQuCourseView.hideProgress();
                }
            });
        } else {
            iGanXinQuCourseModel.saveGanXinQuCourse(classId, new TGOnHttpCallBack<EmptyBean>() {
                @Override
                public void onSuccessful(EmptyBean emptyBean) {
                    iGanXinQuCourseView.hideProgress();
                    // EmptyBean's errMsg field is read directly and passed as the success text.
                    iGanXinQuCourseView.saveGanXinQuSuccess(emptyBean.errMsg);
                }

                @Override
                public void onFaild(String e) {
                    iGanXinQuCourseView.hideProgress();
                }
            });
        }
    }
}
