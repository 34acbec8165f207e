/*
 * Checks runtime permissions and asks for missing ones behind an explanation dialog. The fixed
 * permission groups for each feature are passed to showPermissions. It returns true at once when
 * every permission is granted; otherwise it shows the dialog and returns false. The system request
 * is made only after the user confirms, with a fixed request code that the calling activity
 * receives in onRequestPermissionsResult.
 */
package com.welmevia.androidapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.welmevia.androidapp.R;

/**
 * 运行时权限
 */
public class PermissionUtils {
    /**
     * The support library accepts only request codes that fit in 16 bits, and this one does.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 0x7e01;

    /** 课程、讲义下载：存储 */
    public static final String[] COURESE_NECESSARY = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 语音提问：录音、存储 */
    public static final String[] PROBLEM_NECESSARY = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 直播：录音、摄像头 */
    public static final String[] LIVE_NECESSARY = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};

    /** 上传头像：摄像头、存储 */
    public static final String[] CAMERA_NECESSARY = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * perms 是否全部已授予
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // A null context reports false, so a null activity in showPermissions also returns false
        // without a dialog.
        if (context == null) {
            return false;
        }
        // An empty perms array returns true, since the loop never runs.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授予时返回 true。否则弹框说明用途（"&lt;应用名&gt;想访问您的" + describe），
     * 用户确定后向系统申请，本次返回 false；授予后用户再操作一次即可。
     */
    public static boolean showPermissions(final Activity activity, String describe, final String... perms) {
        if (hasPermissions(activity, perms)) {
            return true;
        }
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.app_name) + "想访问您的" + describe)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel requests nothing, and the feature stays blocked until the next
                        // attempt.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The result comes back later in the activity's
                        // onRequestPermissionsResult; this method has already returned false, so
                        // the caller must run its action again. For permissions the user chose not
                        // to be asked about again, the system denies without showing anything.
                        ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE_PERMISSIONS);
                    }
                })
                .show();
        return false;
    }
}
