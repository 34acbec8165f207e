package com.welmevia.androidapp.mine.examMode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

/**
 * Binds the dialog's three radio-button fields to the views with the matching ids, and clears them
 * again on unbind.
 */
public class ExamModeDialog_ViewBinding implements Unbinder {
  private ExamModeDialog target;

  @UiThread
  public ExamModeDialog_ViewBinding(ExamModeDialog target, View source) {
    this.target = target;

    // A required lookup throws if the view is missing or of another type, so the layout must
    // contain all three ids.
    target.rbTop = Utils.findRequiredViewAsType(source, R.id.rb_top, "field 'rbTop'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
    target.rbBottom = Utils.findRequiredViewAsType(source, R.id.rb_bottom, "field 'rbBottom'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamModeDialog target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTop = null;
    target.rbCenter = null;
    target.rbBottom = null;
  }
}
