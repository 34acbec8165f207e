/*
 * Binds LoginGuidanceActivity's three buttons to its fields. Each click goes through a
 * DebouncingOnClickListener to the single onClick method, which switches on the view id. The
 * clickable views are also kept here so their listeners can be removed later. unbind works once:
 * it clears the fields and the listeners, and throws IllegalStateException if it is called again.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class LoginGuidanceActivity_ViewBinding implements Unbinder {
  private LoginGuidanceActivity target;

  private View view2131296430;

  private View view2131296443;

  private View view2131296432;

  /**
   * Searches from the window's decor view, so setContentView must already have run, or the
   * required lookups below will fail.
   */
  @UiThread
  public LoginGuidanceActivity_ViewBinding(LoginGuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGuidanceActivity_ViewBinding(final LoginGuidanceActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing or has the wrong type, the lookup throws, and the quoted
    // string names the field and the handler method.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_around, "field 'btnLookAround' and method 'onClick'");
    target.btnLookAround = Utils.castView(view, R.id.btn_look_around, "field 'btnLookAround'", TextView.class);
    view2131296432 = view;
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
    LoginGuidanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;
    target.btnLookAround = null;

    // Listeners are removed through the kept views, because the activity's button fields were
    // nulled just above.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
