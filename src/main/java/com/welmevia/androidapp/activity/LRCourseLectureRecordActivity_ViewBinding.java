/*
 * Binds the tab strip, pager and content frame of a LRCourseLectureRecordActivity, and sends
 * clicks on its back view to onViewClicked. unbind nulls the three fields and detaches that
 * listener, and it can run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.tabview.SlidingTabLayout;

public class LRCourseLectureRecordActivity_ViewBinding implements Unbinder {
  private LRCourseLectureRecordActivity target;

  /**
   * The back view has no field on the target, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View view2131296774;

  @UiThread
  public LRCourseLectureRecordActivity_ViewBinding(LRCourseLectureRecordActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LRCourseLectureRecordActivity_ViewBinding(final LRCourseLectureRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.courseLectureRecodeTab = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab, "field 'courseLectureRecodeTab'", SlidingTabLayout.class);
    target.courseLectureRecodeTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab_viewpager, "field 'courseLectureRecodeTabViewpager'", ViewPager.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // This is a click-only binding: no cast is needed, and nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_course_lecture_recode_back, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseLectureRecordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseLectureRecodeTab = null;
    target.courseLectureRecodeTabViewpager = null;
    target.fl_content = null;

    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
