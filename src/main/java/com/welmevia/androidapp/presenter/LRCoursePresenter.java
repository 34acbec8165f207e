/*
 * Presenter for the course list: it asks LRCourseModel for a filtered page of courses and sorts
 * the reply into a forced logout, the course data, or an info message for the view.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.LRBaseHttpObjectBean;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.contract.LRCourseContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LRCourseModel;

//课程列表P层
public class LRCoursePresenter implements LRCourseContract.ICoursePresenter {
    private LRCourseContract.ICourseModel mICourseModel;
    private LRCourseContract.ICourseView mICourseView;

    public LRCoursePresenter(LRCourseContract.ICourseView mICourseView) {
        this.mICourseView = mICourseView;
        mICourseModel = new LRCourseModel();
    }

    /**
     * Loads a page of courses for the subject, class type, type and year filters.
     */
    @Override
    public void getCourse(int subjectId, int classType, int type, int pageIndex, int year, int isYiXueKeCheng) {
        mICourseView.showProgress();
        mICourseModel.getCourse(subjectId, classType, type, pageIndex, year, isYiXueKeCheng, new TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccessful(LRBaseHttpObjectBean<LRCourse> lrBaseHttpObjectBean) {
                mICourseView.hideProgress();
                // ErrCode "100" ends the handling with exitLogin and returns, so neither data nor
                // info is shown; a null ErrCode skips this check.
                if (lrBaseHttpObjectBean.getErrCode() != null && lrBaseHttpObjectBean.getErrCode().equals("100")) {
                    mICourseView.exitLogin(lrBaseHttpObjectBean.getErrMsg());
                    return;
                }
                // For any other ErrCode, a null or empty ErrMsg counts as success and ResultData
                // is passed to showData even if it is null. A non-empty ErrMsg is shown with
                // showInfo instead of data.
                if (lrBaseHttpObjectBean.getErrMsg() == null || TextUtils.isEmpty(lrBaseHttpObjectBean.getErrMsg())) {
                    mICourseView.showData(lrBaseHttpObjectBean.getResultData());
                } else {
                    mICourseView.showInfo(lrBaseHttpObjectBean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String e) {
                mICourseView.hideProgress();
                // Transport failures use showInfo, the same path as a server ErrMsg.
                mICourseView.showInfo(e);
            }
        });
    }
}
