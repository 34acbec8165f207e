/*
 * Shows one list of the user's agreements: either those still to be signed or those already
 * signed, chosen by the int in the AGREEMENT_TAG argument. initView builds the loading page,
 * pull-to-refresh and adapter, then calls refreshData, which asks TGMyAgreementPresenter for data.
 * The presenter answers through showProgress, hideProgress and showMyAgreement. Every reload goes
 * through refreshData: the initial one, a retry on the loading page, a pull-down, and the signed
 * event. Tapping a row or its button opens the agreement URL in ActivePageActivity.
 */
package com.welmevia.androidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.base.BaseMyClassFragment;
import com.welmevia.androidapp.been.MyAgreementResult;
import com.welmevia.androidapp.contract.TGMyAgreementContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.event.CheckAgreementEvent;
import com.welmevia.androidapp.presenter.TGMyAgreementPresenter;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.TGConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreementFragment extends BaseMyClassFragment implements TGMyAgreementContract.IMyAgreementView {

    @BindView(R.id.live_recyclerview)
    XRecyclerView xRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private LoadingStatePage loadingStatePage;
    private TGCustomProgress mProgress;
    private TGMyAgreementPresenter mPresenter;

    private LoadMoreWrapper mWrapper;
    /**
     * Shared with the adapter by reference: showMyAgreement edits this list in place and then
     * notifies the wrapper. Assigning a new list would leave the adapter showing the old one.
     */
    List<MyAgreementResult.InfoBean> mList;
    /**
     * 0 shows agreements to sign and 1 shows signed ones; any other value sets no button text, no
     * blank message and sends no event.
     */
    private int mType;

    /**
     * Sets no arguments, so the caller must attach a Bundle with AGREEMENT_TAG before the view is
     * built; initView reads it without a null check.
     */
    public static AgreementFragment newInstance() {
        return new AgreementFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view and unregistered in onDestroyView, so onEvent only fires while the
        // list views exist.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    /**
     * Empty; this fragment's first load is started at the end of initView instead.
     */
    @Override
    protected void lazyLoadDate() {

    }

    @Override
    protected void initView() {
        refreshLayout.setEnableLoadMore(false);  //禁止加载更多

        mType = getArguments().getInt("AGREEMENT_TAG");
        mList = new ArrayList<>();

        mProgress = new TGCustomProgress(getContext());
        mPresenter = new TGMyAgreementPresenter(this);
        // Retry on the loading page reloads; toLogin does nothing here.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };

        flContent.addView(loadingStatePage);

        initXRecyclerView();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Initial load, run after the adapter exists so the result has a list to fill.
        refreshData();
    }

    private void initXRecyclerView() {
        xRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        //禁止下拉，上拉动作
        xRecyclerview.setPullRefreshEnabled(false);
        xRecyclerview.setLoadingMoreEnabled(false);
        xRecyclerview.setRefreshProgressStyle(22);
        xRecyclerview.setLoadingMoreProgressStyle(22);

        CommonAdapter adapter = new CommonAdapter<MyAgreementResult.InfoBean>(context, R.layout.item_my_agreement, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, MyAgreementResult.InfoBean infoBean, int i) {
                TextView tvOrderId = viewHolder.getView(R.id.tv_order_id);
                TextView tvAgreementName = viewHolder.getView(R.id.tv_agreement_name);
                TextView btnSign = viewHolder.getView(R.id.btn_sign);
                if (mType == 0) {
                    //准备签约
                    btnSign.setText("签署协议");
                } else if (mType == 1) {
                    //查看已签约的协议
                    btnSign.setText("查看");
                }

                // Looks the row up in mList at i - 1 instead of using infoBean, treating the
                // position as one past the list index: position 1 reads mList.get(0).
                final MyAgreementResult.InfoBean bean = mList.get(i - 1);
                StringBuffer buffer = new StringBuffer();
                buffer.append(getString(R.string.my_agreement_order_id, bean.getOrderID() + ""));
                if (!TextUtils.isEmpty(bean.getPackageName())) {
                    buffer.append(bean.getPackageName());
                }
                tvOrderId.setText(buffer);
                tvAgreementName.setText("《" + bean.getXieyiTitle() + "》");

                // This button and a tap anywhere on the row both call signAgreement with the same
                // URL.
                btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_sign:  //签约
                                signAgreement(bean.getUrl());
                                break;
                        }
                    }
                });
            }
        };

        //RecyclerView item点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same offset as in convert: position 2 opens mList.get(1).
                MyAgreementResult.InfoBean infoBean = mList.get(position - 1);
                signAgreement(infoBean.getUrl());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Data changes are announced to this wrapper, not to the inner adapter.
        mWrapper = new LoadMoreWrapper<>(adapter);
        xRecyclerview.setAdapter(mWrapper);
    }

    //签署协议
    private void signAgreement(String url) {
        Intent intentActivePage = new Intent(context, ActivePageActivity.class);
        // Passes the URL under key "3", plus the all_url flag set to true.
        intentActivePage.putExtra("3", url);
        intentActivePage.putExtra("all_url", true);
        startActivity(intentActivePage);
    }

    private void refreshData() {
        // Sends a request only when showNoLoginLayout() returns true.
        if (loadingStatePage.showNoLoginLayout()) {
            // Falls back to id 0 when no user table id is stored; a non-numeric stored value makes
            // parseInt throw NumberFormatException.
            int userTableId = 0;
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userTableId = Integer.parseInt(TGConfig.getUserTableId());
            }
            mPresenter.getMyAgreement(userTableId, mType);
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(getContext(), "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
        // finishRefresh ends a pull-down refresh the user started; the null check covers a missing
        // refresh layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showMyAgreement(MyAgreementResult result) {
        // The list is replaced only when the message code is "001"; any other code keeps the
        // previous items, so a failed reload still shows the old list.
        if (TextUtils.equals("001", result.getMsgCode())) {
            mList.clear();
            mList.addAll(result.getInfo());
        }
        // Empty list: show the blank message for the type, and for type 0 also post
        // CheckAgreementEvent(0). Non-empty list: show the content, and for type 0 only post
        // CheckAgreementEvent(1). Type 1 posts no event.
        if (mList.size() <= 0) {
            mWrapper.notifyDataSetChanged();
            if (mType == 0) {
                loadingStatePage.showBlankLayout("您还没有要签的协议哦");
                //通知没有待签协议
                EventBusUtil.sendEvent(new CheckAgreementEvent(0));
            } else if (mType == 1) {
                loadingStatePage.showBlankLayout("呀，一个协议都没签？");
            }
        } else {
            loadingStatePage.show();
            mWrapper.notifyDataSetChanged();
            if(mType==0){
                //通知有协议待签
                EventBusUtil.sendEvent(new CheckAgreementEvent(1));
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_agreement;
    }

    /**
     * 成功签署协议后刷新列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact string triggers a reload; delivery runs on the main thread, where
        // refreshData may touch views.
        if ("EVENBUS_TAG_AGREEMENT_SIGNED".equals(event)) {
            refreshData();
        }
    }
}
