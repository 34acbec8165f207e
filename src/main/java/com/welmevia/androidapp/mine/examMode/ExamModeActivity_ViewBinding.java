/*
 * Binds the activity's rv_list view into its recyclerView field and clears it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.welmevia.androidapp.mine.examMode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welmevia.androidapp.R;

/**
 * Hand-written ButterKnife binding (same form as the generated ones) for {@link ExamModeActivity}.
 */
public class ExamModeActivity_ViewBinding implements Unbinder {
  private ExamModeActivity target;

  @UiThread
  public ExamModeActivity_ViewBinding(ExamModeActivity target) {
    // The decor view holds the content only after setContentView, so binding any earlier cannot
    // find rv_list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamModeActivity_ViewBinding(final ExamModeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
