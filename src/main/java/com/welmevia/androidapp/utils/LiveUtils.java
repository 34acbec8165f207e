/*
 * Shared actions for live-course items. canAppoint checks login and then notification permission
 * before a booking. enterLive opens either nickname setup or the live room, in both cases with the
 * same extras taken from a LiveBean. playReplay picks the replay stream URL and opens the player.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welmevia.androidapp.activity.LiveNewActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.NickNameSettingActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.been.LiveBean;

/**
 * 直播课的操作（同最近直播一行）：预约前的检查、进入直播间、看回放。
 */
public class LiveUtils {

    /**
     * 预约 / 取消预约前：未登录去登录，通知未打开弹出通知设置引导；都满足时返回 true。
     */
    public static boolean canAppoint(Activity activity) {
        // Login is checked first, so a logged-out user sees only the login page and not the
        // notification dialog.
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            activity.startActivity(intent);
            return false;
        }
        if (!NotificationsUtils.notificationIsOpen(activity)) {
            NotificationsUtils.otificationSettingDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * 进入直播间：没有昵称时先去设置昵称（带同样的直播参数），有昵称且已允许录音、摄像头时进入。
     */
    public static void enterLive(Activity activity, LiveBean item) {
        String nickName = TGConfig.getNickName();
        Intent intent;
        // Without a nickname the permission check is skipped; the nickname screen receives every
        // extra below except NickName.
        if (TextUtils.isEmpty(nickName)) {
            intent = new Intent(activity, NickNameSettingActivity.class);
        } else {
            // When permissions are missing, showPermissions prompts and returns false, so nothing
            // starts now and the user must tap again after granting.
            if (!PermissionUtils.showPermissions(activity, "录音、摄像头(如果不允许，您将无法正常使用直播内语音视频等服务)", PermissionUtils.LIVE_NECESSARY)) {
                return;
            }
            intent = new Intent(activity, LiveNewActivity.class);
            intent.putExtra("NickName", nickName);
        }
        intent.putExtra("LiveName", item.getLiveName());
        intent.putExtra("Domain", item.getDomain());
        intent.putExtra("Num", item.getNum());
        intent.putExtra("Code", item.getCode());
        intent.putExtra("ServiceType", item.getServiceType());
        intent.putExtra("WebUrl", item.getZhiBoUrl());
        intent.putExtra("LiveTime", item.getLiveTime());
        // LiveId goes out as a String here, built by appending an empty string.
        intent.putExtra("LiveId", item.getLiveId() + "");
        intent.putExtra("TeacherName", item.getTeacherName());
        intent.putExtra("EndTime", item.getEndTime());
        activity.startActivity(intent);
    }

    /**
     * 看回放：有 MP4 地址放 MP4，否则放 HLS 目录下的 low.m3u8（高清、标清地址一并带上）。
     */
    public static void playReplay(Context context, LiveBean item) {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        String url;
        // The MP4 path is used only when it contains ".mp4", in any letter case; every URL is
        // prefixed with getBoFangUrl.
        if (!TextUtils.isEmpty(item.getWebUrlMP4()) && item.getWebUrlMP4().toLowerCase().contains(".mp4")) {
            url = item.getBoFangUrl() + item.getWebUrlMP4();
        } else if (!TextUtils.isEmpty(item.getWebUrl())) {
            // For a base "B/" and a WebUrl "dir", the stream is "B/dir/low.m3u8".
            url = item.getBoFangUrl() + item.getWebUrl() + "/low.m3u8";
            // The high and mid quality extras are added only on the HLS branch.
            if (!TextUtils.isEmpty(item.getHighPath())) {
                intent.putExtra("highPath", item.getBoFangUrl() + item.getHighPath());
            }
            if (!TextUtils.isEmpty(item.getMidPath())) {
                intent.putExtra("midPath", item.getBoFangUrl() + item.getMidPath());
            }
        } else {
            // With neither path set, a toast is shown and the player is not opened.
            ToastUtil.showShortoastBottom(context, "暂无课件!");
            return;
        }
        intent.putExtra("lessonName", item.getLiveName());
        intent.putExtra("strVideoPath", url);
        intent.putExtra("lesson_id", item.getLiveId());
        intent.putExtra("paras_videotype", 1);
        context.startActivity(intent);
    }
}
