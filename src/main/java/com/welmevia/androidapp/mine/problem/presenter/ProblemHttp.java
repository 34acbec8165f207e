/*
 * Helpers the problem presenters share for the Q&A gateway: userParameters starts each request's
 * fields with the user's key, id and app id, and uploadFiles and submit add their own fields,
 * subscribe on the io scheduler and deliver the answer to the callback on the main thread.
 * isLoggedOut and hasError are the two checks each presenter runs on an answer, in that order.
 */
package com.welmevia.androidapp.mine.problem.presenter;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.mine.problem.bean.UploadFileInfo;
import com.welmevia.androidapp.mine.problem.bean.VoiceInfo;
import com.welmevia.androidapp.utils.TGConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The Q&A gateway requests shared by the problem presenters: every request carries the user's key
 * and id, and each answer arrives on the main thread.
 */
class ProblemHttp {

    /**
     * Passed as the second argument of every gateway call in these presenters.
     */
    static final String SIGN = "3";

    private ProblemHttp() {
    }

    static TGAPIService gateway() {
        // Each request calls this for its service; callers keep no instance.
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    /**
     * A new parameter set per call, so fields one request adds never reach another.
     */
    static TGHttpParameters userParameters() {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());
        parameters.add("AppId", TGConsts.APP_ID);
        return parameters;
    }

    /**
     * Uploads pictures (type 1) or voice notes (type 2); the answer lists the stored files in the
     * order they were sent.
     */
    static void uploadFiles(int type, List<MultipartBody.Part> parts, TGOnHttpCallBack<HttpResponse<List<UploadFileInfo>>> callBack) {
        TGHttpParameters parameters = userParameters();
        // FileType tells the server which kind the parts are.
        parameters.add("FileType", type);
        gateway().uploadFiles("Users.UploadDaYiFiles", SIGN, parameters.getJson(parameters), parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<List<UploadFileInfo>>>(callBack));
    }

    /**
     * Sends a question, follow-up or reply: text, uploaded picture URLs and voice notes
     * ({Url, TotalTime}) on top of the given fields.
     */
    static void submit(String method, TGHttpParameters parameters, String content, List<String> images, List<VoiceInfo> voices,
                       TGOnHttpCallBack<HttpResponse<String>> callBack) {
        // Null content is sent as an empty string; null image or voice lists become empty arrays.
        parameters.add("Content", content == null ? "" : content);
        parameters.add("ImageList", imagesJson(images));
        parameters.add("LuYinList", voicesJson(voices));
        gateway().doSubmitDaYi(method, SIGN, parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<String>>(callBack));
    }

    private static JSONArray imagesJson(List<String> images) {
        JSONArray array = new JSONArray();
        if (images != null) {
            for (String url : images) {
                array.put(url);
            }
        }
        return array;
    }

    private static JSONArray voicesJson(List<VoiceInfo> voices) {
        JSONArray array = new JSONArray();
        if (voices == null) {
            return array;
        }
        // Each note becomes an object of its Url and TotalTime only; the local file is not sent.
        for (VoiceInfo voice : voices) {
            JSONObject item = new JSONObject();
            try {
                item.put("Url", voice.getUrl());
                item.put("TotalTime", voice.getTotalTime());
            } catch (JSONException e) {
                // The checked JSONException is rethrown unchecked, so submit throws on the
                // caller's thread before any request is made.
                throw new IllegalArgumentException("bad voice " + voice.getUrl(), e);
            }
            array.put(item);
        }
        return array;
    }

    /**
     * True when the answer says the session ended (ErrCode "100").
     */
    static boolean isLoggedOut(HttpResponse<?> response) {
        // Comparing from the constant side makes a null ErrCode count as not logged out.
        return "100".equals(response.getErrCode());
    }

    static boolean hasError(HttpResponse<?> response) {
        // Only a non-empty ErrMsg counts as an error; ErrCode is not looked at here.
        return response.getErrMsg() != null && response.getErrMsg().length() > 0;
    }
}
