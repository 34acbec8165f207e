/*
 * Shows a pager of wrong-answer practice questions and lets the user flip through them, toggle a
 * per-question collect state and open a correction screen. The questions are either fetched
 * through the presenter (tag "cuiti") or passed in, serialized, with the launching intent (tag
 * "errorprone"). onCreate builds the views, onResume calls refreshData while mQuestions is still
 * null, and the data comes back in showWrongExerciseData, which fills the adapter and
 * QuestionsManager. In "cuiti" mode, swiping past the last question switches to a submit layout.
 * From then on, back and the return button send QuestionsManager's answers through the presenter,
 * and the screen finishes on success or on error.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.wongexerciseadapter.WrongExerciseAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGTiKuWrongExerciseContract;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.presenter.TGTiKuWrongExerxisePresenter;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * description:错题练习界面
 **/

public class WrongExerciseActivity extends BaseActivity implements TGTiKuWrongExerciseContract.ITiWrongExerciseView {


    private static final String TAG = WrongExerciseActivity.class.getSimpleName();
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.kaoshi_title)
    ConstraintLayout kaoshi_title;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.iv_datika)
    ImageView mIvDaTiKa;
    @BindView(R.id.layout_commit_answers)
    LinearLayout layout_commit_answers;
    @BindView(R.id.tv_back_wrong_exercise)
    TextView tv_back_wrong_exercise;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    private TGCustomProgress mProgress;
    // 记录是否进入提交练习页面
    private boolean toSendAnswer = false;
    private int mId;
    private String mSpecialID;
    private int mSbjId;
    /**
     * Collect state of the current page, 0 for not collected and 1 for collected; initShoucang
     * reloads it on each page change and the collect click flips it before the request is sent.
     */
    private int mIsCollect;
    /**
     * Index of the page shown, set in onPageSelected; it indexes mQuestions and is the key into
     * mCollectSpa.
     */
    private int currentItem = 0;
    private List<LstTExamSubjectInfo> mQuestions;
    private TGTiKuWrongExerxisePresenter mTgTiKuWrongExerxisePresenter;
    /**
     * Values are the state as the String "0" or "1", keyed by page index; once set, it overrides
     * the question's own isCollect.
     */
    private SparseArray mCollectSpa = new SparseArray();// 记录是否收藏
    private WrongExerciseAdapter mWrongExerciseAdapter;
    private int mSpecialLevel;
    private String mTag;
    private String mSpecialName;
    /**
     * Only set in errorprone mode, from the intent extra; refreshData hands it straight to
     * showWrongExerciseData.
     */
    private TiKuKaoShiBean data;
    private Context mContext;
    private LoadingStatePage mLoadingStatePage;
    private List<UserAnswer.LstTExamSubjectsBean> mAllData;// 第一步得到所有的考题
    //当前页的类型
    private int mCurrentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_esercise);
        mContext = WrongExerciseActivity.this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }


    /**
     * Loads only while mQuestions is null, so returning from CorrectActivity keeps the current
     * questions and page; an empty result leaves it null, so each resume retries.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mQuestions == null) {
            refreshData();
        }
    }

    /**
     * Reads the intent extras and sets up the presenter, loading page and pager adapter, which
     * stays empty until data arrives; EXAM_ID defaults to 0 when absent.
     */
    private void initView() {
        int id = getIntent().getIntExtra("EXAM_ID", 0);
        mTgTiKuWrongExerxisePresenter = new TGTiKuWrongExerxisePresenter(this);
        mTgTiKuWrongExerxisePresenter.setExamId(id);
        // The loading page's retry action calls refreshData again, and its login action opens
        // LoginActivity.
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
        mProgress = new TGCustomProgress(mContext);
        mSpecialID = getIntent().getStringExtra("specialID");
        mSpecialName = getIntent().getStringExtra("special_name");
        mSpecialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        mTag = getIntent().getStringExtra("tag");
        // The adapter starts with no list; showWrongExerciseData supplies one through setList.
        mWrongExerciseAdapter = new WrongExerciseAdapter(mContext, null);// adapter
        mWrongExerciseAdapter.setTag(mTag);
        // Kept at 1 until the question count is known; showWrongExerciseData raises it.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(mWrongExerciseAdapter);
        mVpTikukaoshiContent.setOnPageChangeListener(mOnPageChangeListener);
        // In errorprone mode the questions come with the intent instead of from the presenter.
        if (mTag.equals("errorprone")) {
            data = (TiKuKaoShiBean) getIntent().getSerializableExtra("errorprone_date");
        }
        iv_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that arrive before any questions are loaded.
                if (ListUtils.isEmpty(mQuestions)) return;
                LstTExamSubjectInfo mLstTExamSubjectInfo = mQuestions.get(currentItem);
                if (mLstTExamSubjectInfo == null) return;
                mSbjId = mLstTExamSubjectInfo.getSbjId();
                Intent correct = new Intent(mContext, CorrectActivity.class);
                correct.putExtra("SubjectID", mSbjId + "");
                correct.putExtra("SubjectType", mLstTExamSubjectInfo.getSbjType() + "");
                startActivity(correct);
            }
        });

    }

    /**
     * Proceeds only when mLoadingStatePage.show() returns true. For cuiti the presenter fetches
     * and later calls showWrongExerciseData; for errorprone the intent's bean is shown directly;
     * any other tag loads nothing.
     */
    @Override
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            switch (mTag) {
                case "cuiti":
                    mTgTiKuWrongExerxisePresenter.getWrongExerciseData(mSpecialID, mSpecialLevel);// 错题数据
                    break;
                case "errorprone":
                    showWrongExerciseData(data);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Skipped while the activity is finishing, so no dialog is opened over a closing screen.
     */
    @Override
    public void showProgress() {
        if (!isFinishing())
            mProgress.show(mContext, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    /**
     * Called after the answers sent from the submit layout are saved; it closes the screen.
     */
    @Override
    public void showCommitSuccess() {
        hideProgress();
        DebugUtil.d(TAG, "========提交错题练习答案成功");
        finish();
    }

    /**
     * Only the first container of the bean is used. A missing or empty first subject list hides
     * the correction button and shows the blank page. Otherwise the questions are registered with
     * QuestionsManager, bound to the adapter, and the counter reads 1/size.
     */
    @Override
    public void showWrongExerciseData(TiKuKaoShiBean data) {
        int num = 0;
        List<TiKuKaoShiBean.ListContainerBean> list = data.getListContainer();
        if (list == null || list.size() == 0 || ListUtils.isEmpty(list.get(0).getLstTExamSubjects())) {
            //显示数据为空提示
            iv_correct.setVisibility(View.GONE);
            showBlankView();
        } else {
            iv_correct.setVisibility(View.VISIBLE);
            mQuestions = list.get(0).getLstTExamSubjects();
            //讲数据添加入答案管理类中
            QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions);
            if (!ListUtils.isEmpty(mQuestions)) {
                num = mQuestions.size();
            }
            mWrongExerciseAdapter.setList(mQuestions);
            mTvCurrentNum.setText(String.valueOf(1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            // cuiti uses the name passed in the intent; errorprone uses each question's own
            // special name, starting with the first.
            if ("cuiti".equals(mTag)) {
                showTitle(mSpecialName);
            } else {
                showTitle(mQuestions.get(0).getSpecialName());
            }

            hideProgress();
            // Keeps every page alive. With 5 questions the limit becomes 4, so all 5 stay built;
            // with 1 or 2 questions the earlier limit of 1 already covers them.
            if (num > 2) {
                mVpTikukaoshiContent.setOffscreenPageLimit(num - 1);
            }
        }
    }

    /**
     * mIsCollect was toggled before the request, so the toast reflects the new state. The state is
     * then cached for currentItem so initShoucang restores it when this page is shown again.
     */
    @Override
    public void showAddCollect() {
        switch (mIsCollect) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }
        mCollectSpa.put(currentItem, String.valueOf(mIsCollect)); // 记录收藏状态
    }

    /**
     * 界面展示
     *
     * @param message
     */
    @Override
    public void showExitLogin(String message) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    /**
     * After the submit layout has been entered, a failed request still closes the screen; before
     * that, it only hides the progress and asks the user to check the network.
     */
    @Override
    public void showErrorMessage(String msg) {
        if (toSendAnswer) {
            finish();
        } else {
            hideProgress();
            ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
        }
    }

    @Override
    public void showBlankView() {
        mLoadingStatePage.showBlankLayout(TGCommonUtils.getString(mContext, R.string.no_questions));
    }


    /**
     * The back arrow closes the screen, or, once in the submit layout, sends all answers. The
     * collect icon marks the question collected at once and sends the request, or asks for
     * confirmation before removing it. The return button in the submit layout always sends the
     * answers.
     */
    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.iv_shoucang, R.id.tv_back_wrong_exercise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                if (toSendAnswer) {
                    mAllData = QuestionsManager.getSingleton().getAllData();
                    mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
                } else {
                    finish();
                }

                break;
            case R.id.iv_shoucang:
                // Stored in the field so the cancel dialog's OK handler sends the same question
                // id.
                mSbjId = mQuestions.get(this.currentItem).getSbjId();
                switch (mIsCollect) {
                    case 0:
                        mIsCollect = 1;
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        tv_soucang.setText(mContext.getString(R.string.have_souchang));
                        // Blocks repeat taps while the request is out.
                        cannotClick();
                        mTgTiKuWrongExerxisePresenter.addCollect(String.valueOf(mSbjId));
                        break;
                    case 1:
                        cancleCollectDialog();
                        break;
                }
                break;
            case R.id.tv_back_wrong_exercise:
                mAllData = QuestionsManager.getSingleton().getAllData();
                mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
                break;
            default:
                break;
        }
    }

    // 在一段时间内设置按钮不可点击
    private void cannotClick() {
        iv_shoucang.setClickable(false);
        Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                iv_shoucang.setClickable(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    // 弹出取消收藏对话框
    private void cancleCollectDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, 2);
        Resources resources = mContext.getResources();
        builder.setBody(resources.getString(R.string.cancleCollect)).setOKText(resources.getString(R.string.confime)).setCancleText(resources.getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsCollect = 0;
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        tv_soucang.setText(mContext.getString(R.string.soucang));
                        mTgTiKuWrongExerxisePresenter.addCollect(String.valueOf(mSbjId));
                        dialog.dismiss();
                        cannotClick();
                    }
                }).setCancleOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).creatDialog().show();
    }

    /**
     * Updates the counter, title and collect icon per page, and detects a pull beyond the last
     * question.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        private int position;
        private int preID;

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Holds the left page index of the current scroll, which onPageScrollStateChanged
            // reads.
            this.position = i;
        }

        @Override
        public void onPageSelected(int i) {
            currentItem = i;
            mTvCurrentNum.setText(String.valueOf(i + 1));
            mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
            if ("errorprone".equals(mTag)) {
                String specialName = mQuestions.get(i).getSpecialName();
                showTitle(specialName);
            }
            initShoucang();
        }

        // preID is taken when a drag or settle starts. If, at IDLE, the last page is current and
        // position still holds the same question id, the user pulled past the end. Example: with
        // 10 questions on page 9, a pull keeps position at 9 and preID equals nextId, so cuiti
        // opens the submit layout. A swipe from 8 to 9 ends at 9 but with preID taken from
        // question 8, so nothing happens.
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    int nextId = mQuestions.get(position).getSbjId();
                    if (currentItem == mQuestions.size() - 1 && preID == nextId) {
                        if ("cuiti".equals(mTag)) {
                            toLayoutSendResult();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows the title bar and collect controls, then refreshes the collect icon for currentItem.
     */
    public void showTitle(String specialName) {

        tv_special_titile.setText(specialName);
        kaoshi_title.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        initShoucang();
    }

    /**
     * 进入提交结果界面
     */
    private void toLayoutSendResult() {
        toSendAnswer = true;
        // 设置没有标题布局
        ll_content.setVisibility(View.GONE);
        tv_total_time.setVisibility(View.GONE);
        iv_shoucang.setVisibility(View.GONE);
        tv_soucang.setVisibility(View.GONE);
        iv_correct.setVisibility(View.GONE);
        layout_commit_answers.setVisibility(View.VISIBLE);

    }

    // 初始化收藏状态
    private void initShoucang() {
        String collect = (String) mCollectSpa.get(currentItem);
        if (collect != null) {
            int temp = Integer.parseInt(collect);
            if (temp != mIsCollect)
                mIsCollect = temp;
        } else {
            String isCollect = mQuestions.get(currentItem).getIsCollect();
            if (isCollect == null)
                mIsCollect = 0;
            else
                mIsCollect = Integer.parseInt(isCollect);
            if (mIsCollect <= 0)
                mIsCollect = 0;
        }
        switch (mIsCollect) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                tv_soucang.setText(mContext.getString(R.string.soucang));
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                tv_soucang.setText(mContext.getString(R.string.have_souchang));
                break;
        }
    }


    /**
     * Follows the same rule as the back arrow: outside the submit layout it just finishes; inside
     * it the answers are sent, and the screen closes in showCommitSuccess or showErrorMessage.
     */
    @Override
    public void onBackPressed() {
        if (toSendAnswer) {
            mAllData = QuestionsManager.getSingleton().getAllData();
            mTgTiKuWrongExerxisePresenter.updateSpecialReportWrExc(mAllData);
        } else {
            finish();
        }

    }
}
