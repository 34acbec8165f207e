/*
 * Hosts an H5 page in a WebView and builds its address from the intent extras. Only http and https
 * links load in the page; other schemes are passed to the system. An RxBus subscription made in
 * onCreate reloads the same address and flag after each RefreshActiveH5Event. onDestroy cancels
 * that subscription before the WebView is destroyed. Back steps through the page's own history
 * first and only then leaves the screen.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.event.RefreshActiveH5Event;
import com.welmevia.androidapp.utils.RxBus;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 活动 / 协议 H5 页面。
 * 参数："3" 页面地址；"all_url" 为 true 时地址原样打开，否则附带用户参数；
 * "JPUSH_TAG" 为 true（从推送打开）时返回先回到首页。
 * 页面关闭时通知协议列表刷新（协议在页面里签署）；页面经 JavaScript 对象 "Active" 的 toLogin() 登录后
 * （RefreshActiveH5Event）重新打开页面。
 */
public class ActivePageActivity extends BaseActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    /**
     * Set from "JPUSH_TAG" in onCreate and read only by onBackPressed.
     */
    private boolean mFromPush;
    /**
     * Kept so onDestroy can unsubscribe; otherwise a later event would call load on a destroyed
     * WebView.
     */
    private Subscription mRefreshSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_page);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("3");
        boolean allUrl = intent.getBooleanExtra("all_url", false);
        mFromPush = intent.getBooleanExtra("JPUSH_TAG", false);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = mWebView.getSettings();
        // The page calls window.Active, added below, so JavaScript must be on; DOM storage lets
        // the page keep its own local state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web addresses itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Other schemes go to whatever app handles them. Returning true stops the WebView
                // from trying to load them, even when no app handles the scheme.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // 没有能打开该地址的应用
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar stays visible while loading and is hidden once progress reaches 100.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and titles that look like an address are skipped, so the header
                // keeps its previous text.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    mTvTitle.setText(title);
                }
            }
        });

        mWebView.addJavascriptInterface(new ActiveInterface(), "Active");

        // Final copies are needed because the anonymous subscriber below reads them; each refresh
        // reloads with the original extras.
        final String pageUrl = url;
        final boolean pageAllUrl = allUrl;
        mRefreshSubscription = RxBus.getDefault().toObservable(RefreshActiveH5Event.class)
                .subscribe(new Action1<RefreshActiveH5Event>() {
                    @Override
                    public void call(RefreshActiveH5Event event) {
                        load(pageUrl, pageAllUrl);
                    }
                });
        load(url, allUrl);
    }

    /** 注入网页的 JavaScript 对象 "Active"：打开登录页（goToPageType 14）。 */
    public class ActiveInterface {
        /**
         * Only methods carrying this annotation can be called from the page's JavaScript.
         */
        @JavascriptInterface
        public void toLogin() {
            Intent intent = new Intent(ActivePageActivity.this, LoginActivity.class);
            intent.putExtra("goToPageType", 14);
            startActivity(intent);
        }
    }

    private void load(String url, boolean allUrl) {
        // An empty or missing "3" extra loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(allUrl ? url : withUserParams(url));
        }
    }

    /**
     * 非完整地址：附带来源和用户 id
     */
    private String withUserParams(String url) {
        String userId = TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId();
        // Uses "&" when the address already has a query, otherwise "?". For example, "a?x=1" with
        // user id 7 becomes "a?x=1&source=3&uid=7", and "a" becomes "a?source=3&uid=7". A null
        // user id gives "uid=" with no value.
        return url + (url.contains("?") ? "&" : "?") + "source=3&uid=" + userId;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        // Opened from a push, this screen may be the only one in the task, so the home screen is
        // started before this one finishes.
        if (mFromPush) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mRefreshSubscription.unsubscribe();
        EventBus.getDefault().post("EVENBUS_TAG_AGREEMENT_SIGNED");
        if (mWebView != null) {
            // Loading is stopped before destroy so no callback runs against a destroyed view.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
