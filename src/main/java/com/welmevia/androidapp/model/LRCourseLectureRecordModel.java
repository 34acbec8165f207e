/*
 * Loads one page of the user's learning records for an exam. The auth key and table id come from
 * TGConfig and the page size from TGConsts; the caller supplies examId and pageIndex. The
 * parameters are serialised to JSON and sent with "NewApp.GetLearnRecord", and the result reaches
 * the callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.contract.LRLectureRecordContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRCourseLectureRecordModel implements LRLectureRecordContract.ILectureRecordModel {

    @Override
    public void getLectureRecord(String examId, int pageIndex, TGOnHttpCallBack<LRLectureBean> tgCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey())
                .add("AppId", TGConsts.APP_ID)
                .add("UserTableId", TGConfig.getUserTableId())
                .add("PageSize", TGConsts.PAGE_SIZE)//一页展示数据量
                .add("ExamId", examId)
                .add("PageIndex", pageIndex);
        // The JSON string is the only payload besides the method name and the fixed string "3".
        String parmJson = parameters.getJson(parameters);

        // A TGAPIService is created from TGRetrofitUtils for TGConsts.API_URL on every call.
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getCourseLectureRecordData("NewApp.GetLearnRecord", "3", parmJson).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<LRLectureBean>(tgCallBack));
    }
}
