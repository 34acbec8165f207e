/*
 * Binds the views of a TestReportActivity layout into the activity's fields and routes four
 * clickable views to the activity's single onClick(View), which receives the tapped view and so
 * has to tell them apart itself. The constructor looks up each view by id under a root view, casts
 * it to the field's type, and keeps its own reference to every view that gets a listener. unbind
 * later clears the activity's fields and detaches those listeners. The lookups must run after the
 * activity's content view is set, since a missing id or a wrong type stops binding with an
 * exception.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class TestReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private TestReportActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set here; tv_consultation,
   * tv_baogao_jiexi and tv_baogao_all_jiexi have no activity field at all.
   */
  private View btnDatikaBackView;

  private View tvConsultationView;

  private View tvBaogaoJiexiView;

  private View tvBaogaoAllJiexiView;

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    btnDatikaBackView = view;
    // Repeated taps that arrive before the debouncing listener re-enables itself are dropped, and
    // the tapped view is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_report_title = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tv_report_title'", TextView.class);
    target.tv_ring_des = Utils.findRequiredViewAsType(source, R.id.tv_ring_des, "field 'tv_ring_des'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // Field tv_num is filled from id tv_ring_num, so renaming that id in the layout has to be
    // matched here.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_ring_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_result = Utils.findRequiredViewAsType(source, R.id.rlv_result, "field 'rlv_result'", RecyclerView.class);
    target.rlv_situation = Utils.findRequiredViewAsType(source, R.id.rlv_situation, "field 'rlv_situation'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.lst_assessment = Utils.findRequiredViewAsType(source, R.id.lst_assessment, "field 'lst_assessment'", ListView.class);
    target.layout_report_ring = Utils.findRequiredViewAsType(source, R.id.layout_report_ring, "field 'layout_report_ring'", RelativeLayout.class);
    target.layout_report_score = Utils.findRequiredViewAsType(source, R.id.layout_report_score, "field 'layout_report_score'", ConstraintLayout.class);
    target.txt_score = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txt_score'", TextView.class);
    target.txt_score_hint = Utils.findRequiredViewAsType(source, R.id.txt_score_hint, "field 'txt_score_hint'", TextView.class);
    target.txt_total_score = Utils.findRequiredViewAsType(source, R.id.txt_total_score, "field 'txt_total_score'", TextView.class);
    target.txt_pass_score = Utils.findRequiredViewAsType(source, R.id.txt_pass_score, "field 'txt_pass_score'", TextView.class);
    target.txt_use_time = Utils.findRequiredViewAsType(source, R.id.txt_use_time, "field 'txt_use_time'", TextView.class);
    // Click-only binding: the view is found but not cast or stored on the activity, and the same
    // onClick handles it.
    view = Utils.findRequiredView(source, R.id.tv_consultation, "method 'onClick'");
    tvConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_jiexi, "method 'onClick'");
    tvBaogaoJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "method 'onClick'");
    tvBaogaoAllJiexiView = view;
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
    TestReportActivity target = this.target;
    // A second call fails here, because the first call nulled target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_datika_back = null;
    target.tv_report_title = null;
    target.tv_ring_des = null;
    target.tv_unit = null;
    target.tv_num = null;
    target.tv_title = null;
    target.rlv_result = null;
    target.rlv_situation = null;
    target.fl_content = null;
    target.lst_assessment = null;
    target.layout_report_ring = null;
    target.layout_report_score = null;
    target.txt_score = null;
    target.txt_score_hint = null;
    target.txt_total_score = null;
    target.txt_pass_score = null;
    target.txt_use_time = null;

    // Listeners are removed through the binding's own references, because the activity fields were
    // just cleared and three of these views never had one.
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
    tvConsultationView.setOnClickListener(null);
    tvConsultationView = null;
    tvBaogaoJiexiView.setOnClickListener(null);
    tvBaogaoJiexiView = null;
    tvBaogaoAllJiexiView.setOnClickListener(null);
    tvBaogaoAllJiexiView = null;
  }
}
