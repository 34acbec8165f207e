/*
 * Lists upcoming live classes passed in through the intent, and lets a row's right-hand action
 * download that class's PDF handout or open the handout cache screen. The list comes whole from
 * the "waitLiveList" extra; pull-to-refresh and load-more finish straight away without loading
 * anything. Downloads go through TGPDFDownloadService, which is bound to the application context
 * in onCreate and unbound in onDestroy. A broadcast receiver registered in onStart and removed in
 * onStop redraws the list when download status changes. Taps that arrive before the service
 * connects do nothing.
 */
package com.welmevia.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.WaitLiveAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGPDFDownloadService;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

public class WaitLiveListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private WaitLiveAdapter adapter;
    /**
     * Filled from the intent extra; row positions from the adapter's onRightClick are used as
     * indexes into it.
     */
    private ArrayList<LiveClassDetailBean.ClassList> datas;
    private Context context;
    /**
     * Null until onServiceConnected runs; downloadPDF checks it and does nothing while it is null.
     */
    private TGPDFDownloadService.DownloadBinder pdfBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_live_list);
        StatusBarCompat.setStatusBarColor(WaitLiveListActivity.this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        initView();
        bindDownloadService();
    }

    private void initView() {
        tvTitle.setText("待直播列表");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider_thick)));
        recyclerview.setRefreshProgressStyle(22); // style of you progressbar
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        datas = (ArrayList<LiveClassDetailBean.ClassList>) getIntent().getSerializableExtra("waitLiveList");
        adapter = new WaitLiveAdapter(context, datas);
        adapter.setOnItemClickListener(new WaitLiveAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLeftClick(View view, int position) {

            }

            @Override
            public void onRightClick(View view, int position) {
                // ClassId is held as a string and parsed here; a value that is not a decimal
                // integer makes parseInt throw NumberFormatException.
                downloadPDF(Integer.parseInt(datas.get(position).ClassId));
            }
        });

        recyclerview.setAdapter(adapter);
    }

    /**
     * 下载pdf
     *
     * @param classid
     */
    private void downloadPDF(int classid) {
        // With no current storage path, a short toast is shown and the download is not attempted.
        if (TGCommonUtils.getCurrSelectPath() == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // Looks up the stored course row for this class id; its PDF url and downloadPdfStatus
        // decide what the tap does.
        TgCourseData course = TgDataApi.getCursorData(context, classid);
        if (pdfBinder != null) {
            // Lessons with no stored row or no PDF url are ignored.
            if (course == null || TGCommonUtils.isUrlEmpty(course.downloadPdfUrl)) {
                return;
            }
            // Status 0 starts a download through the service binder and 4 opens
            // HandoutCacheActivity; any other status value leaves the tap with no effect.
            if (course.downloadPdfStatus == 0) {//开始下载
                pdfBinder.downloadPDF(classid);
            } else if (course.downloadPdfStatus == 4) {//立即查看
                Intent intent = new Intent(context, HandoutCacheActivity.class);
                startActivity(intent);
            }
        }
    }


    private ServiceConnection pdfServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i("service disconnected", "" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Cast to the service's DownloadBinder type; a binder of any other type would throw
            // ClassCastException here.
            pdfBinder = (TGPDFDownloadService.DownloadBinder) service;
            DebugUtil.i("service connected", "" + name);

        }
    };

    private void bindDownloadService() {
        Intent startIntent = new Intent(context, TGPDFDownloadService.class);
        // Bound through the application context, so the unbind in onDestroy also goes through the
        // application context.
        this.getApplicationContext().bindService(startIntent, pdfServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 注册广播，监听下载状态是否改变
     */
    private TgDataChangeBroadCastReceiver mReceiver;

    /**
     * Creates a fresh receiver on each call; onStart calls this and onStop unregisters and nulls
     * it, which keeps registrations paired with the visible lifetime.
     */
    private void registerBroadcastReceiver() {
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter mIntFilter = new IntentFilter();
        mIntFilter.addAction("com.welmevia.androidapp.service.downloadstatus");
        mIntFilter.addAction("com.welmevia.androidapp.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, mIntFilter);
    }

    /**
     * 注销广播接收器
     */
    private void unregisterBroadcastReceiver() {
        // The null check makes a call with no registered receiver a no-op, and nulling the field
        // prevents a second unregister of the same receiver.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Both actions lead to a full notifyDataSetChanged, so the whole list is redrawn
            // rather than a single row updated.
            if ("com.welmevia.androidapp.service.downloadstatus".equals(intent.getAction())) { // 更新下载进度
                String vid = intent.getStringExtra("videoId");
                long currentSize = intent.getLongExtra("downsize", -1);
                long totalSize = intent.getLongExtra("totalsize", -1);
                DebugUtil.i("下载状态监听", "" + intent.getLongExtra("downsize", -1));
                adapter.notifyDataSetChanged();
            }
            if ("com.welmevia.androidapp.service.pdfdownloadstatus".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    // Pairs with the unregister in onStop.
    @Override
    protected void onStart() {
        registerBroadcastReceiver();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Matches the application-context bind in bindDownloadService.
        context.getApplicationContext().unbindService(pdfServiceConnection);
        super.onDestroy();
    }

    /**
     * Both callbacks end their indicator immediately; no new data is fetched, since the list comes
     * only from the intent.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            recyclerview.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            recyclerview.loadMoreComplete();
        }
    };


    @Override
    public void onStop() {
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
