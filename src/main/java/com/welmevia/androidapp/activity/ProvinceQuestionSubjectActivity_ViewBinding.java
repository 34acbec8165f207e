/*
 * Butter Knife binding for ProvinceQuestionSubjectActivity. The constructor looks up the tab
 * strip, pager, title and root frame into the activity's fields, and routes back-button clicks
 * through a debouncing listener to onBack. unbind reverses this by nulling those fields and
 * detaching the listener.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;

public class ProvinceQuestionSubjectActivity_ViewBinding implements Unbinder {
  private ProvinceQuestionSubjectActivity target;

  private View btnDatikaBack;

  @UiThread
  public ProvinceQuestionSubjectActivity_ViewBinding(ProvinceQuestionSubjectActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceQuestionSubjectActivity_ViewBinding(final ProvinceQuestionSubjectActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
    // layout must contain all four views.
    target.tabProvinceQuestion = Utils.findRequiredViewAsType(source, R.id.tab_province_question, "field 'tabProvinceQuestion'", SlidingTabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tvTitle'", TextView.class);
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onBack'");
    // The back button has no field on the activity, so this reference is the only handle unbind
    // has for removing its listener.
    btnDatikaBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceQuestionSubjectActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProvinceQuestion = null;
    target.vpContainer = null;
    target.tvTitle = null;
    target.fl_root = null;

    btnDatikaBack.setOnClickListener(null);
    btnDatikaBack = null;
  }
}
