/*
 * Pages through fragment and title lists supplied by the caller, using the state-saving pager base
 * class.
 */
package com.welmevia.androidapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.welmevia.androidapp.utils.ListUtils;

import java.util.List;

public class CommonPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> titles;

    public CommonPagerAdapter(FragmentManager fm, List<String> titiles, List<Fragment> fragments) {
        super(fm);
        this.titles = titiles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, every page gets an empty title; otherwise titles needs an entry for
        // every page position.
        return ListUtils.isEmpty(titles) ? "" : titles.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(mFragments) ? 0 : mFragments.size();
    }

    /**
     * Empty override: the base class's remove-and-save-state step is skipped when a page leaves
     * range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
