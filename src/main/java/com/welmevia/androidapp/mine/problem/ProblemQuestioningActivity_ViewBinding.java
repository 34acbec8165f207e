/*
 * Connects ProblemQuestioningActivity's five view fields to views found by id, routes clicks on
 * the commit button to its onClick, and undoes both in unbind.
 */
package com.welmevia.androidapp.mine.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.mine.problem.view.AudioPlayView;
import com.welmevia.androidapp.mine.problem.view.AudioRecordButton;
import com.welmevia.androidapp.mine.problem.view.CustomGridView;

public class ProblemQuestioningActivity_ViewBinding implements Unbinder {
  private ProblemQuestioningActivity target;

  /**
   * Holds the commit button so that unbind can remove its click listener.
   */
  private View view2131297631;

  @UiThread
  public ProblemQuestioningActivity_ViewBinding(ProblemQuestioningActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemQuestioningActivity_ViewBinding(final ProblemQuestioningActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all five views.
    target.et_problem_desc = Utils.findRequiredViewAsType(source, R.id.et_problem_desc, "field 'et_problem_desc'", EditText.class);
    target.audioPlayView = Utils.findRequiredViewAsType(source, R.id.view_audio_play, "field 'audioPlayView'", AudioPlayView.class);
    target.grid_problem_imgs = Utils.findRequiredViewAsType(source, R.id.grid_problem_imgs, "field 'grid_problem_imgs'", CustomGridView.class);
    target.rv_problem_voice = Utils.findRequiredViewAsType(source, R.id.rv_problem_voice, "field 'rv_problem_voice'", RecyclerView.class);
    target.audioRecordButton = Utils.findRequiredViewAsType(source, R.id.btn_problem_recording, "field 'audioRecordButton'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.txt_commit, "method 'onClick'");
    view2131297631 = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap does not start two commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemQuestioningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.et_problem_desc = null;
    target.audioPlayView = null;
    target.grid_problem_imgs = null;
    target.rv_problem_voice = null;
    target.audioRecordButton = null;

    // Detaching the listener drops its reference to the activity.
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
  }
}
