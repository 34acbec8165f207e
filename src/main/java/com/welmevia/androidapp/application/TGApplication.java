/*
 * Prepares process-wide state before any screen opens. It sets the static context and main-thread
 * handler, then crash logging, the voice recorder, list-divider defaults and a connectivity
 * receiver. The third-party SDKs start here only once the agreement has already been accepted.
 */
package com.welmevia.androidapp.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.receiver.NetBroadcastReceiver;
import com.welmevia.androidapp.utils.CrashHandler;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.widget.QuickItemDecorationUtils;
import com.zlw.main.recorderlib.RecordManager;

/**
 * 应用入口：在任何 Activity 之前准备全局 Context、主线程 Handler 和每次启动都要的初始化。
 */
public class TGApplication extends Application {

    /**
     * 全局 Context（应用本身）。TgConfigUtils 的静态块等处直接读取它，所以必须在 onCreate 一开始赋值。
     */
    public static Context mContext;

    /**
     * 与 TGConsts.IsDebug 相同，启动页用它初始化统计。
     */
    public static boolean IsDebug = TGConsts.IsDebug;

    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    private static Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Creates the handler here on the main thread, so later getHandler calls from other
        // threads find it already set.
        getHandler();
        // 未捕获异常写入日志文件
        CrashHandler.getInstance().init(this);
        // 录音（提问、追问的语音）
        RecordManager.getInstance().init(this, IsDebug);
        // 列表分隔线的全局样式
        QuickItemDecorationUtils.init();
        // 网络变化告诉 NetworkChange 的观察者（升级弹窗据此暂停、继续下载）
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // 已同意协议时，每次启动都初始化第三方 SDK；首次同意时由启动页的协议弹窗完成
        if (TGConfig.getIsAgreement()) {
            initSdk();
        }
    }

    /**
     * Runs from onCreate only when the agreement was accepted on an earlier launch.
     */
    private void initSdk() {
        UMConfigure.init(this, 1, "");
        UMConfigure.setLogEnabled(IsDebug);
        UMConfigure.setEncryptEnabled(true);
        FileDownloader.setup(this);
    }

    /**
     * 主线程 Handler。
     */
    public static Handler getHandler() {
        // The lazy creation is unsynchronized; it relies on onCreate having created the handler
        // already.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
}
