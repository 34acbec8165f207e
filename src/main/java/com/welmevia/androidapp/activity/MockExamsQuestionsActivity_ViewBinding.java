/*
 * Binds the views of the mock exam question screen to fields of its activity, and sends clicks
 * from six of those views to the activity's single onClick method. The constructor looks up each
 * view by id under a root view, casts it to the field's declared type and stores it on the target.
 * Clickable views are also kept in fields here, so that unbind can detach their listeners later.
 * Construction must happen after the activity's layout is set, because a required lookup throws
 * when an id is missing. unbind clears all fields and listeners once, and a second call throws.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;

public class MockExamsQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which marks the bindings as cleared.
   */
  private MockExamsQuestionsActivity target;

  /**
   * These six fields keep the views that received click listeners, so unbind can still reach them
   * after it has nulled the target's own fields.
   */
  private View viewBtnBack;
  private View viewBtnMockDesdatikaBack;
  private View viewTijiao;
  private View viewDatika;
  private View viewTuya;
  private View viewMore;

  @UiThread
  public MockExamsQuestionsActivity_ViewBinding(MockExamsQuestionsActivity target) {
    // The window's decor view is used as the root, so the lookup finds ids anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamsQuestionsActivity_ViewBinding(final MockExamsQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it or throw, cast it to the field's type,
    // store it on the target and here, then attach a listener. The quoted description only appears
    // in the exception message when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
    // handled, so a quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same onClick, so the activity must tell the buttons
        // apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mock_desdatika_back, "field 'btn_mock_desdatika_back' and method 'onClick'");
    target.btn_mock_desdatika_back = Utils.castView(view, R.id.btn_mock_desdatika_back, "field 'btn_mock_desdatika_back'", ImageView.class);
    viewBtnMockDesdatikaBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call and throws on a missing view or the wrong type.
    target.tv_mock_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_mock_datika_title, "field 'tv_mock_datika_title'", TextView.class);
    target.tv_mock_total_time = Utils.findRequiredViewAsType(source, R.id.tv_mock_total_time, "field 'tv_mock_total_time'", TextView.class);
    target.tv_mock_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_mock_datika_des, "field 'tv_mock_datika_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_tijiao, "field 'tv_mock_tijiao' and method 'onClick'");
    target.tv_mock_tijiao = Utils.castView(view, R.id.tv_mock_tijiao, "field 'tv_mock_tijiao'", TextView.class);
    viewTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    // Stored as a plain View, so no cast is needed and any view type with this id is accepted.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.vp_mockQuestions_content = Utils.findRequiredViewAsType(source, R.id.vp_mockQuestions_content, "field 'vp_mockQuestions_content'", ViewPager.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rlc_mock_datika = Utils.findRequiredViewAsType(source, R.id.rlc_mock_datika, "field 'rlc_mock_datika'", RecyclerView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    viewDatika = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tuya, "field 'iv_tuya' and method 'onClick'");
    target.iv_tuya = Utils.castView(view, R.id.iv_tuya, "field 'iv_tuya'", ImageView.class);
    viewTuya = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_question_mask = Utils.findRequiredViewAsType(source, R.id.iv_question_mask, "field 'iv_question_mask'", ImageView.class);
    target.ll_mokao_top = Utils.findRequiredViewAsType(source, R.id.ll_mokao_top, "field 'll_mokao_top'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamsQuestionsActivity target = this.target;
    // A second call fails loudly instead of doing nothing, because the target reference has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to views from the old layout.
    target.mBtnBack = null;
    target.btn_mock_desdatika_back = null;
    target.tv_mock_datika_title = null;
    target.tv_mock_total_time = null;
    target.tv_mock_datika_des = null;
    target.tv_mock_tijiao = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mBottomLine = null;
    target.vp_mockQuestions_content = null;
    target.layoutDatika = null;
    target.ll_content = null;
    target.rlc_mock_datika = null;
    target.tv_total_time = null;
    target.kaoshi_title = null;
    target.iv_datika = null;
    target.tv_special_titile = null;
    target.iv_tuya = null;
    target.iv_more = null;
    target.iv_question_mask = null;
    target.ll_mokao_top = null;
    target.fl_content = null;

    // Listeners are removed because each anonymous listener holds the activity through the
    // captured target, and a listener left in place would keep the activity reachable from its
    // views.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnMockDesdatikaBack.setOnClickListener(null);
    viewBtnMockDesdatikaBack = null;
    viewTijiao.setOnClickListener(null);
    viewTijiao = null;
    viewDatika.setOnClickListener(null);
    viewDatika = null;
    viewTuya.setOnClickListener(null);
    viewTuya = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
