package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGPasswordSettingContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets a password for a phone: "Users.Register" creates the account, "Users.ResetPassword"
 * replaces a forgotten password. The caller names the gateway method.
 */
public class TGPasswordSettingModel implements TGPasswordSettingContract.IPasswordSettingModel {

    private String interestId;
    private String channel;
    private String activeId;

    /**
     * Registration only: the chosen exam interest, the install channel and the campaign the user
     * came from. They are sent with every later request of this model.
     */
    public void setRegisterInfo(String interestId, String channel, String activeId) {
        this.interestId = interestId;
        this.channel = channel;
        this.activeId = activeId;
    }

    @Override
    public void getPasswordSetting(String phone, String smsCode, String newPassword, String confirmPassword, String method,
                                   TGOnHttpCallBack<TGSMSCode> onHttpCallBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", phone);
        parameters.add("JiaoYanMa", smsCode == null ? "" : smsCode);
        parameters.add("PassWord", newPassword);
        parameters.add("PassWordAffirm", confirmPassword);
        if (interestId != null) {
            parameters.add("DirectoryId", interestId);
            parameters.add("Channel", channel == null ? "" : channel);
            parameters.add("ActiveID", activeId == null ? "" : activeId);
        }
        parameters.add("AppId", TGConsts.APP_ID);
        String json = parameters.getJson(parameters);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getPasswordSetting(method, "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<TGSMSCode>(onHttpCallBack));
    }
}
