/*
 * Defines loading explanation lists and adding a collect entry for a report screen. Five model
 * loads return TiKuJiXiBean, while the view's showjiexiList takes the bean's ListContainerBean
 * list, so each result is unpacked before display. addCollect instead returns TiKuResult and pairs
 * with showAddCollect.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuReportContract {
    public interface IReportModel{
        /**
         * The only load keyed by specialId and specialLevel rather than by reportId.
         */
        void getShouCang(String specialId,int specialLevel, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
        void getWrongSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
        void getAllWrongSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
         void GetSpecialWrongSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
         void GetSpecialAllSubjectsExplain(String reportId, TGOnHttpCallBack<TiKuJiXiBean> tiKuJiXiBeanTGOnHttpCallBack);
        /**
         * Takes paperId as an int and sbjId as a String, the same shape as addCollect in the
         * TiKuKaoShi contract.
         */
        void addCollect(int paperId,String sbjId, TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
    }
    public interface IReportPresenter{
        void getWrongSubjectsExplain(String reportId);
        void getAllWrongSubjectsExplain(String reportId);
        void GetSpecialWrongSubjectsExplain(String reportId);
        void GetSpecialAllSubjectsExplain(String reportId);
        void addCollect(int paperId,String sbjId);
        void getShouCang(String specialId,int specialLevel);
    }
    public interface IReportView{
        void showjiexiList(List<TiKuJiXiBean.ListContainerBean> liveCategoryResults);
        void showInfo(String info);
        void exitLogin(String info);
        void showProgress();
        void hideProgress();
        void showAddCollect();
    }
}
