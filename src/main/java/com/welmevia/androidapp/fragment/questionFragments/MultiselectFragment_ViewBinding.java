/*
 * Connects a MultiselectFragment to the views in its layout: the constructor finds each view by id
 * under source, stores it in the fragment's fields and wires click listeners that forward to the
 * fragment's onClick. unbind reverses this by clearing those fields and detaching the listeners,
 * and may run once per binding.
 */
package com.welmevia.androidapp.fragment.questionFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.AutoSplitTextView;

public class MultiselectFragment_ViewBinding implements Unbinder {
  private MultiselectFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners, each of which
   * captures target.
   */
  private View ivShoucangView;
  private View tvSoucangView;
  private View btnDatikaBackView;

  @UiThread
  public MultiselectFragment_ViewBinding(final MultiselectFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so the layout and the fragment's fields must stay in step.
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_multiselect_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_multiselect_stem_image, "field 'iv_multiselect_stem_image'", ImageView.class);
    target.rlv_multiselect = Utils.findRequiredViewAsType(source, R.id.rlv_multiselect, "field 'rlv_multiselect'", RecyclerView.class);
    target.tv_multiselect_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_right_answer, "field 'tv_multiselect_right_answer'", TextView.class);
    target.tv_multiselect_use = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_use, "field 'tv_multiselect_use'", TextView.class);
    target.tv_multiselect_rate = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_rate, "field 'tv_multiselect_rate'", TextView.class);
    target.rlv_multiselect_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_multiselect_jiexi, "field 'rlv_multiselect_jiexi'", RecyclerView.class);
    // Found untyped first because the one view feeds both a field and a listener; castView then
    // checks the type for the field.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tvSoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound for the back button; no fragment field receives this view, so
    // unbind clears no field for it.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btnDatikaBackView = view;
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
    MultiselectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above.
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_multiselect_stem_image = null;
    target.rlv_multiselect = null;
    target.tv_multiselect_right_answer = null;
    target.tv_multiselect_use = null;
    target.tv_multiselect_rate = null;
    target.rlv_multiselect_jiexi = null;
    target.iv_shoucang = null;
    target.tv_soucang = null;

    // The listeners are detached, not just dropped, because the views may outlive this binding and
    // each listener still refers to the fragment.
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
  }
}
