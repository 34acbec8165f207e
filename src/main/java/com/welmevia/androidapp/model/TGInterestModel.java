/*
 * Fetches the list of exam directories (栏目) with no body and no user fields, only the method name
 * NewApp.GetLanMu and the second argument. It parses the list as LanMuData and delivers it to the
 * callback on the main thread after the request runs on the IO scheduler.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.contract.TGInterestContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the exam directories (栏目) a user can choose as interest.
 */
public class TGInterestModel implements TGInterestContract.IInterestModel {
    @Override
    public void getDrawerLeftData(TGOnHttpCallBack<LanMuData> onHttpCallBack) {
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getLanMu("NewApp.GetLanMu", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LanMuData>(onHttpCallBack));
    }
}
