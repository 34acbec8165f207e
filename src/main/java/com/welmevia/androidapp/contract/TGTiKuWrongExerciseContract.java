/*
 * Defines loading a wrong-exercise set, submitting its answers and collecting a subject. The
 * loaded TiKuKaoShiBean goes to showWrongExerciseData. The submit and collect calls both return
 * TiKuResult and pair with showCommitSuccess and showAddCollect, which take no argument.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuWrongExerciseContract {
    public interface ITiKuWrongExerciseModel{
        void getWrongExerciseData(String specialId,int specialLevel,int examId,TGOnHttpCallBack<TiKuKaoShiBean> tiKuKaoShiBeanTGOnHttpCallBack);
        void updateSpecialReportWrExc( List<UserAnswer.LstTExamSubjectsBean> answers,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
        /**
         * Takes only sbjId, with no paperId.
         */
        void addCollect(String sbjId,TGOnHttpCallBack<TiKuResult> tiKuResultTGOnHttpCallBack);
    }
    public interface ITiKuWrongExercisePresenter{
        /**
         * Drops the model's examId, so the presenter must supply it alongside specialId and
         * specialLevel.
         */
        void getWrongExerciseData(String specialId,int specialLevel);
        void updateSpecialReportWrExc( List<UserAnswer.LstTExamSubjectsBean> answers);
        void addCollect(String sbjId);
    }
    public interface ITiWrongExerciseView{
        void showWrongExerciseData(TiKuKaoShiBean tiKuKaoShiBean);
        void showCommitSuccess();
        void showErrorMessage(String info);
        void showAddCollect();
        void showProgress();
        void hideProgress();
        void showExitLogin(String info);
        void showBlankView();
    }
}
