/*
 * Backs a two-tab pager in which position 0 is the live-class fragment and position 1 the
 * recorded-class fragment. Each fragment is created once, cached in a field, and given the package
 * id under the "packageID" argument key. Tab titles and the page count both come from the tabs
 * array.
 */
package com.welmevia.androidapp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welmevia.androidapp.fragment.MyClassLiveFragment;
import com.welmevia.androidapp.fragment.MyClassRecordFragment;

public class ClassDetailFragmentAdapter extends FragmentPagerAdapter {
    private String TAG = "ClassDetailFragmentAdapter";

    private String[] tabs = new String[]{"直播", "录播"};
    private MyClassLiveFragment mMyClassLiveFragment;
    private MyClassRecordFragment mMyClassRecordFragment;

    private String packageId;

    private Bundle mBundle;


    public ClassDetailFragmentAdapter(FragmentManager fm, String packageId) {
        super(fm);
        this.packageId = packageId;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle is built on every call, but it is only attached when the fragment is first
        // created.
        mBundle = new Bundle();
        mBundle.putString("packageID", packageId);
        switch (position) {
            case 0:
                if (mMyClassLiveFragment == null) {
                    mMyClassLiveFragment = MyClassLiveFragment.newInstance();
                    mMyClassLiveFragment.setArguments(mBundle);
                }
                return mMyClassLiveFragment;

            case 1:
                if (mMyClassRecordFragment == null) {
                    mMyClassRecordFragment = MyClassRecordFragment.newInstance();
                    mMyClassRecordFragment.setArguments(mBundle);
                }
                return mMyClassRecordFragment;
        }
        // Only positions 0 and 1 are handled, matching getCount of 2; any other position returns
        // null.
        return null;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
