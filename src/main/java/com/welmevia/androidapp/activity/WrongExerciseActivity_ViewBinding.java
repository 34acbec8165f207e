/*
 * Binds WrongExerciseActivity's annotated view fields to the views of a layout and routes clicks
 * on four of those views to the activity's onClick, each through a DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as the search root. unbind clears every
 * bound field, detaches the four click listeners, and may run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class WrongExerciseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private WrongExerciseActivity target;

    /**
     * The four view fields keep the clickable views so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View view2131296415;

    private View view2131296846;

    private View view2131296777;

    private View view2131297362;

    /**
     * Searches the whole window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public WrongExerciseActivity_ViewBinding(WrongExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with the quoted description if the id is missing or the view
     * has another type, so a layout change names the field that broke. A view with a click handler
     * is looked up, cast to the field's type, kept in a view field, and given a listener.
     */
    @UiThread
    public WrongExerciseActivity_ViewBinding(final WrongExerciseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        view2131296415 = view;
        // The debouncing listener passes the clicked view to target.onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
        target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
        view2131296846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_datika, "field 'mIvDaTiKa' and method 'onClick'");
        target.mIvDaTiKa = Utils.castView(view, R.id.iv_datika, "field 'mIvDaTiKa'", ImageView.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields without click handlers are found and cast in a single call.
        target.layout_commit_answers = Utils.findRequiredViewAsType(source, R.id.layout_commit_answers, "field 'layout_commit_answers'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise' and method 'onClick'");
        target.tv_back_wrong_exercise = Utils.castView(view, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise'", TextView.class);
        view2131297362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        target.tv_soucang = Utils.findRequiredViewAsType(source, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
        target.iv_correct = Utils.findRequiredViewAsType(source, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
    }

    /**
     * A second call throws IllegalStateException because target is nulled on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        WrongExerciseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvCurrentNum = null;
        target.mTvTotalNum = null;
        target.mBottomLine = null;
        target.mVpTikukaoshiContent = null;
        target.fl_content = null;
        target.ll_content = null;
        target.tv_total_time = null;
        target.kaoshi_title = null;
        target.iv_shoucang = null;
        target.mIvDaTiKa = null;
        target.layout_commit_answers = null;
        target.tv_back_wrong_exercise = null;
        target.tv_special_titile = null;
        target.tv_soucang = null;
        target.iv_correct = null;

        // Setting each listener to null stops further clicks from reaching the released activity;
        // the view reference is dropped afterwards.
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296846.setOnClickListener(null);
        view2131296846 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131297362.setOnClickListener(null);
        view2131297362 = null;
    }
}
