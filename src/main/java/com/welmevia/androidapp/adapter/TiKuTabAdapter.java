/*
 * Supplies the pages and tab titles for a fragment pager. getCount and the titles come from the
 * tabs array, and getItem builds a fragment for a position the first time and caches it.
 * instantiateItem records the tag the FragmentManager gives each fragment, keyed by position.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged makes the pager
 * rebuild every page.
 */
package com.welmevia.androidapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.welmevia.androidapp.fragment.ExpalinFragment;
import com.welmevia.androidapp.fragment.InterviewFragment;
import com.welmevia.androidapp.fragment.LineTestFragment;

public class TiKuTabAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    /**
     * The page count equals this array's length, so with one entry the pager asks only for
     * position 0.
     */
    private String[] tabs = new String[]{"法考"};
    private LineTestFragment mLineTestFragment;
    private ExpalinFragment mExpalinFragment;
    private InterviewFragment mInterviewFragment;
    /**
     * Maps each page position to its fragment's FragmentManager tag, filled in instantiateItem.
     */
    protected SparseArray<String> tags = new SparseArray<>();



    public TiKuTabAdapter(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns a fragment the manager already holds before it calls getItem, so
        // the tag recorded here is the manager's own.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        tags.put(position,tag);
        return fragment;
    }

    /**
     * removeAt takes an index into the SparseArray's sorted keys, not a key. The following notify
     * rebuilds every page because of getItemPosition.
     */
    public void notifyFragmentByPosition(int position){
        tags.removeAt(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to re-instantiate them all on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                // Each fragment is created once per adapter instance and reused if getItem is
                // asked for the same position again.
                if (mLineTestFragment == null) {
                    mLineTestFragment = LineTestFragment.newInstance();
                }
                fragment = mLineTestFragment;
                break;
            case 1:
                if (mExpalinFragment == null) {
                    mExpalinFragment = ExpalinFragment.newInstance();
                }
                fragment = mExpalinFragment;
                break;
            case 2:
                if (mInterviewFragment == null) {
                    mInterviewFragment = InterviewFragment.newInstance();
                }
                fragment = mInterviewFragment;
                break;
        }
        return fragment;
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
