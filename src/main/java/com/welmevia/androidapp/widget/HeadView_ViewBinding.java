/*
 * Binds HeadView's title, left icon and right icon and wires left-icon taps to onBack. The
 * one-argument constructor searches HeadView itself, while the two-argument one searches a given
 * source view. unbind clears the fields and detaches the click listener.
 */
package com.welmevia.androidapp.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class HeadView_ViewBinding implements Unbinder {
  private HeadView target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivLeftBackView;

  @UiThread
  public HeadView_ViewBinding(HeadView target) {
    this(target, target);
  }

  @UiThread
  public HeadView_ViewBinding(final HeadView target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mIvLeft field and the onBack click handler.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'mIvLeft' and method 'onBack'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left_back, "field 'mIvLeft'", ImageView.class);
    ivLeftBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps finishes
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;

    // Detaching the listener stops taps from reaching a HeadView whose fields are now null.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
  }
}
