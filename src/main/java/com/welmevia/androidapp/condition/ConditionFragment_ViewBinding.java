/*
 * Looks up the two RecyclerViews of the condition fragment's layout, stores them on the fragment,
 * and clears them again on unbind. findRequiredViewAsType throws if a view id is missing or has
 * the wrong type, so the layout must contain both.
 */
package com.welmevia.androidapp.condition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welmevia.androidapp.R;

/**
 * Hand-written ButterKnife binding (same form as the generated ones) for {@link ConditionFragment}.
 */
public class ConditionFragment_ViewBinding implements Unbinder {
  private ConditionFragment target;

  @UiThread
  public ConditionFragment_ViewBinding(final ConditionFragment target, View source) {
    this.target = target;

    target.rvTopLabel = Utils.findRequiredViewAsType(source, R.id.rv_top_label, "field 'rvTopLabel'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields leaves the fragment holding no views after unbind.
    target.rvTopLabel = null;
    target.rvList = null;
  }
}
