/*
 * Shares a link as plain text through a system chooser built from an ACTION_SEND intent.
 */
package com.welmevia.androidapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享链接：交给系统的分享面板（ACTION_SEND 文本）。第三方分享服务不在此重建。
 */
public class UMShare {
    private final Activity activity;

    public UMShare(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param url   分享的链接
     * @param title 标题（同时作为主题）
     * @param text  描述文字
     */
    public void share(String url, String title, String text) {
        // Nothing is started from a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Parts are joined with newlines and empty ones are skipped; for example, title "T", no
        // text and url "u" give "T\nu".
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            content.append(title).append("\n");
        }
        if (!TextUtils.isEmpty(text)) {
            content.append(text).append("\n");
        }
        if (!TextUtils.isEmpty(url)) {
            content.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        try {
            // createChooser shows the picker every time, even when a default app is set. When no
            // app can receive text, the error is only logged.
            activity.startActivity(Intent.createChooser(intent, "分享至"));
        } catch (ActivityNotFoundException e) {
            DebugUtil.e("UMShare", "没有可分享的应用: " + e);
        }
    }
}
