/*
 * Started service that uploads all play-time rows stored in the local playtime table in one
 * request and then stops itself. Each start opens the database if needed and runs a single
 * read-and-send pass. The network callbacks end the service, and onDestroy closes the database.
 * Rows are deleted only after a successful upload made while logged in. Anonymous uploads and
 * failures leave the rows for a later start.
 */
package com.welmevia.androidapp.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.welmevia.androidapp.base.RequestOkListener;
import com.welmevia.androidapp.been.UserLearnRequest;
import com.welmevia.androidapp.database.TgOpenHelper;
import com.welmevia.androidapp.mediaPlayer.PlayerTimeUtils;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

public class PostPlayRecordService extends Service {
    private SQLiteDatabase db;

    public PostPlayRecordService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding is not supported and throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //初始化数据库
        if (db == null || !db.isOpen()) {
            TgOpenHelper helper = new TgOpenHelper(getApplicationContext());
            // Opened on the first start command, since onCreate does no setup.
            db = helper.getWritableDatabase();
        }
        sendRecordToNet();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendRecordToNet() {
        // Reads all columns of every row, and each row becomes one ListBean tagged with the
        // current user table id.
        Cursor cursor = db.query("playtime", null, null, null, null, null, null);
        List<UserLearnRequest.ListBean> sendData=new ArrayList<>();
        while (cursor.moveToNext()) {
            int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            int totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
            int videoType = cursor.getInt(cursor.getColumnIndex("video_type"));
            long recordTime = cursor.getLong(cursor.getColumnIndex("record_time"));
            String videoId = cursor.getString(cursor.getColumnIndex("video_id"));
           UserLearnRequest.ListBean temp=new UserLearnRequest.ListBean(videoId,totalTime,playTime,
                    recordTime,videoType,TGConfig.getUserTableId());
           sendData.add(temp);
        }
        if (cursor != null)
            cursor.close();
        if(sendData.size()>0) {
            // Logged-in uploads carry the user table id and auth key, while otherwise the request
            // holds only the rows.
            if (TGConfig.getIsLogin()) {
                PlayerTimeUtils.requestServer(new UserLearnRequest(TGConfig.getUserTableId(),
                        TGConfig.getUserAuthKey(), sendData), new RequestOkListener() {
                    @Override
                    public void onSus(Object o) {
                        // Clears the whole table, not just the rows read above, and does so before
                        // stopSelf so the database is still open, since onDestroy closes it.
                        db.delete("playtime", null, null);
                        stopSelf();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On failure nothing is deleted, so the same rows are sent again on the
                        // next start.
                        DebugUtil.w("PostPlayRecordService", "upload failed: " + errorMsg);
                        stopSelf();
                    }
                });
            } else {
                PlayerTimeUtils.requestServer(new UserLearnRequest(sendData), new RequestOkListener() {
                    @Override
                    public void onSus(Object o) {
                        // Anonymous upload, so the rows stay in the table and the next start sends
                        // them again.
                        stopSelf();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        DebugUtil.w("PostPlayRecordService", "upload failed: " + errorMsg);
                        stopSelf();
                    }
                });
            }
        }else {
            // An empty table means there is nothing to upload, so the service stops at once.
            stopSelf();
        }
    }
}
