/*
 * Binds the views of a HandoutCacheActivity layout to the activity's fields and sends clicks on
 * four of them to the activity's onClick, then undoes both in unbind. The constructor looks up
 * each id under a root view, casts it to the field's widget type and stores it on the target. The
 * four clickable views are also kept in this object's own fields, so unbind can still detach their
 * listeners after it has cleared the target's references. The layout must already be set when this
 * is built, and unbind may run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class HandoutCacheActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value afterwards is how a second unbind is detected.
   */
  private HandoutCacheActivity target;

  /**
   * Each clickable view is kept here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View view2131296404;

  private View view2131296412;

  private View view2131297356;

  private View view2131297391;

  @UiThread
  public HandoutCacheActivity_ViewBinding(HandoutCacheActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. This
    // only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandoutCacheActivity_ViewBinding(final HandoutCacheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not an ImageView. A layout mismatch shows up here instead of as a later null
    // field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296404 = view;
    // Passes the clicked view on, so the activity's single onClick can switch on its id. All four
    // clickable views share that handler, and the listener suppresses repeated taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compile, "field 'btnCompile' and method 'onClick'");
    target.btnCompile = Utils.castView(view, R.id.btn_compile, "field 'btnCompile'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStorageSpaceSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_space_size, "field 'tvStorageSpaceSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only fill fields and attach no listener, so they have no entry in this
    // object's own fields.
    target.itemClear = Utils.findRequiredViewAsType(source, R.id.item_clear, "field 'itemClear'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
    target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'layoutStorage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandoutCacheActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnCompile = null;
    target.tvStorageSpaceSize = null;
    target.tvAll = null;
    target.tvClear = null;
    target.itemClear = null;
    target.listview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.layoutStorage = null;

    // The anonymous listeners capture the activity. Clearing them stops the views from keeping it
    // reachable after unbind.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
  }
}
