/*
 * Shows the result report of a test, for one of several practice or exam kinds chosen by the "tag"
 * extra. onCreate styles the status bar, initView reads "tag" and "reportID" and builds the
 * presenter, the loading page and the tree list, and refreshData then asks the presenter for the
 * matching report. The presenter answers through the view methods. showReport fills in the header
 * (either a score block or an accuracy ring), a five-column answer card, a grouped result list
 * built off the main thread, and a list of analysis text. mJumpTag, mReportID and mPaperID are
 * shared with onClick, which opens the matching explanation screen.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.ReportItemData;
import com.welmevia.androidapp.been.TestReportBean;
import com.welmevia.androidapp.contract.TGTestReportContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGTestReportPresenter;
import com.welmevia.androidapp.threerecyclerview.TreeRecylerReportAdapter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ThreeListManager;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TestReportActivity extends BaseActivity implements TGTestReportContract.ITestReportView {
    private Context mContext;
    private TGTestReportPresenter mPresenter;
    private String mUserId;
    private LoadingStatePage mLoadingStatePage;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    private TGCustomProgress mProgress;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.txt_score)
    TextView txt_score;
    @BindView(R.id.txt_score_hint)
    TextView txt_score_hint;
    @BindView(R.id.txt_total_score)
    TextView txt_total_score;
    @BindView(R.id.txt_pass_score)
    TextView txt_pass_score;
    @BindView(R.id.txt_use_time)
    TextView txt_use_time;
    @BindView(R.id.rlv_result)
    RecyclerView rlv_result;
    @BindView(R.id.rlv_situation)
    RecyclerView rlv_situation;
    @BindView(R.id.lst_assessment)
    ListView lst_assessment;
    @BindView(R.id.tv_report_title)
    TextView tv_report_title;
    @BindView(R.id.layout_report_ring)
    RelativeLayout layout_report_ring;
    @BindView(R.id.layout_report_score)
    ConstraintLayout layout_report_score;
    @BindView(R.id.tv_ring_des)
    TextView tv_ring_des;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_ring_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Raw grouped results from the latest report, converted into mList by ThreeListManager.
     */
    private List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> mThreeDateList;
    /**
     * This exact list instance is handed to TreeRecylerReportAdapter in initView. It must be
     * changed in place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<ReportItemData> mList;
    private TreeRecylerReportAdapter mAdapter;
    /**
     * Stays null until the first showReport, and so also marks whether the answer-card adapter has
     * been built.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The same list object backs the answer-card adapter once that adapter exists.
     */
    private List<TestReportBean.InfoBean.LstTExamSubjectsBean> mLstTExamSubjects;
    private List<String> mLstAnalysis;
    /**
     * mPaperID remains 0 until a report arrives, and onClick passes whatever value it holds at
     * that moment.
     */
    private int mPaperID,mRightNum, mCorrectRate;
    private String mTotalUseTime, mReportID, mJumpTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_report);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        // initView must run first, because refreshData uses mLoadingStatePage, mPresenter and
        // mJumpTag, all of which are set there.
        initView();
        refreshData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(mContext);

        //接收传递过来的数据
        Intent intent = getIntent();
        // A null tag makes refreshData request nothing.
        mJumpTag = intent.getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mReportID = intent.getStringExtra("reportID");

        mPresenter = new TGTestReportPresenter(this);
        // The retry action re-enters refreshData, so a failed load can be repeated with the same
        // tag and report id.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGo(LoginActivity.class);
            }
        };
        fl_content.addView(mLoadingStatePage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mList = new ArrayList<>();
        mAdapter = new TreeRecylerReportAdapter(mContext, mList);
        //设置RecyclerView显示样式
        rlv_situation.setLayoutManager(layoutManager);
        rlv_situation.setAdapter(mAdapter);

    }

    @Override
    protected void refreshData() {
        // The presenter is called only when show() returns true.
        if (mLoadingStatePage.show()) {
            if (mJumpTag != null) {
                // "special" and "intelligenBrush" share one request; any unlisted tag makes no
                // request at all.
                switch (mJumpTag) {
                    case "moni_linian"://模拟临练报告
                        mPresenter.getReport(mReportID);
                        break;
                    case "MOCK_REPORT"://模拟考试报告
                        mPresenter.getMockReport(mReportID);
                        break;
                    case "special"://章节练习
                    case "intelligenBrush"://智能刷题报告
                        mPresenter.getSpecialReport(mReportID);
                        break;
                }
            }
        }
    }

    /**
     * The ring turns green at a correct rate of 60 or more and red below that. For example, 59
     * gives the red "unpass" ring and red text.
     */
    private void showAccuracyView(TestReportBean.InfoBean infoBean) {
        //判断获取的正确率是否小于60，>= 60：绿色；< 60：红色
        int textColor, ringBackground;
        if (infoBean.getCorrectRate() >= 60) {
            textColor = Color.parseColor("#8BD65A");
        } else {
            textColor = Color.parseColor("#FF4948");
        }


        if (infoBean.getCorrectRate() >= 60) {
            ringBackground = (R.drawable.shape_ring_pass_bg);
        } else {
            ringBackground = (R.drawable.shape_ring_unpass_bg);
        }
        layout_report_ring.setBackgroundResource(ringBackground);
        tv_unit.setTextColor(textColor);
        tv_num.setTextColor(textColor);
        //根据不同的JumpTag显示不同的内容
        switch (mJumpTag) {
            case "special":
            case "intelligenBrush"://智能刷题报告
                mRightNum = infoBean.getRightNum();
                tv_ring_des.setText("答对");
                tv_unit.setText("题");
                tv_num.setText(String.valueOf(mRightNum));
                break;
            case "moni_linian":
            case "MOCK_REPORT"://模拟考试报告
                //正确率
                mCorrectRate = infoBean.getCorrectRate();
                tv_ring_des.setText("正确率");
                tv_unit.setText("%");
                tv_num.setText(String.valueOf(mCorrectRate));
                break;
        }
        layout_report_ring.setVisibility(View.VISIBLE);
    }

    private void showScoreView(TestReportBean.InfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        // unparsable scores are shown as passed
        boolean flag = true;
        try {

            // The comparison is inclusive: a score of "60" against a pass score of "60" counts as
            // a pass. A parse failure in either value leaves flag true.
            flag = Float.parseFloat(infoBean.getScore()) >= Float.parseFloat(infoBean.getPassScore());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int bg;
        if (flag) {
            bg = R.drawable.shape_report_score_pass_bg;
        } else {
            bg = R.drawable.shape_report_score_unpass_bg;
        }
        layout_report_score.setBackgroundResource(bg);

        int textColor;
        if (flag) {
            textColor = Color.parseColor("#8BD65A");
        } else {
            textColor = Color.parseColor("#FE4A49");
        }

        txt_score.setTextColor(textColor);//分数
        txt_score_hint.setTextColor(textColor);//分
        txt_score.setText(infoBean.getScore());
        //总分
        txt_total_score.setText(infoBean.getSumScore() + "分");
        txt_pass_score.setText(infoBean.getPassScore() + "分");
        // The use time is treated as a count of seconds, for example "125" becomes 2 and 5 and is
        // shown as "2:5" with no zero padding. An unparsable value shows "0:0".
        long minute = 0, second = 0;
        try {
            minute = Long.parseLong(infoBean.getTotalUseTime()) / 60;
            second = Long.parseLong(infoBean.getTotalUseTime()) % 60;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        txt_use_time.setText(minute + ":" + second);
        layout_report_score.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_datika_back, R.id.tv_baogao_all_jiexi, R.id.tv_baogao_jiexi, R.id.tv_consultation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back://返回
                // Posts the "refresh_tag" string before finishing, so EventBus subscribers
                // listening for that string can reload.
                EventBus.getDefault().post("refresh_tag");
                finish();
                break;
            case R.id.tv_baogao_all_jiexi://全部解析
                // Mock-exam reports open MockExpalinActivity with only the report id. Every other
                // tag opens TestExpalinActivity, which also receives PaperID and the tag.
                if (mJumpTag.equals("MOCK_REPORT")) {//模拟考试报告试卷详情页面跳转到模拟考试解析页面
                    Intent intent = new Intent(mContext, MockExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TestExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                }
                break;
            case R.id.tv_baogao_jiexi://解析
                // This matches the branch above and differs only in passing "explain_no_all" as
                // the explain_tag.
                if (mJumpTag.equals("MOCK_REPORT")) {//模拟考试报告试卷详情页面跳转到模拟考试解析页面
                    Intent intent = new Intent(mContext, MockExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TestExpalinActivity.class);
                    intent.putExtra("reportID", mReportID);
                    intent.putExtra("PaperID", mPaperID);
                    intent.putExtra("tag", mJumpTag);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                }
                break;
            case R.id.tv_consultation://咨询
                toLeyu("10100852");
                break;

        }
    }

    @Override
    public void showProgress() {
        // Skips showing the dialog once the activity is finishing.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showReport(List<TestReportBean.InfoBean> list) {
        // Only the first element is used, so the list must not be empty or get(0) throws.
        TestReportBean.InfoBean infoBean = list.get(0);
        if (infoBean == null) {
            return;
        }
        mPaperID = infoBean.getPaperID();//paperID
        mTotalUseTime = infoBean.getTotalUseTime();//考试所需时间
        //考试详情数据; the grid adapter keeps this list, so later reports refill it in place
        if (mLstTExamSubjects == null) {
            mLstTExamSubjects = new ArrayList<>();
        }
        mLstTExamSubjects.clear();
        if (infoBean.getLstTExamSubjects() != null) {
            mLstTExamSubjects.addAll(infoBean.getLstTExamSubjects());
        }

        String reportTitle = infoBean.getTitle();
        tv_report_title.setText(reportTitle);

        // A showType of 1 selects the score block; every other value selects the accuracy ring.
        if (infoBean.getShowType() == 1) {
            showScoreView(infoBean);
        } else {
            showAccuracyView(infoBean);
        }


        //显示存储答题情况的recyclerView(答题卡展示)
        rlv_result.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The adapter is built once. Later reports only notify it, because mLstTExamSubjects has
        // already been refilled in place.
        if (mLoadMoreWrapper == null) {
            // This local mAdapter shadows the tree-list field only inside this block.
            CommonAdapter mAdapter = new CommonAdapter<TestReportBean.InfoBean.LstTExamSubjectsBean>(mContext, R.layout.datika_item, mLstTExamSubjects) {
                @Override
                protected void convert(final ViewHolder holder, final TestReportBean.InfoBean.LstTExamSubjectsBean item, final int position) {
                    final TestReportBean.InfoBean.LstTExamSubjectsBean subjectsBean = mLstTExamSubjects.get(position);//获取某个item的数据
                    final TextView tv_item = holder.getView(R.id.tv_datika_option);
                    tv_item.setText(subjectsBean.getDefineNO());
                    // The value 0 means unanswered, 1 correct and 2 wrong. Any other value leaves
                    // whatever styling the recycled item view already had.
                    switch (subjectsBean.getJudgeResult()) {
                        case 0://未作答
                            tv_item.setTextColor(getResources().getColor(R.color.color_666666));
                            tv_item.setBackgroundResource(R.drawable.bg_option_shape);
                            break;

                        case 1://正确
                            tv_item.setTextColor(getResources().getColor(R.color.color_white));
                            tv_item.setBackgroundResource(R.drawable.round_right_shape);
                            break;
                        case 2://错误
                            tv_item.setTextColor(getResources().getColor(R.color.color_white));
                            tv_item.setBackgroundResource(R.drawable.round_wrong_shape);
                            break;
                    }
                }
            };
            mLoadMoreWrapper = new LoadMoreWrapper<CommonAdapter>(mAdapter);
            rlv_result.setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }

        // This is assigned on the main thread and read by the conversion below on an io thread.
        mThreeDateList = infoBean.getLstTSpecialExamGroup();
        //数据初步处理
        Observable.create(new Observable.OnSubscribe<List<ReportItemData>>() {
            @Override
            public void call(final Subscriber<? super List<ReportItemData>> subscriber) {
                // A null group list becomes an empty one, which then empties the tree list on
                // screen.
                if (mThreeDateList == null) {
                    mThreeDateList = new ArrayList<>();
                }
                List<ReportItemData> data = ThreeListManager.getSingleton().changeTestReportDate(mThreeDateList);
                subscriber.onNext(data);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReportItemData>>() {
                    @Override
                    public void call(List<ReportItemData> reportItemData) {
                        // Clearing and refilling the same list keeps the adapter's reference
                        // valid.
                        mList.clear();
                        mList.addAll(reportItemData);
                        // This is the TreeRecylerReportAdapter field, not the grid adapter of the
                        // same name.
                        mAdapter.notifyDataSetChanged();
                    }
                });


        //显示lstAnalysis
        mLstAnalysis = infoBean.getLstAnalysis();//全面评价
        // A null analysis list is replaced with an empty one, so the ListView shows nothing
        // instead of being handed null.
        if (mLstAnalysis == null) {
            mLstAnalysis = new ArrayList<>();
        }
        // A fresh ArrayAdapter is created on every report.
        ArrayAdapter<String> mAdapter1 = new ArrayAdapter<>(this, R.layout.list_item, mLstAnalysis);
        lst_assessment.setAdapter(mAdapter1);
    }

    @Override
    public void showInfo(String info) {
        // Hides the progress dialog before showing any message; empty messages are not toasted.
        hideProgress();
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showShortoastBottom(this, info);
        }
    }

    @Override
    public void exitLogin(String msg) {
        // Hands the message to the loading page's exit-login layout.
        mLoadingStatePage.showExitLoginLayout(msg);
    }
}
