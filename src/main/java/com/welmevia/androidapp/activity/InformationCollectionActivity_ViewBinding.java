/*
 * Binds the back button, title and image fields of an InformationCollectionActivity, and sends
 * back-button clicks to its onClick. unbind clears the three fields and detaches that listener,
 * and it can run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class InformationCollectionActivity_ViewBinding implements Unbinder {
  private InformationCollectionActivity target;

  /**
   * The back button is kept here so unbind can still remove its listener after the target's fields
   * are nulled.
   */
  private View view2131296404;

  @UiThread
  public InformationCollectionActivity_ViewBinding(InformationCollectionActivity target) {
    // Searches the whole window from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationCollectionActivity_ViewBinding(final InformationCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the description if btn_back is missing. castView then requires it to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_wx_code = Utils.findRequiredViewAsType(source, R.id.iv_wx_code, "field 'iv_wx_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCollectionActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.iv_wx_code = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
