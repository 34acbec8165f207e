/*
 * Binds views from a HomeFragment's inflated layout onto the fragment's fields and routes clicks
 * on six of them to its onClick. The constructor looks up each id in the source view and casts it
 * to the field's type. For each clickable view, it also keeps the view in a field here and
 * attaches a debouncing listener. unbind reverses all of this: it nulls the fragment's fields,
 * detaches the six listeners and drops the kept views. It can run only once per binding.
 */
package com.welmevia.androidapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.customView.HomePageScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after the fragment's references are nulled.
   */
  private View layoutOpenClassView;

  private View layoutLearningProgressView;

  private View layoutReceiveMaterialView;

  private View flLiveView;

  private View btnDefaultView;

  private View layoutJobSearchView;

  /**
   * Must run on the UI thread. A required lookup throws IllegalStateException, naming the quoted
   * field, when an id is missing from source; castView throws likewise when the view has another
   * type. So a layout lacking any of these ids fails here rather than later.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.freeClassRecycler = Utils.findRequiredViewAsType(source, R.id.free_class_recycler, "field 'freeClassRecycler'", RecyclerView.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'homeScrollView'", HomePageScrollView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    // Clickable views take two steps: findRequiredView gets the plain View for the listener, then
    // castView types it for the fragment field.
    view = Utils.findRequiredView(source, R.id.layout_open_class, "field 'layoutOpenClass' and method 'onClick'");
    target.layoutOpenClass = Utils.castView(view, R.id.layout_open_class, "field 'layoutOpenClass'", RelativeLayout.class);
    layoutOpenClassView = view;
    // The listener captures the final target, so it keeps the fragment reachable until unbind
    // removes it. DebouncingOnClickListener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learning_progress, "field 'layoutLearningProgress' and method 'onClick'");
    target.layoutLearningProgress = Utils.castView(view, R.id.layout_learning_progress, "field 'layoutLearningProgress'", RelativeLayout.class);
    layoutLearningProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive_material, "field 'layoutReceiveMaterial' and method 'onClick'");
    target.layoutReceiveMaterial = Utils.castView(view, R.id.layout_receive_material, "field 'layoutReceiveMaterial'", RelativeLayout.class);
    layoutReceiveMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_live, "field 'flLive' and method 'onClick'");
    target.flLive = Utils.castView(view, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    flLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_job_search, "field 'layout_job_search' and method 'onClick'");
    target.layout_job_search = Utils.castView(view, R.id.layout_job_search, "field 'layout_job_search'", RelativeLayout.class);
    layoutJobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.iv_teacher_head = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'iv_teacher_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the seventeen fields bound in the constructor is nulled, so the fragment holds no
    // views from the destroyed layout.
    target.freeClassRecycler = null;
    target.homeScrollView = null;
    target.mHomeBanner = null;
    target.layoutOpenClass = null;
    target.layoutLearningProgress = null;
    target.layoutReceiveMaterial = null;
    target.tvTeacherName = null;
    target.tvLiveName = null;
    target.tvLiveState = null;
    target.flLive = null;
    target.btnDefault = null;
    target.tvDefaultMsg = null;
    target.tvDefaultTitle = null;
    target.tvTitle = null;
    target.layout_job_search = null;
    target.iv_gif = null;
    target.iv_teacher_head = null;

    // Removing each listener breaks the link from the view to the captured fragment; the kept view
    // is then dropped too.
    layoutOpenClassView.setOnClickListener(null);
    layoutOpenClassView = null;
    layoutLearningProgressView.setOnClickListener(null);
    layoutLearningProgressView = null;
    layoutReceiveMaterialView.setOnClickListener(null);
    layoutReceiveMaterialView = null;
    flLiveView.setOnClickListener(null);
    flLiveView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    layoutJobSearchView.setOnClickListener(null);
    layoutJobSearchView = null;
  }
}
