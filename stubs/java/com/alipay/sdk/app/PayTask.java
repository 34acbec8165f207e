/* Stand-in for the Alipay SDK API used by this app (taking over Alipay pay URLs of the order page); not the library's own code.
   Payment is not rebuilt: an Alipay cashier URL is answered "6001" (left unpaid), other URLs stay with the page. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    /** The code of an order left unpaid (the cashier was closed without paying). */
    static final String UNPAID = "6001";

    /** The cashier needs no screen of the caller here. */
    public PayTask(Activity activity) {
    }

    /**
     * Takes over an Alipay cashier URL (host alipay.com or a subdomain): returns true and reports the result on a
     * worker thread, as the caller expects; any other URL returns false and is left to the page.
     */
    public synchronized boolean payInterceptorWithUrl(String url, boolean showPayLoading, final H5PayCallback callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(new H5PayResultModel(UNPAID, ""));
            }
        }, "alipay-h5pay").start();
        return true;
    }
}
