package com.welmevia.androidapp.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welmevia.androidapp.been.TGLogin;
import com.welmevia.androidapp.contract.TGLoginContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in with phone and password. The answer carries the session (AuthKey, UserTableId) and the
 * profile fields the login screen stores.
 */
public class TGLoginModel implements TGLoginContract.ILoginModel {
    @Override
    public void getLoginData(Context context, String userName, String passWord, String deviceToken, int mobiletype,
                             TGOnHttpCallBack<TGLogin> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", userName);
        parameters.add("PassWord", passWord);
        // The push token may be null when no push service registered this device.
        parameters.add("DeviceToken", deviceToken == null ? "" : deviceToken);
        parameters.add("MobileType", mobiletype);
        parameters.add("Edition", getVersionName(context));
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getLoginData("Users.Login", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TGLogin>(onHttpCallBack));
    }

    /**
     * The installed app's version name, "" when the package cannot be read.
     */
    private String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
