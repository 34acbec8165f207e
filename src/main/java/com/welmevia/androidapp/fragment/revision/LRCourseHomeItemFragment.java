/*
 * Shows one subject's course packages as an expandable list of groups and children, plus a
 * "continue listening" strip with the last lesson and the total listening time. initViews wires
 * the list, the adapter callbacks and pull-to-refresh. lazyLoad, onRefresh and onResume after a
 * pause all call packagePresenter.getLRPackage(subjectId). The presenter answers through the view
 * methods. showData stores site and download settings in TGConfig, refills mGroupList and
 * mChildList together, and then requests the listening time. showDataShiChang uses that result to
 * set topInfoBean, which the continue button reads so toPlay can open the media player on a local
 * file or a remote stream.
 */
package com.welmevia.androidapp.fragment.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ClassCacheActivity;
import com.welmevia.androidapp.activity.ElectiveCourseActivity;
import com.welmevia.androidapp.activity.ExportNotesActivity;
import com.welmevia.androidapp.activity.LRCourseLectureRecordActivity;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.LRCourseHomeItemAdapter;
import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.contract.LRPackageContract;
import com.welmevia.androidapp.customView.LRExpandableListView;
import com.welmevia.androidapp.customView.LRScrollLinearLayoutManager;
import com.welmevia.androidapp.customView.MultipleStatusView;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.interfaces.NoExpandableDoubleListener;
import com.welmevia.androidapp.mine.problem.ProblemActivity;
import com.welmevia.androidapp.presenter.LRPackagePresenter;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.MarketReviewManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程Fragment
 *
 */

public class LRCourseHomeItemFragment extends BaseFragment implements LRPackageContract.ILRPackageView, OnRefreshLoadMoreListener {

    @BindView(R.id.ll_course_continue_area)
    LinearLayout llCourseContinueArea;
    @BindView(R.id.tv_course_home_lasttime_content)
    TextView tvCourseHomeLasttimeContent;
    @BindView(R.id.elv_course_home_list)
    LRExpandableListView elvCourseHomeList;
    @BindView(R.id.mult_course_home_list)
    MultipleStatusView multCourseHomeList;
    @BindView(R.id.srl_course_home_item)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_course_home_live)
    TextView tv_course_home_live;
    @BindView(R.id.txt_course_continue)
    TextView txt_course_continue;
    /**
     * Filled from getTotalLearnHour in showDataShiChang, and set to 0 when there is no usable
     * record.
     */
    @BindView(R.id.txt_shichang)
    TextView txtShichang;//听课时长
    /**
     * Built over the same list objects that showData later clears and refills in place, so a
     * notify is enough to redraw it.
     */
    private LRCourseHomeItemAdapter mAdapter;
    private Context mContext;
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList;
    /**
     * Index-aligned with mGroupList: entry i is the class type list of group i, so any group
     * position is also a valid index here.
     */
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList;
    /**
     * Set only in showDataShiChang and null until that answer arrives, so the continue click does
     * nothing before then.
     */
    private LRChooseClass.ResultDataBean.TopInfoBean topInfoBean;//上次听的课程的对象
    private LRPackagePresenter packagePresenter;
    /**
     * Set in onPause and cleared in onResume after a reload, so a fragment that was paused reloads
     * once when it comes back visible.
     */
    private boolean isOnPause;
    /**
     * Read from the "SubjectId" argument, 0 if absent; it is sent with every presenter call and
     * passed as "examId" to the listen record screen.
     */
    private int subjectId;

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_item_layout;
    }

    @Override
    public void initViews() {

        mContext = getContext();
        // The same flag is checked again in the live click case, so the live screen stays
        // unreachable even if the button were shown.
        boolean isHideLiveModel = MarketReviewManager.getSingleton().isHideLiveModel();
        tv_course_home_live.setVisibility(isHideLiveModel ? View.GONE : View.VISIBLE);


        LRScrollLinearLayoutManager mLayoutManager = new LRScrollLinearLayoutManager(mContext);
        mLayoutManager.setScrollEnabled(true);
        isOnPause = false;
        packagePresenter = new LRPackagePresenter(this);
        // getArguments() must be non-null here, so the fragment has to be created with arguments,
        // as getNewInstance does.
        subjectId = getArguments().getInt("SubjectId", 0);
        mGroupList = new ArrayList<LRChooseClass.ResultDataBean.ClassListBean>();
        mChildList = new ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>>();
        mAdapter = new LRCourseHomeItemAdapter(mContext, mGroupList, mChildList);

        elvCourseHomeList.setAdapter(mAdapter);
        elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


                // Returning true consumes the click, so the group neither expands nor collapses;
                // that happens only when directoryId is above 0 and type is 2 (for example
                // directoryId 5, type 2). Every other group toggles normally.
                return mGroupList.get(groupPosition).getDirectoryId() >0 && mGroupList.get(groupPosition).getType() == 2;
            }
        });

        elvCourseHomeList.setOnChildClickListener(new NoExpandableDoubleListener() {
            @Override
            public boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LRChooseClass.ResultDataBean.ClassListBean group = mGroupList.get(groupPosition);
                // Group and child are looked up by position in the fragment's own lists, which
                // stay aligned with what the adapter shows.
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean child = mChildList.get(groupPosition).get(childPosition);
                // Opens the course list with the group's exam id and name and the child's class
                // type, type and name; returning true marks the click handled.
                LRCourseListActivity.go(v.getContext(), group.getExamId(), group.getExamName(), child.getClassType(), child.getType(), child.getClassTypeName());
                return true;
            }
        });

        mAdapter.setOnDownListener(new LRCourseHomeItemAdapter.OnDownListener() {
            @Override
            public void onDownload(int groupPos, int childPos, LRChooseClass.ResultDataBean.ClassListBean item) {
                LRChooseClass.ResultDataBean.ClassListBean group = mGroupList.get(groupPos);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean child = mChildList.get(groupPos).get(childPos);
                int classType = child.getClassType();
                // Exports notes for the tapped child, combining the group's exam id with the
                // child's class fields, all looked up by position.
                ExportNotesActivity.go(mContext, group.getExamId(), classType, child.getType(), child.getClassShowType(), child.getClassId(),child.getClassTypeName());
            }
        });
        initPtr();
        // The retry action on the status view opens the elective course screen instead of
        // reloading this list.
        multCourseHomeList.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(getActivity(), ElectiveCourseActivity.class);
                startActivity(intent2);

            }
        });

    }

    /**
     * 实例化
     */
    public static LRCourseHomeItemFragment getNewInstance(Bundle args) {
        // The args bundle is expected to carry the int "SubjectId", which initViews reads.
        LRCourseHomeItemFragment fragment = new LRCourseHomeItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void initData() {
        // Sends the package request for the current subject; lazyLoad starts the first load
        // through here.
        packagePresenter.getLRPackage(subjectId);

    }

    /**
     * 初始化mSmartRefreshLayout
     */
    private void initPtr() {
        // Content keeps taking touches while refreshing or loading, and load-more stays off when
        // the list does not fill a page.
        mSmartRefreshLayout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止内容的一切手势操作
        mSmartRefreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止内容的一切手势操作
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能

        // This fragment is registered as both the refresh and the load-more listener, so onRefresh
        // and onLoadMore receive the callbacks.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);

        // Load-more is turned off entirely, so only pull-down refresh is active and the empty
        // onLoadMore is never needed.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }


    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    @Override
    protected void lazyLoad() {
        // Data is requested here rather than in initViews, so loading happens when BaseFragment
        // triggers its lazy load.
        initData();
    }

    @OnClick({R.id.tv_course_home_offline, R.id.txt_learning_qa, R.id.tv_course_home_listen_record, R.id.tv_course_home_live, R.id.txt_course_continue})
    public void onViewClicked(View view) {

        // An empty auth key sends every one of the five buttons to the login screen with
        // goToPageType 0 before any button-specific action.
        if (TextUtils.isEmpty(TGConfig.getUserAuthKey())) {//未登录
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.tv_course_home_offline:
                    startActivity(new Intent(getContext(), ClassCacheActivity.class));
                    break;
                case R.id.txt_learning_qa:
                    // The Q&A button also checks the separate getIsLogin flag, so a non-empty auth
                    // key alone does not open ProblemActivity.
                    if (!TGConfig.getIsLogin()) {
                        Intent intent2 = new Intent(getContext(), LoginActivity.class);
                        intent2.putExtra("goToPageType", 0);
                        getActivity().startActivity(intent2);
                    } else {

                        startActivity(new Intent(getContext(), ProblemActivity.class));

                    }
                    break;
                case R.id.tv_course_home_listen_record:
                    intent.setClass(mContext, LRCourseLectureRecordActivity.class);
                    // The subject id travels under the key "examId".
                    bundle.putInt("examId", subjectId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.tv_course_home_live://直播按钮
                    boolean isHideLiveModel = MarketReviewManager.getSingleton().isHideLiveModel();
                    // Ignores the click while live mode is hidden; otherwise it opens MainActivity
                    // at PARAS_Position 2.
                    if (isHideLiveModel) {
                        return;
                    }
                    intent.setClass(mContext, MainActivity.class);
                    intent.putExtra("PARAS_Position", 2);
                    startActivity(intent);
                    break;
                case R.id.txt_course_continue://听课
                    // Works only after showDataShiChang has stored a record; a null topInfoBean
                    // makes the click a no-op.
                    if (topInfoBean == null) {
                        return;
                    } else {
                        toPlay(topInfoBean.getLessonObj());

                    }
                    break;

            }

        }
    }

    private void toPlay(LRChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lesson) {
        // Leaves early if the host activity is gone, if lesson is null, or if it has no top URL;
        // only the last case shows a toast.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        if (lesson == null) {
            return;
        }
        if (TextUtils.isEmpty(lesson.getTsTopUrl())){
            ToastUtil.showShortoastBottom(mContext,"暂无课件!");
            return;
        }
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        String playpath;
        // Looks up any local download record for this lesson id; the local file is preferred over
        // streaming below.
        TgCourseData lo = TgDataApi.getCursorData(mContext, lesson.getLessonId());

        // 下载状态4表示已下载完成
        if (lo != null && !TextUtils.isEmpty(lo.localPath) && TGCommonUtils.isFileExist(lo.localPath) && 4 == lo.downloadStatus) {
            // Plays locally only when the record exists, its path is non-empty, the file is on
            // disk and downloadStatus is 4; isLocal tells the player.
            playpath = lo.localPath;
            intent.putExtra("isLocal", true);

        } else {
            //有完整视频地址
            if (!TextUtils.isEmpty(lesson.getTsTopUrl())&& lesson.getTsTopUrl().toLowerCase().contains(".mp4")){
                // A top URL containing ".mp4" in any letter case counts as a single file: it is
                // URL-encoded and appended to the playback base, so "a/B.MP4" becomes base plus
                // the encoded path.
                playpath = lesson.getBoFangUrl() + UrlUtils.videoURLEncode(lesson.getTsTopUrl());
            }else {
                // Otherwise the top URL is treated as a folder, so base "X" with top URL "c1"
                // gives "Xc1/low.m3u8". The high and mid paths, when present, are added as extra
                // quality options on the same base.
                playpath = lesson.getBoFangUrl() + lesson.getTsTopUrl()+"/low.m3u8";
                //高中低
                if (!TextUtils.isEmpty(lesson.getHighPath())) {

                    intent.putExtra("highPath", lesson.getBoFangUrl() + lesson.getHighPath());
                }
                if (!TextUtils.isEmpty(lesson.getMidPath())) {
                    intent.putExtra("midPath", lesson.getBoFangUrl() +  lesson.getMidPath());
                }
            }


        }

        intent.putExtra("strVideoPath", playpath);
        intent.putExtra("lessonName", lesson.getLessonName());
        // Multiplied by 1000L in long arithmetic, so a position of 90 is sent as 90000 and large
        // values cannot overflow int.
        intent.putExtra("currPosition", lesson.getPlayPosition() * 1000L);
        intent.putExtra("lesson_id", lesson.getLessonId());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Uses the same request as the first load; the refresh spinner is stopped in hideProgress.
        packagePresenter.getLRPackage(subjectId);

    }

    @Override
    public void showProgress() {

        super.showProgress();
    }

    @Override
    public void hideProgress() {

        super.hideProgress();
        // The views may already be gone after the host activity is destroyed, so nothing is
        // touched then.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // The pull-to-refresh is finished only if it is actually refreshing and the fragment is
        // still attached; a delay of 0 ends it at once.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing() && isAdded())
            mSmartRefreshLayout.finishRefresh(0);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void showData(LRChooseClass lrcc) {
        // Results can arrive after the activity is destroyed; they are then dropped.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Each site setting is copied into TGConfig only when non-empty, so a response with a
        // blank field keeps the previously stored value.
        TGConfig.setRankStatus(lrcc.getExpendData());
        LRChooseClass.ResultDataBean data = lrcc.getResultData();
        if (!TextUtils.isEmpty(data.getSiteBoFangValue())) {
            TGConfig.setSiteTypeValue(data.getSiteBoFangValue());
        }
        if (!TextUtils.isEmpty(data.getSiteDownValue())) {
            TGConfig.setSiteDownTypeValue(data.getSiteDownValue());
        }
        if (!TextUtils.isEmpty(data.getSiteBoFangProtocol())) {
            TGConfig.setSiteBoFangProtocolValue(data.getSiteBoFangProtocol());
        }
        if (!TextUtils.isEmpty(data.getSiteDownProtocol())) {
            TGConfig.setSiteDownProtocolValue(data.getSiteDownProtocol());
        }
        if (!TextUtils.isEmpty(data.getCloseDown())) {
            TGConfig.setCloseDownValue(data.getCloseDown());
        }
        if (!TextUtils.isEmpty(data.getSiteBoFangPCDN())) {
            TGConfig.setSiteBoFangPCDNValue(data.getSiteBoFangPCDN());
        }
        if (!TextUtils.isEmpty(data.getSiteDownPCDN())) {
            TGConfig.setSiteDownPCDNValue(data.getSiteDownPCDN());
        }


        // A non-empty class list replaces the content; an empty or missing one shows the empty
        // state and hides the continue area.
        if (!ListUtils.isEmpty(data.getClassList())) {
            if (multCourseHomeList != null) {
                multCourseHomeList.showContent();
            }
            mGroupList.clear();
            mChildList.clear();

            // The cast requires getClassList to return an ArrayList. The response list itself is
            // sorted in place, with a ClassListBean instance as the comparator, before it is
            // copied.
            ArrayList<LRChooseClass.ResultDataBean.ClassListBean> classList = (ArrayList<LRChooseClass.ResultDataBean.ClassListBean>) data.getClassList();
            Collections.sort(classList, new LRChooseClass.ResultDataBean.ClassListBean());


            mGroupList.addAll(classList);
            // Builds mChildList one entry per group in the same order, which keeps group and child
            // indexes aligned for the click listeners.
            for (int i = 0; i < mGroupList.size(); i++) {
                mChildList.add(mGroupList.get(i).getClassTypeList());
            }
            // The adapter is handed the same list objects again and then notified so it redraws.
            mAdapter.setGroupList(mGroupList);
            mAdapter.setChildList(mChildList);
            mAdapter.notifyDataSetChanged();

            // The listening time is requested only after a non-empty class list, so the continue
            // strip is never filled for an empty subject.
            packagePresenter.getLRPackageShiChang(subjectId);

        } else {
            //无数据
            if (multCourseHomeList != null) {
                multCourseHomeList.showEmpty();
            }
            // Passing false makes the continue area INVISIBLE.
            showNODataShiChang(false);
        }

    }

    @Override
    public void showDataShiChang(LRChooseClass data) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Any missing level (response, result data or top info) shows the placeholder text, hides
        // the continue button and shows a time of 0.
        if (data == null || data.getResultData() == null || data.getResultData().getTopInfo() == null) {
            tvCourseHomeLasttimeContent.setText("暂无听课记录，快去学习吧~");
            txt_course_continue.setVisibility(View.INVISIBLE);
            txtShichang.setText(String.valueOf(0));
        } else {
            // The record is stored even when its lesson has no top URL; in that case the continue
            // button is hidden, so toPlay is not reached from it.
            topInfoBean = data.getResultData().getTopInfo();
            if (!TextUtils.isEmpty(topInfoBean.getLessonObj().getTsTopUrl())) {
                tvCourseHomeLasttimeContent.setText(topInfoBean.getLessonObj().getLessonName());
                txt_course_continue.setVisibility(View.VISIBLE);
                txtShichang.setText(String.valueOf(topInfoBean.getTotalLearnHour()));
            } else {
                tvCourseHomeLasttimeContent.setText("暂无听课记录，快去学习吧~");
                txt_course_continue.setVisibility(View.INVISIBLE);
                txtShichang.setText(String.valueOf(0));
            }


        }

    }

    @Override
    public void showNODataShiChang(boolean isResultNoData) {
        // Can run after the views are unbound, when the bound field is already null.
        if (llCourseContinueArea == null) {
            return;
        }

        // true shows the area; false uses INVISIBLE, which keeps its layout space.
        int visiable = isResultNoData ? View.VISIBLE : View.INVISIBLE;
        llCourseContinueArea.setVisibility(visiable);
    }

    @Override
    public void showInfo(String msg) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showShortToastCenter(mContext, msg);
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(mContext, msg, 1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible and had been paused, then clears the flag. The
        // first resume after initViews does not reload because isOnPause starts false.
        if (isVisible && isOnPause) {
            if (packagePresenter != null) {
                packagePresenter.getLRPackage(subjectId);
                isOnPause = false;
            }
        }
        // Page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("LRCourseHomeItemFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        // Sets the flag that lets the next visible onResume reload the list.
        MobclickAgent.onPageEnd("LRCourseHomeItemFragment");
    }

}
