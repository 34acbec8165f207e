/*
 * Shows the user's liked course directories as swipeable tabs, with one course list page for each
 * directory. initViews creates the presenter and requests the list, and the presenter passes the
 * result back through showData into initFragment, which rebuilds the pager, adapter and tab strip
 * from scratch on every call. Login events and local-choice events run the same fetch again, so
 * either one rebuilds the tabs. Selecting a tab stores that directory as the current choice in
 * TGConfig, and for a logged-in user it also sends that choice to the server.
 */
package com.welmevia.androidapp.course;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LRGanXinQuCourseActivity;
import com.welmevia.androidapp.adapter.CommonPagerAdapter;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.event.SaveLocalGanxinquEvent;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.tabview.GanxinquSlidingLayout;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseHomeFragment extends BaseFragment implements CourseHomeContract.ICourseHomeView {
    @BindView(R.id.vp_course_home_container)
    ViewPager vpCourseHomeContainer;
    @BindView(R.id.tablayout_course_home)
    SlidingTabLayout tablayoutCourseHome;
    @BindView(R.id.hv_head)
    HeadView headView;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private GanxinquSlidingLayout.FragmentFactory mFragmentFactory;
    private CourseHomeContract.ICourseHomePresenter presenter;
    /**
     * Holds every fetched entry plus any guest entry added locally, including entries with no
     * positive DirectoryID. This full list is what the chooser screen receives.
     */
    private List<LikeClassBean> likeClassBeans = new ArrayList<>();
    // The entries that got a tab, in tab order: pager positions index this list.
    private List<LikeClassBean> tabBeans = new ArrayList<>();
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public static CourseHomeFragment newInstance() {
        return new CourseHomeFragment();
    }

    @Override
    public void initViews() {
        presenter = new CourseHomePresenter(this);
        presenter.getUserLikeClassList();
        // The header is visible only when the first menu entry equals 3, so the menu list must
        // hold at least one entry.
        int isDisplay = TgConfigUtils.getInitListMenu().get(0)==3 ? View.VISIBLE:View.GONE;
        headView.setVisibility(isDisplay);





    }

    private void initFragment(List<LikeClassBean> data) {
        // The response can arrive after the host activity is gone, and building fragments then
        // would use a dead fragment manager, so the update is dropped.
        if (getActivity() == null || getActivity().isDestroyed()){
            return;
        }
        mFragmentList.clear();
        mTitleList.clear();
        likeClassBeans.clear();
        likeClassBeans.addAll(data);
        mFragmentFactory = new GanxinquSlidingLayout.FragmentFactory() {
            @Override
            public Fragment createFragment(int directoryID, String directoryName) {
                return CourseListFragment.newInstance(directoryID);
            }
        };
        //游客选择过感兴趣的方向
        if (!TGConfig.getIsLogin() && TGConfig.getSelectGanxinqu() > 0) {
            LikeClassBean likeClassBean = new LikeClassBean(TGConfig.getSelectGanxinqu(), TGConfig.getSelectGanxinquName());
            likeClassBean.setIsGanXingQuKeCheng(1);
            data.add(likeClassBean);
            likeClassBeans.add(likeClassBean);
        }
        // With nothing to show, the user is sent to the chooser screen instead, and the pager
        // keeps whatever it showed before.
        if (ListUtils.isEmpty(data)) {
            LRGanXinQuCourseActivity.go(mContext, data);
            return;
        }
        tabBeans.clear();
        for (LikeClassBean likeClassBean : likeClassBeans) {
            // Entries with an ID of 0 or less get no tab. For example, fetched IDs 5, 0 and 8 give
            // two tabs, and tabBeans holds 5 and 8, so pager position 1 maps to 8.
            if (likeClassBean.DirectoryID > 0) {
                tabBeans.add(likeClassBean);
                mFragmentList.add(mFragmentFactory.createFragment(likeClassBean.DirectoryID, likeClassBean.DirectoryName));
                mTitleList.add(likeClassBean.DirectoryName);
            }
        }
        CommonPagerAdapter vpAdapter = new CommonPagerAdapter(getChildFragmentManager(), mTitleList,
                mFragmentList);
        vpCourseHomeContainer.setAdapter(vpAdapter);
        tablayoutCourseHome.setViewPager(vpCourseHomeContainer);
        // The previous listener is removed before the new one is added. Otherwise each rebuild
        // would stack another listener, and every one of them would store and send the selection.
        if (mPageChangeListener != null) {
            vpCourseHomeContainer.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every tab, the last one too, becomes the current choice. The server is told only
                // when the user is logged in.
                if (position < tabBeans.size()) {
                    TGConfig.setSelectGanxinqu(tabBeans.get(position).DirectoryID);
                    TGConfig.setSelectGanxinquName(tabBeans.get(position).DirectoryName);
                    if (TGConfig.getIsLogin())
                        presenter.saveGanXinQuCourse(String.valueOf(tabBeans.get(position).DirectoryID));
                }
            }
        };
        vpCourseHomeContainer.addOnPageChangeListener(mPageChangeListener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.iv_course_home_choose_like)
    public void onViewClicked() {
        // Opens the chooser with the full list, including entries that got no tab.
        LRGanXinQuCourseActivity.go(mContext,likeClassBeans );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // The event is ignored before the views are bound and when it is flagged as tiku.
        // Otherwise the list is fetched again, which rebuilds the tabs.
        if (tablayoutCourseHome== null||event.isTiku()){
            return;
        }
        presenter.getUserLikeClassList();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Fetching after login makes the model read the new user's auth key and table ID from
        // TGConfig.
        if (tablayoutCourseHome== null){
            return;
        }
        presenter.getUserLikeClassList();

    }


    @Override
    public void showData(List<LikeClassBean> data) {
        initFragment(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            vpCourseHomeContainer.scrollBy(0,0);
        }
    }
}
