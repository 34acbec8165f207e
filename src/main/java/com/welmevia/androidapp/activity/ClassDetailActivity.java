/*
 * Shows a titled page with a tab strip over a ViewPager. ClassDetailFragmentAdapter supplies the
 * pages for the class id in the "classId" extra, and setupWithViewPager builds the tabs from that
 * adapter.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.ClassDetailFragmentAdapter;
import com.welmevia.androidapp.base.PlainPageActivity;

/**
 * 班级详情（标题 "title"）：直播 / 录播两个标签，班级 ID 为 "classId"。
 */
public class ClassDetailActivity extends PlainPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(R.layout.activity_plain_tabs, getIntent().getStringExtra("title"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A missing "classId" extra is passed on as null.
        viewPager.setAdapter(new ClassDetailFragmentAdapter(getSupportFragmentManager(), getIntent().getStringExtra("classId")));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
