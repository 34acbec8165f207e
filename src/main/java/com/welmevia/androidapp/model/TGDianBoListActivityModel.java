/*
 * Builds a JSON query for one page of free classes from the exam id, page index, subject id, page
 * size, search word and app id, and posts it to NewApp.GetFreeClassList. The parsed
 * FreeClassListBean comes back to the callback on the main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.FreeClassListBean;
import com.welmevia.androidapp.contract.TGDianBoListActivityContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of free on-demand classes, optionally filtered by a search word.
 */
public class TGDianBoListActivityModel implements TGDianBoListActivityContract.IDianBoListActivityModel {
    /**
     * The presenter passes (exam id, page index, subject id "0", page size "20", search word).
     */
    @Override
    public void getDianBoKeData(String examId, int pageIndex, String subjectId, String pageSize, String keyword,
                                TGOnHttpCallBack<FreeClassListBean> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", examId);
        // PageIndex is the only number in the body; page size and subject id go out as the strings
        // the caller gives.
        parameters.add("PageIndex", pageIndex);
        parameters.add("SubjectId", subjectId);
        parameters.add("PageSize", pageSize);
        // A null search word becomes an empty string, so the KeyWord field is present in every
        // request.
        parameters.add("KeyWord", keyword == null ? "" : keyword);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getDianBoKe("NewApp.GetFreeClassList", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<FreeClassListBean>(onHttpCallBack));
    }
}
