/*
 * Declares the MVP contract for a question paper: the presenter loads a paged QuestionListBean for
 * showQuestionsList, a subject list by testId, and submits a paper through jiaojuan, whose
 * TiKuResult goes to showJiaoJuan.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.QuestionListBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class ProvinceQuestionsContract {
    public interface IProvinceQuestionsPresenter {

        /**
         * subjectId and paperType are Strings while examId, pageSize, pageIndex and provinceSort
         * are ints; the model call takes the same six in the same order, then the callback.
         */
        void getQuestionsListData(String subjectId, String paperType, int examId, int pageSize,int pageIndex, int provinceSort);

        void getSubjectsListData(int testId);

        void jiaojuan(String paperId);
    }

    public interface IProvinceQuestionsModel {
        void getQuestionsListData(String subjectId, String paperType, int examId, int pageSize,int pageIndex, int provinceSort, TGOnHttpCallBack<QuestionListBean> onHttpCallBack);

        /**
         * Takes no callback, unlike the model's other two calls, and the view declares no method
         * for a subject list.
         */
        void getSubjectsListData(int testId);

        void jiaojuan(String paperId, TGOnHttpCallBack<TiKuResult> onHttpCallBack);
    }

    public interface IProvinceQuestionsView {
        void showQuestionsList(QuestionListBean data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);

        void showJiaoJuan(TiKuResult data);

    }
}
