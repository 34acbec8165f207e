/*
 * Binds ProblemFragment's views and click handlers to a root view with ButterKnife. The
 * constructor looks up each required view by ID and assigns it to the fragment's field. It also
 * routes clicks on the course row, the category row and the commit button to the fragment's
 * onClick, which switches on the view ID. unbind reverses all of this, nulling the fields and
 * detaching the listeners, and throws if it is called a second time.
 */
package com.welmevia.androidapp.mine.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.mine.problem.view.AudioPlayView;
import com.welmevia.androidapp.mine.problem.view.AudioRecordButton;
import com.welmevia.androidapp.mine.problem.view.CustomGridView;

public class ProblemFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the second-call check tests.
   */
  private ProblemFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131296609;

  private View view2131296617;

  private View view2131297631;

  @UiThread
  public ProblemFragment_ViewBinding(final ProblemFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the layout lacks this view or it
    // has another type.
    target.et_problem_desc = Utils.findRequiredViewAsType(source, R.id.et_problem_desc, "field 'et_problem_desc'", EditText.class);
    target.audioPlayView = Utils.findRequiredViewAsType(source, R.id.view_audio_play, "field 'audioPlayView'", AudioPlayView.class);
    target.grid_problem_imgs = Utils.findRequiredViewAsType(source, R.id.grid_problem_imgs, "field 'grid_problem_imgs'", CustomGridView.class);
    target.txt_select_course = Utils.findRequiredViewAsType(source, R.id.txt_select_course, "field 'txt_select_course'", TextView.class);
    target.txt_select_problem_type = Utils.findRequiredViewAsType(source, R.id.txt_select_problem_type, "field 'txt_select_problem_type'", TextView.class);
    target.rv_problem_voice = Utils.findRequiredViewAsType(source, R.id.rv_problem_voice, "field 'rv_problem_voice'", RecyclerView.class);
    target.audioRecordButton = Utils.findRequiredViewAsType(source, R.id.btn_problem_recording, "field 'audioRecordButton'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.fl_belong_class, "method 'onClick'");
    view2131296609 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, so a double tap does
    // not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_question_type, "method 'onClick'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit, "method 'onClick'");
    view2131297631 = view;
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
    ProblemFragment target = this.target;
    // Clearing target first makes any later unbind fail here, before it touches the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_problem_desc = null;
    target.audioPlayView = null;
    target.grid_problem_imgs = null;
    target.txt_select_course = null;
    target.txt_select_problem_type = null;
    target.rv_problem_voice = null;
    target.audioRecordButton = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
  }
}
