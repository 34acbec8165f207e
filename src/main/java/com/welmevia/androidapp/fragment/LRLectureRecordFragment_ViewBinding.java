/*
 * Binds the refresh layout and recycler view of an LRLectureRecordFragment's layout to its fields
 * and clears them on unbind. The constructor throws if either id is missing or has the wrong type.
 * unbind nulls target first, so a second call throws IllegalStateException. Its nulling of
 * mRefreshLayout is what the fragment's null checks detect after teardown.
 */
package com.welmevia.androidapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRLectureRecordFragment_ViewBinding implements Unbinder {
  private LRLectureRecordFragment target;

  @UiThread
  public LRLectureRecordFragment_ViewBinding(LRLectureRecordFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lecture_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LRLectureRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
