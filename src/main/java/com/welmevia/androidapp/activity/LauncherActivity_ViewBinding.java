/*
 * Connects LauncherActivity's bound fields and its onClick method to views found by id. The
 * constructor finds each required view, casts it to the field's type and assigns it. Three of the
 * views also get a debouncing listener that forwards clicks to target.onClick. unbind() clears the
 * fields and listeners, and a second call throws.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  /**
   * These clickable views are kept so that unbind() can remove their listeners.
   */
  private View tvSkipView;
  private View btnStartView;
  private View ivAdvertisingView;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // With no explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the message string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps onClick from running
    // startMain() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onClick'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    ivAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flLauncher = Utils.findRequiredViewAsType(source, R.id.fl_launcher, "field 'flLauncher'", FrameLayout.class);
    target.flGuide = Utils.findRequiredViewAsType(source, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // The target is nulled first, so a second unbind() hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.vpGuide = null;
    target.btnStart = null;
    target.ivAdvertising = null;
    target.flLauncher = null;
    target.flGuide = null;

    // Removing the listeners keeps the views from holding a reference to the finished activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ivAdvertisingView.setOnClickListener(null);
    ivAdvertisingView = null;
  }
}
