/*
 * Binds TbsReaderActivity's webView field to the required web_view view. unbind clears the field
 * and forgets the activity.
 */
package com.welmevia.androidapp.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class TbsReaderActivity_ViewBinding implements Unbinder {
  private TbsReaderActivity target;

  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbsReaderActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
