/*
 * Loads exam subset data for an exam id and page type through ProvinceQuestionSubjectModel and
 * turns the reply into a single view call. Progress is hidden on every outcome before the reply's
 * message code picks the branch.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.ExamSubSetBean;
import com.welmevia.androidapp.contract.ProvinceQuestionSubjectContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.ProvinceQuestionSubjectModel;

public class ProvinceQuestionSubjectPresenter implements ProvinceQuestionSubjectContract.IProvinceQuestionSubjectPresenter {

    private ProvinceQuestionSubjectContract.IProvinceQuestionSubjectView mIProvinceQuestionSubjectView;
    private ProvinceQuestionSubjectContract.IProvinceQuestionSubjectModel mIProvinceQuestionSubjectModel;

    public ProvinceQuestionSubjectPresenter(ProvinceQuestionSubjectContract.IProvinceQuestionSubjectView iProvinceQuestionSubjectView) {
        mIProvinceQuestionSubjectView = iProvinceQuestionSubjectView;
        mIProvinceQuestionSubjectModel = new ProvinceQuestionSubjectModel();
    }

    @Override
    public void getExamSubSetData(int examId, String pageType) {
        mIProvinceQuestionSubjectView.showProgress();

        mIProvinceQuestionSubjectModel.getExamSubSetData(examId, pageType, new TGOnHttpCallBack<ExamSubSetBean>() {
            @Override
            public void onSuccessful(ExamSubSetBean examSubSetBean) {
                mIProvinceQuestionSubjectView.hideProgress();
                // The null check must come first, because every later branch reads getMsgCode,
                // which would throw on a null bean.
                if (examSubSetBean == null) {
                    mIProvinceQuestionSubjectView.showInfo("网络错误");
                } else if ("001".equals(examSubSetBean.getMsgCode()) || "002".equals(examSubSetBean.getMsgCode())) {
                    mIProvinceQuestionSubjectView.showExamSubSetData(examSubSetBean.getListContainer());
                } else if (examSubSetBean.getMsgCode() != null && examSubSetBean.getMsgCode().equals("100")) {
                    mIProvinceQuestionSubjectView.exitLogin(examSubSetBean.getMsgContent());
                } else {
                    mIProvinceQuestionSubjectView.showInfo(examSubSetBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                // Transport failures show the callback's message as it is.
                mIProvinceQuestionSubjectView.hideProgress();
                mIProvinceQuestionSubjectView.showInfo(message);
            }
        });
    }
}
