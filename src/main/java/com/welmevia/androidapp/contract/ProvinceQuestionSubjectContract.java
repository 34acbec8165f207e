/*
 * Declares the MVP contract for an exam's subject set: the presenter passes an examId and pageType
 * string to the model, which returns an ExamSubSetBean with showInfo and exitLogin as the other
 * view outcomes.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ExamSubSetBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class ProvinceQuestionSubjectContract {
    public interface IProvinceQuestionSubjectPresenter {
        void getExamSubSetData(int examId, String pageType);
    }

    public interface IProvinceQuestionSubjectModel {
        void getExamSubSetData(int examId, String pageType, TGOnHttpCallBack<ExamSubSetBean> callBack);
    }

    public interface IProvinceQuestionSubjectView {
        /**
         * The view takes a list of ExamSubSetItem entries rather than the whole ExamSubSetBean the
         * model delivers.
         */
        void showExamSubSetData(List<ExamSubSetBean.ExamSubSetItem> data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);
    }
}
