/*
 * Loads one of four kinds of test report by id and hands it to the report view. Each public method
 * shows progress, calls its own model endpoint and passes a fresh callback from callBack. All four
 * kinds therefore end in the same hideProgress and the same three-way branch on the answer's code,
 * and a network failure shows the failure text.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.contract.TGTestReportContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGTestReportModel;

/**
 * Loads a finished set's report. Every kind of report is answered the same way: "001" shows it,
 * "100" signs the user out, anything else shows the server's message.
 */
public class TGTestReportPresenter implements TGTestReportContract.ITestReportPresenter {

    private TGTestReportContract.ITestReportView view;
    private TGTestReportContract.ITestReportModel model;

    public TGTestReportPresenter(TGTestReportContract.ITestReportView view) {
        this.view = view;
        model = new TGTestReportModel();
    }

    @Override
    public void getReport(String reportId) {
        view.showProgress();
        model.getReport(reportId, callBack());
    }

    @Override
    public void getMockReport(String reportId) {
        view.showProgress();
        model.getMockReport(reportId, callBack());
    }

    @Override
    public void getSpecialReport(String reportId) {
        view.showProgress();
        model.getSpecialReport(reportId, callBack());
    }

    @Override
    public void getStudyRecord(String reportId) {
        view.showProgress();
        // The study-record call goes to the model's getStudyRecordData but is answered exactly
        // like a report.
        model.getStudyRecordData(reportId, callBack());
    }

    /**
     * A new anonymous callback is built per request and closes over the view only; each path
     * through it hides progress before showing anything.
     */
    private TGOnHttpCallBack<TestReportBean> callBack() {
        return new TGOnHttpCallBack<TestReportBean>() {
            @Override
            public void onSuccessful(TestReportBean bean) {
                view.hideProgress();
                if ("001".equals(bean.getMsgCode())) {
                    view.showReport(bean.getListContainer());
                } else if ("100".equals(bean.getMsgCode())) {
                    view.exitLogin(bean.getErrMsg());
                } else {
                    view.showInfo(bean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        };
    }
}
