/*
 * Shows recent live classes by placing an OpenClassFragment as a child fragment in this layout's
 * container.
 */
package com.welmevia.androidapp.fragment;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.fragment.liveFragments.OpenClassFragment;

/**
 * 最近直播
 */

public class RecentLiveFragment extends BaseFragment {
    public static RecentLiveFragment newInstance() {
        return new RecentLiveFragment();
    }

    @Override
    public void initViews() {
        // replace rather than add, so repeated calls leave one child in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, OpenClassFragment.newInsteance())
                .commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_live;
    }
}
