package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuReportContract {
    public interface IReportModel{
        /**
         * Only getShouCang takes a user id. Every other fetch here takes just classId as a string.
         */
        void getShouCang(String user_id,int classId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
        void getWrongSubjectsExplain(String classId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
        void getAllWrongSubjectsExplain(String classId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
         void GetSpecialWrongSubjectsExplain(String classId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
         void GetSpecialAllSubjectsExplain(String classId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
        void addCollect(int subjectId,String collect, TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
    }
    public interface IReportPresenter{
        void getWrongSubjectsExplain(String classId);
        void getAllWrongSubjectsExplain(String classId);
        void GetSpecialWrongSubjectsExplain(String classId);
        void GetSpecialAllSubjectsExplain(String classId);
        /**
         * The collect result is TiKuResult, not TiKuJiXiBean. The view learns of it only through
         * showAddCollect, which carries no data.
         */
        void addCollect(int subjectId,String collect);
        void getShouCang(String user_id,int classId);
    }
    public interface IReportView{
        /**
         * Every explain fetch and getShouCang end in this one method, and it carries no indication
         * of which fetch produced the list.
         */
        void showjiexiList(List<TiKuJiXiBean.ListContainerBean> liveCategoryResults);
        void showInfo(String info);
        void exitLogin(String info);
        void showProgress();
        void hideProgress();
        void showAddCollect();
    }
}
