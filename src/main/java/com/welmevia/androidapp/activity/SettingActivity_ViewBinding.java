/*
 * Binds SettingActivity's view fields and routes its clicks to the activity's onClick, then undoes
 * both in unbind. The constructor looks up each id in the source view and casts it into the
 * matching activity field. For click targets it also keeps the view in a private field here and
 * attaches a debouncing listener that forwards the clicked view. unbind may run only once: it
 * drops the target, nulls every activity field it set and removes every click listener it
 * attached.
 */
package com.welmevia.androidapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmevia.androidapp.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * own fields are nulled.
   */
  private View btnBackView;
  private View clearCacheView;
  private View aboutView;
  private View play4gView;
  private View download4gView;
  private View downloadLocationView;
  private View logoutView;
  private View checkUpgradeView;
  private View examModelView;
  private View llLogoutView;
  private View videoDefinitionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so the content
    // view must already be set, for example after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails with an exception whose message names the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against the declared field type and fails with the field name
    // if the type differs.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and passes the clicked view to
    // onClick, where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read or updated, never clicked, are fetched and cast in a single step,
    // with no stored reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_clear_cache, "field 'itemClearCache' and method 'onClick'");
    target.itemClearCache = Utils.castView(view, R.id.item_clear_cache, "field 'itemClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'itemAbout' and method 'onClick'");
    target.itemAbout = Utils.castView(view, R.id.item_about, "field 'itemAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_4g_play, "field 'item4gPlay' and method 'onClick'");
    target.item4gPlay = Utils.castView(view, R.id.item_4g_play, "field 'item4gPlay'", LinearLayout.class);
    play4gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_4g_download, "field 'item4gDownload' and method 'onClick'");
    target.item4gDownload = Utils.castView(view, R.id.item_4g_download, "field 'item4gDownload'", LinearLayout.class);
    download4gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_download_location, "field 'itemDownloadLocation' and method 'onClick'");
    target.itemDownloadLocation = Utils.castView(view, R.id.item_download_location, "field 'itemDownloadLocation'", LinearLayout.class);
    downloadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchButtonPlay = Utils.findRequiredViewAsType(source, R.id.switch_button_play, "field 'switchButtonPlay'", SwitchButton.class);
    target.switchButtonDownload = Utils.findRequiredViewAsType(source, R.id.switch_button_download, "field 'switchButtonDownload'", SwitchButton.class);
    target.ivNeedUpgrade = Utils.findRequiredViewAsType(source, R.id.iv_need_upgrade, "field 'ivNeedUpgrade'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check_upgrade, "field 'itemCheckUpgrade' and method 'onClick'");
    target.itemCheckUpgrade = Utils.castView(view, R.id.item_check_upgrade, "field 'itemCheckUpgrade'", LinearLayout.class);
    checkUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchButtonAutoPlay = Utils.findRequiredViewAsType(source, R.id.switch_button_auto_play, "field 'switchButtonAutoPlay'", SwitchButton.class);
    target.llNoticeSettings = Utils.findRequiredViewAsType(source, R.id.ll_notice_settings, "field 'llNoticeSettings'", LinearLayout.class);
    // These three ids have no field in the activity and are bound only for clicks, so only the
    // private view reference is kept.
    view = Utils.findRequiredView(source, R.id.item_exam_model, "method 'onClick'");
    examModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogout, "method 'onClick'");
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_video_definition, "method 'onClick'");
    videoDefinitionView = view;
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
    SettingActivity target = this.target;
    // A second call fails here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any later call.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvCacheSize = null;
    target.itemClearCache = null;
    target.itemAbout = null;
    target.item4gPlay = null;
    target.item4gDownload = null;
    target.itemDownloadLocation = null;
    target.btnLogout = null;
    target.switchButtonPlay = null;
    target.switchButtonDownload = null;
    target.ivNeedUpgrade = null;
    target.tvVersion = null;
    target.itemCheckUpgrade = null;
    target.switchButtonAutoPlay = null;
    target.llNoticeSettings = null;

    // Listeners are detached so the views no longer hold listener objects that capture the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    play4gView.setOnClickListener(null);
    play4gView = null;
    download4gView.setOnClickListener(null);
    download4gView = null;
    downloadLocationView.setOnClickListener(null);
    downloadLocationView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    checkUpgradeView.setOnClickListener(null);
    checkUpgradeView = null;
    examModelView.setOnClickListener(null);
    examModelView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    videoDefinitionView.setOnClickListener(null);
    videoDefinitionView = null;
  }
}
