/*
 * Serves pages to a view pager from a caller-owned fragment list, with titles from a second list
 * that may be null or shorter than the fragment list; any missing title becomes an empty string.
 */
package com.welmevia.androidapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页适配器：每页一个 Fragment，标题给标签栏使用。页面或标题变化后 notifyDataSetChanged 重建页面。
 */
public class LRTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTabs;

    public LRTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabs) {
        super(fm);
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        // The tabs list may stay null; getPageTitle checks for that on each call.
        mTabs = tabs;
    }

    public void setmFragments(List<Fragment> fragments) {
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    public void setTabs(List<String> tabs) {
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabs == null || position >= mTabs.size() || mTabs.get(position) == null) {
            return "";
        }
        return mTabs.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager treat all pages as removed on
        // notifyDataSetChanged and rebuild them through getItem, so a replaced fragment list
        // actually shows.
        return POSITION_NONE;
    }
}
