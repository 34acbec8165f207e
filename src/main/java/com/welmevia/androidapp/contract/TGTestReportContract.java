/*
 * Defines report lookups keyed by a String reportId for a test report screen. The view's
 * showReport takes only the bean's InfoBean list, so each result must be unpacked before display.
 * exitLogin gives a second message path besides showInfo.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTestReportContract {

    public interface ITestReportModel{
        void getReport( String reportId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);
        void getMockReport(String reportId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);
        void getSpecialReport(String reportId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);
        /**
         * All four model calls share one reportId argument and the same TestReportBean result.
         */
        void getStudyRecordData(String reportId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);
    }
    public interface ITestReportPresenter{
        void getReport( String reportId);
        void getMockReport(String reportId);
        void getSpecialReport(String reportId);
        /**
         * Named getStudyRecord, though it pairs with the model's getStudyRecordData and passes the
         * same reportId.
         */
        void getStudyRecord(String reportId);
    }
    public interface ITestReportView{
        void showReport(List<TestReportBean.InfoBean> infoBeans);
        void showInfo(String info);
        void exitLogin(String info);
        void showProgress();
        void hideProgress();

    }
}
