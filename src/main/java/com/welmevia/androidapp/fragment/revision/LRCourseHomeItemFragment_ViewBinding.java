/*
 * Binds the fragment's view fields to views found by id in the given layout and routes clicks on
 * five views to onViewClicked. The constructor fills the fields and attaches the listeners. unbind
 * nulls those fields, detaches the listeners and forgets the fragment, and may run only once per
 * binding.
 */
package com.welmevia.androidapp.fragment.revision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.LRExpandableListView;
import com.welmevia.androidapp.customView.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseHomeItemFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private LRCourseHomeItemFragment target;

  /**
   * Each clickable view is kept so its listener can be removed in unbind, including the three that
   * have no field in the fragment.
   */
  private View tvCourseHomeLiveView;

  private View txtCourseContinueView;

  private View tvCourseHomeOfflineView;

  private View txtLearningQaView;

  private View tvCourseHomeListenRecordView;

  @UiThread
  public LRCourseHomeItemFragment_ViewBinding(final LRCourseHomeItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.llCourseContinueArea = Utils.findRequiredViewAsType(source, R.id.ll_course_continue_area, "field 'llCourseContinueArea'", LinearLayout.class);
    target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
    target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", LRExpandableListView.class);
    target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_home_live, "field 'tv_course_home_live' and method 'onViewClicked'");
    target.tv_course_home_live = Utils.castView(view, R.id.tv_course_home_live, "field 'tv_course_home_live'", TextView.class);
    tvCourseHomeLiveView = view;
    // The debouncing listener suppresses a click that follows another too quickly, so one fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_course_continue, "field 'txt_course_continue' and method 'onViewClicked'");
    target.txt_course_continue = Utils.castView(view, R.id.txt_course_continue, "field 'txt_course_continue'", TextView.class);
    txtCourseContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtShichang = Utils.findRequiredViewAsType(source, R.id.txt_shichang, "field 'txtShichang'", TextView.class);
    // This id has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
    tvCourseHomeOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_learning_qa, "method 'onViewClicked'");
    txtLearningQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
    tvCourseHomeListenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseHomeItemFragment target = this.target;
    // A second unbind fails here because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why showNODataShiChang and
    // hideProgress check for null.
    target.llCourseContinueArea = null;
    target.tvCourseHomeLasttimeContent = null;
    target.elvCourseHomeList = null;
    target.multCourseHomeList = null;
    target.mSmartRefreshLayout = null;
    target.tv_course_home_live = null;
    target.txt_course_continue = null;
    target.txtShichang = null;

    // Removing the listeners stops the views from holding callbacks that still reference the
    // fragment.
    tvCourseHomeLiveView.setOnClickListener(null);
    tvCourseHomeLiveView = null;
    txtCourseContinueView.setOnClickListener(null);
    txtCourseContinueView = null;
    tvCourseHomeOfflineView.setOnClickListener(null);
    tvCourseHomeOfflineView = null;
    txtLearningQaView.setOnClickListener(null);
    txtLearningQaView = null;
    tvCourseHomeListenRecordView.setOnClickListener(null);
    tvCourseHomeListenRecordView = null;
  }
}
