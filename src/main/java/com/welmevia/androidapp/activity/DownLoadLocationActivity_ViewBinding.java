/*
 * Connects DownLoadLocationActivity's bound fields to views in its layout and disconnects them on
 * unbind. The constructor fetches each required view and casts it to the field's type. btn_back,
 * btn_submit and teshucunchubutton each get a listener that forwards to the activity's onClick.
 * unbind nulls all five fields and removes the three listeners.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class DownLoadLocationActivity_ViewBinding implements Unbinder {
  private DownLoadLocationActivity target;

  private View view2131296404;

  private View view2131296455;

  private View view2131297294;

  @UiThread
  public DownLoadLocationActivity_ViewBinding(DownLoadLocationActivity target) {
    // The decor view is the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadLocationActivity_ViewBinding(final DownLoadLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if btn_back is missing or has another type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Each clickable view is kept in a field so unbind can detach its listener.
    view2131296404 = view;
    // The debouncing wrapper drops a second click that follows too quickly before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.teshucunchubutton, "field 'teshucunchuButton' and method 'onClick'");
    target.teshucunchuButton = Utils.castView(view, R.id.teshucunchubutton, "field 'teshucunchuButton'", RadioButton.class);
    view2131297294 = view;
    // The activity's onClick toggles this button's check state itself, so this listener sets up
    // that toggling.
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
    DownLoadLocationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running against null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.radioGroup = null;
    target.teshucunchuButton = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
  }
}
