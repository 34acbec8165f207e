/*
 * Connects a ChooseInterestActivity to its layout views. The constructor finds the title text and
 * the interest list and stores them in the activity's fields, and it routes back-button clicks to
 * the activity's onClick(). unbind undoes all three links.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class ChooseInterestActivity_ViewBinding implements Unbinder {
    private ChooseInterestActivity target;

    /**
     * Keeps the back button so that unbind can remove its click listener later.
     */
    private View view2131296404;

    /**
     * Searches from the window's decor view, so the activity must have set its content view before
     * this runs.
     */
    @UiThread
    public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseInterestActivity_ViewBinding(final ChooseInterestActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.listViewIntersted = Utils.findRequiredViewAsType(source, R.id.list_view_intersted, "field 'listViewIntersted'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131296404 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // calling onClick().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseInterestActivity target = this.target;
        // target is nulled right after this check, so a second unbind call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.listViewIntersted = null;

        view2131296404.setOnClickListener(null);
        view2131296404 = null;
    }
}
