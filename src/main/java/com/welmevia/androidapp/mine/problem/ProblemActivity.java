/*
 * Hosts the question screen. A loading state page covers the content area while the presenter
 * checks the user. The result then builds a tab strip and view pager with two pages, or three for
 * a teacher. The view callbacks showTeacherTab and showXueYuan receive the presenter's results.
 * refreshData restarts the check on creation, on the loading page's refresh and after each login
 * event. A bus event can also switch the visible tab.
 */
package com.welmevia.androidapp.mine.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.mine.problem.bean.SwitchTabEvent;
import com.welmevia.androidapp.mine.problem.contract.ProblemConfigContract;
import com.welmevia.androidapp.mine.problem.presenter.ProblemConfigPresenter;
import com.welmevia.androidapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemActivity extends BaseActivity implements ProblemConfigContract.IProblemConfigView {
    /**
     * Matches index 1 in initView, where the list of the user's own questions is added.
     */
    public static final int TAB_PROBLEM_MY = 1;


    @BindView(R.id.tab_problem)
    SlidingTabLayout tabProblem;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private LoadingStatePage defaultPage;
    private ProblemConfigContract.IProblemConfigPresenter presenter;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        presenter = new ProblemConfigPresenter(this);
        // The loading page hands its retry and login actions back to this activity.
        defaultPage = new LoadingStatePage(this) {

            @Override
            public void refresh() {
                ProblemActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                ProblemActivity.this.doLogin();
            }
        };
        flContent.addView(defaultPage);
        // Runs after the loading page is added, because refreshData asks that page whether to
        // continue.
        refreshData();
    }

    /**
     * Titles and fragments are added in the same order so each tab label matches its page. A
     * teacher gets three entries in each list, and anyone else gets two.
     */
    private void initView(boolean isTeacher) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("我要提问");
        titles.add("我的问题");
        if (isTeacher) {
            titles.add("老师回复");
        }

        fragments.add(ProblemFragment.newInstance());
        fragments.add(ProblemListFragment.newInstance(ProblemListFragment.TYPE_MY));
        if (isTeacher) {
            fragments.add(ProblemReplyFragment.newInstance());
        }
        // The binding sets vpContainer to null on unbind, so a result arriving after that is
        // dropped here.
        if (vpContainer == null) return;
        ProblemPagerAdapter pagerAdapter = new ProblemPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpContainer.setAdapter(pagerAdapter);
        tabProblem.setViewPager(vpContainer);
        // A limit equal to the page count, 2 or 3, keeps every page alive while switching tabs.
        vpContainer.setOffscreenPageLimit(fragments.size());
    }

    private void doLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("goToPageType", 0);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        finish();
    }

    @Override
    public void showTeacherTab(boolean isTeacher) {
        initView(isTeacher);
    }

    @Override
    public void showXueYuan(boolean isStudent) {
        if (defaultPage == null) return;
        // Only a non-student changes anything: the loading page shows a blank layout with the
        // message. For a student the page is left as it is.
        if (!isStudent) {
            defaultPage.showBlankLayout("本功能只对报班学员开放，暂时还不能提问哦！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchTabEvent event) {
        if (tabProblem == null) return;
        vpContainer.setCurrentItem(event.getTabIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The teacher check runs only when defaultPage.show() returns true.
        if (!defaultPage.show()) return;
        if (presenter != null) {
            presenter.loadUserIsTeacher();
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

    }

    @Override
    public void exitLogin(String info) {

    }

    public class ProblemPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public ProblemPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null or empty list yields no page, and getCount returns 0 in that case.
            return ListUtils.isEmpty(fragments) ? null : fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ListUtils.isEmpty(titles) ? null : titles.get(position);
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(fragments) ? 0 : fragments.size();
        }
    }

}
