/*
 * Wires the activity's annotated fields and click handler to its inflated layout. The constructor
 * looks up five required views, plus the commit and close views, whose clicks both go through
 * debouncing listeners to target.onClick. unbind undoes all of this once. The one-argument form
 * searches the window's decor view, so it needs setContentView to have run first.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.AutoHeightViewPager;
import com.welmevia.androidapp.tabview.SlidingTabLayout;

public class LRGanXinQuCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private LRGanXinQuCourseActivity target;

  /**
   * Holds the close view, and view2131297235 holds the commit view, so that unbind can detach
   * their listeners.
   */
  private View view2131296494;

  private View view2131297235;

  @UiThread
  public LRGanXinQuCourseActivity_ViewBinding(LRGanXinQuCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LRGanXinQuCourseActivity_ViewBinding(final LRGanXinQuCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
    target.tvBuyCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyCourseTitle, "field 'tvBuyCourseTitle'", TextView.class);
    target.slCourse = Utils.findRequiredViewAsType(source, R.id.slCourse, "field 'slCourse'", SlidingTabLayout.class);
    target.vpSelect = Utils.findRequiredViewAsType(source, R.id.vpSelect, "field 'vpSelect'", AutoHeightViewPager.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_commit, "method 'onClick'");
    view2131297235 = view;
    // Drops a click that arrives right after another one, so a quick double tap on commit calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_ganxinqu, "method 'onClick'");
    view2131296494 = view;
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
    LRGanXinQuCourseActivity target = this.target;
    // A second call fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyBuy = null;
    target.tvBuyCourseTitle = null;
    target.slCourse = null;
    target.vpSelect = null;
    target.rlBuy = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // fields.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
  }
}
