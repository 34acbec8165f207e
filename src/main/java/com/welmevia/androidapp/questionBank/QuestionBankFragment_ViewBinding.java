/*
 * Connects QuestionBankFragment's annotated fields to views in an inflated layout. It also sends
 * clicks on the choose-like icon to onViewClicked through a debouncing listener. The constructor
 * looks up each view by id and fails if a required one is absent, so it must run after the layout
 * is inflated. unbind clears every field and the listener, and it may be called only once.
 */
package com.welmevia.androidapp.questionBank;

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
import com.welmevia.androidapp.widget.HeadView;

/**
 *
 * 刷题
 */
public class QuestionBankFragment_ViewBinding implements Unbinder {
    private QuestionBankFragment target;

    /**
     * Keeps the clicked view so that unbind can detach its listener after the fragment's field has
     * been set to null.
     */
    private View ivCourseHomeChooseLikeView;

    @UiThread
    public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
        this.target = target;

        target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", SlidingTabLayout.class);
        View view;
        // Fetched as a plain View first so that the same reference serves both the cast field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onViewClicked'");
        target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
        ivCourseHomeChooseLikeView = view;
        // The debouncing listener drops rapid repeat taps, so onViewClicked does not start the
        // activity several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'headView'", HeadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionBankFragment target = this.target;
        // Clearing target makes a second unbind fail at once instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayoutCourseHome = null;
        target.ivCourseHomeChooseLike = null;
        target.vpCourseHomeContainer = null;
        target.headView = null;

        // Removing the listener releases the anonymous class's reference to the fragment.
        ivCourseHomeChooseLikeView.setOnClickListener(null);
        ivCourseHomeChooseLikeView = null;
    }
}
