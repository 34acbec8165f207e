/*
 * Reports lesson download events to the server. The start and end reports wrap one event into a
 * single-item list. reportLocalData reads the finished courses from the local provider and reports
 * each one as an end event stamped with the current time. It then sets a preference flag so the
 * scan runs at most once. reportData builds the JSON parameters and posts them off the main
 * thread.
 */
package com.welmevia.androidapp.mediaPlayer;

import android.database.Cursor;

import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.base.RequestOkListener;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoReportUtils {


    /**
     * Preference flag key. The value 1 means the local backlog of finished courses has already
     * been sent.
     */
    public static final String SP_REPORT = "SP_REPORT";


    /**
     * 上报下载的课程
     * @param lessonId 课程id
     * @param downTime 下载时间
     */
    public static void reportDownStart(int lessonId, long downTime) {
        // Milliseconds become whole seconds, with the remainder dropped: 1,500 ms is sent as 1.
        reportData(lessonId, "1", downTime/1000, null);
    }

    public static void reportDownEnd(int lessonId, long downTime) {
        // The same conversion is used, with type "2" marking a finished download.
        reportData(lessonId, "2", downTime/1000, null);
    }

    /**
     *  上报之前没有联网但是已经下载好的课程
     */
    public static void reportLocalData() {
        int integerValue = TGPreferences.getIntegerValue(SP_REPORT);
        if (integerValue == 1) {
            return;
        }

        // A null cursor returns before the flag is set, so the next call scans again.
        Cursor finishedCourse = TgDataApi.getFinishedCourse(TGApplication.mContext);

        if (finishedCourse == null) {
            return;
        }

        List<VideoReportInfo> infoList = new ArrayList<>();

        if (finishedCourse.moveToFirst()) {
            do {
                 int idColumn = finishedCourse.getColumnIndex("server_id");
                 int lessonId = finishedCourse.getInt(idColumn);

                 VideoReportInfo videoReportInfo = new VideoReportInfo(
                         lessonId, "2", System.currentTimeMillis() / 1000);

                 infoList.add(videoReportInfo);
            } while (finishedCourse.moveToNext());
        }
        finishedCourse.close();

        // With no finished courses the flag stays unset, so later calls keep checking.
        if (ListUtils.isEmpty(infoList)) {
            return;
        }
        reportData(infoList, null);

        // The flag is written right after the request starts, whatever the request's result turns
        // out to be.
        TGPreferences.setIntegerValue(SP_REPORT, 1);
    }

    /**
     * Wraps a single event into a one-item list so that both paths share the same request code.
     */
    private static void reportData(final int lessonId, String typeId, long downTime, final RequestOkListener okListener) {
        List<VideoReportInfo> list = new ArrayList<>();
        list.add(new VideoReportInfo(lessonId, typeId, downTime));
        reportData(list, okListener);
    }


    /**
     * With a null listener the request is fire-and-forget, which is how every caller in this class
     * uses it.
     */
    public static void reportData(final List<VideoReportInfo> infoList, final RequestOkListener okListener) {
        if (ListUtils.isEmpty(infoList)) {
            return;
        }

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("UserTableId", TGConfig.getUserTableId());

        JSONArray jsonArray = new JSONArray();
        try {
            for (VideoReportInfo info : infoList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("LessonId", info.getLessonId());
                jsonObject.put("TypeId", info.getTypeId());
                jsonObject.put("DownTime", info.getDownTime());
                jsonArray.put(jsonObject);
            }
            parameters.add("Info", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = parameters.getJson(parameters);
        // The request is subscribed on the IO scheduler and its callbacks are delivered on the
        // main thread.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .reportVideoDownLoad("Users.HuanCunShiPin", "3", json, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<HttpResponse<String>>(new TGOnHttpCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccessful(HttpResponse<String> bean) {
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
