package com.welmevia.androidapp.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.DingdanListActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.TGHtmlActivity;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends OrderPages {

    /**
     * 我的 → 我的订单: the user's orders are listed; 取消订单 and 确定 cancel an unpaid one and the list reloads without it;
     * 查看物流 on the shipped one opens its logistics page and a tap on its row its details, each showing its id.
     */
    @Test
    public void ordersListedAndOneCancelled() {
        DingdanListActivity list = openOrders();
        View root = list.getWindow().getDecorView();
        View cancel = findText(root, "取消订单");
        String id = ((TextView) row(cancel).findViewById(R.id.tv_order_id)).getText().toString();
        assertEquals("待付款", ((TextView) row(cancel).findViewById(R.id.tv_order_state)).getText().toString());
        cancel.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "确定取消订单"));
        findText(dialog, "确定").performClick();
        idleUntil(() -> findText(root, id) == null && findText(root, "查看物流") != null);

        findText(root, "查看物流").performClick();
        TGHtmlActivity page = next(list, TGHtmlActivity.class);
        String shipped = page.getIntent().getStringExtra("web_orderid");
        assertEquals(TGConsts.MOCK_SHARE_URL + "/pages/myorderdes.html?oid=" + shipped, web(page).getLastLoadedUrl());
        assertTrue(content(web(page).getLastLoadedUrl()).contains("订单号：" + shipped));
        row(findText(root, "订单号：" + shipped)).performClick();
        TGHtmlActivity details = next(list, TGHtmlActivity.class);
        assertEquals(TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + shipped, web(details).getLastLoadedUrl());
        assertTrue(content(web(details).getLastLoadedUrl()).contains("订单号：" + shipped));
    }

    /** A user without orders (another user's are not listed) sees 暂无订单 instead of the list. */
    @Test
    public void noOrders() {
        String phone = String.format("139%08d", System.nanoTime() % 100_000_000L);
        server().users.add(phone, "pw1234");
        AppSteps.logIn(phone, "pw1234");
        DingdanListActivity list = orders();
        assertEquals("暂无订单", ((TextView) list.findViewById(R.id.tv_default_title)).getText().toString());
        assertFalse(list.findViewById(R.id.refresh_layout).isShown());
    }

    /** Without a network the list shows 网络未连接 and asks nothing; 重新加载 once connected loads the orders. */
    @Test
    public void noNetworkThenReload() {
        AppSteps.logIn();
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = Shadows.shadowOf(cm);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        int calls = server().log.size();
        DingdanListActivity list = orders();
        assertEquals("网络未连接", ((TextView) list.findViewById(R.id.tv_default_title)).getText().toString());
        assertFalse(server().log.subList(calls, server().log.size()).contains("Users.GetDingDanList"));
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        findText(list.getWindow().getDecorView(), "重新加载").performClick();
        idleUntil(() -> shown(list, R.id.tv_order_id) != null);
        assertFalse(list.findViewById(R.id.layout_default).isShown());
    }

    /**
     * A session ended elsewhere (the server answers "100"): the credentials are cleared and a dialog offers 立即登录
     * (login screen); opened again while logged out, the list shows 登录后查看订单.
     */
    @Test
    public void sessionEndedElsewhere() {
        AppSteps.logIn();
        server().users.login(server().firstUserPhone(), server().firstUserPassword());
        DingdanListActivity list = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        idleUntil(() -> !TGConfig.getIsLogin());
        Dialog dialog = shownDialog(d -> findText(d.getWindow().getDecorView(), "登录已失效，请重新登录") != null);
        findText(dialog.getWindow().getDecorView(), "立即登录").performClick();
        assertEquals(0, next(list, LoginActivity.class).getIntent().getIntExtra("goToPageType", -1));

        DingdanListActivity again = orders();
        assertEquals("登录后查看订单", ((TextView) again.findViewById(R.id.tv_default_title)).getText().toString());
    }
}
