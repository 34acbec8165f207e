/*
 * Sends the phone number, the code the user typed and the app id as one JSON string to the
 * Users.CheckJiaoYanMa method, and delivers the parsed TGSMSCode to the caller's callback. It goes
 * through the same getJiaoYanMa service call as the password-reset request, with only the method
 * name and fields changed.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGCheckSmsCodeContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checks the code the user typed against the last one sent to the phone.
 */
public class TGCheckSmsCodeModel implements TGCheckSmsCodeContract.ICheckSmsCodeModel {
    @Override
    public void getCheckCode(String customerTel, String findRand, TGOnHttpCallBack<TGSMSCode> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Mobile", customerTel);
        parameters.add("JiaoYanMa", findRand);
        parameters.add("AppId", TGConsts.APP_ID);
        // getJson is given the parameter object itself and yields the JSON body that goes out as
        // the third argument.
        String json = parameters.getJson(parameters);

        // A Retrofit service is created for every call; nothing is cached between checks.
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn applies to the whole chain wherever it sits, so the request runs on the IO
        // scheduler while TGSubscriber passes the result or failure to the callback on the Android
        // main thread.
        service.getJiaoYanMa("Users.CheckJiaoYanMa", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TGSMSCode>(onHttpCallBack));
    }
}
