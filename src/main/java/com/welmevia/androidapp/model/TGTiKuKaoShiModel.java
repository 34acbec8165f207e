package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGTiKuKaoShiContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import org.json.JSONArray;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Answering a set of questions: loading a paper, a chapter set or a smart-practice draw (fresh or
 * resumed), saving or handing in the answers, collecting a question and dropping an unsaved set.
 * Every request carries the user's key and id; every answer arrives on the main thread.
 */
public class TGTiKuKaoShiModel implements TGTiKuKaoShiContract.ITiKuKaoShiModel {

    private TGAPIService gateway() {
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    /** The user's key and id ("" when not logged in). */
    private TGHttpParameters userParameters() {
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", userAuthKey == null ? "" : userAuthKey);
        parameters.add("UserID", userId == null ? "" : userId);
        return parameters;
    }

    /**
     * The user's key and id, the edition and the picture formatting flag
     * shared by the question requests.
     */
    private TGHttpParameters questionParameters() {
        TGHttpParameters parameters = userParameters();
        parameters.add("Edition", "1");
        parameters.add("ImageTiQuGeShiHua", 1);
        return parameters;
    }

    /** Sends the request on a new thread; the answer comes back on the main thread. */
    private static <T> void send(Observable<T> request, TGOnHttpCallBack<T> callBack) {
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<T>(callBack));
    }

    /**
     * One JSON string per answer, as the other answer uploads send them.
     */
    private JSONArray answersJson(List<UserAnswer.LstTExamSubjectsBean> answers) {
        JSONArray jsonArray = new JSONArray();
        if (answers == null) {
            return jsonArray;
        }
        for (UserAnswer.LstTExamSubjectsBean bean : answers) {
            TGHttpParameters parameter = new TGHttpParameters();
            parameter.add("SbjId", bean.getSbjId());
            parameter.add("ReplyAnswer", bean.getReplyAnswer());
            parameter.add("DefineNO", bean.getDefineNO());
            parameter.add("JudgeResult", bean.getJudgeResult());
            parameter.add("UseTime", bean.getTimeUse());
            jsonArray.put(parameter.getKaoShiJson(parameter));
        }
        return jsonArray;
    }

    @Override
    public void getTiKuKaoShiData(int paperId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = questionParameters();
        parameters.add("PaperID", paperId);
        send(gateway().getTiKuKaoShiData("Exam.GetExamPaperSubjects", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * The paper with the answers saved last time filled in.
     */
    @Override
    public void getContinueData(int paperId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = questionParameters();
        parameters.add("PaperID", paperId);
        send(gateway().getContinueList("Exam.GetContinueExamPaperSubjects", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * A new set from one chapter; the presenter passes (exam id, chapter id, chapter level).
     */
    @Override
    public void getSpecialData(int examId, int specialId, int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = questionParameters();
        parameters.add("ExamId", examId);
        parameters.add("SpecialID", specialId);
        parameters.add("SpecialLevel", specialLevel);
        send(gateway().getSpecialGroupData("Android.SpecialExam.GetSpecialGroupSubjects", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * The chapter set saved last time; the presenter passes (chapter id, chapter level).
     */
    @Override
    public void getContinueSpecialData(int specialId, int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = questionParameters();
        parameters.add("SpecialID", specialId);
        parameters.add("SpecialLevel", specialLevel);
        send(gateway().getContinueSpecialData("Android.SpecialExam.GetContinueSpecialSubjects", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * A smart-practice draw; the presenter passes (subject id, exam id). Subject 0 draws from the
     * whole exam.
     */
    @Override
    public void getBrushProblem(int subjectId, int examId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = questionParameters();
        parameters.add("SubjectID", subjectId);
        parameters.add("ExamId", examId);
        send(gateway().getBrushProblem("Android.SpecialExam.GetBrushSubjects", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * Saves (saveStatus 0) or hands in (1) a paper. The presenter passes (exam id, report id,
     * paper id, user table id, seconds used, save status, answers). On hand-in the answer's ExtData
     * is the report id.
     */
    @Override
    public void AddExamPaperReport(int examId, String reportId, int paperId, String userTableId, String totalUseTime, int saveStatus,
                                   List<UserAnswer.LstTExamSubjectsBean> answers, TGOnHttpCallBack<TiKuResult> callBack) {
        String userAuthKey = TGConfig.getUserAuthKey();
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", userAuthKey == null ? "" : userAuthKey);
        parameters.add("UserID", userTableId == null ? "" : userTableId);
        parameters.add("ExamId", examId);
        parameters.add("PaperID", paperId);
        parameters.add("ReportID", reportId == null ? "" : reportId);
        parameters.add("TotalUseTime", totalUseTime);
        parameters.add("SaveStatus", saveStatus);
        parameters.add("LstTExamSubjects", answersJson(answers));
        send(gateway().addExamPaperReport("Exam.AddExamPaperReport", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * The chapter / smart-practice form of AddExamPaperReport. The presenter passes (exam id,
     * report id, paper id, seconds used, save status, answers, chapter level, chapter id).
     */
    @Override
    public void AddSpecialExamPaperReport(int examId, String reportId, int paperId, String totalUseTime, int saveStatus,
                                          List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId,
                                          TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = questionParameters();
        parameters.add("ExamId", examId);
        parameters.add("PaperID", paperId);
        parameters.add("ReportID", reportId == null ? "" : reportId);
        parameters.add("TotalUseTime", totalUseTime);
        parameters.add("SaveStatus", saveStatus);
        parameters.add("SpecialLevel", specialLevel);
        parameters.add("SpecialID", specialId);
        parameters.add("LstTExamSubjects", answersJson(answers));
        send(gateway().AddSpecialExamPaperReport("Android.SpecialExam.AddSpecialExamPaperReport", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * Collects the question, or uncollects it when it is collected already (the server toggles).
     * sbjId must be a decimal question id.
     */
    @Override
    public void addCollect(int paperId, String sbjId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = userParameters();
        parameters.add("PaperID", paperId);
        parameters.add("SbjId", Integer.parseInt(sbjId));
        parameters.add("TimeStamp", System.currentTimeMillis());
        send(gateway().addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", parameters.getJson(parameters)), callBack);
    }

    /**
     * Drops a chapter or smart-practice set the user left without saving.
     */
    @Override
    public void delSpecialPaper(int paperId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = userParameters();
        parameters.add("PaperID", paperId);
        send(gateway().delSpecialPaper("Android.SpecialExam.DelSpecialPaper", "1", parameters.getJson(parameters)), callBack);
    }
}
