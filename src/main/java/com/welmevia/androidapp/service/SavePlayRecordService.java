/*
 * Background job that records how far a lesson has been played. Each work item carries the lesson
 * id, play position, total length and video type as extras. When logged in, the record is first
 * sent to the server and written to the local playtime table only if that succeeds; otherwise it
 * goes straight to the table. Every local write is followed by an UpdatePlayTimeEvent carrying the
 * lesson id and position. The values travel between methods in instance fields set by
 * onHandleWork, so those methods depend on it running first.
 */
package com.welmevia.androidapp.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.welmevia.androidapp.base.RequestOkListener;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.UserLearnRequest;
import com.welmevia.androidapp.database.TgOpenHelper;
import com.welmevia.androidapp.event.UpdatePlayTimeEvent;
import com.welmevia.androidapp.mediaPlayer.PlayerTimeUtils;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *
 * 保存视频信息到数据库和网络
 *
 */
public class SavePlayRecordService extends JobIntentService {
    public static final int JOB_ID = 1;
    private SQLiteDatabase db;
    private String lessonId;
    private long playTime;
    private long totalTime;
    private long currentTimeMillis;
    private int videoType;

    /**
     * Entry point for callers; all work shares JOB_ID 1, so items go through this service's queue
     * and are handled one at a time.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, SavePlayRecordService.class, JOB_ID, work);
    }
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        //初始化数据库
        TgOpenHelper helper = new TgOpenHelper(getApplicationContext());
        // A fresh helper and database are opened for each work item, and the helper is closed once
        // the item is handled.
        db = helper.getWritableDatabase();
        if(intent!=null) {
            lessonId = intent.getStringExtra("paras_lessonid");
            // A missing lesson id becomes "0", which also keeps Integer.parseInt in saveToNative
            // from receiving null.
            if (lessonId == null) {
                lessonId = "0";
            }
            playTime = intent.getLongExtra("paras_play_time", 0l);
            totalTime = intent.getLongExtra("paras_total_time", 0l);
            videoType = intent.getIntExtra("paras_videotype", 0);
            currentTimeMillis = System.currentTimeMillis();
            upDataNetWorkPalyTime();
        }
        helper.close();
    }
    private void upDataNetWorkPalyTime() {
        if (TGConfig.getIsLogin()) {
            sendRecordToNet();
        } else {
            saveToNative();
        }
    }
    //保存到本地
    private void saveToNative() {
        // Looks up an existing row for this lesson to choose between insert and update, so this
        // path keeps one row per video_id.
        Cursor cursor =db.query("playtime",null,"video_id=?",new String[]{lessonId},null,null,null);
        if(cursor==null||cursor.getCount()==0){
            ContentValues conventValues=new ContentValues();
            conventValues.put("video_id", lessonId);
            conventValues.put("play_time", playTime);
            conventValues.put("total_time", totalTime);
            conventValues.put("record_time", currentTimeMillis);
            conventValues.put("video_type", videoType);
            long result=db.insert("playtime",null,conventValues);
            DebugUtil.i("插入播放时长","结果"+result);
        }else {
            ContentValues contentValues=new ContentValues();
            contentValues.put("video_id", lessonId);
            contentValues.put("play_time", playTime);
            contentValues.put("total_time", totalTime);
            contentValues.put("record_time", currentTimeMillis);
            contentValues.put("video_type", videoType);
            // Overwrites every column, so the newest position replaces the old one rather than
            // adding to it.
            int i=db.update("playtime",contentValues,"video_id = ?",new String[]{lessonId});
            DebugUtil.i("更新","结果"+i);
        }
        cursor.close();
        // 发送 eventBus 通知：哪一课，播到了哪里（毫秒）
        UpdatePlayTimeEvent event = new UpdatePlayTimeEvent(Integer.parseInt(lessonId));
        event.playTime = playTime;
        EventBusUtil.sendEvent(event);
    }

    //发到网络
    private void sendRecordToNet(){
       UserLearnRequest.ListBean listBean=new UserLearnRequest.ListBean(lessonId,totalTime,
                playTime,currentTimeMillis,videoType,TGConfig.getUserTableId());
       List<UserLearnRequest.ListBean> listBeans=new ArrayList<>();
       listBeans.add(listBean);
        final UserLearnRequest userLearnRequest=new UserLearnRequest(TGConfig.getUserTableId(),
                TGConfig.getUserAuthKey(),listBeans);
       // The answer arrives on the main thread; this work ends only once it is there.
       final CountDownLatch answered = new CountDownLatch(1);
       // A one-element array, so the anonymous callback can set the flag.
       final boolean[] succeeded = {false};
       PlayerTimeUtils.requestServer(userLearnRequest,new RequestOkListener<HttpResponse<String>>() {
           @Override
           public void onSus(HttpResponse<String> stringHttpResponse) {
               succeeded[0] = true;
               answered.countDown();
           }

           @Override
           public void onFail(String errorMsg) {
               // On failure the request is handed to savePlayerRecord instead, and the local table
               // is not written here.
               PlayerTimeUtils.savePlayerRecord(userLearnRequest);
               answered.countDown();
           }
       });
       try {
           // Waits at most 60 seconds; on timeout or interrupt the flag stays false unless the
           // callback has already set it, in which case no local write or event happens.
           answered.await(60, TimeUnit.SECONDS);
       } catch (InterruptedException e) {
           Thread.currentThread().interrupt();
       }
       if (succeeded[0]) {
           saveToNative();
       }
    }

}
