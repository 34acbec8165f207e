/*
 * Gives the cache-download menu: a title, a back button, and two entries that open the class-cache
 * and handout-cache screens. Each tap goes through the shared onClick, which switches on the view
 * id.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;

public class DownloadCacheActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_cache);

        mContext = this;

        initView();
    }

    private void initView() {
        tvTitle.setText("缓存下载");
    }

    /**
     * Each list entry starts its own cache activity, and this screen stays on the back stack, so
     * going back returns here.
     */
    @OnClick({R.id.btn_back, R.id.item_class_cache, R.id.item_handouts_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;
            case R.id.item_class_cache:
                Intent intent1 = new Intent(mContext, ClassCacheActivity.class);
                startActivity(intent1);
                break;
            case R.id.item_handouts_cache:

                Intent intent = new Intent(mContext, HandoutCacheActivity.class);
                startActivity(intent);
                break;
        }
    }
}
