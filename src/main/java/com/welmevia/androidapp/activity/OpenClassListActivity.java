/*
 * Hosts one list fragment under a title bar with a back button, on a white status bar in light
 * mode. The title and the fragment come from two overridable methods, so a subclass can reuse the
 * page with other content. When the page is opened with the "JPUSH_TAG" extra set to true, back
 * first launches the main activity, so the user lands on the home screen instead of leaving the
 * app.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.fragment.liveFragments.OpenClassFragment;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 公开课列表。从推送打开（"JPUSH_TAG" 为 true）时，返回先回到首页。
 */
public class OpenClassListActivity extends BaseActivity {

    private boolean mFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_container);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mFromPush = getIntent().getBooleanExtra("JPUSH_TAG", false);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and replacing it again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, list())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (mFromPush) {
            // Home is started before the default back handling runs, so it is already waiting
            // underneath when this page closes.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    protected String title() {
        return "公开课";
    }

    protected Fragment list() {
        return OpenClassFragment.newInsteance();
    }
}
