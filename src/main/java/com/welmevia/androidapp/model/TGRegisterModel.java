/*
 * Asks the gateway to text a registration code. The phone and app id go into a JSON body, a new
 * TGAPIService proxy sends it on the io scheduler, and the answer reaches the callback on the
 * Android main thread.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGRegisterContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a registration code to a phone. The server refuses (Result "false") a phone that already
 * has an account.
 */
public class TGRegisterModel implements TGRegisterContract.IRegisterModel {
    @Override
    public void getYanZhengMa(String mobile, TGOnHttpCallBack<TGSMSCode> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // The number is sent as given, with no format or null check here.
        parameters.add("Mobile", mobile);
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The model does not keep the code; whatever TGSMSCode carries goes straight to the
        // callback.
        service.getJiaoYanMa("Users.GetRegisterJiaoYanMa", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TGSMSCode>(onHttpCallBack));
    }
}
