/*
 * Launches a WeChat mini program. It builds an API handle for the given app ID, fills a launch
 * request with the mini program ID and an optional page path, and sends it for the release build.
 * Exceptions are only caught and logged, so callers get no failure signal.
 */
package com.welmevia.androidapp.wxapi;

import android.content.Context;

import com.welmevia.androidapp.utils.DebugUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramUtils {
    public final static String ARGS_MINI_INFO = "ARGS_MINI_INFO";

    public static void launchMini(Context context, String appId, String miniId) {
        launchMini(context, appId, miniId, null);
    }

    public static void launchMini(Context context, String appId, String miniId, String paramPath) {
        try {
            // 微信AppID
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniId;
            //拉起小程序页面的可带参路径
            req.path = paramPath;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // The boolean result of sendReq is ignored.
            api.sendReq(req);
        } catch (Exception e) {
            DebugUtil.e("TAG", "唤起失败 ： " + e.getMessage());
        }
    }

}
