/*
 * Connects RegisterActivity's view fields to the views under a given root and routes clicks on the
 * clear icon, register button and back button to RegisterActivity.onClick. The one-argument
 * constructor uses the activity window's decor view as that root. unbind reverses all of this and
 * can run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296766;

  private View view2131296443;

  private View view2131296404;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatch between layout and fields surfaces at bind time.
    target.cb_register = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cb_register'", CheckBox.class);
    target.cb_contact = Utils.findRequiredViewAsType(source, R.id.cb_contact, "field 'cb_contact'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296766 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_register_agreement = Utils.findRequiredViewAsType(source, R.id.txt_register_agreement, "field 'txt_register_agreement'", TextView.class);
    // One lookup serves as both the btnRegister field and the click target; the view is cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_register = null;
    target.cb_contact = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.ivClear = null;
    target.txt_register_agreement = null;
    target.btnRegister = null;
    target.btnBack = null;
    target.llContact = null;

    // Removing the listeners drops their references back to the activity.
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
