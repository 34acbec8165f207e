/*
 * Invisible activity that receives WeChat callbacks. Every intent, from onCreate or onNewIntent,
 * is handed to the WeChat SDK with this activity as the handler, and then the activity finishes.
 * Only responses to a mini program launch are acted on, by logging the extMsg data the mini
 * program returned.
 */
package com.welmevia.androidapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmevia.androidapp.utils.DebugUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the first
        // launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 把微信传来的 intent 交给 SDK（由它回调 onReq / onResp），本页面不显示内容，随即关闭
     */
    private void handleIntent(Intent intent) {
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds because the type check above matched.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            DebugUtil.e("TAG","小程序 回传数据 ："+extraData);
        }
    }
}
