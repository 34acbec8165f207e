package com.welmevia.androidapp.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.EmotionKeyBoard.EmotionEditText;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.IntentUtils;
import com.welmevia.androidapp.utils.NetUtil;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UMShare;

/**
 * 直播间。参数：NickName、LiveName、Domain、Num、Code、ServiceType、WebUrl、LiveTime、LiveId、
 * TeacherName、EndTime。直播画面是 WebUrl 的网页；大小窗口可互换，可全屏、分享、咨询。
 * 移动网络下（未开启 4G 播放）先提示，确认后再播放。
 */
public class LiveNewActivity extends BaseActivity {

    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_full)
    ImageView btnFull;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    @BindView(R.id.list_view_chat)
    ListView listViewChat;
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;
    @BindView(R.id.ll_char)
    LinearLayout ll_char;
    @BindView(R.id.default_guigui)
    RelativeLayout defautlGuiGUi;
    @BindView(R.id.iv_default_back)
    ImageView ivDefaultBack;
    @BindView(R.id.iv_default_guigui)
    ImageView ivDefaultGuiGui;
    @BindView(R.id.tv_default_message)
    TextView tvDefaultMessage;
    @BindView(R.id.vedio_not_ready)
    View vedioNotReady;
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.layout_min)
    FrameLayout layoutMin;
    @BindView(R.id.view_min)
    View viewMin;
    @BindView(R.id.btn_consult)
    ImageView btnConsult;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.tv_students)
    TextView tv_students;
    @BindView(R.id.locVideoGroup)
    FrameLayout locVideoGroup;
    @BindView(R.id.localvideoview)
    LocalTextureVideoView localVideoViewEx;
    @BindView(R.id.btnCloseLocalVideo)
    ImageView btnCloseLocalVideo;
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;

    private WebView mWebView;
    private String mWebUrl;
    private String mLiveName;
    private String mTeacherName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new);
        mWebUrl = getIntent().getStringExtra("WebUrl");
        mLiveName = getIntent().getStringExtra("LiveName");
        mTeacherName = getIntent().getStringExtra("TeacherName");

        mWebView = (WebView) findViewById(R.id.web_live);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                vedioNotReady.setVisibility(View.GONE);
            }
        });

        videoVolumeBox.setVisibility(View.GONE);
        videoBrightnessBox.setVisibility(View.GONE);
        liveCollectDataRl.setVisibility(View.GONE);
        locVideoGroup.setVisibility(View.GONE);
        tv_students.setVisibility(View.GONE);

        if (TGConfig.getIsFirstToLive()) {
            iv_guide_mask.setVisibility(View.VISIBLE);
            iv_guide_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_guide_mask.setVisibility(View.GONE);
                    TGConfig.setIsFirstToLive(false);
                }
            });
        } else {
            iv_guide_mask.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mWebUrl)) {
            defautlGuiGUi.setVisibility(View.VISIBLE);
            tvDefaultMessage.setText("直播暂未开始");
            return;
        }
        defautlGuiGUi.setVisibility(View.GONE);
        if (NetUtil.getNetWorkState(this) == 0 && !TGConfig.get4gPlay()) {
            // 移动网络：确认后再播放
            appVideoCenterBox.setVisibility(View.VISIBLE);
        } else {
            appVideoCenterBox.setVisibility(View.GONE);
            mWebView.loadUrl(mWebUrl);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_full, R.id.btn_change, R.id.iv_default_back,
            R.id.btn_consult, R.id.live_collect_data, R.id.live_collect_close, R.id.btnCloseLocalVideo,
            R.id.btn_switch_wifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.iv_default_back:
                onBackPressed();
                break;
            case R.id.btn_share:
                new UMShare(this).share(TGConsts.SHARE_OPEN_LIVE, mLiveName, mTeacherName);
                break;
            case R.id.btn_full:
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.btn_change:
                swapWindows();
                break;
            case R.id.btn_consult:
                IntentUtils.dialKFPhone(this);
                break;
            case R.id.live_collect_data:
                liveCollectDataRl.setVisibility(View.VISIBLE);
                break;
            case R.id.live_collect_close:
                liveCollectDataRl.setVisibility(View.GONE);
                break;
            case R.id.btnCloseLocalVideo:
                locVideoGroup.setVisibility(View.GONE);
                break;
            case R.id.btn_switch_wifi:
                appVideoCenterBox.setVisibility(View.GONE);
                mWebView.loadUrl(mWebUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 大窗口和小窗口的内容互换
     */
    private void swapWindows() {
        View big = layoutMax.getChildAt(0);
        View small = layoutMin.getChildAt(0);
        if (big == null || small == null) {
            return;
        }
        layoutMax.removeView(big);
        layoutMin.removeView(small);
        layoutMax.addView(small, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutMin.addView(big, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
