/*
 * Presenter for an exam data report built from three model requests that share the examId set
 * through setExamId. getQuestionsData shows progress and, like getInfo, switches to exitLogin when
 * msgCode is "100". getInfoDes hides progress and shows the description only for "001". getInfo
 * and getInfoDes do not show progress themselves, so they rely on an indicator already started,
 * for example by getQuestionsData.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.DataReportBean;
import com.welmevia.androidapp.been.DataReportDes;
import com.welmevia.androidapp.been.TiKuSelfInfoBean;
import com.welmevia.androidapp.contract.TGDataReportContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGDataReportModel;

public class TGDataReportPresenter implements TGDataReportContract.IDataReportPresenter {
    private TGDataReportContract.IDataReportModel mModel;
    private TGDataReportContract.IDataReportView view;
    /**
     * Stays 0 until setExamId is called. All three requests read it at call time, not at
     * construction.
     */
    private int examId;

    public TGDataReportPresenter(TGDataReportContract.IDataReportView view) {
        this.view = view;
        mModel = new TGDataReportModel();
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    @Override
    public void getQuestionsData(String UserAuthKey) {
        view.showProgress();
        mModel.getQuestionsData(UserAuthKey, examId, new TGOnHttpCallBack<TiKuSelfInfoBean>() {
            @Override
            public void onSuccessful(TiKuSelfInfoBean bean) {
                // Success does not hide progress here, and the null check lets a missing code fall
                // through to showQuestionsData. The exit prompt here uses getMsgContent, while
                // getInfo uses getErrMsg.
                if (bean.getMsgCode() != null && bean.getMsgCode().equals("100")){
                    view.exitLogin(bean.getMsgContent());
                } else {
                    view.showQuestionsData(bean);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });

    }

    @Override
    public void getInfo(int specialParentId, int userId) {
        mModel.getInfo(specialParentId, userId, this.examId, new TGOnHttpCallBack<DataReportBean>() {
            @Override
            public void onSuccessful(DataReportBean bean) {
                if (bean.getMsgCode() != null && bean.getMsgCode().equals("100")){
                    // On success, only this exit branch hides progress; showInfo leaves the
                    // indicator for getInfoDes or a failure callback to hide.
                    view.exitLogin(bean.getErrMsg());
                    view.hideProgress();
                } else {
                    view.showInfo(bean);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });

    }

    @Override
    public void getInfoDes(int specialParentId, int isGetInfo, int userId) {
        mModel.getInfoDes(specialParentId, isGetInfo, userId, this.examId, new TGOnHttpCallBack<DataReportDes>() {
            @Override
            public void onSuccessful(DataReportDes des) {
                view.hideProgress();
                // Codes other than "001", including null, only hide progress.
                if (des.getMsgCode() != null && des.getMsgCode().equals("001")){
                    view.showInfoDes(des);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });

    }
}
