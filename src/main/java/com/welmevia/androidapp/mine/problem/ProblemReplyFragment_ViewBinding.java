/*
 * Wires ProblemReplyFragment to its layout. The constructor finds the course and type TextViews in
 * the source view and assigns them to the fragment's fields. It then attaches debouncing click
 * listeners that call the fragment's two click methods. unbind reverses all of this and may run
 * only once.
 */
package com.welmevia.androidapp.mine.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class ProblemReplyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks these bindings as already released.
   */
  private ProblemReplyFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners later.
   */
  private View view7f09058b;

  private View view7f090585;

  @UiThread
  public ProblemReplyFragment_ViewBinding(final ProblemReplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a renamed
    // view shows up as soon as the fragment is bound.
    view = Utils.findRequiredView(source, R.id.txt_select_course, "field 'txtSelectCourse' and method 'onClickSelectCourse'");
    target.txtSelectCourse = Utils.castView(view, R.id.txt_select_course, "field 'txtSelectCourse'", TextView.class);
    view7f09058b = view;
    // DebouncingOnClickListener lets rapid repeat taps through only once, so one tap does not open
    // the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_problem_type, "field 'txt_problem_type' and method 'onClickProblemType'");
    target.txt_problem_type = Utils.castView(view, R.id.txt_problem_type, "field 'txt_problem_type'", TextView.class);
    view7f090585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProblemType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemReplyFragment target = this.target;
    // A second unbind has no target left to clear, so it throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelectCourse = null;
    target.txt_problem_type = null;

    // Listeners are removed before the views are dropped, so no click can reach a fragment that
    // has been unbound.
    view7f09058b.setOnClickListener(null);
    view7f09058b = null;
    view7f090585.setOnClickListener(null);
    view7f090585 = null;
  }
}
