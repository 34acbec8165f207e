/*
 * Fills ExamQuizzesActivity's three @BindView fields with views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument form searches any root view given. findRequiredViewAsType throws when an id is
 * missing or the view has the wrong type.
 */
package com.welmevia.androidapp.questionBank.dailyExercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.widget.HeadView;

public class ExamQuizzesActivity_ViewBinding implements Unbinder {
  private ExamQuizzesActivity target;

  @UiThread
  public ExamQuizzesActivity_ViewBinding(ExamQuizzesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamQuizzesActivity_ViewBinding(ExamQuizzesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'headView'", HeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamQuizzesActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's recyclerView is null, which its data callbacks check before they
    // touch the list.
    target.recyclerView = null;
    target.fl_content = null;
    target.headView = null;
  }
}
