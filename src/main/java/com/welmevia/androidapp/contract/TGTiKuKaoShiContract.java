package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuKaoShiContract {
    public interface ITiKuKaoShiModel{
        void getTiKuKaoShiData(int examId,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        void getContinueData(int examId,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        void getSpecialData(int chapter_id,int course_id,int page_size,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        /**
         * Parameters are chapter_id then subject_id. The presenter's getContinueSpecialData takes
         * examId then chapter_id, so match them by name, not position.
         */
        void getContinueSpecialData(int chapter_id,int subject_id, TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        /**
         * Order here is page_size then course_id. The presenter's getBrushProblem takes them in
         * reverse order.
         */
        void getBrushProblem(int page_size,int course_id,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        void AddExamPaperReport( int paperId, String name,int subjectsNum, String startTime, String endTime ,int type,List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
        /**
         * Unlike AddExamPaperReport, this takes no endTime and adds chapterId and courseId after
         * the answer list.
         */
        void AddSpecialExamPaperReport( int paperId, String name,int subjectsNum, String startTime  ,int type,List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects,int chapterId,  int courseId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
        void addCollect(int subjectId,String collect, TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
         void delSpecialPaper(int subjectId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
    }
    public interface ITiKuKaoShiPresenter{
        void getTiKuKaoShiData(int examId);
        void getContinueData(int examId);
        void getSpecialData(int chapter_id,int course_id,int page_size);
        void getContinueSpecialData(int examId,int chapter_id);
        void getBrushProblem(int course_id,int page_size);
        void AddExamPaperReport(int paperId, String name,int subjectsNum,  String startTime, String endTime ,int type,List<UserAnswer.LstTExamSubjectsBean> obj);
        void AddSpecialExamPaperReport(int paperId, String name,int subjectsNum, String startTime ,int type,List<UserAnswer.LstTExamSubjectsBean> obj,int chapterId, int courseId);
        /**
         * The model's addCollect names these subjectId and collect. Both are int then String, but
         * the names differ between the layers.
         */
        void addCollect(int userId,String classId);
        void delSpecialPaper(int id);
    }
    public interface ITiKuKaoShiView{
        void showList(TiKuKaoShiBean tiKuKaoShiBean);
        void showErrorMessage(String info);
        void showProgress();
        void hideProgress();
        void showBlankView();
        void showAddCollect();
        void showRecordInfo(TiKuResult tiKuResult);
        void closePage();
        void exitLogin(String info);

    }
}
