/*
 * Shows a paged, pull-to-refresh list of questions for one list type and leaves all loading to
 * ProblemListPresenter, which reports back through the onShow callbacks. The type is set before
 * initViews, which copies it into the presenter and adapter. After that, these all ask the
 * presenter for data: refresh and load-more gestures, the blank page's retry, the page becoming
 * visible and, for the teacher-reply type, filter events. Each result callback either replaces or
 * appends the adapter's rows and stops the spinner that started the request. Tapping a row opens
 * its detail screen, and a sound link plays through the shared MediaPlayerManager, which is
 * released when the view is destroyed.
 */
package com.welmevia.androidapp.mine.problem;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarvislau.quickitemdecoration.QuickItemDecoration;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.condition.ConditionEvent;
import com.welmevia.androidapp.condition.SKillTag;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.mine.problem.adapter.ProblemListAdapter;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.mine.problem.contract.ProblemListContract;
import com.welmevia.androidapp.mine.problem.presenter.ProblemListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答公用的界面
 * 【我的问答】、【老师回答】
 */
public class ProblemListFragment extends BaseFragment implements ProblemListContract.IProblemListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_problem_list)
    RecyclerView rvProblem;

    /**
     * List type, one of the TYPE_ constants; initViews, the detail click and onEvent all read it,
     * so it has to be set before the view is built.
     */
    private int type;
    private ProblemListAdapter problemAdapter;
    private ProblemListPresenter presenter;
    private LoadingStatePage defaultPage;

    /**
     * Values for type; in this class only TYPE_TEACHER_REPLY changes behavior, and the others are
     * passed on to the presenter, adapter and detail screen.
     */
    public static final int TYPE_MY = 0;
    public static final int TYPE_TEACHER_REPLY = 1;
    public static final int TYPE_PROBLEM_DETAIL = 2;
    public static final int TYPE_REPLAY_DETAIL = 3;

    // 一级分类ID和类型ID
    private int oneDirectoryId = 0;
    /**
     * Current teacher-reply filters, always sent together on each filter event; 0 is the value the
     * type filter is reset to when the course changes.
     */
    private int problemTypId = 0;

    /**
     * The returned fragment carries the type in a plain field, which initViews reads later.
     */
    public static ProblemListFragment newInstance(int type) {
        ProblemListFragment fragment = new ProblemListFragment();
        fragment.setType(type);
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until initViews runs, so visibility changes that arrive before the
        // view is built are ignored; after that, each time the page becomes visible it asks for a
        // refresh.
        if (isVisibleToUser && presenter != null) {
            presenter.onRefreshData();
        }
    }

    @Override
    public void initViews() {
        presenter = new ProblemListPresenter(this);
        presenter.setType(type);
        rvProblem.setLayoutManager(new LinearLayoutManager(getContext()));
        problemAdapter = new ProblemListAdapter();
        problemAdapter.setType(type);
        rvProblem.setAdapter(problemAdapter);
        // Starting with an empty list lets the empty view attached below show until the first
        // result arrives.
        problemAdapter.setNewData(new ArrayList<ProblemListInfo>());
        QuickItemDecoration decoration = new QuickItemDecoration();
        rvProblem.addItemDecoration(decoration);

        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                if (presenter != null) {
                    presenter.onRefreshData();
                }
            }

            @Override
            public void toLogin() {
            }
        };
        // The blank page shows its empty message, and its retry goes to refresh() above.
        defaultPage.showBlankLayout("空空如也~~");
        problemAdapter.setEmptyView(defaultPage);
        setListeners();

        presenter.onRefreshData();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.onRefreshData();
            }
        });

        problemAdapter.setOnLookDetailClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProblemListInfo info = (ProblemListInfo) adapter.getItem(position);
                // The list type goes to the detail screen along with the question id.
                ProblemDetailActivity.go(view.getContext(), info.getProblemId(), type);
            }
        });

        problemAdapter.setOnClickUrlListener(new ProblemListAdapter.OnClickUrlListener() {
            @Override
            public void onResult(int type, String url) {
                // Only sound links are handled here; any other link type is ignored.
                if (type == ProblemListAdapter.OnClickUrlListener.TYPE_SOUND) {
                    MediaPlayerManager.getInstance().start(url);
                }
            }
        });
    }

    @Override
    public void onShowProblemListData(List<ProblemListInfo> data, boolean isRefresh, boolean canLoadMore) {
        // refreshLayout is set to null when the view bindings are cleared, so a result that
        // arrives after the view is gone is dropped.
        if (refreshLayout == null) {
            return;
        }
        // isRefresh chooses between replacing and appending: a refresh swaps in data as the whole
        // list, and a load-more adds it after the rows already shown.
        if (isRefresh) {
            problemAdapter.setNewData(data);
            refreshLayout.finishRefresh();
        } else {
            problemAdapter.addData(data);
            refreshLayout.finishLoadMore();
        }
        // When canLoadMore is false, the load-more gesture stays off until a later result turns it
        // back on.
        refreshLayout.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void onShowError(String error, boolean isRefresh) {
        if (refreshLayout == null) {
            return;
        }
        // On error the rows already shown are kept, and only the spinner that made the request is
        // stopped.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onShowEmpty(boolean isRefresh) {
        if (rvProblem == null) {
            return;
        }
        // This clears the list whatever isRefresh is, which brings up the blank page, and ends
        // the spinner that asked.
        problemAdapter.setNewData(new ArrayList<ProblemListInfo>());
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConditionEvent event) {
        // The teacher filter is for the reply list only; "我的问题" stays as it is.
        if (type != TYPE_TEACHER_REPLY) {
            return;
        }
        switch (event.getSkillTag()) {
            case SKillTag.Reply_Course:
                oneDirectoryId = event.getId();
                // Picking a course resets the type filter. For example, course 5 then type 2
                // queries (5, 2); picking course 7 after that queries (7, 0).
                problemTypId = 0;
                if (presenter != null) {
                    presenter.onFindOneLevelTeacherReplyData(oneDirectoryId, problemTypId);
                }
                break;
            case SKillTag.Reply_Problem_type:
                // Picking a type keeps the current course id.
                problemTypId = event.getId();
                if (presenter != null) {
                    presenter.onFindOneLevelTeacherReplyData(oneDirectoryId, problemTypId);
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any sound started from this list once its views are gone.
        MediaPlayerManager.getInstance().release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_problem_my;
    }

}
