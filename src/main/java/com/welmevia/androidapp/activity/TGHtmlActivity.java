/*
 * Shows order and package purchase pages in a CustomWebView and routes payment links out of it.
 * Intent extras read in initData decide, through startLoad, which page is loaded first, and
 * initView installs the clients and the Purchase JavaScript bridge before that load.
 * MonitorWebClient intercepts each navigation: tel links go to the dialer, the Alipay SDK may take
 * over a payment URL and report a result code that picks the next page, WeChat pay links get a
 * Referer header or open the app, and listed deep-link schemes leave the app. AlipayStart, set by
 * the payment callback, stops back navigation from stepping through web history.
 */
package com.welmevia.androidapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.CustomWebView;
import com.welmevia.androidapp.http.PurchaseInterface;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ThirdpartyIsAvailable;
import com.welmevia.androidapp.utils.ToastUtil;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.welmevia.androidapp.wxapi.MiniInfo;
import com.welmevia.androidapp.wxapi.MiniProgramUtils;

import java.util.HashMap;
import java.util.Map;

public class TGHtmlActivity extends BaseActivity {

    public static final String TAG = "TGHtmlActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    CustomWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String uid;
    private String orderId;
    private String pid;
    private String packageName;
    private String payUrl;
    private String url;
    /**
     * Set from the JPUSH_TAG extra; when true, onBack, onBackPressed and onFinish each call
     * readyGo(MainActivity.class) before finish.
     */
    private boolean mJpushTag;
    private String mStatus;
    private String AlipayCode;
    int initSize = 150;
    /**
     * Becomes true once the Alipay callback fires and is never reset here; after that onBack and
     * onKeyDown stop calling goBack and leave the activity instead.
     */
    private boolean AlipayStart = false;
    private Intent mIntent;
    private Context context;
    private MiniInfo miniInfo;
    /**
     * Set just before the post-login reload; doUpdateVisitedHistory then clears the WebView
     * history once and resets the flag.
     */
    private boolean needClearHistory = false;
    /**
     * Prefixes that isSupportedDeepLink compares with startsWith; matching URLs are handed to
     * another app instead of the WebView.
     */
    private String[]  deepLinkPrex={"weixin://","taobao://","alipay://","alipays://","mqq://"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tghtml);
        context=this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // initData must run before initView, because initView passes packageName and pid to
        // PurchaseInterface and startLoad reads orderId, pid and payUrl.
        initData();
        initView();

    }

    private void initData() {
        mIntent = getIntent();
        uid = mIntent.getStringExtra("web_uid");
        orderId = mIntent.getStringExtra("web_orderid");
        pid = mIntent.getStringExtra("web_pid");
        mJpushTag = mIntent.getBooleanExtra("JPUSH_TAG", false);
        packageName = mIntent.getStringExtra("web_name");
        payUrl = mIntent.getStringExtra("pay_url");
        // Null when the extra is absent, and then the mini-program branch in
        // shouldOverrideUrlLoading never matches.
        miniInfo=(MiniInfo)mIntent.getSerializableExtra("ARGS_MINI_INFO");

    }

    /**
     * Chooses the start URL from orderId with the web_status extra, then separately from pid, and
     * stores it in url, which onActivityResult reuses. If both ids are set, two loads are issued
     * and the pid load comes last. If neither is set, nothing loads. It is called again when a
     * payment is cancelled.
     */
    private void startLoad() {
        if (orderId != null && !TextUtils.isEmpty(orderId)) {
            mStatus = mIntent.getStringExtra("web_status");
            // Statuses 3 and 4, and status 1 without logistics 1, all load the same order_info
            // page; any status other than 3, 1, 4 or 0 loads nothing from this block.
            switch (mStatus) {
                case "3":
                    url = TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId;
                    webView.loadUrl(url);
                    break;
                case "1":
                    String logistics = mIntent.getStringExtra("logistics");
                    // Only the value 1 selects the logistics page, e.g. logistics "1" gives the
                    // myorderdes page; null or "0" gives order_info.
                    if (logistics != null && 1 == Integer.parseInt(logistics)) {
                        url = TGConsts.MOCK_SHARE_URL + "/pages/myorderdes.html?oid=" + orderId;
                        DebugUtil.i(TAG, "物流地址 URL = " + url);
                        webView.loadUrl(url);
                    } else {
                        url = TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId;
                        DebugUtil.i(TAG, " 交易成功界面 URL = " + url);
                        webView.loadUrl(url);
                    }
                    break;
                case "4":
                    url = TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId;
                    DebugUtil.i(TAG, " 交易取消界面 URL = " + url);
                    webView.loadUrl(url);
                    break;
                case "0":
                    if (!TextUtils.isEmpty(orderId)) {
                        // A pay_url extra replaces the built URL. Otherwise source=3 and the uid
                        // are appended, e.g. oid 42 gives Android_order.aspx?oid=42&source=3&uid=
                        // followed by the uid.
                        if(TextUtils.isEmpty(payUrl)){
                            url = TGConsts.ALIPAY_URL + "/tgmobile/package/Android_order.aspx?oid=" + orderId + "&source=3&uid=" + uid;
                        }else{
                            url=payUrl;

                        }
                        DebugUtil.i(TAG, "通过订单ID购买课程 URL = " + url);
                        webView.loadUrl(url);
                    }
                    break;
            }
        }
        if (!TextUtils.isEmpty(pid)) {
            //通过套餐ID购买课程
            url = TGConsts.WEB_PURCHASE_URL + "/course/coursedetails.aspx?pid=" + pid + "&source=3&uid=" + uid;
            DebugUtil.i(TAG, "通过套餐ID购买课程 URL = " + url);
            webView.loadUrl(url);
        }
    }

    private void initView() {
        // The clients and the JavaScript bridge are set before startLoad, so the first page can
        // already reach the object named Purchase, and its navigations are already intercepted.
        webView.setInitialScale(initSize);
        webView.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MonitorWebClient());
        webView.setWebChromeClient(new AppCacheWebChromeClient());
        webView.addJavascriptInterface(new PurchaseInterface(this, packageName, pid),
                "Purchase");
        startLoad();

    }

    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        // Steps back through web history only while no payment result has arrived; otherwise it
        // leaves the activity.
        if (webView.canGoBack() && !AlipayStart) {
            webView.goBack();
        } else {
            if (mJpushTag) {
                readyGo(MainActivity.class);
            }
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        // Leaves without consulting web history; onKeyDown is where BACK steps through history.
        finish();
    }

    @OnClick(R.id.btn_finish)
    public void onFinish() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();

    }

    //从地址中取出 orderid 参数作为订单号
    public void getOid(String path) {

        // Fills orderId only while it is still empty, taking the text after the first "orderid="
        // up to the next "&".
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            if (path.contains("orderid")) {
                String oid = path.substring(path.indexOf("orderid="));
                if (oid.contains("&")) {
                    // e.g. "a?orderid=77&x=1" gives "orderid=77&x=1", then "orderid=77", then
                    // "77"; without "&" everything after "orderid=" is kept.
                    oid = oid.substring(0, oid.indexOf("&")).replace("orderid=", "");
                    orderId = oid;
                } else {
                    orderId = oid.replace("orderid=", "");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK for web history only while no payment result has come back; otherwise the
        // default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !AlipayStart) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the bindings having been cleared. removeAllViews runs before
        // destroy, and any Throwable from destroy is swallowed so teardown continues.
        if(webView!=null){
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when requestCode and resultCode are both 1 and the IsLogin extra is true.
        if ((requestCode == 1) && (resultCode == 1)) {
            Boolean IsLogin = data.getBooleanExtra("IsLogin", false);
            if (IsLogin) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Set before loadUrl so that the next history update drops the pages
                        // visited before this reload.
                        needClearHistory=true;
                        // The id is appended directly to url with no separator.
                        String urlWithUserTableId=url + TGConfig.getUserTableId();

                        webView.loadUrl(urlWithUserTableId);
                    }
                });

            }
        }
    }


    private class AppCacheWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // unbind sets progressBar to null, so callbacks that arrive after that return early.
            if(progressBar==null)
            {
                return;
            }
            // At 100 the bar hides; any lower value shows it with that progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing AliPayWap or weixin are not shown, so the previous title stays in
            // the header.
            if (title.contains("AliPayWap") || title.contains("weixin")) {
                return;
            }
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    private class MonitorWebClient extends WebViewClient {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if(needClearHistory){
                    webView.clearHistory();
                    needClearHistory=false;
            }
        }


        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Applies the same title filter as onReceivedTitle, with an emptiness check, so the
            // header is also set from the finished page.
            if (!TextUtils.isEmpty(view.getTitle())) {
                if (view.getTitle().contains("AliPayWap") || view.getTitle().contains("weixin")) {
                    return;
                }

                if (tvTitle != null) {
                    tvTitle.setText(view.getTitle());
                }
            }
        }

        /**
         * Tests each navigation in this order: tel, Alipay interception, WeChat checkmweb, WeChat
         * pay scheme, mini-program page, deep link, and otherwise an explicit load. Every branch
         * returns true, so the WebView never loads a URL on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            DebugUtil.e(TAG,"拦截前的url"+url);
            if(url.startsWith("tel:")){
                DebugUtil.d(TAG,"打电话用："+url);
                //跳进拔号界面
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns true even when no dialer exists; the exception is only printed.
                return true;
            }
            // When payInterceptorWithUrl returns true, handling ends below, and the result arrives
            // later through onPayResult.
            PayTask task = new PayTask(TGHtmlActivity.this);
            boolean isIntercepted=task.payInterceptorWithUrl(url, true, new H5PayCallback() {

                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    AlipayCode = result.getResultCode();
                    final String returnUrl = result.getReturnUrl();

                    // Set for every result, cancel included, so from now on back navigation exits
                    // instead of using history.
                    AlipayStart = true;
                    //当网页回调过来支付状态码
                    int status = -1;
                    // Maps the result code to a status from 0 to 5; an unlisted code keeps -1 and
                    // nothing happens below.
                    switch (AlipayCode) {
                        case "9000":
                            /**
                             * 支付宝支付成功
                             */
                            status = 0;
                            break;
                        case "8000":
                            /**
                             * 支付确认中
                             */
                            status = 1;
                            break;
                        case "4000":
                            /**
                             * 支付失败，跳转到应用内的错误界面
                             */
                            status = 2;
                            break;
                        case "5000":
                            /**
                             * 重复支付
                             */
                            status = 3;
                            break;
                        case "6001":
                            /**
                             * “支付宝支付取消”返回到之前的界面，未支付成功
                             */
                            status = 4;
                            break;
                        case "6002":
                            /**
                             * 网络连接出错，跳转到应用内的错误界面。
                             */
                            status = 5;
                            break;

                    }
                    // Statuses 1 and 3 do nothing. 0 loads returnUrl, 2 and 5 load the error page,
                    // and 4 reloads the start page with a toast. WebView calls are posted with
                    // runOnUiThread because a WebView must be driven from the UI thread.
                    switch (status) {
                        case 0:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DebugUtil.d(TAG,"支付宝支付成功地址："+returnUrl);
                                    view.loadUrl(returnUrl);
                                }
                            });
                            break;
                        case 1:
                            break;
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String url = TGConsts.ALIPAY_URL + "/pay/a_error.htm";
                                    DebugUtil.d(TAG,"支付宝支付失败地址："+url);

                                    view.loadUrl(url);//加载错误界面
                                }
                            });
                            break;
                        case 3:
                            break;
                        case 4:
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // startLoad rebuilds the start URL from the intent, so the
                                    // original order or package page returns.
                                    startLoad();

                                    ToastUtil.showShortoastBottom(context, "支付已取消!");
                                }
                            });
                            break;
                        case 5:
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    String url = TGConsts.ALIPAY_URL + "/pay/a_error.htm";
                                    DebugUtil.d(TAG,"支付宝支付网络连接失败地址："+url);
                                    view.loadUrl(url);//加载错误界面
                                }
                            });
                            break;

                    }
                }
            });
            if (isIntercepted) {
                return true;
            }else if(url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")){
                Map<String, String> extraHeaders = new HashMap<String, String>();
                Uri uri=Uri.parse(url);
                String redirect = uri.getQueryParameter("redirect_url");
                if (redirect != null) {
                    Uri redirect_url=Uri.parse(redirect);
                    String referer = redirect_url.getScheme()
                            + "://" + redirect_url.getAuthority()+"/";
                    extraHeaders.put("Referer", referer);
                }
                DebugUtil.d(TAG,"微信支付提取Referer："+extraHeaders.get("Referer"));
                view.loadUrl(url, extraHeaders);
                return true;

            }else if((url.startsWith("weixin://wap/pay?"))||(url.startsWith("http://weixin/wap/pay"))){
                // The pay URL is opened only when isWeixinAvilible returns true; otherwise a toast
                // asks for WeChat. True is returned either way.
                if(ThirdpartyIsAvailable.isWeixinAvilible(TGHtmlActivity.this)){
                    DebugUtil.d(TAG,"吊起微信支付："+url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }else{
                    ToastUtil.showShortoastBottom(TGHtmlActivity.this,"请安装最新微信");
                }
                return true;
            }else if(url.contains("pages/newPay/index")&&miniInfo!=null){
                //jumpWechat
                String originId=miniInfo.getAppId();
                String appId=miniInfo.getAppletId();
                // Keeps the part after the first "?" and prefixes the page path, e.g.
                // .../pages/newPay/index?id=9 gives pages/newPay/index?id=9. The WebView itself
                // does not load this URL.
                String param = "pages/newPay/index?" + url.split("\\?")[1];
                MiniProgramUtils.launchMini(context, originId, appId, param);
            }else if(isSupportedDeepLink(url)){
                // A failure to start the target app is caught inside openDeepLink, and true is
                // still returned.
                openDeepLink(TGHtmlActivity.this,url);
                return true;
            }
            else {
                // Other URLs are loaded explicitly, because returning true blocks the WebView's
                // own load.
                view.loadUrl(url);
            }

            return true;
        }


    }


    public boolean isSupportedDeepLink(String paramUri) {
        String uri = paramUri.toString();
        for (String deepLink : deepLinkPrex) {
            if (uri.startsWith(deepLink)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns false instead of throwing when startActivity fails. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start the intent.
     */
    public boolean openDeepLink(Context context, String deepLinkUri) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLinkUri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
