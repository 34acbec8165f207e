/*
 * Connects PersonalCenterActivity to its layout: it fills the six annotated view fields and routes
 * clicks on six rows and buttons to the activity's single onClick method. The constructor that
 * takes only the activity searches the window's decor view. unbind undoes all of this and can be
 * called only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  /**
   * Each of these six fields holds one click target so unbind can remove its listener; the digits
   * are just the field names.
   */
  private View view2131296404;

  private View view2131296344;

  private View view2131296345;

  private View view2131296340;

  private View view2131296347;

  private View view2131296341;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the whole window as the search root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and its
    // message names the field.
    target.activityPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_name_tv, "field 'activityPersonalNameTv'", TextView.class);
    target.activityPersonalAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_address_tv, "field 'activityPersonalAddressTv'", TextView.class);
    target.activityPersonalPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_phone_tv, "field 'activityPersonalPhoneTv'", TextView.class);
    target.activityPersonalExamTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_exam_tv, "field 'activityPersonalExamTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityPersonalHeadIv = Utils.findRequiredViewAsType(source, R.id.activity_personal_head_iv, "field 'activityPersonalHeadIv'", CircleImageView.class);
    // Every click target gets its own DebouncingOnClickListener that calls target.onClick. A burst
    // of rapid taps is therefore reduced to a single call, and onClick tells the targets apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_head_rl, "method 'onClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_name_rl, "method 'onClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_adress_rl, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_phone_rl, "method 'onClick'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_exam_rl, "method 'onClick'");
    view2131296341 = view;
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
    PersonalCenterActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields and detaching the listeners below leaves no listener on the views
    // that still refers to the activity.
    target.activityPersonalNameTv = null;
    target.activityPersonalAddressTv = null;
    target.activityPersonalPhoneTv = null;
    target.activityPersonalExamTv = null;
    target.tvTitle = null;
    target.activityPersonalHeadIv = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
