/*
 * Connects LRCourseHomeFragment's three view fields to views found by id in the inflated layout,
 * and sends clicks on the choose-like image to onViewClicked; unbind reverses every step.
 */
package com.welmevia.androidapp.fragment.revision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;

public class LRCourseHomeFragment_ViewBinding implements Unbinder {
    private LRCourseHomeFragment target;
    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View view2131296773;

    @UiThread
    public LRCourseHomeFragment_ViewBinding(LRCourseHomeFragment target, View source) {
        this.target = target;

        target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", SlidingTabLayout.class);
        // The required lookups throw if no view with the id is present, naming the field in the
        // message.
        View view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onViewClicked'");
        target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
        view2131296773 = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LRCourseHomeFragment target = this.target;
        // A second unbind fails fast, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tablayoutCourseHome = null;
        target.ivCourseHomeChooseLike = null;
        target.vpCourseHomeContainer = null;

        // Removing the listener ends the view's link to the fragment through the click handler.
        view2131296773.setOnClickListener(null);
        view2131296773 = null;
    }
}
