/*
 * Binds the title view of DownloadCacheActivity and routes clicks on the back button and the two
 * cache entries to its single onClick, which must tell them apart by view. The clickable views are
 * kept in fields only so that unbind can detach their listeners.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welmevia.androidapp.R;

/**
 * Hand-written ButterKnife binding (same form as the generated ones) for {@link DownloadCacheActivity}.
 */
public class DownloadCacheActivity_ViewBinding implements Unbinder {
  private DownloadCacheActivity target;

  private View btnBackView;
  private View itemClassCacheView;
  private View itemHandoutsCacheView;

  @UiThread
  public DownloadCacheActivity_ViewBinding(DownloadCacheActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCacheActivity_ViewBinding(final DownloadCacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the ID is absent from the layout, so every bound ID must exist in
    // it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_class_cache, "method 'onClick'");
    itemClassCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_handouts_cache, "method 'onClick'");
    itemHandoutsCacheView = view;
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
    DownloadCacheActivity target = this.target;
    // A second unbind fails fast instead of doing nothing. target is nulled right after, which is
    // what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    itemClassCacheView.setOnClickListener(null);
    itemClassCacheView = null;
    itemHandoutsCacheView.setOnClickListener(null);
    itemHandoutsCacheView = null;
  }
}
