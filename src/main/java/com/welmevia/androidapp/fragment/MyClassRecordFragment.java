package com.welmevia.androidapp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.PlayBackAdapter;
import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.contract.TGLiveClassDetailContract;
import com.welmevia.androidapp.presenter.TGLiveClassDetailPresenter;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;

/**
 * 班级详情的"录播"页：课程包（参数 "packageID"）的回放课节列表，可上拉加载更多。
 */
public class MyClassRecordFragment extends BaseFragment implements TGLiveClassDetailContract.ILiveClassDetailView {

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
    private int mPage = 1;

    public static MyClassRecordFragment newInstance() {
        return new MyClassRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_class_record;
    }

    @Override
    public void initViews() {
        mPackageId = getArguments() == null ? "" : getArguments().getString("packageID");
        mPresenter = new TGLiveClassDetailPresenter(this);
        record_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        record_recyclerview.setPullRefreshEnabled(true);
        record_recyclerview.setLoadingMoreEnabled(true);
        record_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                mPage++;
                loadData();
            }
        });
        mAdapter = new PlayBackAdapter(mContext, mDatas);
        record_recyclerview.setAdapter(mAdapter);
        tvDefaultTitle.setText("暂无录播课");
        tvDefaultMsg.setText("");
    }

    @Override
    protected void lazyLoad() {
        mPage = 1;
        loadData();
    }

    private void loadData() {
        mPresenter.getHuiFangData(mPackageId, String.valueOf(mPage), TGConfig.getUserTableId());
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
        if (mPage == 1) {
            mDatas.clear();
        }
        if (bean != null && bean.ClassList != null) {
            mDatas.addAll(bean.ClassList);
            record_recyclerview.setLoadingMoreEnabled(bean.ClassList.size() >= PAGE_SIZE);
        } else {
            record_recyclerview.setLoadingMoreEnabled(false);
        }
        mAdapter.notifyDataSetChanged();
        boolean empty = mDatas.isEmpty();
        mView.findViewById(R.id.layout_default).setVisibility(empty ? View.VISIBLE : View.GONE);
        record_recyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (record_recyclerview != null) {
            record_recyclerview.refreshComplete();
            record_recyclerview.loadMoreComplete();
        }
    }
}
