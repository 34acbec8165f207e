/*
 * Binds TGHtmlActivity's views and click handlers. The constructor looks up each required view in
 * the source view, assigns the activity's fields and attaches debounced click listeners for
 * btn_back and btn_finish. unbind reverses that and may run only once, because a second call
 * throws IllegalStateException.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.CustomWebView;

public class TGHtmlActivity_ViewBinding implements Unbinder {
  private TGHtmlActivity target;

  private View btnBackView;
  private View btnFinishView;

  @UiThread
  public TGHtmlActivity_ViewBinding(TGHtmlActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TGHtmlActivity_ViewBinding(final TGHtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // The clicked views are kept so that unbind can detach their listeners.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinish'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TGHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.progressBar = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
