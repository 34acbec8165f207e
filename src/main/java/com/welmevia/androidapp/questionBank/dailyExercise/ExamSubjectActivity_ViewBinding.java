/*
 * Fills ExamSubjectActivity's list and header fields with views looked up by id, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if either id is missing or has the wrong type.
 */
package com.welmevia.androidapp.questionBank.dailyExercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.widget.HeadView;

public class ExamSubjectActivity_ViewBinding implements Unbinder {
  private ExamSubjectActivity target;

  @UiThread
  public ExamSubjectActivity_ViewBinding(ExamSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSubjectActivity_ViewBinding(ExamSubjectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'headView'", HeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSubjectActivity target = this.target;
    // target is cleared first, so a repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, showExamSubSetData returns without touching the adapter.
    target.recyclerView = null;
    target.headView = null;
  }
}
