/*
 * Lets visible fragments handle the back key before the activity does. Starting from the
 * activity's fragment manager, handleBackPress walks the fragments, recurses into each visible
 * fragment's child manager so the deepest nested back stack is popped first, and stops at the
 * first pop. A false result leaves the back key to the caller.
 */
package com.welmevia.androidapp.fragment.backFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 返回键先交给页面内可见的 Fragment：它们的子 Fragment 回退栈不为空时先退栈。
 */
public class BackHandlerHelper {

    /**
     * @return true 表示返回键已被 Fragment 处理
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Walks from the last fragment in the list to the first, and only added, shown,
        // user-visible ones take part.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
                continue;
            }
            FragmentManager child = fragment.getChildFragmentManager();
            // Children are tried before this fragment's own child back stack, so a nested entry is
            // popped before a shallower one.
            if (handleBackPress(child)) {
                return true;
            }
            if (child.getBackStackEntryCount() > 0) {
                child.popBackStack();
                return true;
            }
        }
        return false;
    }
}
