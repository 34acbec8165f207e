/*
 * Plays a lesson video full screen inside a container, taking its URLs, title, start position and
 * quality from the launching intent. onCreate reads the extras, builds a VideoView with its
 * controller components, then picks the URL for the chosen quality and starts playback. nextPlay
 * rebuilds the same fields from the play list and runs the same initVideo and startPlay pair on a
 * new player. A state listener seeks to the saved position once the video is prepared and stores
 * the duration in totalTime, which onPause and nextPlay need before they save progress locally and
 * through SavePlayRecordService.
 */
package com.welmevia.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.SavePlayRecordService;
import com.welmevia.androidapp.utils.CrashHandler;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.PlayListManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkErrorCommon;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.MarkView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.enumeration.VideoQualityType;
import xyz.doikki.videocontroller.interfaces.OnVideoQualityListener;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频播放页
 */

public class MediaPlayerActivity extends BaseActivity {

    /**
     * Filled by the generated view binding; startPlay puts the player at index 0 of this
     * container.
     */
    @BindView(R.id.player_container)
    FrameLayout playerContainer;

    /**
     * Replaced on every initVideo call, so after nextPlay it holds a new player and the old one
     * has already been released.
     */
    VideoView mVideoView;

    private String url;                                //播放链接原地址
    private String highPath;                           //高清视频链接原地址
    private String midPath;                            //超清视频链接原地址
    private String lessonName;                         //视频标题
    /**
     * Milliseconds. At 0 the prepared handler loads the position from the local record; after the
     * seek it becomes -1, so a later prepare neither reloads it nor seeks again.
     */
    private long playTime;                             //播放位置（毫秒）
    /**
     * Read from the player on STATE_PREPARED and 0 until then; while it is 0, onPause and nextPlay
     * save nothing.
     */
    private long totalTime;                            //课程总时长保存起来
    private int lessonId;                              //课程id
    /**
     * When true, the prepared handler skips the seek, so playback starts at the beginning.
     */
    private boolean isRestart = false;                 //是否从头开始播放，不跳转到上次的播放位置
    private int videoType;
    private boolean isLocal = false;                   //是否是离线视频播放
    private TitleView titleView;                       //标题
    private VodControlView vodControlView;             //底部控制栏
    private CompleteView completeView;                 //播放完成界面
    /**
     * Kept across quality switches and lesson changes, because the prepared handler applies it to
     * whichever source or player comes next.
     */
    private float videoSpeed = 1.0f;                   //播放速度
    /**
     * 0 plays url, 1 plays midPath and 2 plays highPath; the same number is passed to
     * setQualityText for the quality label.
     */
    private int defaultQuality = 0;                    //默认画质


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // 初始化沉浸式状态栏
        initImmersionBar();
        if (!TGCommonUtils.isNetworkConnected(this)) {
            TGConfig.setPlaytimeValue(false);
        }
        // The order matters: initData fills the fields, and initVideo creates mVideoView,
        // titleView and vodControlView, which startPlay then uses.
        initData();
        initVideo();
        startPlay();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, every field keeps its default: url stays null, position 0, low quality.
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("strVideoPath");
        lessonName = intent.getStringExtra("lessonName");
        // In milliseconds, the same unit that seekTo takes.
        playTime = intent.getLongExtra("currPosition", 0);
        highPath = intent.getStringExtra("highPath");
        midPath = intent.getStringExtra("midPath");
        lessonId = intent.getIntExtra("lesson_id", 0);
        isRestart = intent.getBooleanExtra("isRestart", false);
        videoType = intent.getIntExtra("paras_videotype", 0);
        isLocal = intent.getBooleanExtra("isLocal", false);
        defaultQuality = intent.getIntExtra("PARAMS_DEFAULT_QUALITY", 0);
    }

    private void initVideo() {
        // The subclass stores the speed in use before completion handling runs, so that nextPlay,
        // which may run during completion, starts the next lesson at the same speed.
        mVideoView = new VideoView(this) {
            @Override
            public void onCompletion() {
                // 记录最后一次播放的倍速
                videoSpeed = getSpeed();
                super.onCompletion();
            }
        };

        StandardVideoController controller = new StandardVideoController(this);

        //准备播放界面
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        thumb.setImageResource(R.drawable.video_default);

        //错误界面
        ErrorView errorView = new ErrorView(this);
        errorView.setErrorBg(R.drawable.video_default);

        // 标题
        titleView = new TitleView(this);

        // 底部控制栏
        vodControlView = new VodControlView(this);

        // 水印
        MarkView markView = new MarkView(this);
        // The logo is loaded only when the mark view has a logo image and the config gives a logo
        // URL; otherwise the watermark is added without it.
        if (markView.getImgLogo() != null && !TextUtils.isEmpty(TgConfigUtils.getLogoImageUrl())) {
            Glide.with(markView.getImgLogo()).load(TgConfigUtils.getLogoImageUrl()).into(markView.getImgLogo());
            markView.setGravity(TgConfigUtils.getLogoPosition(), TgConfigUtils.getLogoImageUrl());
        }

        completeView = new CompleteView(this);

        controller.addControlComponent(
                markView,
                titleView,
                prepareView,
                errorView,
                completeView,
                new GestureView(this),
                vodControlView
        );

        //切换清晰度
        vodControlView.setOnVideoQualityListener(new OnVideoQualityListener() {
            @Override
            public void onSelectQuality(VideoQualityType qualityType, String url) {
                // 记录当前倍速
                videoSpeed = mVideoView.getSpeed();
                switch (qualityType) {
                    case High:
                        if (!TextUtils.isEmpty(highPath)) {
                            mVideoView.setUrl(highPath);
                        }
                        defaultQuality = 2;
                        break;
                    case Mid:
                        if (!TextUtils.isEmpty(midPath)) {
                            mVideoView.setUrl(midPath);
                        }
                        defaultQuality = 1;
                        break;
                    case Low:
                        mVideoView.setUrl(MediaPlayerActivity.this.url);
                        defaultQuality = 0;
                        break;
                }
                if (mVideoView != null) {
                    // 不从第一秒开始，默认使用当前播放进度
                    mVideoView.replay(false);
                }
            }
        });

        mVideoView.setVideoController(controller);

        // Full screen is entered as soon as the controller is attached, before any URL is set.
        mVideoView.startFullScreen();
        // releaseVideoView removes this listener again, so a released player no longer reports
        // states to this activity.
        mVideoView.addOnStateChangeListener(onStateChangeListener);

        errorView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 点击下一集
        completeView.setOnClickNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPlay();
            }
        });

    }

    private void startPlay() {
        // The base url is the fallback; quality 1 or 2 overrides it only when the matching path is
        // non-empty. For example, defaultQuality 2 with an empty highPath still plays url.
        mVideoView.setUrl(url); //设置视频地址
        switch (defaultQuality) {
            case 1:
                if (!TextUtils.isEmpty(midPath)) {
                    mVideoView.setUrl(midPath);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(highPath)) {
                    mVideoView.setUrl(highPath);
                }
                break;
        }
        titleView.setTitle(lessonName); //设置视频标题

        // Entries 0, 1 and 2 of the definition list line up with qualities 0, 1 and 2. A config
        // without definitions gives an empty list, and the quality button is then hidden.
        List<String> definitionList = TgConfigUtils.getDefinitionList() == null
                ? new ArrayList<String>() : TgConfigUtils.getDefinitionList();
        // Labels are added only for sources that exist. An empty midPath with a present highPath
        // gives two entries, definitions 0 and 2.
        List<String> qualityList = new ArrayList<>();
        // 标清
        if (!definitionList.isEmpty()) {
            qualityList.add(definitionList.get(0));
        }
        // 超清
        if (!TextUtils.isEmpty(midPath) && definitionList.size() > 1) {
            qualityList.add(definitionList.get(1));
        }
        // 高清
        if (!TextUtils.isEmpty(highPath) && definitionList.size() > 2) {
            qualityList.add(definitionList.get(2));
        }
        vodControlView.setDefinitionList(qualityList);

        // 本地播放时，不需要显示画质信息
        vodControlView.setShowVideoPlayType(!isLocal);

        // 设置默认的反显
        vodControlView.setQualityText(defaultQuality);
        //取出FrameLayout中缓存的VideoView
        removeViewFormParent(mVideoView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(layoutParams);

        //添加到布局中
        playerContainer.addView(mVideoView, 0);
        mVideoView.start(); //开始播放
        PlayListManager.getSingleton().savePlayCourseLessonId(lessonId);
    }


    /**
     * 开始播放下一集
     */
    private void nextPlay() {
        if (mVideoView == null) return;
        // Same saving rule as onPause, applied here to the lesson that is ending.
        long currentPosition = mVideoView.getCurrentPosition();
        // 播放完成时按总时长记录
        if (VideoView.STATE_PLAYBACK_COMPLETED == mVideoView.getCurrentPlayState()) {
            // A finished lesson is saved at its full length, so it counts as watched to the end.
            currentPosition = totalTime;
        }
        // 保存上一集的播放进度
        try {
            // Nothing is saved when the duration was never read or the position is 0.
            if (totalTime > 0 && currentPosition > 0) {
                // 更新本地的播放记录
                TgDataApi.updateCursorPlayTime(this, lessonId, currentPosition, totalTime);
                Intent data = new Intent(this, SavePlayRecordService.class);
                data.putExtra("paras_lessonid", String.valueOf(lessonId));
                data.putExtra("paras_play_time", currentPosition);
                data.putExtra("paras_total_time", totalTime);
                data.putExtra("paras_videotype", videoType);
                SavePlayRecordService.enqueueWork(this, data);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        LRCourse.LessonListBean lessonListBean = PlayListManager.getSingleton().getNextPlayData();
        // With no next lesson, the current player keeps running unchanged.
        if (lessonListBean == null) {
            return;
        }
        // A lesson without tsTopUrl cannot be played; the user is told, and the current video is
        // kept.
        if (TextUtils.isEmpty(lessonListBean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(this, "暂无课件!");
            return;
        }
        // The old player is released before the fields change; initVideo then creates a fresh
        // VideoView.
        releaseVideoView();
        ToastUtil.showShortoastBottom(this, "即将播放下一集");
        // 判断当前课程是否已经下载了,且是否已经下载完毕
        TgCourseData tgCourseData = TgDataApi.getCursorData(this, lessonListBean.getLessonId());
        // The downloaded copy is used only when a record exists, its path is non-empty, the file
        // exists and downloadStatus equals 4. It clears the other qualities, so only the first
        // definition is offered.
        if (tgCourseData != null && !TextUtils.isEmpty(tgCourseData.localPath)
                && TGCommonUtils.isFileExist(tgCourseData.localPath) && 4 == tgCourseData.downloadStatus) {
            url = tgCourseData.localPath;
            highPath = "";
            midPath = "";
            isLocal = true;
        } else {
            // MP4 lessons get one encoded URL and no other qualities. Other lessons are HLS: a
            // base B and a tsTopUrl T give B + T + "/low.m3u8", and the high and mid paths are
            // prefixed with B or left empty.
            if (lessonListBean.isMp4()) {
                url = lessonListBean.getBoFangUrl() + UrlUtils.videoURLEncode(lessonListBean.getTsTopUrl());
                highPath = "";
                midPath = "";
            } else {
                url = lessonListBean.getBoFangUrl() + lessonListBean.getTsTopUrl() + "/low.m3u8";
                if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {
                    highPath = lessonListBean.getBoFangUrl() + lessonListBean.getHighPath();
                } else {
                    highPath = "";
                }
                if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {
                    midPath = lessonListBean.getBoFangUrl() + lessonListBean.getMidPath();
                } else {
                    midPath = "";
                }
            }
            isLocal = false;
        }
        isRestart = false;
        lessonName = lessonListBean.getLessonName();
        // The play list position is in seconds; 90 becomes 90000 ms.
        playTime = lessonListBean.getPlayPosition() * 1000L;
        lessonId = lessonListBean.getLessonId();
        // This local holds the next lesson's length from getKeShi, converted from seconds to ms.
        // It stays 0 when the text is not a number, and the totalTime field changes only on
        // prepare.
        long totalTime = 0;
        try {
            totalTime = Long.parseLong(lessonListBean.getKeShi()) * 1000;
        } catch (NumberFormatException e) {
        }
        // With keShi "600", a position of 600 s gives 600000 >= 600000, so playback restarts from
        // 0 and the seek is skipped. A length that fails to parse makes every position restart.
        if (playTime >= totalTime) {
            playTime = 0;
            isRestart = true;
        }
        // defaultQuality is kept from the previous lesson, so startPlay picks the same quality
        // when the new lesson has that path.
        initVideo();
        startPlay();
    }


    /**
     * 释放VideoView
     */
    private void releaseVideoView() {
        if (mVideoView != null) {
            mVideoView.clearOnStateChangeListeners();
            mVideoView.release();
        }
    }

    private BaseVideoView.OnStateChangeListener onStateChangeListener = new BaseVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    DebugUtil.e("TAG", "小屏幕");
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    DebugUtil.e("TAG", "全屏");
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_IDLE:
                    // Idle detaches the player, along with every sibling in its FrameLayout.
                    removeViewFormParent(mVideoView);
                    break;
                case VideoView.STATE_PREPARED:
                    DebugUtil.e("TAG", "视频准备");
                    if (mVideoView != null) {
                        TgCourseData tgCourseData = TgDataApi.getCursorData(getApplication(), lessonId);
                        // The stored position replaces playTime only when it is 0, meaning neither
                        // the intent nor the play list gave one.
                        if (tgCourseData != null && playTime == 0) {
                            playTime = (int) tgCourseData.playTime;
                        }
                        // The seek happens once; with -1 afterwards, a quality switch's replay
                        // does not jump back to the saved point.
                        if (playTime > 0 && !isRestart) {
                            mVideoView.seekTo(playTime);
                            playTime = -1;
                        }
                        mVideoView.setSpeed(videoSpeed);
                        // The save paths in onPause and nextPlay depend on this value being set.
                        totalTime = mVideoView.getDuration();
                    }
                    break;
                case VideoView.STATE_BUFFERING:
                    DebugUtil.e("TAG", "视频缓冲");
                    break;
                case VideoView.STATE_BUFFERED:
                    DebugUtil.e("TAG", "准备缓冲");
                    break;
                case VideoView.STATE_PLAYING:
                    break;
                case VideoView.STATE_PAUSED:
                    DebugUtil.e("TAG", "视频暂停");
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // nextPlay runs inside the old player's callback and releases it. When
                    // nextPlay gets as far as initVideo, completeView is already the new player's
                    // view; when it returns early, it is still the current one.
                    if (PlayListManager.getSingleton().isOpenAutoPlay()) {
                        // 播放下一集
                        nextPlay();
                        if (completeView != null) {
                            completeView.setGoneNextBtn(View.GONE);
                        }
                    } else if (completeView != null) {
                        // 不自动播放,判断当前是否是最后一集
                        if (PlayListManager.getSingleton().isLast()) {
                            completeView.setGoneNextBtn(View.GONE);
                        } else {
                            completeView.setGoneNextBtn(View.VISIBLE);
                        }
                    }
                    break;
                case VideoView.STATE_ERROR:
                    DebugUtil.e("TAG", "播放错误");
                    break;
            }
        }

        @Override
        public void onErrorInfo(int errorCode, int errorExtra) {
            // Only errorCode picks the message; errorExtra is not used.
            final String message = IjkErrorCommon.getError(errorCode);
            if (mVideoView != null) {
                // The failing URL is reported before the dialog appears.
                CrashHandler.uploadErrorServer(mVideoView.getUrl());
            }
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // OK only closes the dialog; leaving the screen goes through the error view's
                    // back button, which finishes the activity.
                    new CustomDialog.Builder(MediaPlayerActivity.this, 2)
                            .setBody(message)
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).creatDialog().show();
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView == null) {
            return;
        }
        // The position is read before pause, and the same saving rule as nextPlay applies.
        long currentPosition = mVideoView.getCurrentPosition();
        // 播放完成时按总时长记录
        if (VideoView.STATE_PLAYBACK_COMPLETED == mVideoView.getCurrentPlayState()) {
            currentPosition = totalTime;
        }
        // 保存播放记录
        try {
            if (totalTime > 0 && currentPosition > 0) {
                // 更新本地的播放记录
                TgDataApi.updateCursorPlayTime(this, lessonId, currentPosition, totalTime);
                Intent data = new Intent(this, SavePlayRecordService.class);
                data.putExtra("paras_lessonid", String.valueOf(lessonId));
                data.putExtra("paras_play_time", currentPosition);
                data.putExtra("paras_total_time", totalTime);
                data.putExtra("paras_videotype", videoType);
                SavePlayRecordService.enqueueWork(this, data);
            }
        } catch (Exception e) {
        }
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideoView();
        // The play list is reset only after the player has been released.
        PlayListManager.getSingleton().reset();
    }

    /**
     * 将VideoView从FrameLayout中移除
     *
     * @param view
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Every child of the parent FrameLayout is removed, not only this view. A parent of any
        // other type is left unchanged.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeAllViews();
        }
    }

}
