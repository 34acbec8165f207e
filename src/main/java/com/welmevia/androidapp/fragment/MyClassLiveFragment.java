/*
 * Shows the live lessons of one course package in a pull-to-refresh list. initViews reads the
 * package id, wires the list, adapter and empty-state button, and both pull-to-refresh and that
 * button call lazyLoad, which asks the presenter for the live data. The presenter answers through
 * showLivingData, which replaces the list contents and adds a course row for each lesson that has
 * none yet. It then shows either the list or the empty layout.
 */
package com.welmevia.androidapp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.WaitLiveListActivity;
import com.welmevia.androidapp.adapter.WaitLiveAdapter;
import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.contract.TGLiveClassDetailContract;
import com.welmevia.androidapp.presenter.TGLiveClassDetailPresenter;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;

/**
 * 班级详情的"直播"页：课程包（参数 "packageID"）的直播课列表，点一项打开待直播列表（可下载讲义）。
 */
public class MyClassLiveFragment extends BaseFragment implements TGLiveClassDetailContract.ILiveClassDetailView {

    /**
     * Backing list the adapter reads by reference; it is final and only cleared and refilled in
     * place, so the adapter and the click handler always see the current contents.
     */
    private final ArrayList<LiveClassDetailBean.ClassList> mDatas = new ArrayList<>();
    private XRecyclerView mRecyclerView;
    private WaitLiveAdapter mAdapter;
    private TGLiveClassDetailPresenter mPresenter;
    private String mPackageId;

    public static MyClassLiveFragment newInstance() {
        return new MyClassLiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_class_record;
    }

    @Override
    public void initViews() {
        // With no arguments the package id is an empty string; with arguments but no "packageID"
        // key, getString yields null, which is passed to the presenter unchanged.
        mPackageId = getArguments() == null ? "" : getArguments().getString("packageID");
        mPresenter = new TGLiveClassDetailPresenter(this);
        mRecyclerView = (XRecyclerView) mView.findViewById(R.id.live_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setPullRefreshEnabled(true);
        // Load-more stays off because the live request carries no page number and the whole list
        // arrives at once.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                lazyLoad();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mAdapter = new WaitLiveAdapter(mContext, mDatas);
        mAdapter.setOnItemClickListener(new WaitLiveAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(mContext, WaitLiveListActivity.class);
                // The whole current list is sent, not the clicked entry, so the position argument
                // is not used here.
                intent.putExtra("waitLiveList", mDatas);
                startActivity(intent);
            }

            @Override
            public void onLeftClick(View v, int position) {
            }

            @Override
            public void onRightClick(View v, int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        ((TextView) mView.findViewById(R.id.tv_default_title)).setText("暂无直播课");
        ((TextView) mView.findViewById(R.id.tv_default_msg)).setText("");
        ((Button) mView.findViewById(R.id.btn_default)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lazyLoad();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mPresenter.getLivingData(mPackageId, TGConfig.getUserTableId(), TGConfig.getUserAuthKey());
    }

    @Override
    public void showLivingData(LiveClassDetailBean bean) {
        mRecyclerView.refreshComplete();
        // Clearing first makes each response replace the list; a null bean or a null ClassList
        // leaves it empty, which shows the empty layout below.
        mDatas.clear();
        if (bean != null && bean.ClassList != null) {
            mDatas.addAll(bean.ClassList);
        }
        // 讲义记在 course 表以课节 ID 为 server_id 的行上，待直播列表由此下载（TGPDFDownloadService）
        for (LiveClassDetailBean.ClassList item : mDatas) {
            // Only lessons without a stored row get a new one; existing rows keep their stored
            // name and PDF url. ClassId is the row key, so it has to parse as an int or parseInt
            // throws NumberFormatException.
            if (TgDataApi.getCursorData(mContext, Integer.parseInt(item.ClassId)) == null) {
                TgCourseData course = new TgCourseData();
                course.serverId = Integer.parseInt(item.ClassId);
                course.name = item.ClassName;
                course.downloadPdfUrl = item.PdfUrl;
                course.user = TGConfig.getUserTableId();
                course.insert(mContext);
            }
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mDatas.isEmpty();
        mView.findViewById(R.id.layout_default).setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showHuiFangData(LuBoAndHuiFangListBean bean) {
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The null check covers a call made before initViews has found the list view; closing the
        // refresh header here stops the pull indicator on this path as well as in showLivingData.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
