/*
 * Connects CoursePackageFragment's list field and refresh-layout field to views in the given root,
 * and unbind clears them again so the fragment holds no views once its view is gone.
 */
package com.welmevia.androidapp.course.packet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevia.androidapp.R;

/**
 * Hand-written ButterKnife binding (same form as the generated ones) for {@link CoursePackageFragment}.
 */
public class CoursePackageFragment_ViewBinding implements Unbinder {
  private CoursePackageFragment target;

  @UiThread
  public CoursePackageFragment_ViewBinding(final CoursePackageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another class, so a
    // layout without rv_list or refresh_layout fails here instead of later.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
