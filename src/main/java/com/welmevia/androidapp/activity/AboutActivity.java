/*
 * Shows the app name and installed version on a plain page, with one button that closes it. The
 * version comes from the package manager, so a version name of 1.2 is shown as V1.2 under the
 * name.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import android.content.pm.PackageManager;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends PlainPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(R.layout.activity_plain_page, "关于我们");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n" + "V" + getVersionName());
        Button action = (Button) findViewById(R.id.btn_action);
        action.setVisibility(View.VISIBLE);
        action.setText("返回");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads versionName for this app's own package. If the package lookup fails, it returns an
     * empty string, so the page then shows a bare "V".
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
