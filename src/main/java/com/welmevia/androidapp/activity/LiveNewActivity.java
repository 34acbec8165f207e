/*
 * Runs a live class. onCreate reads the intent extras and asks the presenter for the consult
 * config. It then does one of three things: shows a default page, waits on a mobile-network
 * prompt, or calls joinLive. joinLive enters the room through GSVideoView and reports the viewer
 * to the presenter. The presenter answers through the ILiveView callbacks, which store the consult
 * code, show the feedback result and show the online count for this live id. The input's send key
 * and the click handler drive feedback, sharing, consulting, orientation and window swapping, and
 * onDestroy leaves the room.
 */
package com.welmevia.androidapp.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.LeyuProbeConfig;
import com.welmevia.androidapp.been.MultipleRequest;
import com.welmevia.androidapp.been.MultipleResult;
import com.welmevia.androidapp.contract.TGLiveContract;
import com.welmevia.androidapp.customView.EmotionKeyBoard.EmotionEditText;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.presenter.TGLivePresenter;
import com.welmevia.androidapp.utils.IntentUtils;
import com.welmevia.androidapp.utils.NetUtil;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UMShare;

/**
 * 直播间。参数：NickName、LiveName、Domain、Num、Code、ServiceType、WebUrl、LiveTime、LiveId、
 * TeacherName、EndTime。以 Domain、Num、Code、ServiceType、NickName 进入直播（直播 SDK 的视频窗口）；
 * 大小窗口可互换，可全屏、分享、咨询、领取资料，输入框提交直播问题反馈。
 * 移动网络下（未开启 4G 播放）先提示，确认后再进入。进入后上报观看者并显示在线人数。
 */
public class LiveNewActivity extends BaseActivity implements TGLiveContract.ILiveView {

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

    private TGLivePresenter presenter;
    private TGCustomProgress mProgress;
    private String mNickName;
    private String mLiveName;
    private String mTeacherName;
    private String mDomain;
    private String mNum;
    private String mCode;
    private String mServiceType;
    /**
     * Parsed from the "LiveId" extra and stays 0 when that extra is missing or not a number. It is
     * the id sent with the viewer report and the feedback, and the key matched in
     * showLiveMultiple.
     */
    private int mLiveId;
    /** 咨询渠道（乐语），取到配置前咨询改为拨打客服电话 */
    private String mLeyuCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new);
        mNickName = getIntent().getStringExtra("NickName");
        mLiveName = getIntent().getStringExtra("LiveName");
        mTeacherName = getIntent().getStringExtra("TeacherName");
        mDomain = getIntent().getStringExtra("Domain");
        mNum = getIntent().getStringExtra("Num");
        mCode = getIntent().getStringExtra("Code");
        mServiceType = getIntent().getStringExtra("ServiceType");
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for text such as
            // "abc", so both cases fall back to 0, while "12" gives 12.
            mLiveId = Integer.parseInt(getIntent().getStringExtra("LiveId"));
        } catch (NumberFormatException e) {
            mLiveId = 0;
        }
        presenter = new TGLivePresenter(this);
        mProgress = new TGCustomProgress(this);

        videoVolumeBox.setVisibility(View.GONE);
        videoBrightnessBox.setVisibility(View.GONE);
        liveCollectDataRl.setVisibility(View.GONE);
        locVideoGroup.setVisibility(View.GONE);
        tv_students.setVisibility(View.GONE);

        // The guide mask appears only while the first-visit flag is true. Tapping it hides the
        // mask and clears the flag, so later visits skip it.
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

        emotionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves other IME actions to the default handling. Only the send
                // action is consumed, and it submits the feedback.
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                sendFeedBack();
                return true;
            }
        });

        // The consult config is requested before the parameter check, so the consult button can
        // still get its channel when the live has not started.
        presenter.getLeyuProbeConfig();
        // Without a domain or room number the join cannot be attempted, so the default page is
        // shown and joinLive is never reached.
        if (TextUtils.isEmpty(mDomain) || TextUtils.isEmpty(mNum)) {
            showDefault("直播暂未开始");
            return;
        }
        // On this path the prompt box stays up until btn_switch_wifi is tapped, and that click
        // calls joinLive.
        if (NetUtil.getNetWorkState(this) == 0 && !TGConfig.get4gPlay()) {
            // 移动网络：确认后再进入
            appVideoCenterBox.setVisibility(View.VISIBLE);
        } else {
            joinLive();
        }
    }

    /**
     * 以直播参数进入直播间；进入后上报观看者，上报有了回应再取在线人数。
     */
    private void joinLive() {
        appVideoCenterBox.setVisibility(View.GONE);
        // If join returns false, the default page is shown instead and no viewer report is sent.
        if (!gsVideoView.join(mDomain, mNum, mCode, mServiceType, mNickName)) {
            showDefault("进入直播间失败");
            return;
        }
        vedioNotReady.setVisibility(View.GONE);
        // The report carries the user table id, this live id, the stored phone and the nickname
        // from the intent.
        presenter.sendUserPhone(new MultipleRequest(TGConfig.getUserTableId(), mLiveId, TGConfig.getUserPhone(), mNickName));
    }

    private void showDefault(String message) {
        defautlGuiGUi.setVisibility(View.VISIBLE);
        tvDefaultMessage.setText(message);
    }

    /**
     * 输入框的内容作为本节直播的问题反馈提交。
     */
    private void sendFeedBack() {
        String msg = emotionEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showShortoastBottom(this, "请输入反馈内容");
            return;
        }
        // Logged-in users are identified by their phone and guests by the nickname passed in the
        // intent.
        String account = TGConfig.getIsLogin() ? TGConfig.getUserPhone() : mNickName;
        // The progress opened here is closed by hideProgress when showFeedBackResult is called.
        mProgress.show(this, getString(R.string.progress_sending), true, null);
        // 设备类型 1：安卓
        presenter.sendFeedBack(account, 1, mLiveId, msg);
    }

    @Override
    public void showLeyuProbeConfig(LeyuProbeConfig leyuProbeConfig) {
        // Only a non-empty code overwrites mLeyuCode, so a null or empty config leaves the
        // phone-dial fallback in place.
        if (leyuProbeConfig != null && !TextUtils.isEmpty(leyuProbeConfig.getCode())) {
            mLeyuCode = leyuProbeConfig.getCode();
        }
    }

    @Override
    public void showFeedBackResult(BaseResult result) {
        hideProgress();
        // Success means the literal string "true", and only then is the input cleared. A failure
        // that has no message shows nothing.
        if ("true".equals(result.getResult())) {
            emotionEditText.setText("");
            ToastUtil.showShortoastBottom(this, "反馈成功");
        } else if (!TextUtils.isEmpty(result.getMsgContent())) {
            ToastUtil.showShortoastBottom(this, result.getMsgContent());
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showLiveMultiple(MultipleResult multipleResult) {
        // Null payloads and a finishing activity are skipped, so a late response never updates a
        // closing screen.
        if (multipleResult == null || multipleResult.getInfo() == null || isFinishing()) {
            return;
        }
        // Every entry is checked, and the shown count comes from the last entry whose live id
        // equals mLiveId. With no match the count stays hidden.
        for (MultipleResult.InfoBean info : multipleResult.getInfo()) {
            if (info.getLiveId() == mLiveId) {
                tv_students.setText(info.getNumber() + "人在线");
                tv_students.setVisibility(View.VISIBLE);
            }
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
                // Toggles on the current orientation: landscape requests portrait, and any other
                // orientation requests landscape.
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.btn_change:
                swapWindows();
                break;
            case R.id.btn_consult:
                // Until showLeyuProbeConfig has stored a code, a consult tap dials the service
                // phone instead.
                if (TextUtils.isEmpty(mLeyuCode)) {
                    IntentUtils.dialKFPhone(this);
                } else {
                    toLeyu(mLeyuCode);
                }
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
                // Confirms playback on the mobile network. joinLive also hides the prompt box
                // shown in onCreate.
                joinLive();
                break;
            default:
                break;
        }
    }

    /**
     * 大窗口（文档）和小窗口（视频）的内容互换
     */
    private void swapWindows() {
        // Only the first child of each container moves, and if either container is empty nothing
        // changes.
        View big = layoutMax.getChildAt(0);
        View small = layoutMin.getChildAt(0);
        if (big == null || small == null) {
            return;
        }
        // Both views are detached before either is re-added, because Android throws
        // IllegalStateException when adding a view that still has a parent.
        layoutMax.removeView(big);
        layoutMin.removeView(small);
        // Index 0 puts each moved view beneath the container's other children, and MATCH_PARENT
        // makes it fill its new window.
        layoutMax.addView(small, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutMin.addView(big, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and stays on the page; a back press in
        // portrait leaves.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (gsVideoView != null) {
            // leave is called whenever the view exists, even if join was never attempted or
            // returned false.
            gsVideoView.leave();
        }
        hideProgress();
        super.onDestroy();
    }
}
