/*
 * Shows one tab, each backed by a LineTestFragment, for every class in menuList. initViews creates
 * the presenter and requests the list. The presenter answers with showUserTiKuLikeClassList or
 * onError, and both refill menuList and rebuild the tabs through initTabs. A LoginEvent, or a
 * SaveLocalGanxinquEvent whose isTiku is true, starts the request again. The choose-like icon
 * passes the same menuList to LRGanXinQuCourseActivity.
 */
package com.welmevia.androidapp.questionBank;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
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
import com.welmevia.androidapp.fragment.LineTestFragment;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 刷题
 */
public class QuestionBankFragment extends BaseFragment implements QuestionBankContract.IQuestionBankView {


    @BindView(R.id.tablayout_course_home)
    SlidingTabLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    ViewPager vpCourseHomeContainer;
    @BindView(R.id.hv_head)
    HeadView headView;

    /**
     * Holds the source of the tab titles and pages. It is cleared and refilled before each
     * initTabs call.
     */
    private List<LikeClassBean> menuList = new ArrayList<LikeClassBean>();
    private QuestionBankContract.IQuestionBankPresenter bankPresenter;

    public static QuestionBankFragment newInstance() {
        return new QuestionBankFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    public void initViews() {
        menuList.clear();
        // Reads the first entry of the initial menu config: 1 shows the header and any other value
        // hides it. get(0) requires the list to have at least one entry.
        int headVisivility = 1 == TgConfigUtils.getInitListMenu().get(0) ? View.VISIBLE : View.GONE;
        headView.setVisibility(headVisivility);
        headView.setTitle(TgConfigUtils.getHeader());
        // The presenter holds this fragment as its view, so it must exist before the request whose
        // callbacks update the tabs.
        bankPresenter = new QuestionBankPresenter(this);
        bankPresenter.getUserTiKuLikeClassList();

    }
    /**
     * 初始化tab
     */
    private void initTabs() {


        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // Builds two parallel lists, so title i labels page i, and both follow menuList order.
        for (int i = 0; i < menuList.size(); i++) {
            titles.add(menuList.get(i).getDirectoryName());
            fragmentList.add(LineTestFragment.newInstance(menuList.get(i)));
        }
        // Uses a new adapter on every call, so a refetch replaces all pages instead of merging
        // them.
        CommonPagerAdapter adapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragmentList);
        this.vpCourseHomeContainer.setAdapter(adapter);
        this.tablayoutCourseHome.setViewPager(this.vpCourseHomeContainer);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 登录的时候刷新界面 ，每次变化都重新请求
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Runs on the main thread. It refetches after each login change so the tabs follow the
        // current user's classes.
        bankPresenter.getUserTiKuLikeClassList();
    }
    /**
     * 保存感兴趣的事件传递
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // Skips the event while the views are unbound or the presenter is not yet created, and
        // refetches only for question-bank events.
        if (tablayoutCourseHome != null && bankPresenter != null) {
            if (event.isTiku()) {
                bankPresenter.getUserTiKuLikeClassList();
            }
        }
    }

    @OnClick(R.id.iv_course_home_choose_like)
    public void onViewClicked() {
        LRGanXinQuCourseActivity.go(getContext(), menuList ,true);

    }

    @Override
    public void onError(String msg) {
        // A null binding means the fragment's view is gone, so no tabs are built.
        if (tablayoutCourseHome == null) {
            return;
        } else {
            if (menuList ==null) {
                menuList = new ArrayList<LikeClassBean>();
            }
            menuList.clear();
            // Falls back to the default directory list from the config whenever the request fails
            // or returns no data.
            menuList.addAll(TgConfigUtils.getInitListDirectoryInfo());
            initTabs();
        }

    }


    @Override
    public void showUserTiKuLikeClassList(List<LikeClassBean> likeClassList) {
        // Drops the result if the views were unbound before the response arrived.
        if (tablayoutCourseHome == null || vpCourseHomeContainer == null) {
            return;
        }
        menuList.clear();
        menuList.addAll(likeClassList);
        //缓存中保存有选择的兴趣项目且未登录时，将该项目追加到列表末尾
        if (TGConfig.getTkSelectGanxinqu() > 0 && !TGConfig.getIsLogin()) {
            //防止重复添加
            boolean isExists = false;
            // The candidate tag is built from the cached id and name and flagged with
            // setIsGanXingQuKeCheng(1).
            LikeClassBean likeClassBean = new LikeClassBean(TGConfig.getTkSelectGanxinqu(), TGConfig.getTkSelectGanxinquName());
            likeClassBean.setIsGanXingQuKeCheng(1);
            // For example, with cached id 5 and list ids [3, 5], the id is found and nothing is
            // added. With [3, 7], the class is appended as a third tab.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getDirectoryID() == TGConfig.getTkSelectGanxinqu()) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                menuList.add(likeClassBean);
            }
        }
        //初始化界面显示
        initTabs();
    }


}
