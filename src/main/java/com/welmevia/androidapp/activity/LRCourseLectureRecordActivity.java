/*
 * Shows lecture records as one tab per exam period, and each tab holds a LRLectureRecordFragment
 * with that period's lessons. init places a LoadingStatePage in fl_content, reads examId from the
 * intent, attaches an empty adapter to the pager and tab strip, and asks the presenter for
 * records. The presenter answers through the view interface. showLectureData passes the lesson
 * list to initExamList, which fills the fragments and titles and selects the tab whose exam
 * matches examId. The page's refresh repeats the same request.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.LRTabAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LRLectureBean;
import com.welmevia.androidapp.contract.LRLectureRecordContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.fragment.LRLectureRecordFragment;
import com.welmevia.androidapp.presenter.LRCourseLectureRecordPresenter;
import com.welmevia.androidapp.tabview.SlidingTabLayout;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录首页
 */
public class LRCourseLectureRecordActivity extends BaseActivity implements LRLectureRecordContract.ILectureRecordView {

    /**
     * Starts at 1 and is never changed here, so every request, including a refresh, asks for page
     * 1.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 when the intent has no examId extra, and then no tab matches it in initExamList.
     */
    private int examId;
    @BindView(R.id.course_lecture_recode_tab)
    SlidingTabLayout courseLectureRecodeTab;
    @BindView(R.id.course_lecture_recode_tab_viewpager)
    ViewPager courseLectureRecodeTabViewpager;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private List<Fragment> mFragmentList;
    private LRCourseLectureRecordPresenter presenter;
    private LRTabAdapter mVpAdapter;
    private LoadingStatePage mLoadingStatePage;//页面状态管理器 加载 输错 网络，空白

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_lecture_recode_activity_layout);
        init();
    }

    public void init() {
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                // Repeats the initial request with the same examId and pageIndex.
                presenter.getLectureRecord(String.valueOf(examId), pageIndex);
            }

            @Override
            public void toLogin() {

            }
        };
        // The state page is added on top of the existing content in fl_content.
        fl_content.addView(mLoadingStatePage);

        if (getIntent() != null) {
            examId = getIntent().getExtras().getInt("examId", 0);
        }
        mFragmentList = new ArrayList<>();
        // The adapter starts out with the same mFragmentList instance that initExamList later adds
        // to.
        mVpAdapter = new LRTabAdapter(getSupportFragmentManager(), mFragmentList, null);
        courseLectureRecodeTabViewpager.setAdapter(mVpAdapter);
        // Binds the tab strip at index 0 before any pages exist; tabs appear only after data
        // arrives.
        courseLectureRecodeTab.setViewPager(courseLectureRecodeTabViewpager,0);
        presenter = new LRCourseLectureRecordPresenter(this);
        // The request is sent last, because its result is pushed into the adapter and tab strip
        // created above.
        presenter.getLectureRecord(String.valueOf(examId), pageIndex);
    }

    @OnClick(R.id.iv_course_lecture_recode_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * 有多少个期号，显示多少个viewpager
     */
    private void initExamList(List<LRLectureBean.LessonDataBean> lessonData) {
        // A null or empty list shows the empty message and stops before any tab is built.
        if (ListUtils.isEmpty(lessonData)) {
            if (mLoadingStatePage != null) {
                mLoadingStatePage.showEmptyApplyLayou("您还没有听课记录哦！", null);
                return;
            }
        }
        // Titles are collected alongside the fragments, so a null entry adds neither.
        List<String> titles = new ArrayList<>();
        LRLectureBean.LessonDataBean lessonDataBean;
        // Defaults to the first tab when no period matches examId. For periods with ids 5, null
        // and 7 and an examId of 7, the loop sets selectIndex to 1, not 2, because it is derived
        // from titles.size().
        int selectIndex = 0;
        for (int i = 0; i < lessonData.size(); i++) {
            lessonDataBean = lessonData.get(i);
            if (lessonDataBean != null) {
                mFragmentList.add(LRLectureRecordFragment.getNewInstance(lessonDataBean.getExamId(), lessonDataBean.getLessonList()));
                titles.add(lessonDataBean.getExamName());
                if (examId == lessonDataBean.getExamId()) {
                    selectIndex = titles.size() - 1;
                }
            }
        }
        //更新数据要再次更新ListFragment
        mVpAdapter.setmFragments(mFragmentList);
        mVpAdapter.setTabs(titles);
        mVpAdapter.notifyDataSetChanged();

        // The tab strip is refreshed only after the adapter holds its new pages and titles.
        courseLectureRecodeTab.notifyDataSetChanged();
        // Selects a tab only if the index is within both the fragment count and the tab strip's
        // tab count.
        if (selectIndex < mFragmentList.size() && selectIndex < courseLectureRecodeTab.getTabCount()) {
            courseLectureRecodeTab.setCurrentTab(selectIndex);
        }
    }

    @Override
    public void showProgress() {


    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showInfo(String info) {
        // TextUtils.isEmpty treats null as empty, so null and "" both show nothing.
        if (TextUtils.isEmpty(info)) return;
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void exitLogin(String info) {
        // Hands the message to TGConfig.exitToLogin with this activity and the value 3.
        TGConfig.exitToLogin(this, info, 3);
    }

    @Override
    public void showLectureData(LRLectureBean lectureBean) {
        // Drops a response that arrives while the tab field is null, as it is after unbind.
        if (courseLectureRecodeTab == null) return;
        if (lectureBean != null) {
            initExamList(lectureBean.LessonData);
        }
    }

}
