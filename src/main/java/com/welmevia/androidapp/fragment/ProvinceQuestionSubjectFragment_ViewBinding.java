/*
 * Binds the four view fields of ProvinceQuestionSubjectFragment from an inflated layout and clears
 * them again. The constructor looks each one up by id, and unbind sets them back to null.
 */
package com.welmevia.androidapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProvinceQuestionSubjectFragment_ViewBinding implements Unbinder {
    private ProvinceQuestionSubjectFragment target;

    @UiThread
    public ProvinceQuestionSubjectFragment_ViewBinding(ProvinceQuestionSubjectFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the layout or the view has another type,
        // so a layout change fails at bind time.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_question_set, "field 'rlv'", RecyclerView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvinceQuestionSubjectFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's null checks on rlv and ll_progress rely on these nulls once the view is
        // gone.
        target.rlv = null;
        target.fl_content = null;
        target.ll_progress = null;
        target.refreshLayout = null;
    }
}
