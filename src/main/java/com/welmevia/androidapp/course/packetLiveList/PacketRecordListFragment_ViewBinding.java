/*
 * Connects PacketRecordListFragment's refresh layout, lesson list, year list and year-bar
 * container to views in the given root. unbind nulls them again so the fragment keeps no views
 * after its view is released.
 */
package com.welmevia.androidapp.course.packetLiveList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevia.androidapp.R;

/**
 * Hand-written ButterKnife binding (same form as the generated ones) for {@link PacketRecordListFragment}.
 */
public class PacketRecordListFragment_ViewBinding implements Unbinder {
  private PacketRecordListFragment target;

  @UiThread
  public PacketRecordListFragment_ViewBinding(final PacketRecordListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another class, so
    // all four views must exist in the fragment's layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvYearList = Utils.findRequiredViewAsType(source, R.id.rv_year_list, "field 'rvYearList'", RecyclerView.class);
    target.llYearRoot = Utils.findRequiredViewAsType(source, R.id.ll_year_root, "field 'llYearRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketRecordListFragment target = this.target;
    // Unbinding a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.rvYearList = null;
    target.llYearRoot = null;
  }
}
