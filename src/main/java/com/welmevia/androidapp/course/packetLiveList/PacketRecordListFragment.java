/*
 * Shows a paged list of recorded lessons for one subject and class, filterable by year, and lets
 * the user play each lesson online or from a local copy, or start and pause its download through a
 * bound download service. The presenter's pages arrive in showData and are appended or replace the
 * list. Each page is then mirrored into the local course database by a background AsyncTask, which
 * copies stored download states back onto the list items before the list is redrawn. Download
 * completion arrives as a broadcast and is relayed through a Handler, and watched positions arrive
 * as EventBus events. pageIndex and year are shared state: each listener sets them first and then
 * calls requestData.
 */
package com.welmevia.androidapp.course.packetLiveList;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.base.OnItemObjectClickListener;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.course.adapter.CourseYearAdapter;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.nicedialog.BaseNiceDialog;
import com.welmevia.androidapp.customView.nicedialog.NiceDialog;
import com.welmevia.androidapp.customView.nicedialog.ViewConvertListener;
import com.welmevia.androidapp.customView.nicedialog.ViewHolder;
import com.welmevia.androidapp.event.UpdatePlayTimeEvent;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.mediaPlayer.VideoReportUtils;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGDownloadService;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.PlayListManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Create this through newInstance so that subjectId, classId and classType are set before
 * initViews sends the first request; otherwise all three go to the presenter as 0.
 */
public class PacketRecordListFragment extends BaseFragment implements PacketRecordListContract.ICPacketRecordListView {

    /**
     * Sets the three query keys that requestData sends, unchanged, with every page request.
     */
    public static PacketRecordListFragment newInstance(int subjectID, int classType, int classID) {
        PacketRecordListFragment classLiveCourseListFragment = new PacketRecordListFragment();
        classLiveCourseListFragment.setSubjectId(subjectID);
        classLiveCourseListFragment.setClassId(classID);
        classLiveCourseListFragment.setClassType(classType);
        return classLiveCourseListFragment;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    /**
     * Views injected by ButterKnife; refreshLayout handles both pull-to-refresh and load-more, and
     * which spinner is finished depends on pageIndex.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Horizontal strip of year tabs inside llYearRoot, which showYearData hides when the presenter
     * returns no years.
     */
    @BindView(R.id.rv_year_list)
    RecyclerView rvYearList;
    @BindView(R.id.ll_year_root)
    LinearLayout llYearRoot;

    private PacketRecordListAdapter adapter;
    private PacketRecordListContract.IPacketRecordListPresenter presenter;
    private int subjectId;
    private int classId;
    private int classType;

    /**
     * Page number starting at 1. Page 1 replaces the list and later pages append. Load-more raises
     * it, refresh and a year change reset it, and showInfo lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Year filter sent with every request; it stays 0 until the user taps a year tab, then holds
     * the tapped tab's value.
     */
    private int year = 0;
    /**
     * Most recent database sync task; onDestroyView cancels only this one.
     */
    private MyTask mTask;
    /**
     * Null until onServiceConnected runs; until then downloadVideo passes its earlier checks and
     * then does nothing.
     */
    private TGDownloadService.DownloadBinder binder;
    private LRDataChangeBroadCastReceiver mReceiver;
    private CourseYearAdapter courseYearAdapter;

    /**
     * Runs on the main thread. Only messages with what 4353, sent by the receiver for a finished
     * download, are handled: obj holds a lesson id, and every row with that id is set to status 4
     * before the list is redrawn.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive after the activity is finishing or destroyed, so no
            // adapter update runs against a dead screen.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            if (msg.what == 4353) {
                int lessonId = (int) msg.obj;
                // A lesson id of 0 is what the receiver sends when the broadcast lacks the extra,
                // so it is skipped.
                if (adapter != null && lessonId > 0) {
                    // Every matching row is updated, not only the first, in case the same lesson
                    // id appears more than once.
                    for (LRCourse.LessonListBean lessonListBean : adapter.getData()) {
                        if (lessonListBean.getLessonId() == lessonId) {
                            lessonListBean.setDownLoadStatus(4);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    };

    /**
     * 用来连接后台下载的服务。
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // Keeps the binder returned by the service bound in initViews; from here on
            // downloadVideo can start or pause downloads.
            binder = (TGDownloadService.DownloadBinder) iBinder;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_packet_record_list;
    }

    /**
     * The order matters. The receiver and the service binding start first, the presenter and both
     * adapters must exist before setListeners attaches to them, and requestData comes last because
     * it needs the presenter.
     */
    @Override
    public void initViews() {
        registerBroadcastReceiver();
        Intent intent = new Intent(getContext(), TGDownloadService.class);
        // BIND_AUTO_CREATE starts the service if needed, but the binder arrives asynchronously, so
        // download taps made before onServiceConnected are ignored.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        presenter = new PacketRecordListPresenter(this);

        rvYearList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        courseYearAdapter = new CourseYearAdapter();
        rvYearList.setAdapter(courseYearAdapter);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PacketRecordListAdapter();
        rvList.setAdapter(adapter);
        // The adapter shows this view whenever its data is empty, for example when page 1 returns
        // no lessons.
        adapter.setEmptyView(R.layout.recycler_item_course_no_data, rvList);

        setListeners();
        requestData();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances before requesting. If showInfo is called instead of showData, it steps
                // back so the same page is asked for on the next load-more.
                pageIndex++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                requestData();
            }
        });

        // Download button for each row. A row with status 4 opens the player instead. Otherwise
        // the tap may first ask for a video quality, or goes straight to downloadVideo, which
        // toggles between downloading and paused.
        adapter.setOnDownLoadClickListener(new OnItemObjectClickListener<LRCourse.LessonListBean>() {
            @Override
            public void onItemClick(View view, final int position, final LRCourse.LessonListBean clickedBean) {
                if (adapter == null) {
                    return;
                }
                final LRCourse.LessonListBean bean = adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // Status 4 is the state jump requires before it uses the local file, so these rows
                // play rather than download.
                if (4 == bean.getDownLoadStatus()) {
                    // Hands the current list and the tapped position to the shared play list
                    // before the player opens.
                    PlayListManager.getSingleton().fillData(position, adapter.getData());
                    // For a lesson already watched, the dialog asks whether to replay it, and
                    // confirming passes isRestart true. Unwatched lessons open directly with
                    // isRestart false.
                    if (adapter.isPlayComplete(position)) {
                        new CustomDialog.Builder(mContext,
                                2)
                                .setBody("该视频已经观看，是否重新播放？")
                                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        jump(bean, true);
                                    }
                                }).creatDialog().show();
                    } else {
                        jump(bean, false);
                    }
                    return;
                }
                // The quality dialog appears only for a lesson not yet started (status 0) that is
                // not mp4 and only when manual selection is on. Paused or running downloads always
                // go straight to downloadVideo.
                if (bean.getDownLoadStatus() == 0 && !bean.isMp4() && TGConfig.getManualSelection()) {
                    //显示下载画质选择框
                    showVideoDefinitionDialog(bean, position);
                } else {
                    downloadVideo(bean.getLessonId(), position);
                }
            }
        });
        // A tap on the row body always plays, whatever the download state; jump chooses the local
        // or online source itself.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayListManager.getSingleton().fillData(position, PacketRecordListFragment.this.adapter.getData());
                // The adapter parameter hides the field, which is why the fragment's own adapter
                // is reached through PacketRecordListFragment.this.
                final LRCourse.LessonListBean info = (LRCourse.LessonListBean) adapter.getItem(position);
                if (PacketRecordListFragment.this.adapter.isPlayComplete(position)) {
                    new CustomDialog.Builder(mContext,
                            2)
                            .setBody("该视频已经观看，是否重新播放？")
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    jump(info, true);
                                }
                            }).creatDialog().show();
                } else {
                    jump(info, false);
                }
            }
        });

        // Tapping the tab that is already selected does nothing. Any other tab resets to page 1
        // and reloads with its year, so the result replaces the list instead of appending.
        courseYearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (courseYearAdapter == null) {
                    return;
                }
                if (position == courseYearAdapter.getSelectPosition()) {
                    return;
                }
                pageIndex = 1;
                courseYearAdapter.updatePosition(position);
                year = courseYearAdapter.getItem(position);
                requestData();
            }
        });
    }

    /**
     * 显示画质选择弹框
     */
    private void showVideoDefinitionDialog(final LRCourse.LessonListBean bean, final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_video_definition)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // One-element array so the anonymous listeners can change the choice. It
                        // starts from the saved setting, so with a saved 2 rbHigh is pre-checked
                        // and OK downloads at 2 unless another button is checked.
                        final int[] checkValue = {0};
                        RadioButton rbStandard = holder.getView(R.id.rb_standard);
                        RadioButton rbHigh = holder.getView(R.id.rb_high);
                        RadioButton rbUltraClear = holder.getView(R.id.rb_ultra_clear);
                        checkValue[0] = TGConfig.getVideoDefinitionValue();
                        // A saved value outside 1 to 3 checks no button. If that value is 0 or
                        // less, OK shows a prompt until the user picks a quality.
                        switch (checkValue[0]) {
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
                        // Each listener writes its value only when its own button becomes checked,
                        // so the button being unchecked during a switch does not overwrite the
                        // choice.
                        rbStandard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked && R.id.rb_standard == buttonView.getId()) {
                                    checkValue[0] = 1;
                                }
                            }
                        });
                        rbHigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked && R.id.rb_high == buttonView.getId()) {
                                    checkValue[0] = 2;
                                }
                            }
                        });
                        rbUltraClear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked && R.id.rb_ultra_clear == buttonView.getId()) {
                                    checkValue[0] = 3;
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
                                if (checkValue[0] <= 0) {
                                    ToastUtil.showShortoastBottom(getContext(), "请选择下载视频画质");
                                    return;
                                }
                                dialog.dismiss();
                                //记录用户选择的默认画质
                                TGConfig.setVideoDefinitionValue(checkValue[0]);
                                //开始下载视频
                                downloadVideo(bean.getLessonId(), position);
                            }
                        });
                    }
                })
                .setMargin(60)       //dialog左右两边到屏幕边缘的距离（单位：dp）
                .setHeight(0)     //dialog高度（单位：dp）0为包裹内容
                .show(getFragmentManager());
    }

    /**
     * 下载视频
     *
     * @param id
     * @param pos
     */
    @SuppressLint("CheckResult")
    private void downloadVideo(int id, int pos) {
        // Stops unless storage permission is held; the text is the reason string passed to the
        // permission helper.
        if (!PermissionUtils.showPermissions(getActivity(),
                "存储(如果不允许，您将无法正常下载课件等服务)", PermissionUtils.COURESE_NECESSARY)) {
            return;
        }
        // On a connection other than Wi-Fi, the download goes ahead only if 4G downloading is
        // enabled in settings.
        if (!TGCommonUtils.isWifiConnected(getContext()) && !TGConfig.get4gDawnload()) {
            ToastUtil.showShortoastBottom(getContext(), "请到设置中心开启4G网络下载");
            return;
        }
        if (TGCommonUtils.getCurrSelectPath() == null) {
            ToastUtil.showShortoastBottom(getContext(), getString(R.string.no_sdcard));
            return;
        }
        TgCourseData tgCourseData = TgDataApi.getCursorData(getContext(), id);
        if (binder != null) {
            // The record is written by the background task after each page; until then a tap does
            // nothing.
            if (tgCourseData == null) {
                return;
            }
            // A record with neither a ts top URL nor a play URL has nothing to fetch. insertCourse
            // fills one or the other depending on isMp4.
            if (TGCommonUtils.isUrlEmpty(tgCourseData.tsTopUrl) &&
                    TGCommonUtils.isUrlEmpty(tgCourseData.playUrl)) {
                return;
            }
            // The start report is sent only for a fresh download (status 0), not when resuming
            // from 2.
            if (tgCourseData.downloadStatus == 0) {
                VideoReportUtils.reportDownStart(tgCourseData.serverId, System.currentTimeMillis());
            }
            if (tgCourseData.downloadStatus == 1
                    || tgCourseData.downloadStatus == 3) {
                binder.pause(id);
                // The row's status is set at once. The next page sync copies the stored status
                // back onto it, and a finished-download broadcast sets it to 4.
                adapter.getData().get(pos).setDownLoadStatus(2);
            } else if (tgCourseData.downloadStatus == 2 ||
                    tgCourseData.downloadStatus == 0) {
                ToastUtil.showShortoastBottom(getContext(), "开始下载");
                binder.download(id);
                adapter.getData().get(pos).setDownLoadStatus(1);
            }
            adapter.notifyItemChanged(pos);
        }
    }

    @SuppressLint("CheckResult")
    private void jump(LRCourse.LessonListBean bean, boolean isRestart) {
        if (bean == null) {
            return;
        }
        // This check runs before the local-file lookup, so a lesson without a ts top URL cannot be
        // played even if a local copy exists.
        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(getContext(), "暂无课件!");
            return;
        }
        // 在线播放或者直接播放本地；
        Intent intent = new Intent(getContext(), MediaPlayerActivity.class);
        String strVideoPath;
        // 跳转到播放页面
        TgCourseData tgCourseData = TgDataApi.getCursorData(getContext(), bean.getLessonId());
        if (tgCourseData != null && !TextUtils.isEmpty(tgCourseData.localPath)
                && TGCommonUtils.isFileExist(tgCourseData.localPath)
                && 4 == tgCourseData.downloadStatus) {
            //如果本地路径存在就播放 不存在就播放在线路径
            strVideoPath = tgCourseData.localPath;
            intent.putExtra("isLocal", true);
        } else {
            if (bean.isMp4()) {
                strVideoPath = bean.getBoFangUrl() + UrlUtils.videoURLEncode(bean.getTsTopUrl());
            } else {
                strVideoPath = bean.getBoFangUrl() + bean.getTsTopUrl() + "/low.m3u8";
                if (!TextUtils.isEmpty(bean.getHighPath())) {
                    intent.putExtra("highPath", bean.getBoFangUrl() + bean.getHighPath());
                }
                if (!TextUtils.isEmpty(bean.getMidPath())) {
                    intent.putExtra("midPath", bean.getBoFangUrl() + bean.getMidPath());
                }
            }
        }
        intent.putExtra("isRestart", isRestart);
        intent.putExtra("strVideoPath", strVideoPath);
        intent.putExtra("lessonName", bean.getLessonName());
        // playPosition is held in whole seconds because onEvent divides by 1000, so it is
        // multiplied back to milliseconds; for example, 90 becomes 90000.
        intent.putExtra("currPosition", bean.getPlayPosition() * 1000L);
        intent.putExtra("lesson_id", bean.getLessonId());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    @Override
    public void showInfo(String message) {
        super.showInfo(message);
        if (refreshLayout == null) {
            return;
        }
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void exitLogin(String notice) {
        super.exitLogin(notice);
        if (refreshLayout == null) {
            return;
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 刷新数据
     */
    private void requestData() {
        // All paging and filtering go through this one call, so callers set pageIndex and year
        // before calling it.
        presenter.getUserLiveClassLessonListByClassID(pageIndex, subjectId, classId, classType, year);
    }

    /**
     * 刷新列表
     *
     * @param list
     */
    @Override
    public void showYearData(List<Integer> list) {
        // An empty list hides the whole year strip.
        if (ListUtils.isEmpty(list)) {
            llYearRoot.setVisibility(View.GONE);
        } else {
            // The selected index is read before setNewData and applied again after it, so
            // reloading the years keeps the same tab highlighted.
            int position = courseYearAdapter.getSelectPosition();
            courseYearAdapter.setNewData(list);
            courseYearAdapter.updatePosition(position);
            llYearRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新列表
     *
     * @param list
     */
    @Override
    public void showData(final List<LRCourse.LessonListBean> list) {
        // Pages that arrive after the activity is finishing or destroyed are dropped, so the views
        // are not touched.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        // 是否还有更多数据
        if (!ListUtils.isEmpty(list) && list.size() >= 20) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces the adapter data (refresh or year change); later pages are appended to
        // what is already shown.
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        //开始看需求 第一步 ：先把数据全部存到数据库，数据库中若是存在则直接修改
        mTask = new MyTask();
        mTask.execute(list);
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * The receiver is registered on the activity, so onDestroyView must unregister it before the
     * view goes away. Three actions are registered, but onReceive acts on only two of them.
     */
    private void registerBroadcastReceiver() {
        mReceiver = new LRDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welmevia.androidapp.service.downloadstatus");
        filter.addAction("com.welmevia.androidapp.service.downloading");
        filter.addAction("com.welmevia.androidapp.service.downloading_done");
        getActivity().registerReceiver(mReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        if (mReceiver != null) {
            // Clearing the field makes a second call do nothing.
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Undoes what initViews set up: it unbinds the service, cancels the last sync task and
        // unregisters the receiver, all through getActivity().
        super.onDestroyView();
        // 解绑服务；
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
        // cancel(true) interrupts the worker, and a cancelled AsyncTask does not run
        // onPostExecute, so no redraw reaches a destroyed view.
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
        unregisterBroadcastReceiver();
    }

    /**
     * Runs on the main thread and only forwards events to handler as messages.
     */
    private class LRDataChangeBroadCastReceiver extends BroadcastReceiver {
        public LRDataChangeBroadCastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            if ("com.welmevia.androidapp.service.downloading".equals(intent.getAction())) {
                handler.sendEmptyMessage(0);
            } else if ("com.welmevia.androidapp.service.downloading_done".equals(intent.getAction())) {
                Message message = new Message();
                // The extra is read as the lesson id that handler matches against rows; it is 0
                // when the extra is missing.
                message.obj = intent.getIntExtra("ARGS_DOWN_STATUS", 0);
                message.what = 4353;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 新增和修改课程数据库
     */
    public void insertCourse(LRCourse.LessonListBean info) {
        if (info == null) {
            return;
        }
        // 根据服务器的id查找对应的课程，不存在就插入，存在就更新
        if (!TgDataApi.isCourseExist(getContext(), info.getLessonId(), info.getEExamId(), info.getClassId())) {
            TgCourseData tgCourseData = new TgCourseData();
            tgCourseData.serverId = info.getLessonId();
            tgCourseData.examId = info.getEExamId();
            tgCourseData.classId = info.getClassId();
            tgCourseData.name = info.getLessonName();
            tgCourseData.downloadUrl = info.getBoFangUrl();
            try {
                // keShi is read as seconds and stored as milliseconds, so "45" gives 45000. A
                // value that is not a number leaves totalTime as it was.
                tgCourseData.totalTime = Long.parseLong(info.getKeShi()) * 1000L;
            } catch (NumberFormatException e) {
            }
            // mp4 lessons store a ready play URL; other lessons store the ts top URL and quality
            // paths. downloadVideo needs one of the two before it starts.
            if (info.isMp4()) {
                tgCourseData.playUrl = info.getBoFangUrl() + UrlUtils.videoURLEncode(info.getTsTopUrl());
            } else {
                tgCourseData.tsTopUrl = info.getTsTopUrl();
                tgCourseData.midPath = info.getMidPath();
                tgCourseData.highPath = info.getHighPath();
            }
            tgCourseData.user = TGConfig.getUserTableId();
            tgCourseData.insert(getContext());
        } else {
            TgCourseData tgCourseData = TgDataApi.getCursorData(getContext(), info.getLessonId());
            tgCourseData.serverId = info.getLessonId();
            tgCourseData.examId = info.getEExamId();
            tgCourseData.classId = info.getClassId();
            tgCourseData.name = info.getLessonName();
            tgCourseData.downloadUrl = info.getBoFangUrl();
            try {
                tgCourseData.totalTime = Long.parseLong(info.getKeShi()) * 1000L;
            } catch (NumberFormatException e) {
            }
            if (info.isMp4()) {
                tgCourseData.playUrl = info.getBoFangUrl() + UrlUtils.videoURLEncode(info.getTsTopUrl());
            } else {
                tgCourseData.tsTopUrl = info.getTsTopUrl();
                tgCourseData.midPath = info.getMidPath();
                tgCourseData.highPath = info.getHighPath();
            }
            tgCourseData.user = TGConfig.getUserTableId();
            // Copies the stored download state onto the list item; MyTask's redraw then shows it.
            info.setDownLoadStatus(tgCourseData.downloadStatus);
            tgCourseData.update(getContext());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePlayTimeEvent event) {
        if (adapter == null) {
            return;
        }
        for (LRCourse.LessonListBean bean : adapter.getData()) {
            if (bean.getLessonId() == event.serverId) {
                bean.setPlayPosition((int) (event.playTime / 1000L));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes a page to the database off the main thread and then redraws the list on the main
     * thread, so the statuses copied by insertCourse appear. Only params[0] is read.
     */
    private class MyTask extends AsyncTask<List<LRCourse.LessonListBean>, Integer, String> {
        @Override
        protected String doInBackground(List<LRCourse.LessonListBean>... params) {
            if (!ListUtils.isEmpty(params[0])) {
                for (LRCourse.LessonListBean bean : params[0]) {
                    insertCourse(bean);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips the redraw once the views are unbound or the fragment has left its activity.
            if (refreshLayout == null) {
                return;
            }
            if (getActivity() == null || refreshLayout == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
