package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuWrongExerciseContract {
    public interface ITiKuWrongExerciseModel{
        /**
         * userId is a String here, unlike the int user ids in most other contracts.
         */
        void getWrongExerciseData(String userId,int examType,int isSingleSubject,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        /**
         * Despite the name reportId, the list carries answer beans.
         */
        void updateSpecialReportWrExc( List<UserAnswer.LstTExamSubjectsBean> reportId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
        void addCollect(String subjectId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
    }
    public interface ITiKuWrongExercisePresenter{
        /**
         * Two arguments feed a four-argument model call, so the presenter fills in the rest.
         */
        void getWrongExerciseData(String n_subject_id,int n_type);
        void updateSpecialReportWrExc( List<UserAnswer.LstTExamSubjectsBean> reportId);
        void addCollect(String subjectId);
    }
    public interface ITiWrongExerciseView{
        void showWrongExerciseData(TiKuKaoShiBean tiKuKaoShiBean);
        /**
         * Takes no data, so any TiKuResult content stays with the presenter.
         */
        void showCommitSuccess();
        void showErrorMessage(String info);
        void showAddCollect();
        void showProgress();
        void hideProgress();
        /**
         * Named showExitLogin here but exitLogin in the other contracts' views.
         */
        void showExitLogin(String info);
        void showBlankView();
    }
}
