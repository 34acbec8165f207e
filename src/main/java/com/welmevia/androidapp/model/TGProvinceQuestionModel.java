package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.QuestionListBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.ProvinceQuestionsContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Paper lists (past-year, mock practice, stage tests) and submitting a paper that was saved.
 */
public class TGProvinceQuestionModel implements ProvinceQuestionsContract.IProvinceQuestionsModel {

    /**
     * The callers pass (subject or directory id, paper type, exam id, page size, page index,
     * province sort).
     */
    @Override
    public void getQuestionsListData(String subjectId, String paperType, int examId, int pageSize, int pageIndex, int provinceSort,
                                     TGOnHttpCallBack<QuestionListBean> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey() == null ? "" : TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
        parameters.add("SubjectID", subjectId == null ? "" : subjectId);
        parameters.add("PaperType", paperType == null ? "" : paperType);
        parameters.add("ExamId", examId);
        parameters.add("ProvinceSort", provinceSort);
        parameters.add("PageIndex", pageIndex);
        parameters.add("PageSize", pageSize);
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getQuestionLists("Exam.GetExamPaperList", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<QuestionListBean>(onHttpCallBack));
    }

    /**
     * The subjects of a province come through ProvinceQuestionSubjectPresenter (Exam.GetExamSubSet);
     * this contract method has no callback, so there is nobody to hand an answer to and nothing is
     * sent.
     */
    @Override
    public void getSubjectsListData(int testId) {
    }

    /**
     * Hands in a paper that was saved unfinished; the answer's ExtData is the new report id.
     */
    @Override
    public void jiaojuan(String paperId, TGOnHttpCallBack<TiKuResult> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey() == null ? "" : TGConfig.getUserAuthKey());
        parameters.add("UserID", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
        parameters.add("PaperID", paperId);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .jiaojuan("Exam.JiaoJuanExamPaper", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuResult>(onHttpCallBack));
    }
}
