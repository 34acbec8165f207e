/*
 * Shows a paged list of lessons for one exam and class type, with an optional year filter and a
 * scan filter, and lets the user play or download each lesson. Every request goes through
 * LRCoursePresenter, which calls back into showData or showInfo. Each page that arrives is written
 * to the local course store by a background MyTask, and list rows take their download status from
 * that store. Downloads run through the bound TGDownloadService binder, and completion comes back
 * as broadcasts that are handed to a Handler. Playback starts MediaPlayerActivity with a local or
 * remote path, and play-time events update the saved position of each row.
 */
package com.welmevia.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.CourseListAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.contract.LRCourseContract;
import com.welmevia.androidapp.course.adapter.CourseYearAdapter;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.customView.nicedialog.BaseNiceDialog;
import com.welmevia.androidapp.customView.nicedialog.NiceDialog;
import com.welmevia.androidapp.customView.nicedialog.ViewConvertListener;
import com.welmevia.androidapp.customView.nicedialog.ViewHolder;
import com.welmevia.androidapp.event.UpdatePlayTimeEvent;
import com.welmevia.androidapp.mediaPlayer.VideoReportUtils;
import com.welmevia.androidapp.presenter.LRCoursePresenter;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGDownloadService;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.NetUtil;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.PlayListManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;
import com.welmevia.androidapp.utils.UrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of LRCourseContract: the presenter drives the loading spinner through
 * showProgress and hideProgress, delivers pages through showData, reports failures or messages
 * through showInfo, and forces a logout through exitLogin.
 */
public class LRCourseListActivity extends BaseActivity implements LRCourseContract.ICourseView {

    @BindView(R.id.rv_course_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.layout_default)
    View defaultView;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.ll_year_root)
    LinearLayout llYearRoot;
    @BindView(R.id.rv_year_list)
    RecyclerView rvYearList;
    @BindView(R.id.container_course_guide)
    ConstraintLayout container_course_guide;
    @BindView(R.id.img_course_more)
    ImageView img_course_more;
    @BindView(R.id.container_menu_more)
    FrameLayout container_menu_more;
    @BindView(R.id.txt_course_download)
    TextView txt_course_download;
    @BindView(R.id.txt_course_scan)
    TextView txt_course_scan;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * courseYearAdapter holds the year chips and remembers which one is selected, and mAdapter
     * holds the accumulated lesson rows for every page loaded so far.
     */
    private CourseYearAdapter courseYearAdapter;
    private CourseListAdapter mAdapter;

    private LRCoursePresenter mCoursePresenter;
    private MyTask mTask;

    /**
     * examID, classType and type are read once from the launch extras and sent unchanged with
     * every request.
     */
    private int examID, classType, type;
    /**
     * pageIndex is 1-based. It goes back to 1 on pull-to-refresh, on a year change and on a scan
     * toggle, goes up by one on load-more, and goes back down in showInfo when a page fails.
     */
    private int pageIndex = 1;
    /**
     * year stays 0 until the user taps a year chip, and is sent with every request as the year
     * filter.
     */
    private int year = 0;
    private String examName, classTypeName;

    private TGCustomProgress mProgress;
    /**
     * binder stays null until the service connects, and downloadVideo does nothing while it is
     * null.
     */
    private TGDownloadService.DownloadBinder binder;
    private LRDataChangeBroadCastReceiver mReceiver;

    /**
     * isDownload only switches the adapter's download controls on or off. isScan is sent to the
     * server as 1 or 0 and is also handed to PlayListManager when playback starts.
     */
    private boolean isDownload;
    private boolean isScan;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder can be cast directly because this connection is only used with the
            // explicit TGDownloadService intent in initView.
            binder = (TGDownloadService.DownloadBinder) service;
        }

    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LRCourseListActivity.DOWNLOADING_DONE:
                    // The lesson id travels in msg.obj. The receiver puts 0 there when the extra
                    // is missing, and the lessonId > 0 check drops that case.
                    int lessonId = (int) msg.obj;
                    if (mAdapter != null && lessonId > 0) {
                        // Every row with a matching id is set to status 4, the value that the
                        // download button and toPlay treat as a finished download. The whole list
                        // is then redrawn.
                        for (LRCourse.LessonListBean item : mAdapter.getData()) {
                            if (item.getLessonId() == lessonId) {
                                item.setDownLoadStatus(4);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    };

    /**
     * Static launcher. The bundle keys written here must match the ones onCreate reads back.
     */
    public static void go(Context context, int examID, String examName, int classType, int type, String classTypeName) {
        Intent intent = new Intent(context, LRCourseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("examID", examID);
        bundle.putString("examName", examName);
        bundle.putInt("classType", classType);
        bundle.putString("classTypeName", classTypeName);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        mProgress = new TGCustomProgress(this);
        this.registerBroadcastReceiver();
        mCoursePresenter = new LRCoursePresenter(this);

        // When there are no extras, the ids stay 0, the names stay null and the title is left as
        // it is, but a request is still sent.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            examID = bundle.getInt("examID", 0);
            examName = bundle.getString("examName");
            classType = bundle.getInt("classType", 0);
            classTypeName = bundle.getString("classTypeName");
            type = bundle.getInt("type");

            // Builds the title from both names: "A" and "B" give "A B", only "B" gives "B", and
            // only "A" gives "A " with a trailing space.
            StringBuffer strTitle = new StringBuffer();
            if (!TextUtils.isEmpty(examName)) {
                strTitle.append(examName);
                strTitle.append(" ");
            }
            if (!TextUtils.isEmpty(classTypeName)) {
                strTitle.append(classTypeName);
            }
            tvTitle.setText(strTitle);
        }
        // Order matters: initView creates both adapters before setListeners attaches to them, and
        // requestData comes last so the results land in adapters that already exist.
        initView();
        setListeners();
        requestData();
    }

    private void initView() {
        showGuide();
        rvYearList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        courseYearAdapter = new CourseYearAdapter();
        rvYearList.setAdapter(courseYearAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CourseListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Binding is asynchronous. Until onServiceConnected runs, binder is null and download taps
        // are ignored.
        Intent intent = new Intent(this, TGDownloadService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setListeners() {
        courseYearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the chip that is already selected is ignored. Any other chip starts
                // again from page 1 with that chip's year, and the (int) cast unboxes the adapter
                // item.
                if (null == courseYearAdapter) return;
                if (position == courseYearAdapter.getSelectPosition()) return;
                pageIndex = 1;
                courseYearAdapter.updatePosition(position);
                year = (int) courseYearAdapter.getItem(position);
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpPlay(position);
            }
        });
        mAdapter.setOnDownLoadClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == mAdapter) return;
                LRCourse.LessonListBean item = mAdapter.getItem(position);
                if (null == item) return;
                // Status 4 plays the lesson at once. A lesson that is not yet downloaded (status
                // 0) and not MP4 asks for a video definition first, but only when manual selection
                // is on. Every other case goes straight to downloadVideo, which pauses or resumes.
                if (4 == item.getDownLoadStatus()) {
                    jumpPlay(position);
                } else {
                    if (item.getDownLoadStatus() == 0 && !item.isMp4() && TGConfig.getManualSelection()) {
                        showVideoDefinitionDialog(item, position);
                    } else {
                        downloadVideo(item.getLessonId(), position);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only asks for the next page; showData appends it, and showInfo rolls
                // pageIndex back if the request fails.
                pageIndex += 1;
                requestData();
            }
        });
    }

    private void showGuide() {
        // The guide overlay stays up until onClickMarkOk stores the flag. After that, only the
        // more-menu icon is shown.
        if (!TGPreferences.getBooleangerValue("course_guide_show")) {
            container_course_guide.setVisibility(View.VISIBLE);
        } else {
            img_course_more.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_mark_ok)
    void onClickMarkOk() {
        img_course_more.setVisibility(View.VISIBLE);
        container_course_guide.setVisibility(View.GONE);
        TGPreferences.setBooleanValue("course_guide_show", true);
    }

    private void jumpPlay(int position) {
        if (null == mAdapter) return;
        // The whole current list and the tapped position are handed to PlayListManager before the
        // item is checked or the replay dialog appears.
        PlayListManager.getSingleton().fillData(position, isScan, mAdapter.getData());
        LRCourse.LessonListBean item = mAdapter.getItem(position);
        if (null == item) return;
        // A lesson that has already been watched asks for confirmation first. Confirming replays
        // it from the start (isRestart true), and any other way of closing the dialog plays
        // nothing.
        if (mAdapter.isPlayComplete(position)) {
            new CustomDialog.Builder(LRCourseListActivity.this, 2).setBody("该视频已经观看，是否重新播放？").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    toPlay(item, true);
                }
            }).creatDialog().show();
        } else {
            toPlay(item, false);
        }
    }

    private void requestData() {
        // All current list state goes with each request. isScan is sent as 1 or 0, and year is
        // sent as 0 until a chip has been chosen.
        mCoursePresenter.getCourse(examID, classType, type, pageIndex, year, isScan ? 1 : 0);
    }

    private void showVideoDefinitionDialog(LRCourse.LessonListBean item, final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_video_definition)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // A one-element array is used so the anonymous listeners below can change
                        // the choice. It starts from the stored definition, and a stored value
                        // outside 1–3 leaves no button checked.
                        int[] selectTem = new int[]{0}; //选择的视频清晰度,1=普清，2=高清，3=超清
                        RadioButton rbStandard = holder.getView(R.id.rb_standard);
                        RadioButton rbHigh = holder.getView(R.id.rb_high);
                        RadioButton rbUltraClear = holder.getView(R.id.rb_ultra_clear);
                        selectTem[0] = TGConfig.getVideoDefinitionValue();
                        switch (selectTem[0]) {
                            case 1:
                                rbStandard.setChecked(true);
                                break;
                            case 2:
                                rbHigh.setChecked(true);
                                break;
                            case 3:
                                rbUltraClear.setChecked(true);
                                break;
                        }
                        rbStandard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked && R.id.rb_standard == buttonView.getId()) {
                                    selectTem[0] = 1;
                                }
                            }
                        });
                        rbHigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked && R.id.rb_high == buttonView.getId()) {
                                    selectTem[0] = 2;
                                }
                            }
                        });
                        rbUltraClear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked && R.id.rb_ultra_clear == buttonView.getId()) {
                                    selectTem[0] = 3;
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A choice of 0 keeps the dialog open and shows a toast. A valid
                                // choice is saved as the new default before the download starts,
                                // so the next dialog opens with it already checked.
                                if (selectTem[0] > 0) {
                                    dialog.dismiss();
                                    TGConfig.setVideoDefinitionValue(selectTem[0]);
                                    downloadVideo(item.getLessonId(), position);
                                } else {
                                    ToastUtil.showShortoastBottom(LRCourseListActivity.this, "请选择下载视频画质");
                                }
                            }
                        });
                    }
                })
                .setMargin(60)
                .setHeight(0)
                .show(getSupportFragmentManager());
    }

    private void toPlay(LRCourse.LessonListBean item, boolean isRestart) {
        // The network check comes first, so playback is refused when getNetWorkState returns -1,
        // even if the lesson is already stored locally.
        if (-1 == NetUtil.getNetWorkState(this)) {
            ToastUtil.showShortoastBottom(this, "无网络，请稍候重试");
            return;
        }

        if (null == item) return;
        if (TextUtils.isEmpty(item.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(this, "暂无课件!");
            return;
        }

        String realPath = "";
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        TgCourseData courseData = TgDataApi.getCursorData(this, item.getLessonId());
        // The local file is used only when the store has a path, the file exists and the status is
        // 4. Otherwise the remote URL is built from the lesson data.
        if (null != courseData
                && !TextUtils.isEmpty(courseData.localPath)
                && TGCommonUtils.isFileExist(courseData.localPath)
                && 4 == courseData.downloadStatus) {
            //本地路径有值并且文件存在并且下载完成，则优先使用本地储存的文件路径
            realPath = courseData.localPath;
            intent.putExtra("isLocal", true);
        } else {
            // For MP4 lessons, the URL-encoded tsTopUrl is added to the base URL, and no
            // alternative definitions are passed.
            if (item.isMp4()) {
                //使用接口返回的播放路径
                realPath = item.getBoFangUrl() + UrlUtils.videoURLEncode(item.getTsTopUrl());
            } else {
                //判断当前画质播放路径
                realPath = item.getBoFangUrl() + item.getTsTopUrl() + "/low.m3u8";
                if (!TextUtils.isEmpty(item.getHighPath())) {
                    intent.putExtra("highPath", item.getBoFangUrl() + item.getHighPath());
                }
                if (!TextUtils.isEmpty(item.getMidPath())) {
                    intent.putExtra("midPath", item.getBoFangUrl() + item.getMidPath());
                }
                // A default definition of 1 needs midPath and 2 needs highPath; if it is missing,
                // the lesson's noVideoInfo message is shown and playback stops. Any other default
                // value goes ahead.
                switch (item.getMoRenQingXiDu()) {
                    case 1:
                        if (TextUtils.isEmpty(item.getMidPath())) {
                            ToastUtil.showShortoastBottom(this, item.getNoVideoInfo());
                            return;
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(item.getHighPath())) {
                            ToastUtil.showShortoastBottom(this, item.getNoVideoInfo());
                            return;
                        }
                }

                if (TextUtils.isEmpty(realPath)) {
                    ToastUtil.showShortoastBottom(this, item.getNoVideoInfo());
                    return;
                }

            }
        }
        intent.putExtra("isRestart", isRestart);
        intent.putExtra("strVideoPath", realPath);
        intent.putExtra("lessonName", item.getLessonName());
        // The saved position is kept in seconds and the player gets milliseconds, which matches
        // onEvent dividing playTime by 1000.
        intent.putExtra("currPosition", item.getPlayPosition() * 1000L);
        intent.putExtra("lesson_id", item.getLessonId());
        intent.putExtra("PARAMS_DEFAULT_QUALITY", item.getMoRenQingXiDu());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void downloadVideo(final int lessonId, final int position) {
        // The guards run in this order: storage permission, then Wi-Fi or the mobile-download
        // setting, then a selected storage path. Each one stops the download at its own toast.
        if (!PermissionUtils.showPermissions(this, "存储(如果不允许，您将无法正常下载课件等服务)", PermissionUtils.COURESE_NECESSARY)) {
            return;
        }
        if (!TGCommonUtils.isWifiConnected(this) && !TGConfig.get4gDawnload()) {
            ToastUtil.showShortoastBottom(this, "请到设置中心开启4G网络下载");
            return;
        }

        if (null == TGCommonUtils.getCurrSelectPath()) {
            Toast.makeText(this, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }

        // The store row comes from insertCourse, run by MyTask. If the row has not been written
        // yet, or it has neither a tsTopUrl nor a playUrl, the tap does nothing.
        TgCourseData courseData = TgDataApi.getCursorData(this, lessonId);
        if (null != binder) {
            if (null == courseData) {
                return;
            }
            if (TGCommonUtils.isUrlEmpty(courseData.tsTopUrl) && TGCommonUtils.isUrlEmpty(courseData.playUrl)) {
                return;
            }
            //统计
            if (courseData.downloadStatus == 0) {
                VideoReportUtils.reportDownStart(courseData.serverId, System.currentTimeMillis());
            }

            // Toggles by the stored status: 1 or 3 pause the download and mark the row 2; 2 or 0
            // start it and mark the row 1. The row status is set right away, without waiting for
            // the service, and any other status changes nothing except the redraw below.
            if (courseData.downloadStatus == 1
                    || courseData.downloadStatus == 3) {
                binder.pause(lessonId);
                mAdapter.getData().get(position).setDownLoadStatus(2);
            } else if (courseData.downloadStatus == 2
                    || courseData.downloadStatus == 0) {
                ToastUtil.showShortoastBottom(this, "开始下载");
                binder.download(lessonId);
                mAdapter.getData().get(position).setDownLoadStatus(1);
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Called from MyTask's background thread for each lesson in a page. It adds a new store row,
     * or refreshes the existing one, found by lessonId, with the server's current fields.
     */
    public void insertCourse(LRCourse.LessonListBean item) {
        if (null == item) {
            return;
        }
        // The existence check uses lesson, exam and class ids together, but the update branch
        // loads the row by lesson id alone.
        boolean flag = TgDataApi.isCourseExist(this, item.getLessonId(), item.getEExamId(), item.getClassId());
        if (!flag) {
            TgCourseData courseData = new TgCourseData();
            courseData.serverId = item.getLessonId();
            courseData.examId = item.getEExamId();
            courseData.classId = item.getClassId();
            courseData.name = item.getLessonName();
            courseData.downloadUrl = item.getBoFangUrl();
            try {
                // keShi is a count of seconds and is stored as milliseconds: "90" becomes 90000. A
                // value that is not a number leaves totalTime unchanged.
                courseData.totalTime = Long.parseLong(item.getKeShi()) * 1000L;
            } catch (NumberFormatException ignored) {

            }
            // MP4 lessons store one full play URL. Other lessons store the HLS top path and the
            // mid and high paths separately, matching how toPlay builds them.
            if (item.isMp4()) {
                courseData.playUrl = item.getBoFangUrl() + UrlUtils.videoURLEncode(item.getTsTopUrl());
            } else {
                courseData.tsTopUrl = item.getTsTopUrl();
                courseData.midPath = item.getMidPath();
                courseData.highPath = item.getHighPath();
            }
            courseData.user = TGConfig.getUserTableId();
            courseData.insert(this);
        } else {
            TgCourseData courseData = TgDataApi.getCursorData(this, item.getLessonId());
            courseData.serverId = item.getLessonId();
            courseData.examId = item.getEExamId();
            courseData.classId = item.getClassId();
            courseData.name = item.getLessonName();
            courseData.downloadUrl = item.getBoFangUrl();
            try {
                courseData.totalTime = Long.parseLong(item.getKeShi()) * 1000L;
            } catch (NumberFormatException ignored) {

            }
            if (item.isMp4()) {
                courseData.playUrl = item.getBoFangUrl() + UrlUtils.videoURLEncode(item.getTsTopUrl());
            } else {
                courseData.tsTopUrl = item.getTsTopUrl();
                courseData.midPath = item.getMidPath();
                courseData.highPath = item.getHighPath();
            }
            courseData.user = TGConfig.getUserTableId();
            // The stored download status is copied back into the list row so that the redraw in
            // onPostExecute shows progress from earlier sessions.
            item.setDownLoadStatus(courseData.downloadStatus);
            courseData.update(this);
        }
    }

    @OnClick(R.id.container_course_download)
    void onClickDownload() {
        container_menu_more.setVisibility(View.GONE);
        // The menu is closed first, then the flag is flipped, so the menu label (set in
        // onClickMore) always shows the action that comes next.
        isDownload = !isDownload;
        if (null == mAdapter) return;
        mAdapter.updateDown(isDownload);
    }

    @OnClick(R.id.container_course_scan)
    void onClickScan() {
        container_menu_more.setVisibility(View.GONE);
        // Changing the scan filter changes the server's results, so the list starts again from
        // page 1.
        isScan = !isScan;
        pageIndex = 1;
        requestData();
    }

    @OnClick(R.id.img_course_more)
    void onClickMore() {
        // Tapping the icon while the menu is open only closes it. Otherwise the labels are set
        // from the current toggles before the menu is shown.
        if (container_menu_more.isShown()) {
            container_menu_more.setVisibility(View.GONE);
            return;
        }
        String text_download = isDownload ? "隐藏下载" : "课程下载";
        txt_course_download.setText(text_download);
        String text_scan = isScan ? "取消过滤" : "课程过滤";
        txt_course_scan.setText(text_scan);
        container_menu_more.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.container_menu_more)
    void onClickMenuMore() {
        container_menu_more.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.container_title)
    void onClickTitle() {
        if (container_menu_more.isShown()) {
            container_menu_more.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (null == mProgress) return;
        mProgress.show(this, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        if (null == mProgress) return;
        mProgress.hide();
    }

    @Override
    public void showData(LRCourse course) {
        if (null != course && null != mAdapter) {
            if (ListUtils.isEmpty(course.getYearList())) {
                llYearRoot.setVisibility(View.GONE);
            } else {
                // The selected chip is read before setNewData and applied again afterwards, so the
                // same position stays highlighted when the year list is replaced.
                int selectPosition = courseYearAdapter.getSelectPosition();
                courseYearAdapter.setNewData(course.getYearList());
                courseYearAdapter.updatePosition(selectPosition);
                llYearRoot.setVisibility(View.VISIBLE);
            }

            // Load-more stays on only while pages are full: a page of 20 or more lessons turns it
            // on, and 19 or fewer turn it off.
            if (!ListUtils.isEmpty(course.getLessonList()) && course.getLessonList().size() >= 20) {
                if (null != mRefreshLayout) mRefreshLayout.setEnableLoadMore(true);
            } else {
                if (null != mRefreshLayout) mRefreshLayout.setEnableLoadMore(false);
            }

            // Page 1 replaces the rows and switches between the empty layout and the list. Later
            // pages are appended and leave the layouts as they are.
            if (pageIndex == 1) {
                mAdapter.setNewData(course.getLessonList());
                if (ListUtils.isEmpty(course.getLessonList())) {
                    showEmptyDefaultLayout();
                } else {
                    hideDefaultLayout();
                }
            } else {
                mAdapter.addData(course.getLessonList());
            }
            // Each response starts a new task that writes the page to the store. mTask keeps only
            // the newest one, and that is the task onDestroy cancels.
            mTask = new MyTask();
            mTask.execute(course.getLessonList());

            if (null == mRefreshLayout) return;
            // Closes whichever indicator this request came from, judged by pageIndex.
            if (pageIndex == 1) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showInfo(String flag) {
        if (null == mRefreshLayout) return;
        if (pageIndex == 1) {
            if (null != mRefreshLayout) mRefreshLayout.finishRefresh();
        } else {
            if (null != mRefreshLayout) mRefreshLayout.finishLoadMore();
        }
        // Rolls back the page that failed so the next load-more asks for it again: if page 3
        // fails, pageIndex goes back to 2, and the next pull asks for 3 again.
        if (pageIndex > 1) pageIndex--;
        if (!TextUtils.isEmpty(flag)) {
            ToastUtil.showShortoastBottom(this, flag);
        }
    }

    @Override
    public void exitLogin(String flag) {
        TGConfig.exitToLogin(this, flag, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != serviceConnection) unbindService(serviceConnection);
        // The binding, the newest task, the progress dialog and the receiver are released in
        // onDestroy.
        if (null != mTask) if (!mTask.isCancelled()) mTask.cancel(true);
        if (null != mProgress) {
            mProgress.hide();
            mProgress = null;
        }
        this.unregisterBroadcastReceiver();
    }

    /**
     * Writes each lesson of one page to the local store off the main thread, then redraws the list
     * so the statuses written back by insertCourse appear.
     */
    private class MyTask extends AsyncTask<List<LRCourse.LessonListBean>, Integer, String> {
        @Override
        protected String doInBackground(List<LRCourse.LessonListBean>... params) {
            return doInsertCourse(params);
        }

        private String doInsertCourse(List<LRCourse.LessonListBean>... params) {
            synchronized (this) {
                if (!ListUtils.isEmpty(params[0])) {
                    for (LRCourse.LessonListBean item : params[0]) {
                        LRCourseListActivity.this.insertCourse(item);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The redraw is skipped once the activity is finishing or destroyed, because the task
            // can outlive it.
            if (LRCourseListActivity.this.isDestroyed() || LRCourseListActivity.this.isFinishing()) return;
            if (mRecyclerView != null) mAdapter.notifyDataSetChanged();
        }

    }

    private void registerBroadcastReceiver() {
        this.mReceiver = new LRDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Three actions are registered, and the receiver acts on two of them: downloading and
        // downloading_done.
        filter.addAction("com.welmevia.androidapp.service.downloadstatus");
        filter.addAction("com.welmevia.androidapp.service.downloading");
        filter.addAction("com.welmevia.androidapp.service.downloading_done");
        this.registerReceiver(this.mReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        if (null != this.mReceiver) {
            this.unregisterReceiver(this.mReceiver);
            this.mReceiver = null;
        }
    }

    private class LRDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;
            String action = intent.getAction();
            if ("com.welmevia.androidapp.service.downloading".equals(action)) {
                LRCourseListActivity.this.handler.sendEmptyMessage(LRCourseListActivity.DOWNLOADING);
            } else if ("com.welmevia.androidapp.service.downloading_done".equals(action)) {
                Message msg = new Message();
                // The lesson id is read from the extra ARGS_DOWN_STATUS. A missing extra becomes
                // 0, which handleMessage ignores.
                msg.obj = intent.getIntExtra("ARGS_DOWN_STATUS", 0);
                msg.what = LRCourseListActivity.DOWNLOADING_DONE;
                LRCourseListActivity.this.handler.sendMessage(msg);
            }
        }
    }

    /**
     * These are the what codes for messages from the receiver to the handler.
     */
    private static final int DOWNLOADING = 0;
    private static final int DOWNLOADING_DONE = 0x1101;

    private void showEmptyDefaultLayout() {
        // The empty state hides the list, the message line and the retry button, leaving only the
        // title text.
        defaultView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        defaultView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePlayTimeEvent event) {
        if (null == mAdapter) return;
        for (LRCourse.LessonListBean item : mAdapter.getData()) {
            if (item.getLessonId() == event.serverId) {
                // Play time arrives in milliseconds and is stored in whole seconds, cut off by
                // integer division: 125500 ms becomes 125. toPlay multiplies it by 1000 again.
                item.setPlayPosition((int) (event.playTime / 1000L));
            }
        }
        // Every row with a matching id is updated, then the whole list is redrawn, because a
        // lesson can appear more than once across the loaded pages.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
