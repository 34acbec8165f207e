/*
 * Loads an exam report by report id and passes the outcome to the caller's callback through
 * TGSubscriber. Each of the four methods reads the stored user id and auth key, converts the id to
 * an int, serializes UserAuthKey, UserTableId and ReportID to JSON, and calls getReportDate with a
 * method name, "1", the JSON and the current time. Three of the methods send the identical
 * "Exam.GetExamPaperReportByID" request, and only getSpecialReport uses
 * "SpecialExam.GetExamPaperReportByID". The work runs on Schedulers.io and results are observed on
 * the Android main thread.
 */
package com.welmevia.androidapp.model;

import android.text.TextUtils;

import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.contract.TGTestReportContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGTestReportModel implements TGTestReportContract.ITestReportModel {
    /**
     * Requests the report for reportId; how success and failure reach back is decided by
     * TGSubscriber, which wraps back.
     */
    @Override
    public void getReport(String reportId, TGOnHttpCallBack<TestReportBean> back) {
        String tableId = TGConfig.getUserTableId();
        // The user id is sent as an int, and 0 when none is stored; for example, "42" becomes 42
        // and "" stays 0. A stored id that is not a decimal int makes parseInt throw
        // NumberFormatException here, on the caller's thread, before any request is made.
        int userTableId = 0;
        if (tableId != null && !TextUtils.isEmpty(tableId)) {
            userTableId = Integer.parseInt(tableId);
        }
        String authKey = TGConfig.getUserAuthKey();
        // Null and empty both become "", so UserAuthKey is always sent as a string.
        if (authKey == null || TextUtils.isEmpty(authKey)) {
            authKey = "";
        }

        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", authKey);
        param.add("UserTableId", userTableId);
        param.add("ReportID", reportId);
        String json = param.getJson(param);

        TGRetrofitUtils utils = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = utils.create(TGAPIService.class);
        // The last argument is the current time in milliseconds, so repeated calls for the same
        // report do not send identical requests.
        apiService.getReportDate("Exam.GetExamPaperReportByID", "1", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TestReportBean>(back));
    }

    /**
     * Builds and sends exactly the same request as getReport, so it returns the same report data.
     */
    @Override
    public void getStudyRecordData(String reportId, TGOnHttpCallBack<TestReportBean> back) {
        String tableId = TGConfig.getUserTableId();
        int userTableId = 0;
        if (tableId != null && !TextUtils.isEmpty(tableId)) {
            userTableId = Integer.parseInt(tableId);
        }
        String authKey = TGConfig.getUserAuthKey();
        if (authKey == null || TextUtils.isEmpty(authKey)) {
            authKey = "";
        }

        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", authKey);
        param.add("UserTableId", userTableId);
        param.add("ReportID", reportId);
        String json = param.getJson(param);

        TGRetrofitUtils utils = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = utils.create(TGAPIService.class);
        apiService.getReportDate("Exam.GetExamPaperReportByID", "1", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TestReportBean>(back));
    }

    /**
     * Differs from getReport only in the "SpecialExam.GetExamPaperReportByID" method name.
     */
    @Override
    public void getSpecialReport(String reportId, TGOnHttpCallBack<TestReportBean> back) {
        String tableId = TGConfig.getUserTableId();
        int userTableId = 0;
        if (tableId != null && !TextUtils.isEmpty(tableId)) {
            userTableId = Integer.parseInt(tableId);
        }
        String authKey = TGConfig.getUserAuthKey();
        if (authKey == null || TextUtils.isEmpty(authKey)) {
            authKey = "";
        }

        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", authKey);
        param.add("UserTableId", userTableId);
        param.add("ReportID", reportId);
        String json = param.getJson(param);

        TGRetrofitUtils utils = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = utils.create(TGAPIService.class);
        apiService.getReportDate("SpecialExam.GetExamPaperReportByID", "1", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TestReportBean>(back));
    }

    /**
     * Sends the same "Exam.GetExamPaperReportByID" request as getReport, with the same three
     * parameters.
     */
    @Override
    public void getMockReport(String reportId, TGOnHttpCallBack<TestReportBean> back) {
        String tableId = TGConfig.getUserTableId();
        int userTableId = 0;
        if (tableId != null && !TextUtils.isEmpty(tableId)) {
            userTableId = Integer.parseInt(tableId);
        }
        String authKey = TGConfig.getUserAuthKey();
        if (authKey == null || TextUtils.isEmpty(authKey)) {
            authKey = "";
        }

        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", authKey);
        param.add("UserTableId", userTableId);
        param.add("ReportID", reportId);
        String json = param.getJson(param);

        TGRetrofitUtils utils = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = utils.create(TGAPIService.class);
        apiService.getReportDate("Exam.GetExamPaperReportByID", "1", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TestReportBean>(back));
    }
}
