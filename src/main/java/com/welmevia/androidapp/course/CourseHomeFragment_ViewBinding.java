/*
 * Binds the fragment's tab strip, pager and header fields from the inflated layout, and routes
 * clicks on the choose-like image to onViewClicked through a debouncing listener. unbind reverses
 * this by clearing the fields and the click listener. Because unbind sets the target to null, a
 * second call throws.
 */
package com.welmevia.androidapp.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.widget.HeadView;

public class CourseHomeFragment_ViewBinding implements Unbinder {
  private CourseHomeFragment target;

  /**
   * This reference is kept so that unbind can detach the click listener from the same view.
   */
  private View view2131296773;

  @UiThread
  public CourseHomeFragment_ViewBinding(final CourseHomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks the ID or if the view has a different type,
    // so a layout change shows up as a failure at bind time.
    target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", SlidingTabLayout.class);
    target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'headView'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutCourseHome = null;
    target.vpCourseHomeContainer = null;
    target.headView = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
