/*
 * Binds the four MainActivity view fields to views found under a root view, and clears them again
 * on unbind.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.BottomBar;
import com.welmevia.androidapp.widget.AutoScrollTextView;

/**
 * Hand-written ButterKnife binding (same form as the generated ones) for {@link MainActivity}.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.container_app_index_hint = Utils.findRequiredViewAsType(source, R.id.container_app_index_hint, "field 'container_app_index_hint'", ConstraintLayout.class);
    target.txt_app_index_hint = Utils.findRequiredViewAsType(source, R.id.txt_app_index_hint, "field 'txt_app_index_hint'", AutoScrollTextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.container_app_index_hint = null;
    target.txt_app_index_hint = null;
    target.bottomBar = null;
    target.fragmentContainer = null;
  }
}
