/*
 * Checks whether the app may post notifications. When it may not, a dialog explains why, and its
 * confirm button opens this app's system settings screen. Which settings screen opens depends on
 * the Android version, and a missing settings activity is logged instead of crashing.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.welmevia.androidapp.R;

/**
 * 系统通知开关
 */
public class NotificationsUtils {

    /**
     * 本应用的通知是否已允许
     */
    public static boolean notificationIsOpen(Context context) {
        // Reflects the app-level notification switch; individual notification channels are not
        // checked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 提示用户打开通知，确定后进入系统的本应用通知设置页。
     */
    public static void otificationSettingDialog(final Activity activity) {
        // A finishing activity can no longer host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("需要打开" + activity.getString(R.string.app_name) + "的通知权限，才能及时收到直播预约提醒")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openNotificationSettings(activity);
                    }
                })
                .show();
    }

    private static void openNotificationSettings(Activity activity) {
        Intent intent;
        // Android 8.0 and later have a per-app notification page addressed by a package extra;
        // older versions open the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugUtil.e("NotificationsUtils", "无法打开通知设置: " + e);
        }
    }
}
