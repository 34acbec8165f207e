/*
 * Shows the course home as a ViewPager of LRCourseHomeItemFragment pages under a SlidingTabLayout,
 * one tab per liked class. initViews creates the presenter and requests the liked class list, and
 * the presenter answers through showData, which rebuilds every tab in initFragment. An empty list
 * opens LRGanXinQuCourseActivity instead, as does the image button. SaveLocalGanxinquEvent and
 * LoginEvent each trigger a fresh request, and onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.welmevia.androidapp.fragment.revision;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LRGanXinQuCourseActivity;
import com.welmevia.androidapp.adapter.LRTabAdapter;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.course.CourseHomeContract;
import com.welmevia.androidapp.course.CourseHomePresenter;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.event.SaveLocalGanxinquEvent;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.tabview.GanxinquSlidingLayout;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LRCourseHomeFragment extends BaseFragment implements CourseHomeContract.ICourseHomeView {


    public static LRCourseHomeFragment newInsteance() {
        return new LRCourseHomeFragment();
    }

    /**
     * 甘新趣 tab
     */
    private GanxinquSlidingLayout.FragmentFactory mFragmentFactory;
    private CourseHomeContract.ICourseHomePresenter presenter;
    /**
     * When true, initFragment appends a tab with DirectoryID -1 titled liveThem and opens the
     * pager on index 0.
     */
    private boolean haveLive = false;
    private String liveThem = "518校庆";
    /**
     * Holds the list behind the current tabs; it is cleared and refilled on each build so repeated
     * results do not pile up, and it is the list the chooser activity receives.
     */
    private List<LikeClassBean> likeClassBeans = new ArrayList<>();

    @BindView(R.id.tablayout_course_home)
    SlidingTabLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    ViewPager vpCourseHomeContainer;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }

    @Override
    public void initViews() {
        presenter = new CourseHomePresenter(this);
        presenter.getUserLikeClassList();
    }


    private void initFragment(final List<LikeClassBean> likeClassBeanList) {
        // Skips the build when the host activity is missing, destroyed or finishing, since the
        // child fragment manager and pager below depend on it.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }

        List<Fragment> mFragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        likeClassBeans.clear();
        likeClassBeans.addAll(likeClassBeanList);
        int positonxx = 0;
        // Every tab page gets a Bundle whose SubjectId is the class DirectoryID; the title
        // argument is not used.
        mFragmentFactory = new GanxinquSlidingLayout.FragmentFactory() {
            @Override
            public Fragment createFragment(int directoryID, String title) {
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", directoryID);
                return LRCourseHomeItemFragment.getNewInstance(bundle);
            }
        };
        if (haveLive) {
            LikeClassBean liveBean = new LikeClassBean(-1, liveThem);
            likeClassBeans.add(liveBean);
        }

        // For a signed-out user, a saved selection above zero from TGConfig is added as one extra
        // tab, flagged through setIsGanXingQuKeCheng(1).
        if (!TGConfig.getIsLogin()) {
            if (TGConfig.getSelectGanxinqu() > 0) {
                LikeClassBean likeClassBean = new LikeClassBean(TGConfig.getSelectGanxinqu(), TGConfig.getSelectGanxinquName());
                likeClassBean.setIsGanXingQuKeCheng(1);
                likeClassBeans.add(likeClassBean);
            }
        }

        // With nothing to show, the chooser opens and no adapter is set, so the pager keeps
        // whatever it held before.
        if (ListUtils.isEmpty(likeClassBeans)) {
            LRGanXinQuCourseActivity.go(mContext, likeClassBeans);
            return;
        }

        // The pager opens on the last tab whose DirectoryID equals the saved selection. If none
        // matches, it opens on index 0.
        for (int i = 0, size = likeClassBeans.size(); i < size; i++) {
            LikeClassBean bean = likeClassBeans.get(i);
            if (!TextUtils.isEmpty(bean.DirectoryName)) {
                if (bean.DirectoryID == TGConfig.getSelectGanxinqu()) {
                    // The index is mFragments.size(), not i, because beans with an empty
                    // DirectoryName are skipped: for names "", B (id 5), C (id 7) and a saved
                    // selection of 7, C lands at index 1.
                    positonxx = mFragments.size();
                }
                mFragments.add(mFragmentFactory.createFragment(bean.DirectoryID, bean.DirectoryName));
                titles.add(bean.DirectoryName);
            }
        }
        LRTabAdapter mAdapter = new LRTabAdapter(getChildFragmentManager(), mFragments, titles);
        vpCourseHomeContainer.setAdapter(mAdapter);
        // The tab layout takes its titles from the pager adapter, so the adapter has to be set
        // first.
        tablayoutCourseHome.setViewPager(vpCourseHomeContainer);
        if (haveLive) {
            positonxx = 0;
        }
        vpCourseHomeContainer.setCurrentItem(positonxx);
    }

    @Override
    public void showData(List<LikeClassBean> data) {
        // Each result from the presenter rebuilds all tabs from scratch.
        initFragment(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LRCourseHomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LRCourseHomeFragment");
    }


    @OnClick(R.id.iv_course_home_choose_like)
    public void onViewClicked() {
        LRGanXinQuCourseActivity.go(mContext, likeClassBeans);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // Both checks make sure the view has been bound and initViews has run before asking the
        // presenter for a new list.
        if (tablayoutCourseHome != null && presenter != null) {
            presenter.getUserLikeClassList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Same guarded refresh as above, run on login.
        if (tablayoutCourseHome != null && presenter != null) {
            presenter.getUserLikeClassList();
        }
    }
}
