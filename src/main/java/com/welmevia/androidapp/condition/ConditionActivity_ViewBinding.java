/*
 * Connects ConditionActivity to its layout. The constructor fills txtTitle from tv_title and makes
 * a tap on btn_back call onClickBack. unbind releases the target and the listener, and may run
 * only once.
 */
package com.welmevia.androidapp.condition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class ConditionActivity_ViewBinding implements Unbinder {
  private ConditionActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131296404;

  @UiThread
  public ConditionActivity_ViewBinding(ConditionActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionActivity_ViewBinding(final ConditionActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is absent from the source view, naming the field in
    // the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    view2131296404 = view;
    // The debouncing listener ignores extra taps that arrive before the previous click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
