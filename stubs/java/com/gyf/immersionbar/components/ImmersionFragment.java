/* Stand-in for the ImmersionBar components API used by this app (fragment that sets up the bars when it is shown); not the library's own code. */
package com.gyf.immersionbar.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A fragment that calls {@link #initImmersionBar()} whenever it comes into view: once its activity
 * is created (if visible to the user), when it is made visible in a pager, and when it is shown
 * again after being hidden.
 */
public abstract class ImmersionFragment extends Fragment {

    /** Sets the bars for this fragment, usually through {@code ImmersionBar.with(this)}. */
    public abstract void initImmersionBar();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && getView() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() != null) {
            initImmersionBar();
        }
    }
}
