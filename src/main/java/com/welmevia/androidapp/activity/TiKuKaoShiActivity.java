/*
 * Runs a timed question session: it loads questions through the presenter, shows one per page in a
 * ViewPager, and offers an answer card grid plus a running elapsed-time counter. onCreate reads
 * the intent extras, and refreshData uses the "tag" extra to choose which presenter request to
 * make. The presenter answers through showList, which passes the questions to QuestionsManager on
 * an io thread, fills the pager, then either jumps to a stored question number or opens the answer
 * card, and starts the timer. The QuestionsManager singleton holds the per-question answers that
 * page changes, the answer card and saveRecord all read and stamp. Exam mode 3 hides submit and
 * time, stops the counter from advancing and keeps the card from opening on its own.
 */
package com.welmevia.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.base.OnItemObjectClickListener;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGTiKuKaoShiContract;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.customView.TuYaPopupWindow;
import com.welmevia.androidapp.event.ChangePagerEvent;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.mine.examMode.ExamModeDialog;
import com.welmevia.androidapp.mine.examMode.ExamModelUtils;
import com.welmevia.androidapp.presenter.TGTiKuKaoShiPresenter;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.DensityUtil;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;
import com.welmevia.androidapp.utils.TimeUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 题库考试页面
 */
public class TiKuKaoShiActivity extends BaseActivity
        implements TGTiKuKaoShiContract.ITiKuKaoShiView {

    /**
     * Log tag used when the elapsed-time stream reports an error.
     */
    private static final String TAG = "TiKuKaoShiActivity";
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    private LoadingStatePage mLoadingStatePage;
    private Context mContext;
    /**
     * Always built as a KaoShiViewPagerAdapter; release casts it back to reach its own
     * subscription and EventBus registration.
     */
    private BaseTiKuPagerAdapter<LstTExamSubjectInfo> baseAdapter;
    /**
     * Stays null until showList receives a non-empty first container; refreshData requests data
     * only while it is null, and the page listeners index straight into it.
     */
    private List<LstTExamSubjectInfo> mQuestions;
    private TiKuKaoShiBean.ListContainerBean mListContainerBean;
    /**
     * Replaced by the server list in showList, and never left null there, because the back
     * handlers call size() on it to decide whether to just finish.
     */
    private List<TiKuKaoShiBean.ListContainerBean> mListContainer = new ArrayList<>();

    private TGCustomProgress mMProgress;
    /**
     * Zero-based index of the shown page, kept in step by onPageSelected, jumpPager and onEvent;
     * it also keys mCollectSpa.
     */
    private int currentItem = 0;
    /**
     * Elapsed time in milliseconds, seeded from the server's total use time and sent by saveRecord
     * as whole seconds.
     */
    private long millSeconds = 0;
    private int status = 0;
    /**
     * Created by the first toDaTiKa call; later calls only ask it to redraw.
     */
    private LoadMoreWrapper mMLoadMoreWrapper;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    /**
     * Set by dispatchTouchEvent: true when the latest move was to the right of where the finger
     * went down.
     */
    private boolean mIsRignt = false;
    /**
     * True while the answer card is shown; refreshData then re-shows the card instead of loading
     * questions.
     */
    private boolean mIsDaTiKa = false;
    /**
     * True when the card was opened so that back only hides it; when false, back leads to the save
     * dialog. It also picks the back icon in showAnswerCard.
     */
    private boolean close = false;

    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    private PopupWindow mPopu;
    private LinearLayout ll_exam_mode;

    private String mJumpTAG; //跳转TAG
    private int mCurrentType;
    /**
     * Subject id whose stored answer gets its start time stamped; for group question types it is
     * the first child's id.
     */
    private int mId; //当前题目id

    private TGTiKuKaoShiPresenter mTiKuKaoShiPresenter;
    private int examId;
    private String mReportID;
    private int mSpecialLevel;
    private int subjectId;
    private int mPagerId; //试卷id
    private int mState; //试卷状态
    private int mSpecialid; //专项练习单独id
    private int mSbjId;
    private int mSbType;
    /**
     * Normalised to 0 or 1: a null or non-positive server value becomes 0.
     */
    private int mIsCollect;//是否收藏
    private ImageView mPopuIv_collect;
    private TextView mTv_correct_collect;
    private LinearLayout mLl_collect;
    private LinearLayout mLl_error_correction;

    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    private String mUserID;
    private String mTotalTime;
    private String mTotalUseTime;
    /**
     * Page index to "0"/"1" collect state confirmed by showAddCollect; initShoucang prefers it
     * over the question's own value.
     */
    private SparseArray mCollectSpa = new SparseArray();
    /**
     * Set only by a submit that passed the network check; showRecordInfo uses it to choose the
     * report page over a plain close.
     */
    private boolean mIsTiJiaoClick = false;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum; //当前题号
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;  //总共题目
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;//总共用时
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;//专项标题
    @BindView(R.id.kaoshi_title)
    ConstraintLayout kaoshi_title;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    /**
     * Elapsed-time ticker; mFanyeSub is the delayed page turn from onEvent; mAnswerSub is the
     * background load of answers.
     */
    private Subscription mTimeSubscribe;
    private Subscription mFanyeSub;
    private Subscription mAnswerSub;
    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;


    /**
     * Extras are read before initView because initView ends by calling refreshData, which branches
     * on mJumpTAG, mState and the ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mJumpTAG = getIntent().getStringExtra("tag");
        mUserID = TGConfig.getUserTableId();
        mPagerId = getIntent().getIntExtra("PaperID", 0);
        mState = getIntent().getIntExtra("operateStatus", 0);
        mSpecialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        mSpecialid = getIntent().getIntExtra("specialID", 0);
        subjectId = getIntent().getIntExtra("SubjectID", 0);
        examId = getIntent().getIntExtra("EXAM_ID", 0);
        initView();
        EventBus.getDefault().register(this);
    }


    /**
     * Builds the presenter, the loading page, the progress dialog and the pager, then starts the
     * first load.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mTiKuKaoShiPresenter = new TGTiKuKaoShiPresenter(this);
        // The loading page's retry hook reruns refreshData, and its login hook opens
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
        mMProgress = new TGCustomProgress(mContext);
        // The adapter starts with no list; showList gives it the questions once they are stored.
        baseAdapter = new KaoShiViewPagerAdapter(mContext, null, R.layout.question_layout);
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(baseAdapter);
        mVpTikukaoshiContent.addOnPageChangeListener(mOnPageChangeListener);
        // The hint mask goes away on the first touch and consumes it, so that touch never reaches
        // the pager.
        iv_question_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                iv_question_mask.setVisibility(View.GONE);
                return true;
            }
        });
        refreshData();
    }

    /**
     * Acts only when the loading page's show() returns true, and only once, since the request is
     * skipped after mQuestions is set.
     */
    @Override
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            if (mIsDaTiKa) {
                showAnswerCard(false);
                return;
            }

            if (mQuestions == null) {
                // State 1 resumes a recorded attempt and anything else starts fresh; a tag not
                // listed here makes no request.
                switch (mJumpTAG) {
                    case "moni_linian": //模拟练考
                        if (mState == 1) { //是否有记录:0正常模式模式
                            mTiKuKaoShiPresenter.getContinueData(mPagerId);
                        } else {
                            mTiKuKaoShiPresenter.getTiKuKaoShiData(mPagerId);
                        }
                        break;
                    case "special": //专项练习
                        if (mState == 1) {  //是否有记录:0正常模式模式
                            mTiKuKaoShiPresenter.getContinueSpecialData(mSpecialid, mSpecialLevel);
                        } else {
                            mTiKuKaoShiPresenter.getSpecialData(examId, mSpecialid, mSpecialLevel);
                        }
                        break;
                    case "intelligenBrush":
                        mTiKuKaoShiPresenter.getBrushProblem(subjectId, examId); //智能刷题
                        break;
                }
            }
        }
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // preID is the subject id at the start of a drag or settle, and position is the page
        // reported by onPageScrolled; together they tell whether a swipe really changed page.
        int preID;
        int position;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            position = arg0;
        }

        // Updates collect state, counter, title and the current answer id for the newly selected
        // page.
        @Override
        public void onPageSelected(int arg0) {  //监听滑动
            currentItem = arg0;
            String isCollect = mQuestions.get(currentItem).getIsCollect();
            // Worked values: null gives 0, "-1" gives 0 and "1" gives 1, so the popup's switch
            // only ever sees 0 or 1.
            if (isCollect == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(isCollect);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
            mCurrentType = mQuestions.get(currentItem).getSbjType();
            LstTExamSubjectInfo mCurrentItem = mQuestions.get(currentItem);
            mTvCurrentNum.setText(String.valueOf(arg0 + 1)); //当前答题
            mTvTotalNum.setText("/" + mQuestions.size());
            showTitle(mQuestions.get(arg0).getSpecialName());
            // The manager's current time becomes the start time of the question just shown, so
            // each question's timing begins when it appears.
            int time = QuestionsManager.getSingleton().getTime();
            //带小题的题型直接取第一个小题
            if (16 == mCurrentType || 50 == mCurrentType ||
                    51 == mCurrentType || 17 == mCurrentType) {
                List<LstTExamSubjectInfo> lstTExamSubjects = mCurrentItem.getLstTExamSubjects();
                if (!ListUtils.isEmpty(lstTExamSubjects)) {
                    LstTExamSubjectInfo childQuestionInfo = lstTExamSubjects.get(0);
                    mId = childQuestionInfo.getSbjId();
                }
            } else {
                mId = mCurrentItem.getSbjId();
            }
            UserAnswer.LstTExamSubjectsBean userAnswerInfo = QuestionsManager.getSingleton().getAnswer(mId);
            if (userAnswerInfo != null) {
                userAnswerInfo.setStartTime(time);
                QuestionsManager.getSingleton().upData(userAnswerInfo);
            }
        }

        // An idle state after a drag whose start and end subject ids match means the pager did not
        // move.
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // With 10 questions on index 9, a left drag cannot move the pager, so preID
                    // equals sbjId and the card opens with close false. With a single question, a
                    // rightward drag is excluded.
                    int sbjId = mQuestions.get(position).getSbjId();
                    mCurrentType = mQuestions.get(position).getSbjType();
                    // 在最后一题继续向后滑动时打开答题卡
                    if ((!mIsRignt || mQuestions.size() != 1)
                            && currentItem == mQuestions.size() - 1 && preID == sbjId) {
                        // Mode 3 never opens the card from a swipe.
                        if (3 == ExamModelUtils.getExamModelValue())
                            return;
                        close = false;
                        toDaTiKa(close);
                        mIsRignt = false;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    preID = mQuestions.get(position).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    preID = mQuestions.get(position).getSbjId();
                    break;

            }
        }
    };

    /**
     * mAnswerSub exists only after showList, so it is cancelled here on its own; release handles
     * the timers, Glide memory and EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mAnswerSub) {
            mAnswerSub.unsubscribe();
        }
        release();
    }

    /**
     * Skipped while finishing so no dialog is shown on a closing activity.
     */
    @Override
    public void showProgress() {
        if (!isFinishing()) {
            mMProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mMProgress.hide();
    }

    /**
     * Uses only the first container; an empty list or empty question list shows the blank page and
     * leaves mQuestions null.
     */
    @Override
    public void showList(TiKuKaoShiBean tiKuKaoShiBean) {
        hideProgress();
        this.mListContainer = tiKuKaoShiBean.getListContainer();
        if (mListContainer == null) {
            mListContainer = new ArrayList<>();
        }
        if (mListContainer == null || mListContainer.size() == 0 || ListUtils.isEmpty(mListContainer.get(0).getLstTExamSubjects())) {
            showBlankView();
            return;
        }
        mListContainerBean = mListContainer.get(0);
        mQuestions = mListContainerBean.getLstTExamSubjects();

        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);

        // The server's paper id replaces the intent value and is what later save, collect and
        // delete calls send.
        mPagerId = mListContainerBean.getPaperID();
        // A null total becomes "0", so the timer starts from zero.
        mTotalUseTime = mListContainerBean.getTotalUseTime() == null
                ? "0" : mListContainerBean.getTotalUseTime();
        mReportID = String.valueOf(mListContainerBean.getReportID());
        // Answers are set up on an io thread and the boolean result is not read; all view work
        // waits for the main-thread callback.
        mAnswerSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = QuestionsManager.getSingleton().addQuestionsAnswers(null, mQuestions);
                subscriber.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mTvCurrentNum.setText(String.valueOf(1));
                        mTvTotalNum.setText("/" + String.valueOf(mQuestions.size()));
                        baseAdapter.setList(mQuestions);
                        // A stored question number resumes there; without one, the card opens
                        // first with close true, so back just reveals the questions.
                        String fnanum = QuestionsManager.getSingleton().getFnanum();
                        if (!TextUtils.isEmpty(fnanum)) {
                            jumpPager(fnanum);
                        } else {
                            close = true;
                            if (3 != ExamModelUtils.getExamModelValue()) {
                                toDaTiKa(close);
                            }
                        }

                        // currentItem is either the page jumpPager chose or still 0.
                        showTitle(mQuestions.get(currentItem).getSpecialName());
                        if (3 == ExamModelUtils.getExamModelValue()) {
                            tv_tijiao.setVisibility(View.GONE);
                            tv_total_time.setVisibility(View.GONE);
                        } else {
                            tv_tijiao.setVisibility(View.VISIBLE);
                            tv_total_time.setVisibility(View.VISIBLE);
                        }

                        updateTime(mTotalUseTime);
                        // The mask is shown once, and the preference flag keeps it from showing
                        // again.
                        if (!TGPreferences.getIsFirstMyClass("firstQuestion")) {
                            iv_question_mask.setVisibility(View.VISIBLE);
                            TGPreferences.putIsFirstMyClass("firstQuestion", true);
                        }
                    }
                });
    }

    /**
     * 跳转到指定题号
     *
     * @param num 题号
     */
    private void jumpPager(String num) {
        // num is one-based, so "3" selects index 2; numbers past the end leave the pager unmoved.
        currentItem = Integer.parseInt(num) - 1;
        if (currentItem < mQuestions.size()) {
            LstTExamSubjectInfo questionInfo = mQuestions.get(currentItem);
            int subjectType = questionInfo.getSbjType();
            // Same group-type rule as onPageSelected: the first child's id keys the answer.
            if (16 == subjectType || 51 == subjectType ||
                    17 == subjectType || 50 == subjectType) {
                List<LstTExamSubjectInfo> lstTExamSubjects1 = questionInfo.getLstTExamSubjects();
                if (!ListUtils.isEmpty(lstTExamSubjects1)) {
                    mId = lstTExamSubjects1.get(0).getSbjId();
                }
            } else {
                mId = questionInfo.getSbjId();
            }
            mVpTikukaoshiContent.setCurrentItem(currentItem);
            // Stamps the start time here too, since setCurrentItem may not fire onPageSelected
            // when the page does not change.
            int time = QuestionsManager.getSingleton().getTime();
            UserAnswer.LstTExamSubjectsBean userAnswerInfo = QuestionsManager.getSingleton().getAnswer(mId);
            if (userAnswerInfo != null) {
                userAnswerInfo.setStartTime(time);
            }
            QuestionsManager.getSingleton().upData(userAnswerInfo);
        }
    }

    /**
     * Shows the card, refreshes the unanswered count and fills a five-column grid with one cell
     * per stored answer.
     */
    private void toDaTiKa(boolean isClose) {
        final List<UserAnswer.LstTExamSubjectsBean> allData = QuestionsManager.getSingleton().getAllData();
        showAnswerCard(isClose);
        showNoAnswerNum(tv_datika_des, allData);
        // The adapter built on the first call keeps the list from that call; later calls only
        // notify it to redraw.
        if (null == mMLoadMoreWrapper) {
            rlc_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            CommonAdapter<UserAnswer.LstTExamSubjectsBean> commonAdapter
                    = new CommonAdapter<UserAnswer.LstTExamSubjectsBean>(mContext, R.layout.datika_item, allData) {
                @Override
                protected void convert(ViewHolder holder, final UserAnswer.LstTExamSubjectsBean o, int position) {
                    TextView tv_datika_option = (TextView) holder.getView(R.id.tv_datika_option);
                    tv_datika_option.setText(allData.get(position).getDefineNO());
                    String replyAnswer = allData.get(position).getReplyAnswer();
                    // An empty reply shows as a grey outlined cell, any reply as a filled
                    // white-text cell.
                    if (TextUtils.isEmpty(replyAnswer)) {
                        tv_datika_option.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_datika_option.setBackgroundResource(R.drawable.bg_option_shape);
                    } else {
                        tv_datika_option.setTextColor(getResources().getColor(R.color.color_white));
                        tv_datika_option.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A tapped cell jumps by its display number, closes the card and updates the
                    // section title.
                    String defineNo = allData.get(position).getDefineNO();
                    jumpPager(defineNo);
                    hiddeAnswerCard();
                    showTitle(mQuestions.get(currentItem).getSpecialName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mMLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
            rlc_datika.setAdapter(mMLoadMoreWrapper);
        } else {
            mMLoadMoreWrapper.notifyDataSetChanged();
        }

    }

    /**
     * Clears both card flags and restores the question toolbar; mode 3 keeps time and submit
     * hidden.
     */
    private void hiddeAnswerCard() {
        mIsDaTiKa = false;
        close = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);

        ll_content.setVisibility(View.VISIBLE);
        if (3 == ExamModelUtils.getExamModelValue()) {
            tv_total_time.setVisibility(View.GONE);
            tv_tijiao.setVisibility(View.GONE);
        } else {
            tv_total_time.setVisibility(View.VISIBLE);
            tv_tijiao.setVisibility(View.VISIBLE);
        }
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        Animation hide_anim = AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim);
        layoutDatika.setAnimation(hide_anim);
    }

    /**
     * isClose true shows the close icon, because back will only hide the card; otherwise back
     * leads to the save dialog and the arrow icon is used.
     */
    private void showAnswerCard(boolean isClose) {
        mIsDaTiKa = true;
        if (!isClose) {
            mBtnBack.setImageResource(R.drawable.ti_back);
        } else {
            mBtnBack.setImageResource(R.drawable.close_datika);
        }

        mTvTitle.setText(mContext.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);
        // Outside mode 3 the time is made invisible rather than gone, so the toolbar keeps its
        // layout.
        if (3 == ExamModelUtils.getExamModelValue()) {
            tv_total_time.setVisibility(View.GONE);
        } else {
            tv_total_time.setVisibility(View.INVISIBLE);
        }
        iv_datika.setVisibility(View.INVISIBLE);
        iv_tuya.setVisibility(View.INVISIBLE);
        iv_more.setVisibility(View.INVISIBLE);
        layoutDatika.setVisibility(View.VISIBLE);
        Animation show_anim = AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim);
        layoutDatika.setAnimation(show_anim);
    }

    /**
     * Counts answers whose reply is empty; for example 3 blanks out of 20 give the "3 questions
     * not finished" prompt, and 0 gives the all-done prompt.
     */
    private void showNoAnswerNum(TextView tv_datika_des, List<UserAnswer.LstTExamSubjectsBean> allData) {
        int num = 0;
        if (3 == ExamModelUtils.getExamModelValue()) {
            tv_datika_des.setVisibility(View.GONE);
        } else {
            tv_datika_des.setVisibility(View.VISIBLE);
        }
        for (UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean : allData) {
            String replyAnswer = lstTExamSubjectsBean.getReplyAnswer();
            if (TextUtils.isEmpty(replyAnswer)) {
                num++;
            }
        }
        if (num > 0) {
            tv_datika_des.setText("你还有" + num + "道题没有完成，确定交卷么");
        } else {
            tv_datika_des.setText("你已完成所有考题，确定交卷吗？");
        }

    }

    public void showTitle(String specialname) {
        tv_special_titile.setText(specialname);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    /**
     * Toolbar handler; the back case follows the same steps as onBackPressed.
     */
    @OnClick({R.id.iv_datika, R.id.iv_more, R.id.tv_tijiao, R.id.btn_datika_back, R.id.iv_tuya})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:

                // With no login or no loaded data there is nothing to save, so the page just
                // closes.
                if (!TGConfig.getIsLogin() || mListContainer.size() == 0) {
                    finish();
                    return;
                }
                //关闭Popu
                if (null != mPopu && mPopu.isShowing()) {
                    mPopu.dismiss();
                    return;
                }

                // A card opened with close true is hidden; every other case goes to the save or
                // discard decision.
                if (mIsDaTiKa && close) {
                    hiddeAnswerCard();
                } else {
                    //保存答题记录
                    showSaveDialog();
                }

                break;

            case R.id.iv_more:
                if (null != mPopu && mPopu.isShowing()) {
                    mPopu.dismiss();
                } else {
                    // The popup drops below the top bar; a second tap on the same icon dismisses
                    // it.
                    initPopu(ll_top);
                }
                break;

            case R.id.iv_tuya:
                if (null != mPopu && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                View view1 = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuYaPopupWindow popupWindow = new TuYaPopupWindow(this);
                popupWindow.initPopupWindow(view1);
                // The drawing pad is anchored to the root of the activity's content view.
                popupWindow.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), null);
                break;
            case R.id.iv_datika:
                if (null != mPopu && mPopu.isShowing()) {
                    mPopu.dismiss();
                }
                // Opened from the icon, the card uses close true, so back returns to the
                // questions.
                close = true;
                toDaTiKa(close);
                break;
            case R.id.tv_tijiao:
                // Status 1 submits, while 0 from the save dialog only stores progress. Once the
                // network check has passed, saveRecord sets the flag that routes showRecordInfo to
                // the report page and releases the timer, so the time that gets sent is fixed.
                status = 1;
                saveRecord(status);
                break;

        }
    }

    /**
     * The first call builds and shows the popup; later calls reuse it. Listeners and the collect
     * icon are refreshed each time so they match the current page.
     */
    @SuppressLint("NewApi")
    private void initPopu(View view) {
        if (mPopu == null) {
            View popuView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int screenHeight = DensityUtil.getScreenHeight(mContext);
            int top = view.getTop();
            int bottom = view.getBottom();
            int mTopTitleHeight = bottom - top;
            // The height runs from the anchor's top edge on screen, minus the anchor's own height,
            // to the screen bottom; for example 1920 - 60 - 120 = 1740.
            mPopu = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    screenHeight - location[1] - mTopTitleHeight);
            mPopu.setContentView(popuView);
            mPopu.setFocusable(true);
            mPopu.setOutsideTouchable(true);
            mPopu.showAsDropDown(view);
            mPopuIv_collect = popuView.findViewById(R.id.iv_popu_shoucang);
            mTv_correct_collect = popuView.findViewById(R.id.tv_correct_collect);
            mLl_collect = popuView.findViewById(R.id.ll_collect);
            mLl_error_correction = popuView.findViewById(R.id.ll_error_correction);
            ll_exam_mode = popuView.findViewById(R.id.ll_exam_mode);
            popuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopu.dismiss();
                }
            });
        } else {
            mPopu.showAsDropDown(view, 0, 0, Gravity.END);
        }
        initShoucang();
        // The same presenter call is used to add and to cancel; adding flips mIsCollect at once,
        // while cancelling asks for confirmation first.
        mLl_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LstTExamSubjectInfo questionInfo = mQuestions.get(currentItem);
                // mSbjId is set here because cancleCollectDialog sends it later.
                mSbjId = questionInfo.getSbjId();
                mSbType = questionInfo.getSbjType();
                switch (mIsCollect) {
                    case 0:
                        mIsCollect = 1;
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                        mTiKuKaoShiPresenter.addCollect(mPagerId, String.valueOf(mSbjId));//收藏
                        break;
                    case 1:
                        cancleCollectDialog();
                        break;
                }
                mPopu.dismiss();

            }
        });
        mLl_error_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LstTExamSubjectInfo mQuestionInfo = mQuestions.get(currentItem);
                mSbjId = mQuestionInfo.getSbjId();
                mSbType = mQuestionInfo.getSbjType();
                mPopu.dismiss();
                Intent intent = new Intent(mContext, CorrectActivity.class);
                // Id and type are passed as strings.
                intent.putExtra("SubjectID", String.valueOf(mSbjId));
                intent.putExtra("SubjectType", String.valueOf(mSbType));
                startActivity(intent);
            }
        });
        ll_exam_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPopu) {
                    mPopu.dismiss();
                }
                ExamModeDialog.buildAndShow(TiKuKaoShiActivity.this, new OnItemObjectClickListener() {
                    @Override
                    public void onItemClick(View holder, int position, Object obj) {
                        // The chosen list position becomes the mode value; the pager is then
                        // refreshed so pages redraw for the new mode, and the page current before
                        // the refresh is selected again.
                        ExamModelUtils.setExamModelValue(position);
                        if (3 == ExamModelUtils.getExamModelValue()) {
                            tv_total_time.setVisibility(View.GONE);
                            tv_tijiao.setVisibility(View.GONE);
                        } else {
                            tv_total_time.setVisibility(View.VISIBLE);
                            tv_tijiao.setVisibility(View.VISIBLE);
                        }
                        if (baseAdapter != null && !ListUtils.isEmpty(mQuestions)) {//更新解析
                            int currentItem = mVpTikukaoshiContent.getCurrentItem();
                            baseAdapter.notifyDataSetChanged();
                            mVpTikukaoshiContent.setCurrentItem(currentItem);
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirming sets mIsCollect to 0 and sends mSbjId, as set by the collect click that opened
     * this dialog.
     */
    private void cancleCollectDialog() {
        new CustomDialog.Builder(mContext, 2).setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsCollect = 0;
                        mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                        mTiKuKaoShiPresenter.addCollect(mPagerId, String.valueOf(mSbjId));
                        dialog.dismiss();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creatDialog().show();
    }

    /**
     * With any progress recorded, the user chooses between saving with status 0 and discarding;
     * without progress, the discard path runs straight away.
     */
    private void showSaveDialog() {
        if (QuestionsManager.getSingleton().queryIsDone()) {
            new CustomDialog.Builder(mContext, 2).setBody(mContext.getResources().getString(R.string.saverecord))
                    .setOKText(mContext.getResources().getString(R.string.save))
                    .setCancleText(mContext.getResources().getString(R.string.nosave))
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            status = 0;
                            saveRecord(status);
                            dialog.dismiss();
                        }
                    }).setCancleOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // For special and smart-practice sessions, discarding also deletes the
                    // generated paper; other sessions just close.
                    if ("special".equals(mJumpTAG) || "intelligenBrush".equals(mJumpTAG)) {
                        delSpecialPaper();
                    } else {
                        finish();
                    }

                }
            }).creatDialog().show();

        } else {
            if ("special".equals(mJumpTAG) || "intelligenBrush".equals(mJumpTAG)) {
                delSpecialPaper();
            } else {
                finish();
            }
        }
    }

    /**
     * Offline, the page closes without deleting; online, the outcome is left to the presenter's
     * reply.
     */
    private void delSpecialPaper() {
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            finish();
            return;
        }
        mTiKuKaoShiPresenter.delSpecialPaper(mPagerId);
    }

    private void saveRecord(int status) {
        // Without a network nothing is sent and the page stays open, its clock running.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortToastCenter(mContext, "当前无网络，请检查网络状况");
            return;
        }
        if (status == 1) {
            mIsTiJiaoClick = true;
            release();
        }
        // Whole seconds: 125400 ms is sent as "125".
        mTotalTime = String.valueOf(millSeconds / 1000);
        List<UserAnswer.LstTExamSubjectsBean> saveDatas = QuestionsManager.getSingleton().getAllData();
        // Special and smart-practice sessions use the special report call, which also carries
        // level and special id; others send the user id instead.
        if (mJumpTAG.equals("special") || mJumpTAG.equals("intelligenBrush")) {
            mTiKuKaoShiPresenter.AddSpecialExamPaperReport(examId, mReportID, mPagerId, mTotalTime, status, saveDatas, mSpecialLevel, mSpecialid);
        } else {
            mTiKuKaoShiPresenter.AddExamPaperReport(examId, mReportID, mPagerId, mUserID, mTotalTime, status, saveDatas);
        }

    }

    /**
     * Both branches clear the card flags and close the page; "refresh_tag" is then posted for
     * other subscribers.
     */
    @Override
    public void showRecordInfo(TiKuResult tiKuDaTiKaBean) {
        mIsDaTiKa = false;
        close = false;
        if (mIsTiJiaoClick) {
            mIsTiJiaoClick = false;
            // The report id comes from the result's extData and opens the report page along with
            // the session tag.
            String reportId = tiKuDaTiKaBean.getExtData();
            Intent intent = new Intent(mContext, TestReportActivity.class);
            intent.putExtra("reportID", reportId);
            intent.putExtra("tag", mJumpTAG);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        EventBus.getDefault().post("refresh_tag");
    }

    @Override
    public void exitLogin(String message) {
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    @Override
    public void showErrorMessage(String message) {
        if (!isFinishing()) {
            ToastUtil.showShortoastBottom(mContext, message);
        }
    }

    @Override
    public void closePage() {
        finish();
        EventBus.getDefault().post("refresh_tag");
    }

    /**
     * Called after a collect request; mIsCollect already holds the new state, so 0 announces a
     * cancel and 1 a save.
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
        // Cached by page index, so reopening the popup on this page shows the confirmed state.
        mCollectSpa.put(currentItem, String.valueOf(mIsCollect));
    }

    @Override
    public void showBlankView() {
        String message = TGCommonUtils.getString(mContext, R.string.no_questions);
        mLoadingStatePage.showBlankLayout(message);
    }

    /**
     * Picks the collect state for the current page, cached value first, then sets the popup icon
     * and label.
     */
    private void initShoucang() {
        String collectIsSave = (String) mCollectSpa.get(currentItem);
        if (collectIsSave != null) {
            int mIsCollectCopy = Integer.parseInt(collectIsSave);
            if (mIsCollectCopy != mIsCollect) {
                mIsCollect = mIsCollectCopy;
            }
        } else {
            String isCollect = mQuestions.get(currentItem).getIsCollect();
            if (isCollect == null) {
                mIsCollect = 0;
            } else {
                mIsCollect = Integer.parseInt(isCollect);
            }
            if (mIsCollect <= 0) {
                mIsCollect = 0;
            }
        }
        switch (mIsCollect) {
            case 0:
                mPopuIv_collect.setImageResource(R.drawable.pu_soucang_normal);
                mTv_correct_collect.setText("收藏");
                break;
            case 1:
                mPopuIv_collect.setImageResource(R.drawable.pu_soucang_press);
                mTv_correct_collect.setText("已收藏");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent event) {
        // Moves to the next page after a 200 ms delay. On the last page, only the listed types
        // open the card; other types do nothing.
        if (event.isChange()) { //滑动下题
            // The subscription is kept so release can cancel a pending page turn.
            if (currentItem < mQuestions.size() - 1) {
                currentItem++;
                mFanyeSub = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mVpTikukaoshiContent.setCurrentItem(currentItem);
                            }
                        });
            } else if (mQuestions.get(currentItem).getSbjType() == 1
                    || mQuestions.get(currentItem).getSbjType() == 3
                    || mQuestions.get(currentItem).getSbjType() == 17
                    || mQuestions.get(currentItem).getSbjType() == 16
                    || mQuestions.get(currentItem).getSbjType() == 5
                    || mQuestions.get(currentItem).getSbjType() == 50) { //最后一题
                // currentItem stays on the last page, where the pager is.
                close = false;
                if (3 == ExamModelUtils.getExamModelValue())
                    return;
                toDaTiKa(close);
            }
        }
    }


    /**
     * Same order as the toolbar back button: no data, then open popup, then card opened with
     * close, then save dialog.
     */
    @Override
    public void onBackPressed() {
        if (!TGConfig.getIsLogin() || mListContainer.size() == 0) {
            finish();
            return;
        }
        //关闭Popu
        if (null != mPopu && mPopu.isShowing()) {
            mPopu.dismiss();
            return;
        }

        if (mIsDaTiKa && close) {
            hiddeAnswerCard();
        } else {
            //保存答题记录
            showSaveDialog();
        }
    }


    /**
     * x positions of the last down and move events, used only to set mIsRignt.
     */
    private float x1;
    private float x2;

    /**
     * Dispatches normally first so the pager still gets every touch, then records direction; the
     * return value is false whatever super returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                if (x2 - x1 > 0) {
                    mIsRignt = true;
                } else {
                    mIsRignt = false;
                }
                break;
        }
        return false;
    }

    /**
     * Called from saveRecord on submit and from onDestroy; it cancels both page-turn delays and
     * the ticker, clears Glide's memory cache, and unregisters this activity and the adapter from
     * EventBus.
     */
    private void release() {
        if (null != mFanyeSub) {
            mFanyeSub.unsubscribe();
        }
        Subscription subFanYe = ((KaoShiViewPagerAdapter) baseAdapter).getSubFanYeScribe();
        if (null != subFanYe) {
            subFanYe.unsubscribe();
        }
        if (null != mTimeSubscribe) {
            mTimeSubscribe.unsubscribe();
        }
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        ((KaoShiViewPagerAdapter) baseAdapter).unRegisterEventBus();
    }

    /**
     * Parses the server total into milliseconds, shows it, then adds 1000 every second on the main
     * thread; starting from "0", 65 ticks show 65000 ms.
     */
    private void updateTime(final String totalTime) {
        millSeconds = TimeUtils.getMillons(totalTime);
        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
        mTimeSubscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Ticks in mode 3 are skipped, so time is not counted while that mode is
                        // on.
                        if (3 == ExamModelUtils.getExamModelValue()) {
                            return;
                        }
                        millSeconds += 1000;
                        tv_total_time.setText(TimeUtils.formatChange(millSeconds));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a stream error the count is reset to zero and no further ticks
                        // arrive.
                        DebugUtil.e(TAG, throwable.toString());
                        millSeconds = 0;
                    }
                });
    }
}
