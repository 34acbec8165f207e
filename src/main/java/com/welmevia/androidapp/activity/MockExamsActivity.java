/*
 * Shows one mock exam paper and drives sign-up, report viewing, course purchase and sharing for
 * it. Both onResume and the loading page's refresh go through refreshData, which asks
 * TGMockExamsPresenter for the paper data. The presenter answers through the IMockExamsView
 * callbacks, mainly showMockData, which fills the views and caches the paper's fields. Sign-up and
 * report taps do not act at once: each sets a one-shot flag and triggers a reload, and
 * showMockData consumes the flag after computing the fresh state. mPagerId is shared by all of
 * these steps and is replaced by the paper id from each load.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.MockBean;
import com.welmevia.androidapp.been.MockSingUpResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGMockExamsContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.presenter.TGMockExamsPresenter;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UMShare;

import java.util.List;

/**
 * Acts as the view side of the mock-exam contract; the presenter is constructed in initView with
 * this activity as its view.
 */
public class MockExamsActivity extends BaseActivity implements TGMockExamsContract.IMockExamsView {


    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mock_sing_up)
    TextView tv_mock_sing_up;
    @BindView(R.id.tv_mock_report)
    TextView tv_mock_report;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.iv_float)
    ImageView iv_float;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_model_test_title)
    TextView tv_model_test_title;
    @BindView(R.id.tv_joincount)
    TextView tv_joincount;
    @BindView(R.id.tv_model_test_time)
    TextView tv_model_test_time;
    @BindView(R.id.tv_shoud_know)
    TextView tv_shoud_know;
    @BindView(R.id.iv_model_test_bottom)
    ImageView iv_model_test_bottom;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_purchase_des)
    TextView tv_purchase_des;
    @BindView(R.id.tv_share)
    TextView tv_share;

    private LoadingStatePage mLoadingStatePage;
    private Context mContext;
    private TGCustomProgress mProgress;
    private TGMockExamsPresenter mPresenter;
    /**
     * Both stay at -1 until the first successful load; showMockData overwrites them and passes
     * them to getMockState.
     */
    private int mMockState = -1;
    private int mEnroll = -1;
    private int mEnrolmentNum;
    private String mState;
    private String mReportId;
    private String mImgUrl;
    private int mNowTime;
    private String mExaminationNotes;
    /**
     * Paper id sent with every data load and sign-up request. It starts from the intent extra (0
     * if absent) and is then replaced by the first mock message's paperId on each load, so later
     * requests use the server's id.
     */
    private int mPagerId = 0;
    /**
     * One-shot flags set by the sign-up and report taps. showMockData runs the matching action and
     * clears the flag, and each tap clears the other flag so only the latest action runs.
     */
    private boolean mIsClickHandIn;
    private boolean mIsRefreshMockReport;
    /**
     * True when the launch intent carried JPUSH_TAG; leaving this screen then starts MainActivity
     * before finishing.
     */
    private boolean mJpushTag;
    private String title1;//模考时间
    private String title2;//模考标题
    private String title3;//时间
    private String mPackageTitle;
    private String mPackageIdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams);
        mContext = this;
        initView();
    }

    private void initView() {
        // Defaults to 0 when there is no intent or no EXAM_ID extra; the presenter receives it
        // before any load runs.
        int exam_id = 0;

        Intent intent = getIntent();
        if(intent != null) {
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
            mJpushTag = intent.getBooleanExtra("JPUSH_TAG", false);
            exam_id = intent.getIntExtra("EXAM_ID", 0);
        }
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGMockExamsPresenter(this);
        mPresenter.setExamId(exam_id);
        // The overlay's retry calls refreshData, and its login action opens LoginActivity with
        // goToPageType 0, the same extra the click handler sends.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        // The overlay sits inside fl_content before the first load in onResume.
        fl_content.addView(mLoadingStatePage);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the paper id is taken from the new intent; JPUSH_TAG and EXAM_ID are not reread. No
        // reload happens here, but Android calls onResume after onNewIntent, so the next
        // refreshData uses the new id.
        if(intent != null) {
            mPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to this screen reloads the paper, so state that changed elsewhere in the
        // meantime is shown.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The load starts only when showNoLoginLayout returns true; otherwise no request is made.
        if(mLoadingStatePage.showNoLoginLayout()) {
            mPresenter.getMockData(mPagerId);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_mock_sing_up, R.id.tv_mock_report, R.id.tv_purchase, R.id.iv_float,R.id.tv_share})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_back:
                if(mJpushTag) {
                    readyGo(MainActivity.class);
                }
                finish();
                break;
            case R.id.tv_mock_sing_up: //点击报名
                if(!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext, R.string.no_network_upgrade));
                    return;
                }
                if(!TGConfig.getIsLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }
                // Sign-up takes two round trips. toSingUp answers through showSignUp, which
                // reloads, and the reloaded showMockData sees this flag and calls onClickHandIn.
                mIsClickHandIn = true;
                mIsRefreshMockReport = false;
                mPresenter.toSingUp(mPagerId);
                break;
            case R.id.tv_mock_report:
                if(!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext, R.string.no_network_upgrade));
                    return;
                }
                if(!TGConfig.getIsLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }
                // The report is not opened here; the reload lets showMockData call onClickReport
                // with the state and report id from fresh data.
                mIsRefreshMockReport = true;
                mIsClickHandIn = false;
                refreshData();
                break;
            case R.id.tv_purchase: //课程购买
                if(!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, TGCommonUtils.getString(mContext, R.string.no_network_upgrade));
                    return;
                }
                intent = new Intent(mContext, TGHtmlActivity.class);
                intent.putExtra("web_pid", mPackageIdStr);
                // A null user table id is sent as an empty string, so the page always receives a
                // web_uid extra.
                String ruserId = TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId();
                intent.putExtra("web_uid", ruserId);
                startActivity(intent);
                break;
            case R.id.tv_share://分享
                // With paper id 7 the link ends in /bk/mk.html?paperId=7. The description is the
                // exam title and time from the last load joined by CRLF; before any load both
                // print as null.
                new UMShare(this).share(TGConsts.MOCK_SHARE_URL+"/bk/mk.html"+"?paperId="+mPagerId,"万人模考，我已报名，快来参加！",title2+"\r\n"+title3);
                break;
            case R.id.iv_float:
                // The floating button opens MyMockPageActivity without the login or network checks
                // used above.
                readyGo(MyMockPageActivity.class);
                break;
        }
    }

    /**开启等待提示*/
    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    /**关闭等待提示*/
    @Override
    public void hideProgress() {
        if(mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void showSignUp(MockSingUpResult result) {
        // Only the state and report id are taken from the sign-up reply; the reload that follows
        // overwrites them when the data result is non-null.
        MockSingUpResult.InfoBean infoBean = result.getInfo();
        mMockState = infoBean.getMockState();
        mReportId = infoBean.getReportId();
        refreshData();
    }

    @Override
    public void showExit(String result) {
        mLoadingStatePage.showExitLoginLayout(result);
    }

    @Override
    public void showMockData(MockBean result) {
        MockBean.InfoBean infoBean = null;
        MockBean.InfoBean.MockMessageBean mockMessageBean = null;
        // When result is null the views are refilled from the fields cached by the previous load.
        if(result != null) {
            infoBean = result.getInfo();
            // An empty message list shows the blank page and leaves the views and the fields
            // cached by any earlier load untouched.
            if(infoBean == null || infoBean.getMockMessage().isEmpty()) {
                mLoadingStatePage.showBlankLayout("暂无模考数据");
                return;
            }
            // Only the first mock message is used.
            mockMessageBean = infoBean.getMockMessage().get(0);
            title1 = infoBean.getStrTimeTitle();
            title2 = mockMessageBean.getExamTitle();
            title3 = infoBean.getStrTime();
            mExaminationNotes = mockMessageBean.getExaminationNotes();
            mImgUrl = infoBean.getImgUrl();
            mEnroll = infoBean.getEnroll();
            mMockState = infoBean.getMockState();
            mReportId = infoBean.getReportId();
            mNowTime = infoBean.getNowTime();
            mPagerId = mockMessageBean.getPaperId();
            mEnrolmentNum = mockMessageBean.getEnrolmentNum();
            mPackageIdStr = mockMessageBean.getPackageIdStr();
            mPackageTitle = mockMessageBean.getPackageTitle();
        }
        // For example, a package id of "-1" or an empty one hides the purchase button, while "25"
        // shows it.
        if(TextUtils.isEmpty(mPackageIdStr) || TextUtils.equals("-1", mPackageIdStr)){
            tv_purchase.setVisibility(View.GONE);
        }else{
            tv_purchase.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(title1);
        tv_model_test_title.setText(title2);

        tv_model_test_time.setText(title3);

        tv_purchase_des.setText(mPackageTitle == null ? "" : mPackageTitle.trim());
        // The sign_up_num resource is a format string filled with mEnrolmentNum.
        String joinCount = String.format(this.mContext.getResources().getString(R.string.sign_up_num), mEnrolmentNum);
        tv_joincount.setText(joinCount);
        tv_shoud_know.setText(mExaminationNotes);

        Glide.with(mContext).load(mImgUrl).into(iv_model_test_bottom);

        // The state combines the enrolment flag with the mock state and styles the sign-up button
        // before either pending action runs.
        mState = getMockState(mEnroll, mMockState);
        showDefaultBtnBg(tv_mock_sing_up, mState);

        // Both actions receive the state just computed from this load, with its paper id.
        if(mIsClickHandIn) {
            onClickHandIn(mState, mPagerId, mReportId);
            mIsClickHandIn = false;
        }

        if(mIsRefreshMockReport) {
            onClickReport(mState, mPagerId, mReportId);
            mIsRefreshMockReport = false;
        }

        // For states "12" and "13", answers saved locally for this paper change the button text to
        // "继续考试". In every other state the paper's saved answers are deleted.
        if ("12".equals(mState) || "13".equals(mState)) {
            List<UserAnswer.LstTExamSubjectsBean> answerDatas = QuestionsManager.getSingleton().getAllMockExamAnswers(String.valueOf(mPagerId));
            if (answerDatas != null && answerDatas.size() > 0) {
                tv_mock_sing_up.setText("继续考试");
            }
        } else {
            QuestionsManager.getSingleton().deleteAllAnswerData(mPagerId);
        }

        // Content and the floating button become visible only after a load that got this far; the
        // blank-data return above skips this step.
        ll_content.setVisibility(View.VISIBLE);
        iv_float.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorInfo() {
        ToastUtil.showShortoastBottom(this, "网路错误");
    }

    @Override
    public void showLogin() {
        if(mLoadingStatePage != null) {
            mLoadingStatePage.showLoginLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Same MainActivity step as the back button in onClick.
        if (mJpushTag){
            this.readyGo(MainActivity.class);
        }
        finish();
    }
}
