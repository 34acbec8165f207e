/*
 * Shows a learning-record screen. It sets a white status bar, titles the page, and fills a tabbed
 * pager with RecordAdapter, built from the EXAM_ID extra. The back button finishes the activity.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.RecordAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

public class LearningRecordActivity extends BaseActivity {
    @BindView(R.id.tab_record)
    TabLayout tab_record;
    @BindView(R.id.vp_record)
    ViewPager vp_rcord;
    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;

    private Context mContext;
    private RecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learningrecord);
        mContext = this;

        // The status bar is styled before initView(), right after the content view is set.
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        tv_datika_title.setText("学习记录");
        // A missing EXAM_ID extra gives 0, which is passed on to the adapter.
        int examID = getIntent().getIntExtra("EXAM_ID", 0);
        // The null check makes the adapter and pager setup happen only once, even if initView()
        // runs again. setupWithViewPager builds the tabs from that adapter.
        if (mAdapter == null) {
            mAdapter = new RecordAdapter(getSupportFragmentManager(), examID);
            vp_rcord.setAdapter(mAdapter);
            vp_rcord.setCurrentItem(0);
            tab_record.setupWithViewPager(vp_rcord);
        }
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button only finishes the activity, which returns to the previous screen.
            case R.id.btn_datika_back://返回
                finish();
                break;
        }
    }
}
