/*
 * Shows the course screen for one subject id: a list whose single row is the latest live session
 * from a seven-day query, plus a footer that holds course packages, the last-watched lesson and
 * shortcut links. requestData fires two presenter calls, and their callbacks showSevenDaysData and
 * showData each end the pull-to-refresh. showData then chains getLRPackageShiChang, whose
 * callbacks fill the continue-learning area. The subject id is set through newInstance before the
 * views exist and is saved and restored across recreation. Row taps branch on the item's status
 * code to book or cancel an appointment, enter a live room, open an H5 page or play a replay.
 */
package com.welmevia.androidapp.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ClassCacheActivity;
import com.welmevia.androidapp.activity.ElectiveCourseActivity;
import com.welmevia.androidapp.activity.LRCourseLectureRecordActivity;
import com.welmevia.androidapp.activity.LiveH5Activity;
import com.welmevia.androidapp.activity.LiveNewActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.MyClassAdviserActivity;
import com.welmevia.androidapp.activity.NickNameSettingActivity;
import com.welmevia.androidapp.activity.SevenDaysLiveActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.been.CoursePackageBean;
import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.been.OpenAppointmentBean;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.course.packet.CoursePackageActivity;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.mine.problem.ProblemActivity;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.NotificationsUtils;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the course list contract; the presenter calls back into the show
 * methods below once its requests return.
 */
public class CourseListFragment extends BaseFragment implements CourseListContract.ICourseListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_course_list)
    RecyclerView mRvCourseList;

    private CourseListAdapter listAdapter;
    /**
     * Package list nested inside the list footer; it is created in initRecyclerFooterView, so it
     * stays null until initViews has run.
     */
    private RecyclerView rvCoursePackage;
    private CoursePackageAdapter packageAdapter;

    private int subjectId;  //选科考试id


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the subject id across process or configuration recreation, because a fragment
        // rebuilt by the system does not go through newInstance.
        outState.putInt("currSubjectId", subjectId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved id of 0 or less is treated as absent, so the field keeps whatever value it
            // already holds and no extra request is made.
            if (savedInstanceState.getInt("currSubjectId", 0) > 0) {
                subjectId = savedInstanceState.getInt("currSubjectId", 0);
                requestData();
            }
        }
    }

    /**
     * The id is stored in a plain field rather than in fragment arguments, so it survives
     * recreation only through onSaveInstanceState.
     */
    public static CourseListFragment newInstance(int subjectId) {
        CourseListFragment fragment = new CourseListFragment();
        fragment.setSubjectId(subjectId);
        return fragment;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    private CourseListContract.ICourseListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    /**
     * The order matters: the presenter must exist before requestData, and the footer must be built
     * before setListeners, which attaches handlers to packageAdapter and txt_course_continue.
     */
    @Override
    public void initViews() {


        presenter = new CourseListPresenter(this);
        mRvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CourseListAdapter();
        mRvCourseList.setAdapter(listAdapter);
        initRecyclerFooterView();
        // Starts the adapter with an empty list so the footer shows at once, before any data has
        // arrived.
        listAdapter.setNewData(new ArrayList<>());
        setListeners();
        requestData();
    }


    private void initRecyclerFooterView() {

        // The whole footer is one header-less adapter footer view, so it scrolls together with the
        // live list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_newcourse_list_footer, mRvCourseList, false);
        listAdapter.addFooterView(view);

        llCourseContinueArea = view.findViewById(R.id.ll_course_continue_area);
        txt_course_continue = view.findViewById(R.id.txt_course_continue);
        tvCourseHomeLasttimeContent = view.findViewById(R.id.tv_course_home_lasttime_content);
        rvCoursePackage = view.findViewById(R.id.rv_course_package);

        // Scrolling is turned off in both directions so the nested package list lays out at full
        // height and scrolls only as part of the outer list.
        rvCoursePackage.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        packageAdapter = new CoursePackageAdapter();
        rvCoursePackage.setAdapter(packageAdapter);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_course_package_empty, rvCoursePackage, false);
        // The empty view appears whenever the package list set by showData is empty, and its text
        // and button depend on the purchase-button config flag.
        packageAdapter.setEmptyView(emptyView);

        TextView txtCourseGoumai;
        TextView txtNoDataHint;
        txtCourseGoumai= emptyView.findViewById(R.id.txt_course_goumai);
        txtNoDataHint= emptyView.findViewById(R.id.txt_no_data_hint);

        if (TgConfigUtils.isShowGouMaiBtn()) {
            txtNoDataHint.setText("您还没有购买课程\n快去选购课程吧");
            txtCourseGoumai.setVisibility(View.VISIBLE);
        } else {
            txtNoDataHint.setText("您还没有开课，请联系班主任开课哦.");
            txtCourseGoumai.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view cannot be
        // tapped.
        txtCourseGoumai.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ElectiveCourseActivity.class);

            startActivity(intent);
        });

        view.findViewById(R.id.txt_cache_course).setOnClickListener(v -> startActivity(new Intent(mContext, ClassCacheActivity.class)));
        view.findViewById(R.id.txt_lecture_record).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LRCourseLectureRecordActivity.class);
            Bundle bundle = new Bundle();
            // Passes the current subject id under the key examId, so the record screen opens for
            // the same subject this fragment shows.
            bundle.putInt("examId", subjectId);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        view.findViewById(R.id.txt_learning_qa).setOnClickListener(v -> {
            // Logged-out users are sent to login with goToPageType 0 instead of the target screen;
            // the headmaster link below uses the same gate.
            if (!TGConfig.getIsLogin()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                getActivity().startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), ProblemActivity.class));
            }
        });
        view.findViewById(R.id.txt_headmaster).setOnClickListener(v -> {
            if (!TGConfig.getIsLogin()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                getActivity().startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), MyClassAdviserActivity.class));
            }
        });
    }

    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        //7天回放点击
        listAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看7天回放，进入sevenDays界面
                SevenDaysLiveActivity.go(v.getContext(), subjectId);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches on the item's status value; any value other than the five handled cases
                // does nothing on tap.
                LiveBean item = listAdapter.getItem(position);
                switch (item.getStatue()) {
                    case 4:

                        if (TGConfig.getIsLogin()) {
                            if (NotificationsUtils.notificationIsOpen(mContext)) {
                                //预约
                                presenter.getOpenAppointment(TGConfig.getUserTableId(), item.getLiveId(), "1");
                            } else {
                                //打开系统通知设置引导弹窗
                                NotificationsUtils.otificationSettingDialog(getActivity());
                            }
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }

                        break;
                    case 2:

                        if (TGConfig.getIsLogin()) {
                            if (NotificationsUtils.notificationIsOpen(mContext)) {
                                //取消
                                presenter.getOpenAppointment(TGConfig.getUserTableId(), item.getLiveId(), "0");
                            } else {
                                //打开系统通知设置引导弹窗
                                NotificationsUtils.otificationSettingDialog(getActivity());
                            }
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }

                        break;
                    case 1:
                        String nickName = TGConfig.getNickName();
                        // Without a nickname, all the live details go to the nickname screen
                        // instead, so the user can enter the room after naming themselves. Note it
                        // passes WebUrl, while the direct path passes ZhiBoUrl.
                        if (TextUtils.isEmpty(nickName)) {//跳转到 设置名称界面

                            Intent intent = new Intent(mContext, NickNameSettingActivity.class);
                            intent.putExtra("LiveName", item.getLiveName());
                            intent.putExtra("Domain", item.getDomain());
                            intent.putExtra("Num", item.getNum());
                            intent.putExtra("Code", item.getCode());
                            intent.putExtra("ServiceType", item.getServiceType());
                            intent.putExtra("WebUrl", item.getWebUrl());
                            intent.putExtra("LiveTime", item.getLiveTime());
                            intent.putExtra("LiveId", item.getLiveId() + "");
                            intent.putExtra("TeacherName", item.getTeacherName());
                            intent.putExtra("EndTime", item.getEndTime());
                            startActivity(intent);

                        } else {
                            //     进入直播————网页
                            if (PermissionUtils.showPermissions(getActivity(), "录音、摄像头(如果不允许，您将无法正常使用直播内语音视频等服务)", PermissionUtils.LIVE_NECESSARY)) {
                                Intent intent = new Intent(mContext, LiveNewActivity.class);
                                intent.putExtra("NickName", nickName);
                                intent.putExtra("LiveName", item.getLiveName());
                                intent.putExtra("Domain", item.getDomain());
                                intent.putExtra("Num", item.getNum());
                                intent.putExtra("Code", item.getCode());
                                intent.putExtra("ServiceType", item.getServiceType());
                                intent.putExtra("WebUrl", item.getZhiBoUrl());
                                intent.putExtra("LiveTime", item.getLiveTime());
                                intent.putExtra("LiveId", item.getLiveId() + "");
                                intent.putExtra("TeacherName", item.getTeacherName());
                                intent.putExtra("EndTime", item.getEndTime());
                                startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        LiveH5Activity.go(getContext(), item.getZhiBoUrl(), item.getLiveName());
                        break;
                    case 3:
                        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                        String url;
                        // An mp4 path is used directly; otherwise the HLS path is built as base +
                        // webUrl + "/low.m3u8". For example, base B and path P give B + P +
                        // "/low.m3u8", with high and mid quality variants added only when present.
                        if (!TextUtils.isEmpty(item.getWebUrlMP4()) && item.getWebUrlMP4().toLowerCase().contains(".mp4")) {
                            url = item.getBoFangUrl() + item.getWebUrlMP4();
                        } else {
                            url = TextUtils.isEmpty(item.getWebUrl()) ? "" : item.getBoFangUrl() + item.getWebUrl() + "/low.m3u8";
                            if (!TextUtils.isEmpty(item.getHighPath())) {
                                intent.putExtra("highPath", item.getBoFangUrl() + item.getHighPath());
                            }
                            if (!TextUtils.isEmpty(item.getMidPath())) {
                                intent.putExtra("midPath", item.getBoFangUrl() + item.getMidPath());
                            }
                        }
                        // An empty URL happens only when the item is not mp4 and has no webUrl;
                        // the user then gets a toast and the player is not opened.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
                            return;
                        }
                        intent.putExtra("lessonName", item.getLiveName());
                        intent.putExtra("strVideoPath", url);
                        // Integer.valueOf turns the live id into a boxed Integer extra, so a
                        // non-numeric id string would throw here.
                        intent.putExtra("lesson_id", Integer.valueOf(item.getLiveId()));
                        intent.putExtra("paras_videotype", 1);
                        startActivity(intent);
                        break;
                }
            }
        });
        packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoursePackageBean item = (CoursePackageBean) adapter.getItem(position);
                // Opens the package detail screen using the tapped package's id and type name.
                CoursePackageActivity.go(view.getContext(), item.getPackageID(), item.getPackageTypeName());
            }
        });
        txt_course_continue.setOnClickListener(v -> {
            // Does nothing until showDataShiChang has received top info, so an early tap is
            // ignored.
            if (topInfoBean == null) {
                return;
            }
            toPlay(topInfoBean.getLessonObj());
        });
    }

    @Override
    public void showOpenAppointmentData(OpenAppointmentBean bean) {
        // Shows a toast that matches the status in the reply (2 or 4), then reloads the list so
        // the tapped row shows its new status.
        if (bean.getInfo().getStatue() == 2) {
            ToastUtil.showShortoastBottom(mContext, "取消预约");
        } else if (bean.getInfo().getStatue() == 4) {
            ToastUtil.showShortoastBottom(mContext, "预约成功");
        }

        //重新请求课程列表接口给之前直播列表更新状态
        requestData();

    }

    @Override
    public void showData(List<CoursePackageBean> body) {
        packageAdapter.setNewData(body);
        // Each of the two parallel requests ends the refresh on its own, so whichever returns
        // first stops the spinner.
        mRefreshLayout.finishRefresh();
        // Chains the last-watched request, so the continue area is refreshed only after the
        // package list has loaded.
        presenter.getLRPackageShiChang(subjectId);
    }

    @Override
    public void showSevenDaysData(List<LiveBean> list) {
        mRefreshLayout.finishRefresh();
        List<LiveBean> displayList = new ArrayList<>();
        // An empty result still adds one blank LiveBean, so the adapter always renders one row for
        // the live area.
        if (ListUtils.isEmpty(list)) {
            displayList.add(new LiveBean());
        } else {
            // Only the first session is shown, but the full count goes to the adapter. For
            // example, 3 sessions give a total of 3 and one row.
            listAdapter.setTotalCount(list.size());
            displayList.add(list.get(0));
        }

        if (!ListUtils.isEmpty(displayList)) {
            boolean isToday = false;
            for (LiveBean bean : displayList) {
                // The title switches to the "today" variant if the displayed session's time text
                // contains the Chinese word for today; a null or empty time keeps the "recent"
                // title.
                if (!TextUtils.isEmpty(bean.getLiveTime()) && bean.getLiveTime().contains("今天")) {
                    isToday = true;
                    break;
                }
            }
            String liveTitle = isToday ? "今日直播" : "近期直播";
            listAdapter.setLiveTitle(liveTitle);
        }
        listAdapter.setNewData(displayList);

    }

    /**
     * Holds the last top-info reply for the continue button; it is null until a reply that
     * contains top info arrives and is not cleared by later empty replies.
     */
    LRChooseClass.ResultDataBean.TopInfoBean topInfoBean;

    LinearLayout llCourseContinueArea;
    TextView txt_course_continue;
    TextView tvCourseHomeLasttimeContent;

    @Override
    public void showDataShiChang(LRChooseClass result) {



        // Presenter replies can arrive after the activity is gone, so the views are left alone in
        // that case.
        if (getActivity() == null || getActivity().isDestroyed()) {

            return;

        }

        if (result != null && result.getResultData() != null && result.getResultData().getTopInfo() != null) {


            topInfoBean = result.getResultData().getTopInfo();
            // A lesson counts as resumable only when its ts path is non-empty; otherwise the
            // placeholder text shows.
            if (!TextUtils.isEmpty(topInfoBean.getLessonObj().getTsTopUrl())) {
                tvCourseHomeLasttimeContent.setText(topInfoBean.getLessonObj().getLessonName());
                txt_course_continue.setVisibility(View.VISIBLE);
            } else {

                tvCourseHomeLasttimeContent.setText("暂无听课记录，快去学习吧~");
                // INVISIBLE rather than GONE keeps the button's space, so the footer layout does
                // not shift between the two states.
                txt_course_continue.setVisibility(View.INVISIBLE);
            }
        } else {
            tvCourseHomeLasttimeContent.setText("暂无听课记录，快去学习吧~");
            txt_course_continue.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showNODataShiChang(boolean result) {
        // The footer views may not exist yet if this callback arrives before initViews, so it
        // returns without changing anything.
        if (llCourseContinueArea == null) {
            return;
        }
        int visibility = result ? View.VISIBLE : View.INVISIBLE;
        llCourseContinueArea.setVisibility(visibility);
    }

    /**
     * Issues both requests at once with no ordering between them; callers include refresh, restore
     * and the appointment reply.
     */
    void requestData() {
        presenter.getUserLiveClassListFilterSevenDays(subjectId);
        presenter.getUserPackageListByExamId(subjectId);
    }

    /**
     * Builds the player intent for the last-watched lesson, preferring a finished local download
     * over streaming.
     */
    private void toPlay(LRChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lessonObj) {

        if (getActivity() == null || getActivity().isDestroyed()) {

            return;

        }

        if (lessonObj == null) {
            return;
        }
        if (TextUtils.isEmpty(lessonObj.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
            return;
        }
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        String url = null;
        boolean isLocal = false;
        TgCourseData data = TgDataApi.getCursorData(mContext, lessonObj.getLessonId());
        // downloadStatus 4: the lesson has been fully downloaded
        if (null != data && (!TextUtils.isEmpty(data.localPath) && TGCommonUtils.isFileExist(data.localPath) && 4 == data.downloadStatus)) {
            url = data.localPath;
            isLocal = true;
            intent.putExtra("isLocal", isLocal);
        } else {
            if (!TextUtils.isEmpty(lessonObj.getTsTopUrl()) && lessonObj.getTsTopUrl().toLowerCase().contains(".mp4")) {
                // Unlike the list's mp4 path, this path is passed through videoURLEncode before
                // being joined to the base URL.
                url = lessonObj.getBoFangUrl() + UrlUtils.videoURLEncode(lessonObj.getTsTopUrl());
            } else {
                url = lessonObj.getBoFangUrl() + lessonObj.getTsTopUrl() + "/low.m3u8";
                if (!TextUtils.isEmpty(lessonObj.getHighPath())) {
                    intent.putExtra("highPath", lessonObj.getBoFangUrl() + lessonObj.getHighPath());
                }
                if (!TextUtils.isEmpty(lessonObj.getMidPath())) {
                    intent.putExtra("midPath", lessonObj.getBoFangUrl() + lessonObj.getMidPath());
                }
            }
        }

        intent.putExtra("strVideoPath", url);
        intent.putExtra("lessonName", lessonObj.getLessonName());
        // The saved position is multiplied by 1000 as a long, so 90 becomes 90000 without int
        // overflow.
        intent.putExtra("currPosition", lessonObj.getPlayPosition() * 1000L);
        intent.putExtra("lesson_id", lessonObj.getLessonId());
        intent.putExtra("paras_videotype", 1);

        startActivity(intent);
    }
}
