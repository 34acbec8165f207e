/*
 * Keeps a queue of watched-lesson play records in preferences and uploads it to the server once
 * the user is logged in. savePlayerRecord merges a new batch into the stored JSON, putting the new
 * entries ahead of the older ones. reportPlayerRecord starts the upload service, sends the stored
 * batch through requestServer, and on success removes only the entries it sent. Records saved
 * while that request is in flight are kept. requestServer turns a UserLearnRequest into the JSON
 * form parameters, posts them off the main thread, and reports the result on the main thread.
 */
package com.welmevia.androidapp.mediaPlayer;

import android.content.Intent;
import android.text.TextUtils;

import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.base.RequestOkListener;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.UserLearnRequest;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.service.PostPlayRecordService;
import com.welmevia.androidapp.utils.GsonUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerTimeUtils {

    /**
     * Preference key holding the pending batch as the Gson JSON of one UserLearnRequest.
     */
    private static final String SP_LOCAL_PLAYER_RECORD = "SP_LOCAL_PLAYER_RECORD";

    public static void savePlayerRecord(UserLearnRequest bean) {
        if (bean == null) {
            return;
        }
        UserLearnRequest bean2 = null;
        try {
            // A missing or unparsable stored value leaves bean2 null, so the stored value is then
            // replaced by the new batch alone.
            bean2 = GsonUtil.parseJsonWithGson(TGPreferences.getStringValue(SP_LOCAL_PLAYER_RECORD), UserLearnRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean2 != null && !ListUtils.isEmpty(bean2.getInfo())) {
            // Older records go after the new ones. The success handler in reportPlayerRecord
            // relies on this order when it trims the sent entries from the end of the list.
            bean.getInfo().addAll(bean2.getInfo());
        }
        TGPreferences.setStringValue(SP_LOCAL_PLAYER_RECORD, GsonUtil.toJson(bean));
    }

    /**
     * Does nothing when logged out. Called at start and after a login.
     */
    public static void reportPlayerRecord() {
        boolean isLogin = TGConfig.getIsLogin();
        if (!isLogin) {
            return;
        }
        // The playtime table's rows (what was watched before this login) go up with this account.
        if (TGApplication.mContext != null) {
            TGApplication.mContext.startService(new Intent(TGApplication.mContext, PostPlayRecordService.class));
        }
        // Without a stored batch there is nothing to upload, but the service above has already
        // been started.
        final String jsonStr = TGPreferences.getStringValue(SP_LOCAL_PLAYER_RECORD);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        UserLearnRequest bean = GsonUtil.parseJsonWithGson(jsonStr, UserLearnRequest.class);
        // The count is taken before the request, so the success callback knows how many entries of
        // the batch it may drop.
        final int sentCount = (bean == null || bean.getInfo() == null) ? 0 : bean.getInfo().size();

        requestServer(bean, new RequestOkListener<HttpResponse<String>>() {
            @Override
            public void onSus(HttpResponse<String> bean) {
                // The uploaded records are cleared only after a successful upload, so a failed
                // upload is retried on the next call.
                String current = TGPreferences.getStringValue(SP_LOCAL_PLAYER_RECORD);
                // If the stored text is empty or still equals what was sent, nothing was added
                // meanwhile, and latest stays null so the whole key is deleted.
                UserLearnRequest latest = (TextUtils.isEmpty(current) || TextUtils.equals(current, jsonStr))
                        ? null : GsonUtil.parseJsonWithGson(current, UserLearnRequest.class);
                if (latest == null || ListUtils.isEmpty(latest.getInfo()) || latest.getInfo().size() <= sentCount) {
                    TGPreferences.delete(SP_LOCAL_PLAYER_RECORD);
                } else {
                    // Example: three records were sent and two were saved during the request,
                    // giving five stored with the new two first. subList(2, 5).clear() drops the
                    // three sent ones and keeps the two new ones.
                    latest.getInfo().subList(latest.getInfo().size() - sentCount, latest.getInfo().size()).clear();
                    TGPreferences.setStringValue(SP_LOCAL_PLAYER_RECORD, GsonUtil.toJson(latest));
                }
            }

            // On failure the stored batch is left as it is, so it is sent again on the next call.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * A null model returns without calling the listener, so the caller's success handler never
     * runs and nothing stored is cleared.
     */
    public static void requestServer(UserLearnRequest model, final RequestOkListener okListener) {
        if (model == null) {
            return;
        }
        final TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        // Both auth fields carry the same user key.
        parameters.add("AuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("DeviceId", model.getDeviceId());
        parameters.add("OpType", model.getOpType());
        parameters.add("AppType", model.getAppType());

        JSONArray array = new JSONArray();
        // An empty or missing Info list leaves the Info parameter out of the request.
        if (!ListUtils.isEmpty(model.getInfo())) {
            try {
                for (UserLearnRequest.ListBean infoBean : model.getInfo()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("LessonId", infoBean.getLessonId());
                    jsonObject.put("TotalLength", infoBean.getTotalLength());
                    jsonObject.put("PlayLength", infoBean.getPlayLength());
                    jsonObject.put("LastPlayTime", infoBean.getLastPlayTime());
                    jsonObject.put("Type", infoBean.getType());
                    jsonObject.put("PlayUserTableId", infoBean.getPlayUserTableId());
                    array.put(jsonObject);
                }
                parameters.add("Info", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = parameters.getJson(parameters);
        // The work is subscribed on the IO scheduler and observed on the main thread, so
        // okListener runs on the UI thread. The current time in milliseconds is passed as the last
        // argument.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .reportPlayerRecord("Users.PlayOnline", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<String>>(new TGOnHttpCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccessful(HttpResponse<String> bean) {
                        // A null listener is allowed and makes the request fire-and-forget.
                        if (okListener != null) {
                            okListener.onSus(bean);
                        }
                    }

                    @Override
                    public void onFaild(String ex) {
                        if (okListener != null) {
                            okListener.onFail(ex);
                        }
                    }
                }));
    }
}
