/*
 * Loads live-class groups and shows them as a flat list of group headers and class rows with
 * pull-to-refresh. lazyLoad, a pull refresh and a finished appointment call all go through
 * loadData, whose response reaches showList, which rebuilds mItems and the empty text. Tapping a
 * class row runs onClassClick, which picks an action by the class status, while tapping a header
 * opens class details only inside MyClassListActivity. loadData and showList are protected so
 * subclasses can swap the request and reuse the rest.
 */
package com.welmevia.androidapp.fragment.liveFragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ClassDetailActivity;
import com.welmevia.androidapp.activity.LiveH5Activity;
import com.welmevia.androidapp.activity.MyClassListActivity;
import com.welmevia.androidapp.adapter.MyClassMultiItem;
import com.welmevia.androidapp.adapter.OpenClassAdapter;
import com.welmevia.androidapp.been.OpenAppointmentBean;
import com.welmevia.androidapp.been.OpenClassResult;
import com.welmevia.androidapp.course.CourseListModel;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.LiveUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公开课：按分组列出直播课，点一节课的操作同最近直播一行。
 */
public class OpenClassFragment extends BaseFragment {

    /**
     * Flat list shared with the adapter: a header item per group followed by that group's class
     * items, rebuilt in place by showList.
     */
    protected final List<MyClassMultiItem> mItems = new ArrayList<>();
    protected OpenClassAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;

    public static OpenClassFragment newInsteance() {
        return new OpenClassFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_class;
    }

    @Override
    public void initViews() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refresh_layout);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OpenClassAdapter(mItems);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mItems directly, since headers and classes are both entries in
                // that list.
                MyClassMultiItem item = mItems.get(position);
                if (item.getItemType() == MyClassMultiItem.TYPE_CLASS) {
                    onClassClick(item.getOpenClassBean());
                } else if (getActivity() instanceof MyClassListActivity) {
                    // 我的直播课：点班级标题进班级详情（直播 / 录播）
                    startActivity(new Intent(mContext, ClassDetailActivity.class)
                            .putExtra("classId", String.valueOf(item.getClassId())).putExtra("title", item.getTitle()));
                }
            }
        });
        // Load-more is off, so each load replaces the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    /**
     * 加载公开课列表
     */
    protected void loadData() {
        TGRequest.getInstance().getTgApi().getOpenClassList(TGConfig.getUserID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<OpenClassResult>() {
                    @Override
                    public void onFaild(String errorMessage) {
                        showList(null);
                    }

                    @Override
                    public void onSuccessful(OpenClassResult result) {
                        showList("001".equals(result.getMsgCode()) ? result.getInfo() : null);
                    }
                }));
    }

    protected void showList(List<OpenClassResult.InfoBean> groups) {
        // A null refresh layout means initViews has not run, so a response arriving then is
        // dropped.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mItems.clear();
        if (groups != null) {
            for (OpenClassResult.InfoBean group : groups) {
                // A group with no classes is skipped entirely, header included; for example groups
                // with 2, 0 and 3 classes give 3 + 4 = 7 items.
                if (group.getLiveLists() == null || group.getLiveLists().isEmpty()) {
                    continue;
                }
                mItems.add(new MyClassMultiItem(group.getTitle(), group.getClassId()));
                for (OpenClassResult.InfoBean.LiveListsBean live : group.getLiveLists()) {
                    mItems.add(new MyClassMultiItem(live));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 同最近直播一行：直播中进直播间（5 为网页直播），回放看回放，预约 / 已预约的预约或取消。
     */
    private void onClassClick(OpenClassResult.InfoBean.LiveListsBean live) {
        // Status 1 and 5 enter a live room, 3 plays the replay, 2 and 4 go to the appointment
        // request; any other value does nothing.
        switch (live.getStatue()) {
            case 1:
                LiveUtils.enterLive(getActivity(), live);
                break;
            case 5:
                LiveH5Activity.go(mContext, live.getZhiBoUrl(), live.getLiveName());
                break;
            case 3:
                LiveUtils.playReplay(mContext, live);
                break;
            case 2:
            case 4:
                // When canAppoint returns false the tap ends here without a request.
                if (!LiveUtils.canAppoint(getActivity())) {
                    return;
                }
                // 2 预约，4 已预约（再点取消）
                new CourseListModel().getOpenAppointment(TGConfig.getUserTableId(), live.getLiveId(),
                        live.getStatue() == 2 ? "1" : "0", new TGOnHttpCallBack<OpenAppointmentBean>() {
                            // On failure only the error message is shown and the list is not
                            // reloaded.
                            @Override
                            public void onFaild(String errorMessage) {
                                showInfo(errorMessage);
                            }

                            @Override
                            public void onSuccessful(OpenAppointmentBean result) {
                                // The toast reflects the status the server returns: 4 shows
                                // success, anything else the cancel text; with no info no toast
                                // appears.
                                if (result.getInfo() != null) {
                                    showInfo(result.getInfo().getStatue() == 4 ? "预约成功" : "取消预约");
                                }
                                // Reloads even without info, so the row picks up its new status
                                // from the server.
                                loadData();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
