/*
 * Lets the user pick one course of interest from tabbed exam lists and save it, either locally or
 * through the server. go() packs the caller's course list as JSON, plus a question-bank flag, into
 * the intent. initView decodes the list, fills a two-column grid of bought courses and takes any
 * preselected directory. The presenter then loads the tab data, and showData builds one fragment
 * per category. CourseSelectEvent overwrites mSelectId and mSelectName; commit writes them to
 * TGConfig under the course or question-bank keys, then saves through the presenter when logged
 * in, or else posts SaveLocalGanxinquEvent and finishes.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LRGanXinQuCourse;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.contract.LRGanXinQuCourseContract;
import com.welmevia.androidapp.customView.AutoHeightViewPager;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.event.CourseSelectEvent;
import com.welmevia.androidapp.event.SaveLocalGanxinquEvent;
import com.welmevia.androidapp.fragment.SelectInterestedFragment;
import com.welmevia.androidapp.presenter.LRGanXinQuCoursePresenter;
import com.welmevia.androidapp.tabview.SlidingTabLayout;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.GsonUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LRGanXinQuCourseActivity extends BaseActivity implements LRGanXinQuCourseContract.IGanXinQuCourseView {

    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    @BindView(R.id.tvBuyCourseTitle)
    TextView tvBuyCourseTitle;
    @BindView(R.id.slCourse)
    SlidingTabLayout slCourse;
    @BindView(R.id.vpSelect)
    AutoHeightViewPager vpSelect;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;
    private LRGanXinQuCoursePresenter ganXinQuCoursePresenter;
    private TGCustomProgress mProgress;
    /**
     * Decoded from the intent's JSON; stays null when go() was given a null or empty list, and
     * every read of it is guarded by ListUtils.isEmpty.
     */
    private List<LikeClassBean> beanList;
    /**
     * 0 means nothing is chosen yet. It is set from the intent list, then (only if still 0 or
     * below) from TGConfig in showData, then by each CourseSelectEvent, and the last writer wins.
     */
    private int mSelectId;
    private String mSelectName;
    private boolean isTiku;//当前是否是题库页的感兴趣课程

    public static void go(Context context, List<LikeClassBean> beanList) {
        go(context, beanList, false);
    }

    /**
     * @param isTiku   是否从题库页跳转
     */
    public static void go(Context context, List<LikeClassBean> beanList, boolean isTiku) {
        Intent it = new Intent(context, LRGanXinQuCourseActivity.class);
        // The list is put only when it is non-empty; the mode always travels.
        if (!ListUtils.isEmpty(beanList)) {
            it.putExtra("listJson", GsonUtil.toJson(beanList));
        }
        it.putExtra("isTiKu", isTiku);
        context.startActivity(it);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganxinqu_class);
        mProgress = new TGCustomProgress(this);
        // initView must run before the data request, so an id taken from the intent list is
        // already in mSelectId when showData decides whether to fall back to TGConfig.
        initView();
        ganXinQuCoursePresenter = new LRGanXinQuCoursePresenter(this);
        ganXinQuCoursePresenter.getGanXinQuCourseData();

    }

    private void initView() {
        String listJson = getIntent().getStringExtra("listJson");
        // Defaults to false when the extra is absent.
        isTiku = getIntent().getBooleanExtra("isTiKu", false);
        if (!TextUtils.isEmpty(listJson)) {
            beanList = new Gson().fromJson(listJson,
                    new TypeToken<ArrayList<LikeClassBean>>() {
                    }.getType());
        }
        List<LikeClassBean> buyCourseList = new ArrayList<>();
        if (!ListUtils.isEmpty(beanList)) {
            // One pass both collects bought courses and finds the current interest. If several
            // beans have the interested flag, the last one wins; flags of 1, 0, 1 on directories
            // 5, 6 and 7 leave mSelectId at 7.
            for (LikeClassBean bean : beanList) {
                if (bean.getIsGouMaiKaoShi() == 1) {
                    buyCourseList.add(bean);
                }
                if (bean.getIsGanXingQuKeCheng() == 1) {
                    mSelectId = bean.DirectoryID;
                    mSelectName = bean.DirectoryName;
                }
            }
        }
        // These views are only ever made visible here, so with no bought course they keep their
        // layout state.
        if (TGCommonUtils.isNotBlank(buyCourseList)) {
            tvBuyCourseTitle.setVisibility(View.VISIBLE);
            rvMyBuy.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.VISIBLE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvMyBuy.setLayoutManager(gridLayoutManager);
        // The adapter holds buyCourseList itself, which may be empty; each grid cell shows only
        // the directory name.
        CommonAdapter adapter = new CommonAdapter<LikeClassBean>(this, R.layout.buy_course_item, buyCourseList) {
            @Override
            protected void convert(ViewHolder holder, LikeClassBean likeClassBean, int position) {
                holder.setText(R.id.tvQuestionLabel, likeClassBean.DirectoryName);
            }
        };
        rvMyBuy.setAdapter(adapter);

        vpSelect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-lays out the pager on every page change, so its height can follow the newly
                // selected page.
                vpSelect.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(this, "加载中...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showData(LRGanXinQuCourse ganXinQuCourse) {
        // Fallback when the intent gave no interested course. In question-bank mode the tiku keys
        // are read; otherwise the course keys are read, so the two modes keep separate selections.
        if (mSelectId<=0){
            if (isTiku){
                mSelectId=TGConfig.getTkSelectGanxinqu();
                mSelectName=TGConfig.getTkSelectGanxinquName();
            }else{
                mSelectId=TGConfig.getSelectGanxinqu();
                mSelectName=TGConfig.getSelectGanxinquName();
            }
        }
        // An empty or missing result builds no tabs, leaving the pager empty.
        if (TGCommonUtils.isNotBlank(ganXinQuCourse.getResultData())) {
            String[] mTitles = new String[ganXinQuCourse.getResultData().size()];
            ArrayList<Fragment> mFragments = new ArrayList<>();
            for (int i = 0; i < ganXinQuCourse.getResultData().size(); i++) {
                mTitles[i] = ganXinQuCourse.getResultData().get(i).getDirectoryName();
                List<LRGanXinQuCourse.ResultDataBean.ExamListBean> examList = ganXinQuCourse.getResultData().get(i).getExamList();
                // Every fragment gets the same mSelectId, as resolved above, so the current choice
                // can be marked whichever tab holds it.
                mFragments.add(SelectInterestedFragment.getInstance(examList, mSelectId));
            }
            slCourse.setViewPager(vpSelect, mTitles, LRGanXinQuCourseActivity.this, mFragments, 0);
            // A limit equal to the tab count keeps all fragments alive. For example, with 4
            // categories no page is destroyed while swiping.
            vpSelect.setOffscreenPageLimit(ganXinQuCourse.getResultData().size());
        }
    }

    @Override
    public void showInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        Toast.makeText(LRGanXinQuCourseActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitLogin(String errorMsg) {
        TGConfig.exitToLogin(this, errorMsg, 3);
    }

    @Override
    public void saveGanXinQuSuccess(String msg) {
        ToastUtil.showShortoastBottom(LRGanXinQuCourseActivity.this, msg);
        // Runs after the presenter reports a successful server save. A course-tab choice is stored
        // in its keys again (a question-bank choice keeps to the tiku keys stored on commit), then
        // listeners are notified before closing.
        if (!isTiku) {
            TGConfig.setSelectGanxinqu(mSelectId);
            TGConfig.setSelectGanxinquName(mSelectName);
        }
        EventBusUtil.sendEvent(new SaveLocalGanxinquEvent(mSelectId, mSelectName, isTiku));
        finish();
    }

    @OnClick({R.id.close_ganxinqu, R.id.select_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_ganxinqu:
                finish();
                break;
            case R.id.select_commit://保存感兴趣课程
                // With nothing picked, commit falls back to the stored course-tab selection and
                // refuses with a toast when that is also 0.
                if (mSelectId == 0) {
                    if (TGConfig.getSelectGanxinqu() == 0) {
                        Toast.makeText(this, "请选择感兴趣课程", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mSelectId = TGConfig.getSelectGanxinqu();
                    mSelectName = TGConfig.getSelectGanxinquName();
                }
                // The choice is written locally before any network call, so it is kept even when
                // the server save later fails.
                if (isTiku) {
                    TGConfig.setTkSelectGanxinqu(mSelectId);
                    TGConfig.setTkSelectGanxinquName(mSelectName);
                } else {
                    TGConfig.setSelectGanxinqu(mSelectId);
                    TGConfig.setSelectGanxinquName(mSelectName);
                }
                // Logged-out users get only the local event. Logged-in users reach the event and
                // finish() through saveGanXinQuSuccess.
                if (TGConfig.getIsLogin()) {
                    ganXinQuCoursePresenter.saveGanXinQuCourse(String.valueOf(mSelectId), isTiku);
                } else {
                    EventBusUtil.sendEvent(new SaveLocalGanxinquEvent(mSelectId, mSelectName, isTiku));
                    finish();
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent event) {
        // This only records the pick; nothing is stored until commit.
        mSelectId = event.getmId();
        mSelectName = event.getmName();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the activity stops, so it does not stay up after a
        // request is interrupted.
        hideProgress();
    }

}
