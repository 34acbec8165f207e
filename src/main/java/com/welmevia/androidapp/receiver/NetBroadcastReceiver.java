/*
 * Reacts to connectivity-change broadcasts by reading the current network state code from NetUtil
 * and logging it, then passes that same code first to the NetworkChange singleton and then to an
 * optional callback.
 */
package com.welmevia.androidapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welmevia.androidapp.activity.ClassCacheActivity;
import com.welmevia.androidapp.been.NetworkChange;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.NetUtil;

public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * Read from ClassCacheActivity's static field once, when this receiver is created, so a later
     * change to that field is not seen by this instance.
     */
    public NetEvevt evevt_classcache = ClassCacheActivity.evevt;

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netWorkState = NetUtil.getNetWorkState(context);
            DebugUtil.i("NetBroadcastReceiver","网络状态"+netWorkState);
            NetworkChange.getInstance().notifyNetworkChange(netWorkState);
            // 接口回调传过去状态的类型
            if (evevt_classcache != null)
                evevt_classcache.onNetChange(netWorkState);
        }
    }

}
