/*
 * Defines loading papers and saving answers for the TiKuKaoShi screen. Five model loads (paper,
 * continue, special, continue special, brush problem) return TiKuKaoShiBean for the view's
 * showList, while the report, collect and delete calls return TiKuResult. Each presenter method
 * takes exactly its model call's arguments minus the callback, so the presenter needs no extra
 * state to forward them.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuKaoShiContract {
    public interface ITiKuKaoShiModel{
        void getTiKuKaoShiData(int paperId,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        void getContinueData(int paperId,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        void getSpecialData(int examId,int specialId,int specialLevel,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        /**
         * Drops the examId that getSpecialData takes first, so argument positions shift when
         * switching between the two calls.
         */
        void getContinueSpecialData(int specialId,int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        /**
         * Argument order here is subjectId then examId, the reverse of the report calls, which
         * start with examId.
         */
        void getBrushProblem(int subjectId,int examId,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        /**
         * reportId, userTableId and totalUseTime travel as Strings, while examId, paperId and
         * saveStatus are ints; answers is a list of UserAnswer.LstTExamSubjectsBean.
         */
        void AddExamPaperReport( int examId, String reportId,int paperId, String userTableId, String totalUseTime ,int saveStatus,List<UserAnswer.LstTExamSubjectsBean> answers, TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
        /**
         * Unlike AddExamPaperReport, this takes no userTableId and adds specialLevel and specialId
         * after the answer list.
         */
        void AddSpecialExamPaperReport( int examId, String reportId,int paperId, String totalUseTime  ,int saveStatus,List<UserAnswer.LstTExamSubjectsBean> answers,int specialLevel,  int specialId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
        /**
         * sbjId is a String, although paperId is an int.
         */
        void addCollect(int paperId,String sbjId, TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
         void delSpecialPaper(int paperId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
    }
    public interface ITiKuKaoShiPresenter{
        void getTiKuKaoShiData(int paperId);
        void getContinueData(int paperId);
        void getSpecialData(int examId,int specialId,int specialLevel);
        void getContinueSpecialData(int specialId,int specialLevel);
        void getBrushProblem(int subjectId,int examId);
        void AddExamPaperReport(int examId, String reportId,int paperId,  String userTableId, String totalUseTime ,int saveStatus,List<UserAnswer.LstTExamSubjectsBean> answers);
        void AddSpecialExamPaperReport(int examId, String reportId,int paperId, String totalUseTime ,int saveStatus,List<UserAnswer.LstTExamSubjectsBean> answers,int specialLevel, int specialId);
        void addCollect(int paperId,String sbjId);
        void delSpecialPaper(int paperId);
    }
    public interface ITiKuKaoShiView{
        void showList(TiKuKaoShiBean tiKuKaoShiBean);
        void showErrorMessage(String info);
        void showProgress();
        void hideProgress();
        void showBlankView();
        void showAddCollect();
        /**
         * Receives the TiKuResult type that the report, collect and delete calls return.
         */
        void showRecordInfo(TiKuResult tiKuResult);
        void closePage();
        void exitLogin(String info);

    }
}
