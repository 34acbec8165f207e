/*
 * Sets up pages that share the plain title bar. Call initPage before looking up any view, since it
 * sets the content view. It then makes the status bar white in light mode, fills tv_title and
 * makes btn_back finish the activity.
 */
package com.welmevia.androidapp.base;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 带简单标题栏（layout_plain_title_bar：返回、标题）的页面。
 */
public abstract class PlainPageActivity extends BaseActivity {

    /** Shows the layout under a white status bar, with its title; back closes the page. */
    protected void initPage(int layoutId, String title) {
        setContentView(layoutId);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
