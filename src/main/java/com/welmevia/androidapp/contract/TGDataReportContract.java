/*
 * Declares the MVP contract for content statistics: three requests (summary by parent chapter and
 * user, detail with an isGetInfo flag, and question data by token) each feed one view method. The
 * model takes examId on every call, and the presenter signatures leave it out.
 */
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
        void getInfo(int specialParentId, int userId, int examId, TGOnHttpCallBack<DataReportBean> onHttpCallBack);
        /**
         * Same as getInfo plus an int isGetInfo placed between specialParentId and userId.
         */
        void getInfoDes(int specialParentId, int isGetInfo, int userId, int examId, TGOnHttpCallBack<DataReportDes> onHttpCallBack);
        /**
         * Takes a token and examId only, with no parent chapter or user id.
         */
        void getQuestionsData(String token, int examId, TGOnHttpCallBack<TiKuSelfInfoBean> onHttpCallBack);
    }

    public interface IDataReportPresenter {
        /**
         * Passes only specialParentId and userId; the presenter supplies the model's examId.
         */
        void getInfo(int specialParentId, int userId);
        /**
         * Takes only the token; the model's version also takes examId.
         */
        void getQuestionsData(String token);
        /**
         * Keeps the model's argument order minus examId and the callback; its result reaches the
         * view's showInfoDes.
         */
        void getInfoDes(int specialParentId, int isGetInfo, int userId);
    }
}
