/*
 * Binds 14 fields and seven click targets of a LRCourseListActivity, and each click target calls
 * its own no-argument handler on the activity. Two of the clickable views, container_menu_more and
 * img_course_more, are also stored as fields. The other five are held only by this object. unbind
 * nulls every field on the target and then detaches all seven listeners, and it can run only once.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseListActivity_ViewBinding implements Unbinder {
  private LRCourseListActivity target;

  /**
   * Seven clickable views are kept here so their listeners can be removed in unbind. For five of
   * them these fields are the only reference, because the target has no field for them.
   */
  private View view2131296508;

  private View view2131296675;

  private View view2131296686;

  private View view2131296501;

  private View view2131296503;

  private View view2131296404;

  private View view2131296512;

  @UiThread
  public LRCourseListActivity_ViewBinding(LRCourseListActivity target) {
    // Searches the whole window from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LRCourseListActivity_ViewBinding(final LRCourseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the description if the id is missing or the view has the
    // wrong type, so a layout change fails here and not later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.defaultView = Utils.findRequiredView(source, R.id.layout_default, "field 'defaultView'");
    target.rvYearList = Utils.findRequiredViewAsType(source, R.id.rv_year_list, "field 'rvYearList'", RecyclerView.class);
    target.llYearRoot = Utils.findRequiredViewAsType(source, R.id.ll_year_root, "field 'llYearRoot'", LinearLayout.class);
    target.container_course_guide = Utils.findRequiredViewAsType(source, R.id.container_course_guide, "field 'container_course_guide'", ConstraintLayout.class);
    // This view is both a field and a click target, so it is looked up once, cast to FrameLayout,
    // stored on the target and kept here.
    view = Utils.findRequiredView(source, R.id.container_menu_more, "field 'container_menu_more' and method 'onClickMenuMore'");
    target.container_menu_more = Utils.castView(view, R.id.container_menu_more, "field 'container_menu_more'", FrameLayout.class);
    view2131296508 = view;
    // The listener ignores the clicked view and calls onClickMenuMore, and it suppresses repeated
    // taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_course_more, "field 'img_course_more' and method 'onClickMore'");
    target.img_course_more = Utils.castView(view, R.id.img_course_more, "field 'img_course_more'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // The two text fields have no listener. Clicks on the download and scan rows go through their
    // containers, which are bound below.
    target.txt_course_download = Utils.findRequiredViewAsType(source, R.id.txt_course_download, "field 'txt_course_download'", TextView.class);
    target.txt_course_scan = Utils.findRequiredViewAsType(source, R.id.txt_course_scan, "field 'txt_course_scan'", TextView.class);
    // From here on the bindings are click-only: the views are kept in this object and nothing is
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.img_mark_ok, "method 'onClickMarkOk'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarkOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_course_download, "method 'onClickDownload'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_course_scan, "method 'onClickScan'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    // Back goes to onBack and not to a shared click method, so each handler here needs no switch
    // on the view id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_title, "method 'onClickTitle'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first. The listeners can still be removed afterwards through
    // this object's own fields.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.defaultView = null;
    target.rvYearList = null;
    target.llYearRoot = null;
    target.container_course_guide = null;
    target.container_menu_more = null;
    target.img_course_more = null;
    target.txt_course_download = null;
    target.txt_course_scan = null;

    // Each listener captures the activity, so all seven are cleared to release it. They are
    // independent, so the order does not matter.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
