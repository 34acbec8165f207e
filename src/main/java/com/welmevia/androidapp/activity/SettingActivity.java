/*
 * Settings screen that mirrors stored preferences into its widgets and writes changes straight
 * back to TGConfig. onCreate loads the layout and status bar style, then initView fills in the
 * title, the version label, the upgrade badge, the cache size and three switches. It also shows
 * the logout button and the notice row according to stored flags. Clicks arrive through onClick,
 * which opens other screens, asks for confirmation in a CustomDialog before clearing the cache or
 * logging out, or runs checkUpgrade. checkUpgrade queries the version API off the main thread and
 * updates the stored upgrade flag; its subscription is cancelled in onDestroy.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.CustomerServicePopupWindow;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.mine.examMode.ExamModeActivity;
import com.welmevia.androidapp.mine.noticeSettings.NoticeSettingsActivity;
import com.welmevia.androidapp.update.UpgradeDialog;
import com.welmevia.androidapp.utils.DataCleanManager;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.suke.widget.SwitchButton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    private static String LOG = "SettingActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_clear_cache)
    LinearLayout itemClearCache;
    @BindView(R.id.item_about)
    LinearLayout itemAbout;
    @BindView(R.id.item_4g_download)
    LinearLayout item4gDownload;
    @BindView(R.id.item_download_location)
    LinearLayout itemDownloadLocation;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.switch_button_play)
    SwitchButton switchButtonPlay;
    @BindView(R.id.switch_button_download)
    SwitchButton switchButtonDownload;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.iv_need_upgrade)
    ImageView ivNeedUpgrade;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.item_check_upgrade)
    LinearLayout itemCheckUpgrade;
    @BindView(R.id.item_4g_play)
    LinearLayout item4gPlay;
    @BindView(R.id.switch_button_auto_play)
    SwitchButton switchButtonAutoPlay;
    @BindView(R.id.ll_notice_settings)
    LinearLayout llNoticeSettings;

    /**
     * Last computed cache size text. It is left unchanged when a size read fails, so it is null
     * until the first successful read.
     */
    private String cacheSize;
    /**
     * Held so onDestroy can cancel an upgrade check that is still in flight, keeping its callbacks
     * from running after the activity is gone.
     */
    private Subscription mUpgradeSubscription;
    /**
     * Holds this activity; used as the Context for dialogs, toasts and intents.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        //设置Status Bar 为白色, 默认画面风格采用白色背景 深色文字风格
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }


    private void initView() {
        tvTitle.setText("设置");
        tvVersion.setText("V1.3.4");
        // The badge reflects the flag stored by the last checkUpgrade result, not a fresh query.
        if (TGConfig.getNeedUpgrade()) {
            ivNeedUpgrade.setVisibility(View.VISIBLE);
        } else {
            ivNeedUpgrade.setVisibility(View.GONE);
        }
        //获取当前缓存的大小
        refreshCacheSize();
        //获取当前是否设置了4g网络播放
        switchButtonPlay.setChecked(TGConfig.get4gPlay());
        switchButtonPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle is persisted immediately; there is no separate save step.
                TGConfig.set4gPlay(isChecked);
            }
        });
        //获取当前是否设置了4g网络下载
        switchButtonDownload.setChecked(TGConfig.get4gDawnload());
        switchButtonDownload.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.set4gDawnload(isChecked);
            }
        });

        switchButtonAutoPlay.setChecked(TGConfig.isAutoPlay());
        switchButtonAutoPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.setAutoPlay(isChecked);
            }
        });

        // The logout button appears only for a logged-in user; the confirm handler in onClick
        // checks the login state again before acting.
        if (TGConfig.getIsLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
        // Visibility of the notice settings row depends on a TgConfigUtils flag, not on login
        // state.
        if (TgConfigUtils.isShowDaBinYinSi()) {
            llNoticeSettings.setVisibility(View.VISIBLE);
        } else {
            llNoticeSettings.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes and displays the total cache size; called during setup and again after the cache
     * is cleared.
     */
    private void refreshCacheSize() {
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }

    /**
     * Asks the server whether a newer build exists. The parameters are sent as JSON: the app
     * edition, the channel and the current time in milliseconds. They are passed along with the
     * method name and "1".
     */
    private void checkUpgrade() {
        TGHttpParameters params = new TGHttpParameters();
        params.add("Edition", "1.3.4");
        params.add("Channel", "self");
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);

        // A fresh API client is built from TGConsts.API_URL on every check.
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The request runs on a new thread and its result is observed on the main thread, so the
        // callbacks can show dialogs and toasts.
        mUpgradeSubscription = tgapiService.getVersion("Android.Users.AppEdition", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(new TGOnHttpCallBack<VersionBeen>() {
                    @Override
                    public void onSuccessful(VersionBeen result) {
                        // An upgrade is offered only when the result field is exactly "true" and a
                        // download URL is present. For example, a result of "true" with an empty
                        // URL is treated as up to date and clears the flag.
                        if (TextUtils.equals(result.getResult(), "true") && !TextUtils.isEmpty(result.getDownloadUrl())) {
                            TGConfig.setNeedUpgrade(true);
                            new UpgradeDialog(SettingActivity.this, result).show();
                        } else {
                            TGConfig.setNeedUpgrade(false);
                            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFaild(String msg) {
                        TGConfig.setNeedUpgrade(false);
                        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    public void onClickNoticeSettings(View view) {
        Intent intent = new Intent(this, NoticeSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * One handler for all listed ids; the action is chosen by the clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.item_clear_cache, R.id.item_about, R.id.item_4g_play, R.id.item_4g_download, R.id.item_download_location, R.id.btn_logout, R.id.item_check_upgrade, R.id.item_exam_model, R.id.llLogout, R.id.item_video_definition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.llLogout:
                new CustomerServicePopupWindow(context).showLogout();
                break;
            case R.id.item_clear_cache:
                // The cache is cleared only after the user confirms in the dialog, and the size
                // label is then refreshed.
                new CustomDialog.Builder(context, 2)
                        .setBody("确定清除缓存？")
                        .setOKText("清除")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DataCleanManager.clearAllCache(context);
                                Toast.makeText(context, "缓存清除完成", Toast.LENGTH_SHORT).show();
                                // Refreshing after the clear makes the label show the new size
                                // instead of the old one.
                                refreshCacheSize();
                                dialog.dismiss();
                            }
                        })
                        .setCancleText("取消")
                        .creatDialog().show();
                break;
            case R.id.item_about:
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.item_download_location:
                startActivity(new Intent(context, DownLoadLocationActivity.class));
                break;
            case R.id.btn_logout:
                //显示是否退出登录的dialog
                new CustomDialog.Builder(context, 2)
                        .setBody("确定退出登录？")
                        .setOKText("退出")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击退出
                                if (TGConfig.getIsLogin()) {
                                    // After exitToLogin the dialog is dismissed and this screen is
                                    // finished, so back navigation does not return to it.
                                    TGConfig.exitToLogin(context, "退出登录", 1);
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(SettingActivity.this.context, "已退出登录", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setCancleText("取消")
                        .creatDialog().show();
                break;
            case R.id.item_check_upgrade:
                checkUpgrade();
                break;
            case R.id.item_exam_model:
                startActivity(new Intent(context, ExamModeActivity.class));
                break;
            case R.id.item_video_definition:
                startActivity(new Intent(this, VideoDefinitionActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a visit in which no upgrade check was started.
        if (mUpgradeSubscription != null) {
            mUpgradeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
