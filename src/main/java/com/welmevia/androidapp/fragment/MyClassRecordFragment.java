/*
 * Shows the replay lessons of one course package in a paged list and lets the user play, download
 * or pause each video and download its handout. initViews sets up the list, registers a receiver
 * for download-status broadcasts and binds the video and PDF download services, whose binders
 * arrive asynchronously in the shared connection. Each page from the presenter reaches
 * showHuiFangData, which stores or updates a course row per lesson keyed by ClassId. Play,
 * download and handout actions all read that row back by id, so they depend on showHuiFangData
 * having run first. onDestroyView undoes the receiver registration and the binding.
 */
package com.welmevia.androidapp.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.HandoutCacheActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.PlayBackAdapter;
import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.contract.TGLiveClassDetailContract;
import com.welmevia.androidapp.customView.nicedialog.BaseNiceDialog;
import com.welmevia.androidapp.customView.nicedialog.NiceDialog;
import com.welmevia.androidapp.customView.nicedialog.ViewConvertListener;
import com.welmevia.androidapp.customView.nicedialog.ViewHolder;
import com.welmevia.androidapp.mediaPlayer.VideoReportUtils;
import com.welmevia.androidapp.presenter.TGLiveClassDetailPresenter;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGDownloadService;
import com.welmevia.androidapp.service.TGPDFDownloadService;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;

/**
 * 班级详情的"录播"页：课程包（参数 "packageID"）的回放课节列表，可上拉加载更多。点一行播放回放，左边下载视频
 * （TGDownloadService，下载完成的从本机播放），右边下载讲义（TGPDFDownloadService）；视频和讲义记在 course 表以课节 ID 为
 * server_id 的行上。
 */
public class MyClassRecordFragment extends BaseFragment implements TGLiveClassDetailContract.ILiveClassDetailView {

    /**
     * Server page length; a page with fewer items than this is taken as the last one and turns
     * load-more off.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.live_recyclerview)
    XRecyclerView record_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    private final ArrayList<LuBoAndHuiFangListBean.ClassList> mDatas = new ArrayList<>();
    private PlayBackAdapter mAdapter;
    private TGLiveClassDetailPresenter mPresenter;
    private String mPackageId;
    /**
     * One-based page number sent to the presenter; 1 also tells showHuiFangData to replace rather
     * than append.
     */
    private int mPage = 1;
    /**
     * Both binders stay null until the matching service connects, and the download methods return
     * silently while they are null.
     */
    private TGDownloadService.DownloadBinder binder;
    private TGPDFDownloadService.DownloadBinder pdfBinder;

    /** 视频和讲义两个下载服务的连接 */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // One connection serves both bindings, so the binder type tells which service has
            // connected.
            if (service instanceof TGDownloadService.DownloadBinder) {
                binder = (TGDownloadService.DownloadBinder) service;
            } else if (service instanceof TGPDFDownloadService.DownloadBinder) {
                pdfBinder = (TGPDFDownloadService.DownloadBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /** 下载状态变化（视频、讲义）时刷新列表 */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter reads download state when binding rows, so a full refresh is enough to
            // show any status change.
            mAdapter.notifyDataSetChanged();
        }
    };

    public static MyClassRecordFragment newInstance() {
        return new MyClassRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_class_record;
    }

    @Override
    public void initViews() {
        // Same argument handling as the live page: no arguments give an empty id, a missing key
        // gives null.
        mPackageId = getArguments() == null ? "" : getArguments().getString("packageID");
        mPresenter = new TGLiveClassDetailPresenter(this);
        record_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        record_recyclerview.setPullRefreshEnabled(true);
        record_recyclerview.setLoadingMoreEnabled(true);
        record_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 1 so the list is rebuilt from scratch.
                mPage = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request; for example after page 2 a load-more
                // asks for page 3 and the results are appended.
                mPage++;
                loadData();
            }
        });
        mAdapter = new PlayBackAdapter(mContext, mDatas);
        mAdapter.setOnItemClickListener(new PlayBackAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onLeftClick(View view, int position) {
                int id = Integer.parseInt(mDatas.get(position).ClassId);
                // A row exists only for lessons already shown by showHuiFangData; without one,
                // downloadVideo also returns without action.
                TgCourseData course = TgDataApi.getCursorData(mContext, id);
                // 未下载的视频在手动选择画质时先选画质
                if (course != null && course.downloadStatus == 0 && !TGCommonUtils.isUrlEmpty(course.tsTopUrl)
                        && TGConfig.getManualSelection()) {
                    // The quality dialog appears only for a lesson whose download status is 0 and
                    // that has a video path, and only when manual selection is set; in every other
                    // case download, pause or play goes straight through downloadVideo.
                    showVideoDefinitionDialog(id);
                } else {
                    downloadVideo(id);
                }
            }

            @Override
            public void onRightClick(View view, int position) {
                // The handout action is keyed by the same ClassId as the video, since both live on
                // one course row.
                downloadPDF(Integer.parseInt(mDatas.get(position).ClassId));
            }

            @Override
            public void onItemClick(View view, int position) {
                play(Integer.parseInt(mDatas.get(position).ClassId));
            }
        });
        record_recyclerview.setAdapter(mAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welmevia.androidapp.service.downloadstatus");
        filter.addAction("com.welmevia.androidapp.service.pdfdownloadstatus");
        // Registered on the activity, so onDestroyView must unregister it on the same activity.
        getActivity().registerReceiver(mReceiver, filter);
        // BIND_AUTO_CREATE starts each service if it is not running; the binders are filled in
        // later through serviceConnection.
        getActivity().bindService(new Intent(mContext, TGDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        getActivity().bindService(new Intent(mContext, TGPDFDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        tvDefaultTitle.setText("暂无录播课");
        tvDefaultMsg.setText("");
    }

    @Override
    protected void lazyLoad() {
        // Used for the first load and the empty-state retry, so both always restart from page 1.
        mPage = 1;
        loadData();
    }

    private void loadData() {
        // Only the package, page and user table id are sent; the result comes back through
        // showHuiFangData.
        mPresenter.getHuiFangData(mPackageId, String.valueOf(mPage), TGConfig.getUserTableId());
    }

    /** 在线播放回放，下载完成的播放本机文件 */
    private void play(int id) {
        TgCourseData course = TgDataApi.getCursorData(mContext, id);
        // A missing row or an empty tsTopUrl both mean there is nothing to play, so only a toast
        // is shown.
        if (course == null || TGCommonUtils.isUrlEmpty(course.tsTopUrl)) {
            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
            return;
        }
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        // Status 4 plays the local file only if it still exists on disk; otherwise playback falls
        // back to the online stream.
        if (course.downloadStatus == 4 && TGCommonUtils.isFileExist(course.localPath)) {
            intent.putExtra("strVideoPath", course.localPath);
            intent.putExtra("isLocal", true);
        } else {
            // The online stream is built as downloadUrl + tsTopUrl + "/low.m3u8"; the high and mid
            // paths, when present, are also prefixed with downloadUrl and passed so the player can
            // switch quality.
            intent.putExtra("strVideoPath", course.downloadUrl + course.tsTopUrl + "/low.m3u8");
            if (!TextUtils.isEmpty(course.highPath)) {
                intent.putExtra("highPath", course.downloadUrl + course.highPath);
            }
            if (!TextUtils.isEmpty(course.midPath)) {
                intent.putExtra("midPath", course.downloadUrl + course.midPath);
            }
        }
        intent.putExtra("lessonName", course.name);
        intent.putExtra("lesson_id", id);
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    /** 下载视频：下载中或等待的暂停，暂停或未下载的开始，下载完成的播放 */
    private void downloadVideo(int id) {
        // Each check returns early with its own message: storage permission first, then the
        // network rule, then an available storage path.
        if (!PermissionUtils.showPermissions(getActivity(),
                "存储(如果不允许，您将无法正常下载课件等服务)", PermissionUtils.COURESE_NECESSARY)) {
            return;
        }
        // Without Wi-Fi, downloading goes ahead only if the 4G download setting is on.
        if (!TGCommonUtils.isWifiConnected(mContext) && !TGConfig.get4gDawnload()) {
            ToastUtil.showShortoastBottom(mContext, "请到设置中心开启4G网络下载");
            return;
        }
        if (TGCommonUtils.getCurrSelectPath() == null) {
            ToastUtil.showShortoastBottom(mContext, getString(R.string.no_sdcard));
            return;
        }
        TgCourseData course = TgDataApi.getCursorData(mContext, id);
        // A binder that has not connected yet, a missing row or an empty video path all end the
        // call without a message.
        if (binder == null || course == null || TGCommonUtils.isUrlEmpty(course.tsTopUrl)) {
            return;
        }
        // A finished download is not started again; the tap plays it instead.
        if (course.downloadStatus == 4) {
            play(id);
            return;
        }
        // Status 1 or 3 pauses; every other status, 2 included, starts or resumes the download.
        if (course.downloadStatus == 1 || course.downloadStatus == 3) {
            binder.pause(id);
        } else {
            // The start report is sent only for status 0, so resuming a paused download does not
            // report a second start.
            if (course.downloadStatus == 0) {
                VideoReportUtils.reportDownStart(id, System.currentTimeMillis());
            }
            ToastUtil.showShortoastBottom(mContext, "开始下载");
            binder.download(id);
        }
        // Refreshes at once so the row shows the new state before any status broadcast comes in.
        mAdapter.notifyDataSetChanged();
    }

    /** 画质选择框（1 标清、2 高清、3 超清）：选定的画质记为默认画质，再开始下载 */
    private void showVideoDefinitionDialog(final int id) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_video_definition)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // One-element array so the listeners created in the loop can change the
                        // shared selection; it starts from the saved default, and a stored value
                        // outside 1 to 3 leaves every button unchecked.
                        final int[] checkValue = {TGConfig.getVideoDefinitionValue()};
                        int[] buttons = {R.id.rb_standard, R.id.rb_high, R.id.rb_ultra_clear};
                        for (int i = 0; i < buttons.length; i++) {
                            // Button index maps to quality value: index 0 gives 1, index 1 gives
                            // 2, index 2 gives 3; rb_high therefore stores 2.
                            final int value = i + 1;
                            RadioButton button = holder.getView(buttons[i]);
                            // Only the button matching the saved value starts checked; unchecking
                            // events are ignored, so the last checked button wins.
                            button.setChecked(checkValue[0] == value);
                            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        checkValue[0] = value;
                                    }
                                }
                            });
                        }
                        holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A value of 0 or less means no button was ever chosen, so the
                                // dialog stays open with a prompt.
                                if (checkValue[0] <= 0) {
                                    ToastUtil.showShortoastBottom(mContext, "请选择下载视频画质");
                                    return;
                                }
                                dialog.dismiss();
                                // The choice is saved as the default before downloadVideo runs, so
                                // that call works with the new value.
                                TGConfig.setVideoDefinitionValue(checkValue[0]);
                                downloadVideo(id);
                            }
                        });
                    }
                })
                .setMargin(60)
                .setHeight(0)
                .show(getFragmentManager());
    }

    /** 下载讲义，下载完成的在讲义缓存里查看 */
    private void downloadPDF(int id) {
        // Handouts need a storage path too, but unlike videos they skip the permission and network
        // checks.
        if (TGCommonUtils.getCurrSelectPath() == null) {
            ToastUtil.showShortoastBottom(mContext, getString(R.string.no_sdcard));
            return;
        }
        TgCourseData course = TgDataApi.getCursorData(mContext, id);
        // No handout url, no row or an unbound PDF service ends the call silently.
        if (pdfBinder == null || course == null || TGCommonUtils.isUrlEmpty(course.downloadPdfUrl)) {
            return;
        }
        // Only status 0 starts a download and status 4 opens the handout cache; any other status
        // does nothing on tap.
        if (course.downloadPdfStatus == 0) {
            pdfBinder.downloadPDF(id);
        } else if (course.downloadPdfStatus == 4) {
            startActivity(new Intent(mContext, HandoutCacheActivity.class));
        }
    }

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        lazyLoad();
    }

    @Override
    public void showLivingData(LiveClassDetailBean bean) {
    }

    @Override
    public void showHuiFangData(LuBoAndHuiFangListBean bean) {
        record_recyclerview.refreshComplete();
        record_recyclerview.loadMoreComplete();
        // Page 1 replaces the list; later pages are appended to what is already shown.
        if (mPage == 1) {
            mDatas.clear();
        }
        if (bean != null && bean.ClassList != null) {
            mDatas.addAll(bean.ClassList);
            // A full page keeps load-more on and a shorter one turns it off; 20 items allow
            // another page, 7 items end paging.
            record_recyclerview.setLoadingMoreEnabled(bean.ClassList.size() >= PAGE_SIZE);
        } else {
            record_recyclerview.setLoadingMoreEnabled(false);
        }
        // The loop covers every item shown so far, not only the new page, so earlier pages are
        // written again on each load.
        for (LuBoAndHuiFangListBean.ClassList item : mDatas) {
            TgCourseData course = TgDataApi.getCursorData(mContext, Integer.parseInt(item.ClassId));
            // An existing row keeps its download state and local path, since only server fields
            // are overwritten below; a new row also gets its id and user.
            boolean stored = course != null;
            if (!stored) {
                course = new TgCourseData();
                course.serverId = Integer.parseInt(item.ClassId);
                course.user = TGConfig.getUserTableId();
            }
            // These server fields are refreshed on every load, so play and download always use the
            // latest urls and paths.
            course.name = item.ClassName;
            course.downloadUrl = item.BoFangUrl;
            course.tsTopUrl = item.TsTopUrl;
            course.midPath = item.MidPath;
            course.highPath = item.HighPath;
            course.downloadPdfUrl = item.PdfUrl;
            // Update or insert keeps exactly one row per ClassId, created here when absent.
            if (stored) {
                course.update(mContext);
            } else {
                course.insert(mContext);
            }
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mDatas.isEmpty();
        mView.findViewById(R.id.layout_default).setVisibility(empty ? View.VISIBLE : View.GONE);
        record_recyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration and binding were done on the activity in initViews, so they are released on
        // the activity here.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The null check covers a call made before the views were bound; both the refresh and
        // load-more indicators are closed because either kind of load may be pending.
        if (record_recyclerview != null) {
            record_recyclerview.refreshComplete();
            record_recyclerview.loadMoreComplete();
        }
    }
}
