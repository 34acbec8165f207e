/*
 * Routes course-video download requests to a bound download service through one shared instance.
 * bindService must run first: it binds with the application context and stores the service's
 * binder once the connection reports in, and until then the cancel and download calls return
 * without effect. downLoadVideo toggles by status, pausing a course at status 1 or 3 and recording
 * status 2 for it, and otherwise starting it. onDestroyService unbinds the stored connection.
 */
package com.welmevia.androidapp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGDownloadService;

public class DownLoadManger {

    /**
     * Volatile so that threads skipping the lock still see a fully built instance.
     */
    private static volatile DownLoadManger singleton = null;

    /**
     * Null until onServiceConnected runs; binding is asynchronous, so calls made right after
     * bindService may still find it null and do nothing.
     */
    private TGDownloadService.DownloadBinder binder;
    private ServiceConnection serviceConnection;

    private DownLoadManger() {

    }

    public static DownLoadManger getSingleton() {
        // Checked again inside the lock so that two threads racing past the first check create
        // only one instance.
        if (singleton == null) {
            synchronized (DownLoadManger.class) {
                if (singleton == null) {
                    singleton = new DownLoadManger();
                }
            }
        }
        return singleton;
    }

    public void bindService() {
        if (TGApplication.mContext == null) {
            return;
        }

        final Intent bindIntent = new Intent(TGApplication.mContext.getApplicationContext(), TGDownloadService.class);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                DebugUtil.i("TAG", "" + name);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (TGDownloadService.DownloadBinder) service;
            }
        };

        TGApplication.mContext.getApplicationContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void onDestroyService() {
        if (TGApplication.mContext == null || serviceConnection == null) {
            return;
        }
        TGApplication.mContext.getApplicationContext().unbindService(serviceConnection);
    }

    /**
     * 根据serverId 取消下载对应的课程
     *
     * @param serverId
     */
    public void cancelDownLoadVideo(int serverId) {
        if (binder == null) {
            return;
        }
        binder.cancel(serverId);
    }

    public void downLoadVideo(TgCourseData courseData) {
        if (binder == null || TGApplication.mContext == null) {
            return;
        }
        // 状态为1或3时暂停，否则开始下载
        if (courseData.downloadStatus == 1 ||
                courseData.downloadStatus == 3) {
            binder.pause(courseData.serverId);
            DebugUtil.i("TAG", "Activity暂停serverId = " + courseData.serverId);
            TgDataApi.updateCursorStatus(TGApplication.mContext, courseData.serverId, 2);
        } else {
            binder.download(courseData.serverId);
            DebugUtil.i("TAG", "Activity开始download（）方法serverId = " + courseData.serverId);
        }
    }

}
