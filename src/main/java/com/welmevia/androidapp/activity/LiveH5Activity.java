/*
 * Plays a live stream inside a WebView page, opened through go with a URL and a title. In portrait
 * the title bar is shown; in landscape it is hidden and a separate back button takes its place,
 * and both back buttons lead to onBack. showHead applies this from the orientation at creation and
 * again on each configuration change the activity receives. The WebView is stopped and destroyed
 * before the activity is torn down.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * H5 直播页：在网页中观看直播。横屏时隐藏标题栏，只留一个返回按钮。
 */
public class LiveH5Activity extends BaseActivity {

    private static final String ARGS_URL = "ARGS_URL";
    private static final String ARGS_TITLE = "ARGS_TITLE";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_back2)
    ImageView imgBack2;
    @BindView(R.id.fl_head_area)
    FrameLayout flHeadArea;

    private WebView mWebView;
    private View mImgBack;

    /**
     * No intent flags are added, so the context passed in should be an Activity.
     */
    public static void go(Context context, String url, String title) {
        Intent intent = new Intent(context, LiveH5Activity.class);
        intent.putExtra(ARGS_URL, url);
        intent.putExtra(ARGS_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_h5);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        String url = getIntent().getStringExtra(ARGS_URL);
        txtTitle.setText(getIntent().getStringExtra(ARGS_TITLE));
        mImgBack = findViewById(R.id.img_back);
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the stream's media start without a tap on the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // With no URL, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        showHead(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the activity handles the change itself; if it is recreated instead,
        // onCreate applies the same rule.
        showHead(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    private void showHead(boolean show) {
        flHeadArea.setVisibility(show ? View.VISIBLE : View.GONE);
        // The floating back button always takes the opposite state to the header, so exactly one
        // back button is visible.
        mImgBack.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_back2, R.id.img_back})
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped and the WebView destroyed before super.onDestroy runs.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
