/*
 * Connects LineTestFragment's annotated fields to the views of its inflated layout, wires the
 * search icon's click to the fragment's onClick, and reverses both in unbind. The constructor
 * needs the inflated layout as source. After unbind the fields are null, which is why the fragment
 * checks its views before updating them.
 */
package com.welmevia.androidapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.youth.banner.Banner;

public class LineTestFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private LineTestFragment target;

  /**
   * Kept so that unbind can detach the click listener from the search icon.
   */
  private View search_tag;

  @UiThread
  public LineTestFragment_ViewBinding(final LineTestFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view has a
    // different type.
    target.mRlvXingce = Utils.findRequiredViewAsType(source, R.id.rlv_xingce, "field 'mRlvXingce'", RecyclerView.class);
    target.content_xingce = Utils.findRequiredViewAsType(source, R.id.content_xingce, "field 'content_xingce'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tiku_banner = Utils.findRequiredViewAsType(source, R.id.tiku_banner, "field 'tiku_banner'", Banner.class);
    // The search icon is looked up as a plain View so the listener can be attached to it, and is
    // then cast for the field.
    search_tag = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(search_tag, R.id.tv_search, "field 'tv_search'", ImageView.class);
    // The debounced listener forwards clicks to target.onClick, whose switch handles tv_search.
    search_tag.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.rvExamConfig = Utils.findRequiredViewAsType(source, R.id.rv_exam_config, "field 'rvExamConfig'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks skip UI updates that arrive after unbind.
    target.mRlvXingce = null;
    target.content_xingce = null;
    target.tv_title = null;
    target.tiku_banner = null;
    target.tv_search = null;
    target.fl_content = null;
    target.rvExamConfig = null;

    // Removing the listener stops the search view from holding a reference back to the fragment.
    search_tag.setOnClickListener(null);
    search_tag = null;
  }
}
