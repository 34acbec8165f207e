/*
 * Defines paged loading of study records. The model takes examId, page, pageSize and userId with a
 * callback typed to StudyRecordBean, which the view's showRecordRefreshList receives.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.StudyRecordBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGQuestionsListActivityContract {
    public interface IQuestionsListModel{
        void getRecordRefreshData(int examId, int page,int pageSize, int userId, TGOnHttpCallBack<StudyRecordBean> studyRecordBeanTGOnHttpCallBack);
    }
    public interface IQuestionListPresenter{
        /**
         * No userId here, so the presenter must supply it before calling the model.
         */
        void getRecordRefreshData(int examId, int page,int pageSize );
    }
    public interface IQuestionsListView{
        void showRecordRefreshList(StudyRecordBean recordBeans);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
        void exitLogin(String info);
    }
}
