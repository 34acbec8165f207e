/*
 * Shows the lessons for one exam in a paged, pull-to-refresh list and opens a tapped lesson in
 * MediaPlayerActivity. initViews wires up the adapter, empty view, refresh and load-more
 * listeners, then creates the presenter and requests page 1. pageIndex is the shared state that
 * tells each answer which page it belongs to. The presenter answers through the view methods:
 * hideProgress ends both indicators, and showLectureData picks the lessons for examId and either
 * replaces or appends them. A tap goes through toPlay, which chooses a downloaded file, an MP4
 * address or an m3u8 stream.
 */
package com.welmevia.androidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.LRLectureRecordAdapter;
import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.contract.LRLectureRecordContract;
import com.welmevia.androidapp.presenter.LRCourseLectureRecordPresenter;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录
 */

public class LRLectureRecordFragment extends BaseFragment implements LRLectureRecordContract.ILectureRecordView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_lecture_record)
    RecyclerView mRecyclerView;

    private LRLectureRecordAdapter mLectureRecordAdapter;
    private List<LRLectureBean.LessonListBean> listBeans;
    /**
     * Set from the arguments in initViews, which replaces any value given earlier through
     * setExamId. It selects the matching LessonData entry and is sent to the presenter as a
     * string.
     */
    private int examId;
    /**
     * 1-based page of the latest request: refresh resets it to 1, load-more increments it, and
     * showLectureData uses it to choose between replacing and appending.
     */
    private int pageIndex = 1;

    private LRCourseLectureRecordPresenter presenter;

    public LRLectureRecordFragment() {
    }

    /**
     * examId travels in the arguments, so a fragment re-created through the empty constructor
     * reads it back in initViews. listBeans is a plain field, null after re-creation: it only
     * fills the first display until the page-1 request answers.
     */
    public static LRLectureRecordFragment getNewInstance(int examId, List<LRLectureBean.LessonListBean> listBeans) {
        LRLectureRecordFragment fragment = new LRLectureRecordFragment();
        Bundle args = new Bundle();
        args.putInt("examId", examId);
        fragment.setArguments(args);
        fragment.setListBeans(listBeans);
        return fragment;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setListBeans(List<LRLectureBean.LessonListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecture_record;
    }

    @Override
    public void initViews() {
        // Requires arguments to be set, as getNewInstance does; if the key is absent, examId
        // becomes 0.
        examId = getArguments().getInt("examId", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLectureRecordAdapter = new LRLectureRecordAdapter();
        mRecyclerView.setAdapter(mLectureRecordAdapter);
        mLectureRecordAdapter.setNewData(listBeans);

        // RecyclerView空视图
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, mRecyclerView, false);
        TextView tvBlankTitle = (TextView) emptyView.findViewById(R.id.tv_blank_title);
        tvBlankTitle.setText("您还没有听课记录哦！");
        // The adapter shows this view whenever its data is empty, including after a page-1 answer
        // with no matching lessons.
        mLectureRecordAdapter.setEmptyView(emptyView);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before requesting, so showLectureData treats the answer as page 1 and
                // replaces the list.
                pageIndex = 1;
                presenter.getLectureRecord(String.valueOf(examId), pageIndex);

            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the answer arrives with pageIndex above 1 and
                // is appended.
                pageIndex++;
                presenter.getLectureRecord(String.valueOf(examId), pageIndex);
            }
        });

        mLectureRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LRLectureBean.LessonListBean lessonListBean = mLectureRecordAdapter.getItem(position);
                // A lesson with an empty TSTopUrl is rejected here with a toast, before toPlay
                // would look for a downloaded copy.
                if(TextUtils.isEmpty(lessonListBean.getTSTopUrl())){
                    ToastUtil.showShortoastBottom(mContext,"暂无课件!");
                    return;
                }
               // The adapter's isPlayComplete result becomes the player's isRestart extra.
               toPlay(lessonListBean,mLectureRecordAdapter.isPlayComplete(position));
            }
        });

        // The presenter is created after the listeners that use it, and its first request loads
        // page 1.
        presenter = new LRCourseLectureRecordPresenter(this);
        presenter.getLectureRecord(String.valueOf(examId), pageIndex);
    }
    /**
     * Picks the source in order. First comes a stored record with a non-empty localPath, an
     * existing file and downloadStatus 4. Next, if TSTopUrl contains ".mp4" in any letter case,
     * the source is BoFangUrl plus the URL-encoded TSTopUrl. Otherwise it is a low.m3u8 stream,
     * with optional highPath and midPath extras. For example, BoFangUrl "a/" and TSTopUrl "b" give
     * "a/b/low.m3u8".
     */
    private void toPlay(LRLectureBean.LessonListBean courseLectureBean, boolean isRestart) {
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        String strVideoPath;
        TgCourseData cursorData = TgDataApi.getCursorData(getContext(), courseLectureBean.getLessonId());
        if (null != cursorData && !TextUtils.isEmpty(cursorData.localPath) && TGCommonUtils.isFileExist(cursorData.localPath) && 4 == cursorData.downloadStatus) {
            strVideoPath = cursorData.localPath;
            intent.putExtra("isLocal", true);
        } else if (!TextUtils.isEmpty(courseLectureBean.getTSTopUrl()) && courseLectureBean.getTSTopUrl().toLowerCase().contains(".mp4")) {
            strVideoPath = courseLectureBean.getBoFangUrl() + UrlUtils.videoURLEncode(courseLectureBean.getTSTopUrl());
        } else {
            strVideoPath = courseLectureBean.getBoFangUrl() + courseLectureBean.getTSTopUrl() + "/low.m3u8";
            if (!TextUtils.isEmpty(courseLectureBean.getHighPath()))
                intent.putExtra("highPath", courseLectureBean.getBoFangUrl() + courseLectureBean.getHighPath());
            if (!TextUtils.isEmpty(courseLectureBean.getMidPath()))
                intent.putExtra("midPath", courseLectureBean.getBoFangUrl() + courseLectureBean.getMidPath());
        }
        intent.putExtra("strVideoPath", strVideoPath);
        intent.putExtra("lessonName", courseLectureBean.getLessonName());
        // The 1000L literal makes the product a long, so a large PlayPosition cannot overflow int.
        intent.putExtra("currPosition", courseLectureBean.getPlayPosition() * 1000L);
        intent.putExtra("lesson_id", courseLectureBean.getLessonId());
        intent.putExtra("isRestart", isRestart);
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // unbind nulls mRefreshLayout when the view is torn down, so an answer arriving afterwards
        // is ignored here.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLectureData(LRLectureBean lectureBean) {
        if ( null == mRefreshLayout)    return;
        List<LRLectureBean.LessonListBean> list = new ArrayList<>();
        // A null or empty LessonData updates nothing; hideProgress, called before this, has
        // already ended the refresh and load-more indicators.
        if (lectureBean!=null && !ListUtils.isEmpty(lectureBean.LessonData)){
            // Only the first LessonData entry whose exam id equals examId is used; with no match,
            // the list stays empty.
            for (LRLectureBean.LessonDataBean dataBean : lectureBean.LessonData) {
                if (examId == dataBean.getExamId()) {
                    list.addAll(dataBean.getLessonList());
                    break;
                }
            }
            // A page with fewer than 20 lessons turns load-more off, and 20 or more turns it on;
            // for example, 19 lessons stop further paging.
            if (list.size() < 20) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // An empty page 1 clears the adapter, which then shows the empty view.
            if (pageIndex == 1) {
                mLectureRecordAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
            } else {
                mLectureRecordAdapter.addData(list);
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void exitLogin(String info) {
        TGConfig.exitToLogin(mContext, info, 0);
    }

    @Override
    public void showInfo(String info) {
        // A null or empty message is dropped without a toast.
        if (!TextUtils.isEmpty(info))
            ToastUtil.showShortoastBottom(mContext, info);
    }

}
