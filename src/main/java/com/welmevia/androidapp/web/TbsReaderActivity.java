/*
 * Shows a document by loading its location into an X5WebView screen. go puts the location in the
 * "pdfUrl" extra. onCreate sets the layout and binds views before init reads that extra and loads
 * it. onDestroy releases the web view and dismisses the progress dialog.
 */
package com.welmevia.androidapp.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.TGCustomProgress;

public class TbsReaderActivity extends BaseActivity {
    private String fileUrl;
    private TGCustomProgress mProgress;

    @BindView(R.id.web_view)
    X5WebView webView;

    /**
     * A null context is silently ignored; the extra key must match the one init reads.
     */
    public static void go(Context context, String filePath) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TbsReaderActivity.class);
        intent.putExtra("pdfUrl", filePath);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_reader);
        mProgress = new TGCustomProgress(this);
        // Binding has to follow setContentView so web_view exists, and init needs the bound
        // webView, so it runs last.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("文件查看");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fileUrl = getIntent().getStringExtra("pdfUrl");
        Log.e("TAG", "fileUrl : "+ fileUrl);
        // The string is loaded as given; if the extra is missing this passes null.
        webView.loadUrl(fileUrl);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released only after the superclass teardown has run.
        X5WebHelper.onDestroy(webView);
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    public void showProgress() {
        if (mProgress != null) {
            // Shows the shared progress dialog with a loading message.
            mProgress.show(this, "加载中...", true, null);
        }
    }

    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }
}
