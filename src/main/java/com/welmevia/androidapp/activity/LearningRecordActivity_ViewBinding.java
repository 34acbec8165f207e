/*
 * Binds LearningRecordActivity's title, tab layout, pager and back button by id. The back button
 * gets a debouncing listener that forwards to onClick. unbind() nulls the fields, detaches that
 * listener and throws if called twice.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class LearningRecordActivity_ViewBinding implements Unbinder {
  private LearningRecordActivity target;

  /**
   * Only the back button is kept, because it is the only view with a listener to detach.
   */
  private View btnDatikaBackView;

  @UiThread
  public LearningRecordActivity_ViewBinding(LearningRecordActivity target) {
    // With no explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningRecordActivity_ViewBinding(final LearningRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view is not of the field's type.
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    target.tab_record = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tab_record'", TabLayout.class);
    // The field vp_rcord is bound to the view with id vp_record.
    target.vp_rcord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vp_rcord'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    btnDatikaBackView = view;
    // Clicks are debounced, so a quick double tap calls finish() once.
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
    LearningRecordActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_datika_title = null;
    target.tab_record = null;
    target.vp_rcord = null;
    target.mBtnBack = null;

    // Detaching the listener keeps the back button from holding a reference to the activity.
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
  }
}
