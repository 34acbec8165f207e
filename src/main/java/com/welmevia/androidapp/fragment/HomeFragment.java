/*
 * A home-screen fragment that binds its views with ButterKnife and loads data through
 * TGHomeFragmentPresenter, which reports back through the TGHomeFragmentContract view methods.
 * initViews sets the title and creates the presenter, and lazyLoad asks for the current live class
 * of the stored user id. A live result makes the live entry visible. Taps on the open-class item
 * or the live entry open the open-class list, the job-search item opens ActivePageActivity with a
 * URL, and the default button repeats the load.
 */
package com.welmevia.androidapp.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.activity.OpenClassListActivity;
import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppBannerResult;
import com.welmevia.androidapp.been.LiveNowResult;
import com.welmevia.androidapp.contract.TGHomeFragmentContract;
import com.welmevia.androidapp.customView.HomePageScrollView;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.presenter.TGHomeFragmentPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.youth.banner.Banner;

/**
 * 首页（主界面的标签中没有使用）：轮播、正在直播、公开课 / 职位搜索入口。
 */
public class HomeFragment extends BaseFragment implements TGHomeFragmentContract.IHomeFragmentView {

    @BindView(R.id.free_class_recycler)
    RecyclerView freeClassRecycler;
    @BindView(R.id.home_scrollView)
    HomePageScrollView homeScrollView;
    @BindView(R.id.home_banner)
    Banner mHomeBanner;
    @BindView(R.id.layout_open_class)
    RelativeLayout layoutOpenClass;
    @BindView(R.id.layout_learning_progress)
    RelativeLayout layoutLearningProgress;
    @BindView(R.id.layout_receive_material)
    RelativeLayout layoutReceiveMaterial;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.fl_live)
    FrameLayout flLive;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_job_search)
    RelativeLayout layout_job_search;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;
    @BindView(R.id.iv_teacher_head)
    ImageView iv_teacher_head;

    /**
     * Created in initViews and used by lazyLoad, so initViews must run before any load.
     */
    private TGHomeFragmentPresenter mPresenter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.app_name);
        // The presenter gets this fragment as its view and calls back into the show methods below.
        mPresenter = new TGHomeFragmentPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Requests the live class for the user id taken from TGConfig; the answer arrives in
        // showLiveNowClass.
        mPresenter.getLiveNowClass(TGConfig.getUserID());
    }

    /**
     * One handler covers every listed id and switches on the clicked view's id.
     */
    @OnClick({R.id.layout_open_class, R.id.layout_learning_progress, R.id.layout_receive_material,
            R.id.fl_live, R.id.btn_default, R.id.layout_job_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_open_class:
            // The open-class item and the live entry lead to the same list screen.
            case R.id.fl_live:
                startActivity(new Intent(mContext, OpenClassListActivity.class));
                break;
            case R.id.layout_job_search:
                Intent intent = new Intent(mContext, ActivePageActivity.class);
                // Passes the job-search URL under the key "3", together with the all_url flag set
                // to true.
                intent.putExtra("3", TGConsts.JOB_SHEARCH_URL);
                intent.putExtra("all_url", true);
                startActivity(intent);
                break;
            case R.id.btn_default:
                // Retry runs the same request as the first load.
                lazyLoad();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAppBanner(AppBannerResult result) {
    }

    @Override
    public void showAppBannerData(AppBannerDataResult result) {
    }

    /**
     * 有正在开课的直播时显示直播入口
     */
    @Override
    public void showLiveNowClass(LiveNowResult result) {
        // The entry is shown whenever the presenter calls this method; the result's content is not
        // read here.
        flLive.setVisibility(View.VISIBLE);
    }
}
