/*
 * Fetches the subset data of one exam for a given page type. The user's auth key, sent as both
 * UserAuthKey and AuthKey, the table id, the exam id, the page type and a millisecond timestamp
 * are turned into one payload string. That payload is posted to API_URL with the
 * Exam.GetExamSubSet action and a fixed "1". The call runs on the IO scheduler, and a TGSubscriber
 * around the callback observes the result on the Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ExamSubSetBean;
import com.welmevia.androidapp.contract.ProvinceQuestionSubjectContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProvinceQuestionSubjectModel implements ProvinceQuestionSubjectContract.IProvinceQuestionSubjectModel {

    @Override
    public void getExamSubSetData(int examId, String pageType, TGOnHttpCallBack<ExamSubSetBean> onHttpCallBack) {


        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("AuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("ExamId", examId);
        // pageType goes to the parameters unchecked, so whatever the caller passes, including
        // null, is handed to add as is.
        parameters.add("PageType", pageType);
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String json = parameters.getJson(parameters);

        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        t.getExamSubSet("Exam.GetExamSubSet", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<ExamSubSetBean>(onHttpCallBack));
    }
}
