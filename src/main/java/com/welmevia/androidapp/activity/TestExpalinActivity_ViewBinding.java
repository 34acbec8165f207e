/*
 * Binds the views of a TestExpalinActivity layout to the activity's fields and routes five
 * clickable views to its single onClick method. The constructor looks up each required view by id
 * inside the source view, casts it to the field's type and assigns it on the target. Every
 * clickable view is also kept in a field of this object, so unbind can remove its listener later.
 * unbind may run only once: it drops the target reference, nulls every bound field on the
 * activity, and then detaches and releases each kept listener view.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class TestExpalinActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private TestExpalinActivity target;

    /**
     * These five fields hold the views that received click listeners, so unbind can reach them
     * after the target's fields are nulled. The last one, for tv_soucang, is held only here,
     * because the activity has no field for it.
     */
    private View view2131296846;
    private View view2131296777;
    private View view2131296415;
    private View view2131296771;
    private View view2131297577;

    @UiThread
    public TestExpalinActivity_ViewBinding(TestExpalinActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestExpalinActivity_ViewBinding(final TestExpalinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has the wrong class; the
        // quoted string names the field in that error message.
        target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mVpJiexiContent = Utils.findRequiredViewAsType(source, R.id.vp_jiexi_content, "field 'mVpJiexiContent'", ViewPager.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        // The lookup and the cast are separate steps here because the same view is both assigned
        // to a field and given a listener, and the description string names both uses.
        view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
        target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
        view2131296846 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the clicked view
        // to target.onClick, where the id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
        target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
        target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
        target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
        view2131296771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
        // This view gets a listener only; no field of the target is assigned.
        view = Utils.findRequiredView(source, R.id.tv_soucang, "method 'onClick'");
        view2131297577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestExpalinActivity target = this.target;
        // A second unbind call fails here rather than touching already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the method counts as done even if a later
        // step throws.
        this.target = null;

        target.ll_jiexi = null;
        target.mTvCurrentNum = null;
        target.mTvTotalNum = null;
        target.mVpJiexiContent = null;
        target.tv_total_time = null;
        target.iv_shoucang = null;
        target.tv_special_titile = null;
        target.fl_content = null;
        target.iv_datika = null;
        target.rlc_datika = null;
        target.tv_datika_des = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.layoutDatika = null;
        target.iv_correct = null;
        target.tv_tijiao = null;

        // Each anonymous listener captures the activity, so removing it stops these views from
        // keeping the activity reachable.
        view2131296846.setOnClickListener(null);
        view2131296846 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296771.setOnClickListener(null);
        view2131296771 = null;
        view2131297577.setOnClickListener(null);
        view2131297577 = null;
    }
}
