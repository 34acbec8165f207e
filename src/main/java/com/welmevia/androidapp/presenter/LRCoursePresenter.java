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
     * Loads a page of courses for the category, type, zone and subject filters.
     */
    @Override
    public void getCourse(int categoryId, int typeId, int zoneId, int subjectId, int pageIndex, int pageSize) {
        mICourseView.showProgress();
        mICourseModel.getCourse(categoryId, typeId, zoneId, subjectId, pageIndex, pageSize, new TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccessful(LRBaseHttpObjectBean<LRCourse> lrBaseHttpObjectBean) {
                mICourseView.hideProgress();
                // ErrCode "100" is checked first and returns, so a logout never also shows data or
                // a message.
                if (lrBaseHttpObjectBean.getErrCode() != null && lrBaseHttpObjectBean.getErrCode().equals("100")) {
                    mICourseView.exitLogin(lrBaseHttpObjectBean.getErrMsg());
                    return;
                }
                // A null or empty ErrMsg counts as success. Any non-empty ErrMsg is shown instead
                // of the data, whatever the result data holds.
                if (lrBaseHttpObjectBean.getErrMsg() == null || TextUtils.isEmpty(lrBaseHttpObjectBean.getErrMsg())) {
                    mICourseView.showData(lrBaseHttpObjectBean.getResultData());
                } else {
                    mICourseView.showInfo(lrBaseHttpObjectBean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String e) {
                mICourseView.hideProgress();
                mICourseView.showInfo(e);
            }
        });
    }
}
