/*
 * Reuses the open-class list page, supplying only its own title and a LiveFragment as the list;
 * layout and navigation come from OpenClassListActivity.
 */
package com.welmevia.androidapp.activity;

import android.support.v4.app.Fragment;

import com.welmevia.androidapp.fragment.liveFragments.LiveFragment;

/**
 * 我的直播课列表，与公开课列表相同的页面。从推送打开（"JPUSH_TAG" 为 true）时，返回先回到首页。
 */
public class MyClassListActivity extends OpenClassListActivity {

    @Override
    protected String title() {
        return "我的直播课";
    }

    @Override
    protected Fragment list() {
        return LiveFragment.newInsteance();
    }
}
