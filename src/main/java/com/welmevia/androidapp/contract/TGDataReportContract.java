package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.DataReportBean;
import com.welmevia.androidapp.been.DataReportDes;
import com.welmevia.androidapp.been.TiKuSelfInfoBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 内容统计
 */
public class TGDataReportContract {

    public interface IDataReportView {
        void showInfo(DataReportBean info);
        void showProgress();
        void hideProgress();
        void exitLogin(String msg);
        void showQuestionsData(TiKuSelfInfoBean data);
        void showInfoDes(DataReportDes dataReportDesListResult);
    }

    public interface IDataReportModel {
        void getInfo(int courseId, int subjectId, int chapterId, TGOnHttpCallBack<DataReportBean> onHttpCallBack);
        void getInfoDes(int courseId, int subjectId, int chapterId, int questionType, TGOnHttpCallBack<DataReportDes> onHttpCallBack);
        /**
         * Takes a token and subjectId only, with no course or chapter scope.
         */
        void getQuestionsData(String token, int subjectId, TGOnHttpCallBack<TiKuSelfInfoBean> onHttpCallBack);
    }

    public interface IDataReportPresenter {
        /**
         * Passes only userId and subjectId, so this call does not supply the model's courseId and
         * chapterId.
         */
        void getInfo(int userId, int subjectId);
        void getQuestionsData(String token);
        void getInfoDes(int userId, int subjectId, int type);
    }
}
