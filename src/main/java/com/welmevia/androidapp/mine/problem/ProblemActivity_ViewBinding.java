/*
 * Wires ProblemActivity's views by id from a root view, the decor view by default, and routes the
 * back button to onBack. unbind clears the bound fields and removes the click listener.
 */
package com.welmevia.androidapp.mine.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View btnBack;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    this.target = target;

    target.tabProblem = Utils.findRequiredViewAsType(source, R.id.tab_problem, "field 'tabProblem'", SlidingTabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    btnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on back does not
    // call onBack twice.
    btnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemActivity target = this.target;
    // Clearing target first means a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProblem = null;
    target.vpContainer = null;
    target.flContent = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
