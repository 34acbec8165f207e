package com.welmevia.androidapp.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.DingdanListActivity;
import com.welmevia.androidapp.activity.TGHtmlActivity;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.wxapi.MiniInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

public class PaymentPageTest extends OrderPages {

    /**
     * 我的订单 → 去支付: the unpaid order's pay page (its PayUrl) opens, with the server's mini program; the page's
     * Alipay cashier link goes to the payment service, which answers unpaid: "支付已取消!", the order page again, and
     * the order is still 待付款.
     */
    @Test
    public void payPageLoadsAndReportsUnpaid() {
        DingdanListActivity list = openOrders();
        View pay = findText(list.getWindow().getDecorView(), "去支付");
        String id = ((TextView) row(pay).findViewById(R.id.tv_order_id)).getText().toString().replace("订单号：", "");
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            pay.performClick();
            started[0] = Shadows.shadowOf(list).getNextStartedActivity();
            return started[0].hasExtra("ARGS_MINI_INFO");
        });
        assertNotNull(((MiniInfo) started[0].getSerializableExtra("ARGS_MINI_INFO")).getAppletId());
        TGHtmlActivity page = Robolectric.buildActivity(TGHtmlActivity.class, started[0]).setup().get();
        String payUrl = server().baseUrl() + "/files/order_pay.html?oid=" + id;
        assertEquals(payUrl, web(page).getLastLoadedUrl());

        WebView view = page.findViewById(R.id.web_view);
        view.loadUrl("about:blank");
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view,
                "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=" + id));
        idleUntil(() -> "支付已取消!".equals(lastToast()));
        assertEquals(payUrl, web(page).getLastLoadedUrl());
        View row = row(findText(orders().getWindow().getDecorView(), "订单号：" + id));
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
    }

    /**
     * The URL each caller's extras select (course purchase by web_pid, an unpaid order without pay_url), the progress
     * bar, and the page's other hand-offs: tel: dials, WeChat H5 pay reloads with its Referer, weixin:// needs WeChat.
     */
    @Test
    public void extrasAndHandOffs() {
        Intent order = new Intent(context(), TGHtmlActivity.class)
                .putExtra("web_uid", "1001").putExtra("web_orderid", "TG1").putExtra("web_status", "0");
        TGHtmlActivity unpaid = Robolectric.buildActivity(TGHtmlActivity.class, order).setup().get();
        assertEquals(TGConsts.ALIPAY_URL + "/tgmobile/package/Android_order.aspx?oid=TG1&source=3&uid=1001",
                web(unpaid).getLastLoadedUrl());

        Intent course = new Intent(context(), TGHtmlActivity.class).putExtra("web_pid", "77").putExtra("web_uid", "1001");
        TGHtmlActivity page = Robolectric.buildActivity(TGHtmlActivity.class, course).setup().get();
        ShadowWebView web = web(page);
        assertEquals(TGConsts.WEB_PURCHASE_URL + "/course/coursedetails.aspx?pid=77&source=3&uid=1001", web.getLastLoadedUrl());
        WebView view = page.findViewById(R.id.web_view);
        View progress = page.findViewById(R.id.progressBar);
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, progress.getVisibility());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567"));
        assertEquals(Uri.parse("tel:4001234567"), Shadows.shadowOf(page).getNextStartedActivity().getData());
        String h5 = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1&redirect_url="
                + Uri.encode(server().baseUrl() + "/files/order_pay.html?oid=TG1");
        web.getWebViewClient().shouldOverrideUrlLoading(view, h5);
        assertEquals(h5, web.getLastLoadedUrl());
        assertEquals(server().baseUrl() + "/", web.getLastAdditionalHttpHeaders().get("Referer"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1");
        assertEquals("请安装最新微信", lastToast());
    }
}
