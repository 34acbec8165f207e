/*
 * Lists the courses in the local course store that are downloading or finished. It also shows a
 * storage-usage line and an edit mode for selecting and deleting entries. Tapping a finished entry
 * (status 4) asks the presenter for its learn record; the answer arrives in showLearnRecord or
 * showNetErrror, which open the player for the course kept in the courseData field. Tapping any
 * other entry pauses or starts its download through the bound download service's binder. Service
 * broadcasts and network changes are received between onStart and onStop, and each one refreshes
 * the list by swapping a freshly queried cursor into the adapter.
 */
package com.welmevia.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.ClassCacheAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LearnRecordSigle;
import com.welmevia.androidapp.contract.TGClassCacheContract;
import com.welmevia.androidapp.presenter.TGClassCachePresenter;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.receiver.NetBroadcastReceiver;
import com.welmevia.androidapp.service.TGDownloadService;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.NetUtil;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ZYFileUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassCacheActivity extends BaseActivity implements TGClassCacheContract.IClassCacheView, NetBroadcastReceiver.NetEvevt {
    private static final String TAG = "ClassCacheActivity调试网络";
    /**
     * Message codes for mHandler; only HANDLE_MSG_WHAT_UPDATESTATUS does anything beyond the list
     * refresh.
     */
    public static final int HANDLE_MSG_WHAT_DOWNLOAD = 1;
    public static final int HANDLE_MSG_WHAT_UPDATEUI = 2;
    public static final int HANDLE_MSG_WHAT_UPDATESTATUS = 3;
    public static final int HANDLE_MSG_WHAT_NOTIFYDATA = 4;

    /**
     * Stays null until onServiceConnected runs, and every use checks for null first, so taps
     * before the service connects change nothing.
     */
    private TGDownloadService.DownloadBinder binder;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_all)
    TextView tvAll;
    View defaultView;// 为空显示的页面
    private Context context;// 上下文对象
    private int btnDefaultState = -1;// 默认页面按钮状态
    /**
     * Set in onCreate and cleared in onDestroy while it still holds this instance.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;// 网络状态改变时的观察者
    private ClassCacheAdapter adapter;
    /**
     * True while edit mode is on; only changeCompile flips it, and it decides whether a list tap
     * selects a row or acts on the course.
     */
    private boolean compileStatc = false;// 编辑页面显示和隐藏的状态，默认隐藏为false
    private TGClassCachePresenter presenter;// 表示层，负责请求服务
    /**
     * Set by playVideo before the learn-record request, because showLearnRecord, showNetErrror and
     * gotoPlayActivity all read this field rather than a parameter.
     */
    private TgCourseData courseData;// 要播放的学习视频

    // 下载服务连接
    private ServiceConnection serviceConnection;
    // 广播接收器
    private ZYDataChangeBroadCastReceiver mReceiver;
    // 网络变化接收器（回调 evevt）
    private NetBroadcastReceiver netReceiver;

    /**
     * Created on the main thread during construction, so broadcast-driven updates run on the main
     * thread where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its code, first re-queries the list.
            notifyDataChange();
            switch (msg.what) {
                case HANDLE_MSG_WHAT_DOWNLOAD:
                    break;

                case HANDLE_MSG_WHAT_UPDATEUI:
                    break;

                case HANDLE_MSG_WHAT_UPDATESTATUS:
                    // A download status change can alter disk usage, so the storage line is
                    // recomputed.
                    tvStorageSpaceSize.setText(getSize());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cache);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // Publishes this instance as the static network observer; onDestroy clears it only if it
        // still points here.
        evevt = this;

        initView();
        // Binding is asynchronous, so binder stays null until the connection callback runs.
        bindDownloadService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册广播接收器
        registerBroadcastReceiver();
    }

    /**
     * 初始化view
     */
    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText("课程缓存");
        // The cursor is handed to the adapter below and is not closed here; a null or empty cursor
        // shows the empty page instead of the list.
        Cursor cursor = TgDataApi.getDownloadingAndFinishedCourse(context);
        if (cursor == null || cursor.getCount() == 0) {// 如果没有数据
            showEmptyDefaultLayout();
        } else {// 否则
            hideDefaultLayout();
        }
        tvStorageSpaceSize.setText(getSize());
        adapter = new ClassCacheAdapter(context, cursor);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles the row's selection, and the select-all label follows
                // whether every row is now selected.
                if (compileStatc) {//编辑模式：有选中或者取消选中
                    adapter.setSelectedItems(position);
                    if (adapter.isSelectedAll()) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } else {
                    TgCourseData courseData = (TgCourseData) adapter.getItem(position);
                    // Status 4 opens playback; any other status goes to downloadVideo, which
                    // pauses or resumes, and the list is then refreshed.
                    if (courseData.downloadStatus == 4) {
                        playVideo(courseData, false);
                    } else {
                        downloadVideo(courseData);
                        notifyDataChange();
                    }
                }
            }
        });
        presenter = new TGClassCachePresenter(this);
        // 网络请求免费播放的次数
        presenter.doGetFreePlayCount();
    }

    /**
     * 开始播放并更新播放的时间
     *
     * @param courseData
     */
    private void playVideo(TgCourseData courseData, boolean playFlag) {
        // Validates the cached file and then requests the learn record; playback itself starts
        // later from the presenter callback.
        if (courseData == null) {
            return;
        }
        String localPath = courseData.localPath;
        // With no stored path, one is derived and saved: an empty playUrl gives <dir>/output.m3u8,
        // otherwise <dir>/<serverId>.mp4 (serverId 42 gives <dir>/42.mp4).
        if (TextUtils.isEmpty(localPath)) {
            File dir = TGCommonUtils.createTsVideoDir(context, courseData.localPath, courseData.serverId + "");
            if (TextUtils.isEmpty(courseData.playUrl)) {
                TgDataApi.updateCursorLocalPath(context, courseData.serverId, dir.getAbsolutePath() + "/output.m3u8");
                localPath = dir.getAbsolutePath() + "/output.m3u8";
            } else {
                TgDataApi.updateCursorLocalPath(context, courseData.serverId, dir.getAbsolutePath() + "/" + courseData.serverId + ".mp4");
                localPath = dir.getAbsolutePath() + "/" + courseData.serverId + ".mp4";
            }
            courseData.localPath = localPath;
        }
        // Stops with a toast when the file is not on disk, so no request is sent.
        if (!TGCommonUtils.isFileExist(localPath)) {
            Toast.makeText(context, "缓存不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!localPath.endsWith(".m3u8") && !localPath.endsWith(".mp4")) {//如果不是视频则不能播放
            return;
        }
        // Must be stored before the request, because the callbacks that answer it read this field.
        this.courseData = courseData;
        // 请求学习记录
        presenter.getLearnRecord(TGConfig.getUserID(), courseData.serverId, courseData.classId);
    }

    /**
     * Does nothing until the service is bound.
     */
    private void downloadVideo(TgCourseData courseData) {
        if (binder != null) {
            // Status 1 or 3 pauses the download and writes status 2 to the store; any other status
            // asks the service to download.
            if (courseData.downloadStatus == 1 || courseData.downloadStatus == 3) {
                binder.pause(courseData.serverId);
                DebugUtil.i("TAG", "Activity暂停serverId = " + courseData.serverId);
                TgDataApi.updateCursorStatus(context, courseData.serverId, 2);
            } else {
                binder.download(courseData.serverId);
                DebugUtil.i("TAG", "Activity开始download（）方法serverId = " + courseData.serverId);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void deleteItems() {
        deleteVideo();
    }

    /**
     * 删除缓存文件
     */
    private void deleteVideo() {
        // Deletion runs in two stages: on a new thread, downloads are cancelled and files are
        // removed; on the main thread, onCompleted removes the database rows and refreshes the
        // views.
        Observable observable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(1);
                DebugUtil.d(TAG, " 被观察者 Observable的工作线程是: " + Thread.currentThread().getName());
                // 执行删除视频，下载视频
                ArrayList<Integer> array = adapter.getSelectItems();
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        TgCourseData courseData = TgDataApi.getCursorData(context, array.get(i));
                        if (courseData == null) {// 记录已不存在
                            continue;
                        }
                        // Finished courses (status 4) need no cancel; any other status is
                        // cancelled first so the service stops writing into the folder about to be
                        // deleted.
                        if (courseData.downloadStatus != 4 && binder != null) {
                            binder.cancel(courseData.serverId);
                        }
                        // Deletes the folder that holds the file, not just the file, so every file
                        // of that course in it goes too.
                        if (courseData.localPath.length() > 0) {
                            // 删除下载文件
                            ZYFileUtils.DeleteFile(new File(courseData.localPath).getParentFile());
                        }
                    }
                    // onCompleted is sent only for a non-empty selection; with nothing selected
                    // the rows, views and edit mode stay as they are.
                    subscriber.onCompleted();
                }
            }
        });
        Observer observer = new Observer<Integer>() {

            public void onSubscribe(Disposable disposable) {
                DebugUtil.d(TAG, "开始采用subscribe连接");
                DebugUtil.d(TAG, " 观察者 Observer的工作线程是: " + Thread.currentThread().getName());
            }

            @Override
            public void onNext(Integer integer) {
                DebugUtil.d(TAG, "对Next事件" + integer + "作出响应");
            }

            @Override
            public void onError(Throwable throwable) {
                DebugUtil.d(TAG, "对Error事件作出响应");

            }

            @Override
            public void onCompleted() {
                DebugUtil.d(TAG, "对Complete事件作出响应");

                // 删除数据库记录
                ArrayList<Integer> array = adapter.getSelectItems();
                if (array == null || array.size() <= 0) {
                    return;
                }
                for (int i = 0; i < array.size(); i++) {
                    TgCourseData courseData = TgDataApi.getCursorData(context, array.get(i));
                    if (courseData == null) {// 记录已不存在
                        continue;
                    }
                    TgDataApi.deleteVideo(context, courseData.serverId, courseData.localPath);
                    // 删除分辨率数据
                    TGConfig.removeDownVideoDefinitionValue(courseData.serverId);
                }
                // changeCompile flips the mode, so a deletion started in edit mode ends with edit
                // mode off and the selection label reset.
                changeCompile();
                // The list drops the deleted rows.
                notifyDataChange();
                // This cursor is queried only to choose between the empty page and the list, and
                // is closed once that is decided.
                Cursor cursor = TgDataApi.getDownloadingAndFinishedCourse(context);
                if (cursor == null || cursor.getCount() == 0) {// 如果没有数据
                    showEmptyDefaultLayout();
                } else {// 否则
                    hideDefaultLayout();
                }
                if (cursor != null) {
                    cursor.close();
                }
                tvStorageSpaceSize.setText(getSize());
            }
        };
        // File work runs on a new thread; database removal and view changes are delivered on the
        // main thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile://编辑课程
                changeCompile();
                break;
            case R.id.tv_all://全选
                // Toggles between selecting every row and clearing the selection, with the label
                // showing the opposite action.
                if (adapter.isSelectedAll()) {
                    tvAll.setText("全选");
                    adapter.selectAll(false);
                } else {
                    tvAll.setText("取消全选");
                    adapter.selectAll(true);
                }
                break;
            case R.id.tv_clear://删除
                deleteItems();
                break;
        }
    }

    /**
     * Toggles edit mode: entering it shows the delete bar, and leaving it hides the bar and resets
     * both labels. The adapter gets the new state only after the flip.
     */
    private void changeCompile() {
        if (compileStatc) {
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        } else {
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");
        }
        compileStatc = !compileStatc;
        adapter.setCompileState(compileStatc);
    }

    /**
     * 获取当前路径对应存储空间大小
     *
     * @return
     */
    private String getSize() {
        // The TGConfig external-storage flag chooses which volume's figures are shown.
        if (TGConfig.getExternalStorage()) {//true表示开启外部存储
            return getSDcardStorageSize();
        } else {
            return getStorageSize();
        }
    }

    /**
     * 获取内存用量大小和剩余大小
     *
     * @return
     */
    private String getStorageSize() {
        // Both figures are read as MB and shown in G once they reach 1024: usedMb 1536 gives 1.5G
        // and 512 gives 512.0M. For storageLog the whole-number test 2048/1024=2 gives 2.0G, while
        // 500/1024=0 gives 500.0M.
        String storage = "已使用%s，可用空间%s";
        long storageLog = TGCommonUtils.getSDcardAvailaleSize();
        float usedMb = TGCommonUtils.getSDUsedSize();//SD卡已用内存，单位是MB
        float f = usedMb / 1024;
        String usedSize = f >= 1 ? String.format("%.1fG", f) : String.format("%.1fM", usedMb);
        String availableSize = storageLog / 1024 > 0 ? String.format("%.1fG", storageLog / 1024f) : String.format("%.1fM", storageLog * 1.0f);
        return String.format(storage, usedSize, availableSize);
    }

    /**
     * 获取外部存储内存用量大小和剩余大小
     *
     * @return
     */
    private String getSDcardStorageSize() {
        String storage = "已使用%s，可用空间%s";

        // Same formatting rules as getStorageSize, applied to the external-storage figures.
        long storageLog = TGCommonUtils.getExternalAvailaleSize();
        float usedMb = TGCommonUtils.getExternalUsedSize();//内存卡已用内存，单位是MB
        float f = usedMb / 1024;
        String usedSize = f >= 1 ? String.format("%.1fG", f) : String.format("%.1fM", usedMb);
        String availableSize = storageLog / 1024 > 0 ? String.format("%.1fG", storageLog / 1024f) : String.format("%.1fM", storageLog * 1.0f);
        return String.format(storage, usedSize, availableSize);
    }

    /**
     * 绑定下载service
     */
    private void bindDownloadService() {
        // Binds through the application context, and onDestroy must unbind through that same
        // context.
        DebugUtil.i(TAG, "绑定下载服务");
        Intent intent = new Intent(context, TGDownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                DebugUtil.i(TAG, name + "");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast assumes the service returns its own DownloadBinder from onBind.
                binder = (TGDownloadService.DownloadBinder) service;
                DebugUtil.i(TAG, name + "");
            }
        };
        context.getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        // Called from every onStart and paired with the unregister in onStop, so each visible
        // period has exactly one instance of each receiver.
        mReceiver = new ZYDataChangeBroadCastReceiver();
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction(context.getResources().getString(R.string.DataChangeBroadCastReceiver));
        myFilter.addAction("com.welmevia.androidapp.service.downloading");
        myFilter.addAction("com.welmevia.androidapp.service.downloadstatus");
        context.registerReceiver(mReceiver, myFilter);
        // CONNECTIVITY_ACTION reaches only receivers registered at run time; it calls onNetChange.
        netReceiver = new NetBroadcastReceiver();
        context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Runs on the main thread and hands every recognised action to mHandler, which does the actual
     * refresh.
     */
    private class ZYDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // The data-change action is accepted by the filter but triggers no work.
            if (context.getResources().getString(R.string.DataChangeBroadCastReceiver).equals(intent.getAction())) {
                // 数据变化广播不做处理
            } else if ("com.welmevia.androidapp.service.downloading".equals(intent.getAction())) {
                // The progress extras go into the message, and the handler answers this code with
                // a list refresh only.
                Message message = new Message();
                message.what = HANDLE_MSG_WHAT_UPDATEUI;
                Bundle bundle = new Bundle();
                bundle.putString("videoId", intent.getStringExtra("videoId"));
                bundle.putLong("downsize", intent.getLongExtra("downsize", -1));
                bundle.putLong("totalsize", intent.getLongExtra("totalsize", -1));
                message.setData(bundle);
                mHandler.sendMessage(message);
            } else if ("com.welmevia.androidapp.service.downloadstatus".equals(intent.getAction())) {
                mHandler.sendEmptyMessage(HANDLE_MSG_WHAT_UPDATESTATUS);
            }
        }

    }

    /**
     * 注销广播接收器
     */
    private void unregisterBroadcastReceiver() {
        // Fields are nulled after unregistering, so a repeated call skips receivers that are
        // already gone.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (netReceiver != null) {
            context.unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    @Override
    protected void onStop() {
        // 注销广播接收器
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinds through the application context that bindDownloadService used.
        context.getApplicationContext().unbindService(serviceConnection);
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNetChange(int netState) {
        // Downloads resume only for state 1, or for state 0 when the TGConfig flag returned by
        // get4gDawnload is on.
        if (netState == 1 || (netState == 0 && TGConfig.get4gDawnload())) {
            Cursor cursor = TgDataApi.getDownloading(context);
            // When no course is downloading, that cursor is closed and replaced by getPadding's,
            // so the first waiting course is tried instead.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = TgDataApi.getPadding(context);
            }
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is considered, so at most one download is started per network
                // change.
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                TgCourseData courseData = TgDataApi.getCursorData(context, serverId);
                // A waiting course is resumed; one already downloading is left running (the
                // toggle of downloadVideo would pause it).
                if (binder != null && courseData != null && courseData.downloadStatus == 3) {
                    binder.download(serverId);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is refreshed for every state, including the ones that start no download.
        notifyDataChange();
        // 测试
        for (Map.Entry<String, TgCourseData> entry : TGDownloadService.courseHashMap.entrySet()) {
            TgCourseData value = entry.getValue();
            DebugUtil.i(TAG, "视频serverId = " +value.serverId + " ; 视频状态 = " + value.downloadStatus);
        }
    }

    /**
     * Each call queries a fresh cursor and gives it to the adapter through changeCursor.
     */
    private void notifyDataChange() {
        Cursor cursor = TgDataApi.getDownloadingAndFinishedCourse(context);
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示课程学习记录
     *
     * @param learnRecordSigle
     */
    @Override
    public void showLearnRecord(LearnRecordSigle learnRecordSigle) {
        // Only msgCode "001" is acted on; a null record or any other code does nothing.
        if (learnRecordSigle != null) {
            if (learnRecordSigle.getMsgCode().equals("001")) {
                if (learnRecordSigle.getInfo().isExpire()) {// 过期
                    // The expiry flag is stored so that showNetErrror can still refuse an expired
                    // course when offline.
                    TgDataApi.updateCursorIsExpire(context, courseData.serverId, 1);
                    ToastUtil.showShortoastBottom(context, "购买课程已过期，无法观看");
                } else {
                    TgDataApi.updateCursorIsExpire(context, courseData.serverId, 0);
                    gotoPlayActivity();
                }
                notifyDataChange();
                DebugUtil.i(TAG,"notifyDataChange---showLearnRecord");
            }
        }
    }

    /**
     * 开始播放
     */
    private void gotoPlayActivity() {
        // 开始播放
        Intent forwardIntent = new Intent(context, MediaPlayerActivity.class);
        // For the isRestart flag, playTime 300 with totalTime 300 gives true and playback
        // restarts; playTime 120 gives false.
        forwardIntent.putExtra("isLive", false);
        forwardIntent.putExtra("strVideoPath", courseData.localPath);
        forwardIntent.putExtra("currPosition", courseData.playTime);
        forwardIntent.putExtra("lessonName", courseData.name);
        forwardIntent.putExtra("currPosition", courseData.playTime);
        forwardIntent.putExtra("lesson_id", courseData.serverId);
        forwardIntent.putExtra("isLocal", true);
        forwardIntent.putExtra("isRestart", courseData.playTime >= courseData.totalTime);
        startActivity(forwardIntent);
    }

    @Override
    public void showNetErrror() {
        // Acts only when NetUtil reports state -1; a stored expiry blocks playback, and otherwise
        // a free-play count must remain.
        if (-1 == NetUtil.getNetWorkState(context)) {
            // A purchase found expired stays refused offline too.
            TgCourseData stored = TgDataApi.getCursorData(context, courseData.serverId);
            if (stored != null && stored.isExpire == 1) {
                ToastUtil.showShortoastBottom(context, "购买课程已过期，无法观看");
                return;
            }
            int playCount = TGConfig.getFreePlayCount();
            if (playCount <= 0) {
                return;
            }
            // The count is lowered after launching: a count of 1 plays once and leaves 0, so the
            // next offline attempt returns without playing.
            gotoPlayActivity();
            TGConfig.saveFreePlayCount(playCount - 1);
        }
    }

    /**
     * 显示空默认图
     */
    private void showEmptyDefaultLayout() {
        // Hides the list, storage line, edit button, message and button, leaving only the
        // empty-cache title.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        layoutStorage.setVisibility(View.GONE);
        btnCompile.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_cache_title);
    }

    /**
     * 隐藏默认图，显示listview
     */
    private void hideDefaultLayout() {
        // Restores the list, storage line and edit button; the default message and button keep
        // whatever visibility they had.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        layoutStorage.setVisibility(View.VISIBLE);
        btnCompile.setVisibility(View.VISIBLE);
    }

    /**
     * The progress and info callbacks from the contract are left empty.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showInfo(String info) {

    }

}
