/*
 * Connects ProblemListFragment's two view fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.welmevia.androidapp.mine.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProblemListFragment_ViewBinding implements Unbinder {
  private ProblemListFragment target;

  @UiThread
  public ProblemListFragment_ViewBinding(ProblemListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or its view is of another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem_list, "field 'rvProblem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Setting the fields to null is what the
    // fragment's null checks on refreshLayout and rvProblem detect.
    this.target = null;

    target.refreshLayout = null;
    target.rvProblem = null;
  }
}
