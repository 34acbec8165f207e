/*
 * Links ProvinceQuestionActivity's bound fields and its back-button click to the views in its
 * layout, then clears them again. The one-argument constructor uses the window's decor view as the
 * root. The two-argument one looks up each required id, casts it to the field's type, and routes
 * back-button clicks through a DebouncingOnClickListener to target.onClick. unbind nulls every
 * field and the click listener and may run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProvinceQuestionActivity_ViewBinding implements Unbinder {
  private ProvinceQuestionActivity target;

  /**
   * Holds the back-button view so unbind can detach its click listener.
   */
  private View view7f09009f;

  @UiThread
  public ProvinceQuestionActivity_ViewBinding(ProvinceQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceQuestionActivity_ViewBinding(final ProvinceQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Utils fails with the given field description when an id is missing or has a different view
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_question_set, "field 'rlv'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceQuestionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.rlv = null;
    target.fl_content = null;
    target.ll_progress = null;
    target.refreshLayout = null;

    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
  }
}
