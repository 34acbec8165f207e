/*
 * Binds MockExamsActivity's annotated view fields and routes taps on six views to its onClick. The
 * constructor finds each view under the given root, casts it to the field's type and stores it.
 * For the clickable views it also keeps the view in a field of its own and attaches a listener
 * that calls target.onClick. unbind later reverses both steps and may run only once per binding.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class MockExamsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MockExamsActivity target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener after the activity's
     * fields have been nulled.
     */
    private View view2131296404;
    private View view2131297489;
    private View view2131297488;
    private View view2131297534;
    private View view2131296792;
    private View view2131297560;

    @UiThread
    public MockExamsActivity_ViewBinding(MockExamsActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MockExamsActivity_ViewBinding(final MockExamsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description when the id is absent. A
        // layout missing any of these views therefore stops binding at once rather than leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        view2131296404 = view;
        // DebouncingOnClickListener shares one enabled flag across its listeners. A click that
        // arrives before the previous click's re-enable has been posted back to the main thread is
        // dropped, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A view without a click handler is found and cast in one step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up' and method 'onClick'");
        target.tv_mock_sing_up = Utils.castView(view, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up'", TextView.class);
        view2131297489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mock_report, "field 'tv_mock_report' and method 'onClick'");
        target.tv_mock_report = Utils.castView(view, R.id.tv_mock_report, "field 'tv_mock_report'", TextView.class);
        view2131297488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
        target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
        view2131297534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_float, "field 'iv_float' and method 'onClick'");
        target.iv_float = Utils.castView(view, R.id.iv_float, "field 'iv_float'", ImageView.class);
        view2131296792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.tv_model_test_title = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tv_model_test_title'", TextView.class);
        target.tv_joincount = Utils.findRequiredViewAsType(source, R.id.tv_joincount, "field 'tv_joincount'", TextView.class);
        target.tv_model_test_time = Utils.findRequiredViewAsType(source, R.id.tv_model_test_time, "field 'tv_model_test_time'", TextView.class);
        target.tv_shoud_know = Utils.findRequiredViewAsType(source, R.id.tv_shoud_know, "field 'tv_shoud_know'", TextView.class);
        target.iv_model_test_bottom = Utils.findRequiredViewAsType(source, R.id.iv_model_test_bottom, "field 'iv_model_test_bottom'", ImageView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_purchase_des = Utils.findRequiredViewAsType(source, R.id.tv_purchase_des, "field 'tv_purchase_des'", TextView.class);
        // tv_share is bound last; its listener also goes to onClick, where the view id selects the
        // branch.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        target.tv_share =  Utils.castView(view,R.id.tv_share,"field 'tv_share'",TextView.class);
        view2131297560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        MockExamsActivity target = this.target;
        // A second unbind throws IllegalStateException here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.tv_mock_sing_up = null;
        target.tv_mock_report = null;
        target.tv_purchase = null;
        target.iv_float = null;
        target.fl_content = null;
        target.tv_model_test_title = null;
        target.tv_joincount = null;
        target.tv_model_test_time = null;
        target.tv_shoud_know = null;
        target.iv_model_test_bottom = null;
        target.ll_content = null;
        target.tv_purchase_des = null;
        target.tv_share=null;

        // Removing each listener breaks the link from the view back to the target through the
        // anonymous listener, and then the stored view reference is dropped.
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
        view2131297488.setOnClickListener(null);
        view2131297488 = null;
        view2131297534.setOnClickListener(null);
        view2131297534 = null;
        view2131296792.setOnClickListener(null);
        view2131296792 = null;
        view2131297560.setOnClickListener(null);
        view2131297560 = null;
    }
}
