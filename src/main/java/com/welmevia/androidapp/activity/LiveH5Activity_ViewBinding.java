/*
 * Binds views from a LiveH5Activity layout to the activity's fields and sends clicks on two back
 * images to its onBack method. unbind undoes both. The constructor looks up each view by id under
 * a source root and keeps the two clickable views so unbind can detach their listeners. Binding
 * and unbinding are meant for the UI thread, and unbind may run only once per binding.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class LiveH5Activity_ViewBinding implements Unbinder {
  private LiveH5Activity target;

  private View view2;

  private View view3;

  @UiThread
  public LiveH5Activity_ViewBinding(LiveH5Activity target) {
    // With no source given, lookups search the window's decor view, so the activity's layout must
    // already be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveH5Activity_ViewBinding(final LiveH5Activity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // img_back2 is looked up untyped and then cast in a second step. The same view is needed both
    // as the typed imgBack2 field and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.img_back2, "field 'imgBack2' and method 'onBack'");
    target.imgBack2 = Utils.castView(view, R.id.img_back2, "field 'imgBack2'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.flHeadArea = Utils.findRequiredViewAsType(source, R.id.fl_head_area, "field 'flHeadArea'", FrameLayout.class);
    // img_back is never stored on the activity; view3 is the only reference kept, and it is used
    // only to clear the listener later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveH5Activity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing fields and listeners
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgBack2 = null;
    target.flHeadArea = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
