/*
 * Binds a MyClassRecordFragment to its layout: the constructor finds the recycler view, two text
 * views and the default button, and sends button clicks to the fragment's onClick through a
 * debouncing listener. unbind undoes this once, clearing the fragment's fields and the button's
 * listener.
 */
package com.welmevia.androidapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;

public class MyClassRecordFragment_ViewBinding implements Unbinder {
    private MyClassRecordFragment target;

    /**
     * Kept so unbind can still reach the button and remove its listener after the fragment's
     * btnDefault field has been set to null.
     */
    private View btnDefaultView;

    @UiThread
    public MyClassRecordFragment_ViewBinding(final MyClassRecordFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is absent from source or the
        // view has another class, so a mismatched layout fails here at bind time.
        target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'record_recyclerview'", XRecyclerView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        btnDefaultView = view;
        // The anonymous listener holds the fragment, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassRecordFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.record_recyclerview = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.tvDefaultTitle = null;

        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;

    }
}
