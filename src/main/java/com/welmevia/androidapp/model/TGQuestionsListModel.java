/*
 * Builds a JSON body from the stored auth key and the caller's user, exam and paging values. It
 * sends the body through a new TGAPIService proxy on the io scheduler and hands the answer to the
 * callback on the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.StudyRecordBean;
import com.welmevia.androidapp.contract.TGQuestionsListActivityContract;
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
 * 学习记录（做过的试卷）分页列表：网关方法 "Exam.GetStudyRecord"。
 */
public class TGQuestionsListModel implements TGQuestionsListActivityContract.IQuestionsListModel {

    @Override
    public void getRecordRefreshData(int examId, int page, int pageSize, int userId, TGOnHttpCallBack<StudyRecordBean> callBack) {
        // A missing auth key becomes "", so the UserAuthKey field is always present.
        String authKey = TGConfig.getUserAuthKey() == null ? "" : TGConfig.getUserAuthKey();
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", authKey);
        // The user id comes from the caller, not from TGConfig, unlike the auth key.
        parameters.add("UserTableId", userId);
        parameters.add("ExamId", examId);
        // Page values go in exactly as given. No AppId or timestamp is added to this body.
        parameters.add("PageIndex", page);
        parameters.add("PageSize", pageSize);
        String req = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getRecordRefresh("Exam.GetStudyRecord", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
