/*
 * Runs a timed mock exam for one paper. loadQuestions fetches the paper for the logged-in user and
 * hands the first container to showQuestions. showQuestions registers answer records in the
 * QuestionsManager singleton under the paper id, fills the shared question list behind the pager
 * and the answer card, and starts the countdown. Option taps in MockPagerAdapter write to those
 * answer records and commit them. submit sends every record and deletes the local ones on success.
 * The "cannot_test" preference is shared state: the timer sets it, and each option tap reads it
 * before changing an answer.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.questionadapter.SubMockQuestionAdapter;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.TestMessage;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 万人模考答题。参数 "MOCK_EXAMS_PAGERID"（试卷 id）。
 * 答案随时按试卷保存在本地（中途退出可继续考试），倒计时结束或点"交卷"时提交；答题时不显示解析。
 * 倒计时结束后置 "cannot_test"（不能再答题），开始计时和离开本页时清除。
 */
public class MockExamsQuestionsActivity extends BaseActivity {

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.btn_mock_desdatika_back)
    ImageView btn_mock_desdatika_back;
    @BindView(R.id.tv_mock_datika_title)
    TextView tv_mock_datika_title;
    @BindView(R.id.tv_mock_total_time)
    TextView tv_mock_total_time;
    @BindView(R.id.tv_mock_datika_des)
    TextView tv_mock_datika_des;
    @BindView(R.id.tv_mock_tijiao)
    TextView tv_mock_tijiao;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.vp_mockQuestions_content)
    ViewPager vp_mockQuestions_content;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rlc_mock_datika)
    RecyclerView rlc_mock_datika;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.kaoshi_title)
    ConstraintLayout kaoshi_title;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;
    @BindView(R.id.ll_mokao_top)
    RelativeLayout ll_mokao_top;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Kept so the anonymous HTTP and timer callbacks can reach the activity, since this there is
     * the callback object.
     */
    private Context mContext;
    private int mPaperId;
    /**
     * The card adapter is built over this same list instance, so showQuestions refills it in place
     * and then notifies that adapter.
     */
    private final List<LstTExamSubjectInfo> mQuestions = new ArrayList<>();
    private MockPagerAdapter mAdapter;
    private CommonAdapter<LstTExamSubjectInfo> mCardAdapter;
    private TGCustomProgress mProgress;
    private CountDownTimer mTimer;
    /**
     * Set while a submit request is in flight. It stops the timer and the dialog from sending
     * twice, and it stops onBackPressed from re-committing answers meanwhile.
     */
    private boolean mSubmitting;
    /**
     * Unsubscribed in onDestroy, so a late load result is not delivered to a destroyed activity.
     */
    private Subscription mLoadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams_questions);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        mProgress = new TGCustomProgress(this);
        // A missing extra gives paper id 0, which is still requested.
        mPaperId = getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 0);

        mTvTitle.setText("万人模考");
        tv_mock_datika_title.setText(R.string.datika);
        iv_tuya.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
        iv_question_mask.setVisibility(View.GONE);
        tv_total_time.setVisibility(View.GONE);
        layoutDatika.setVisibility(View.GONE);

        // The paper id, as a string, is the key under which the adapter commits answers.
        mAdapter = new MockPagerAdapter(this, String.valueOf(mPaperId));
        // Keeps one page on each side of the current page built, so neighbouring pages keep their
        // inflated stubs.
        vp_mockQuestions_content.setOffscreenPageLimit(1);
        vp_mockQuestions_content.setAdapter(mAdapter);
        // Each page change restarts the timing of the new question through showCurrent.
        vp_mockQuestions_content.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
        // The card adapter is created before loading, so mCardAdapter is non-null when
        // showQuestions notifies it.
        initAnswerCard();
        loadQuestions();
    }

    private void loadQuestions() {
        // A guest is sent to LoginActivity with goToPageType 0, and this page closes without
        // loading.
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            finish();
            return;
        }
        mProgress.show(this, getString(R.string.progress_loading), true, null);
        // A null auth key is sent as an empty string, and the same rule is used in submit.
        String authKey = TGConfig.getUserAuthKey() == null ? "" : TGConfig.getUserAuthKey();
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the views are updated.
        mLoadSubscription = TGRequest.getInstance().getTgApi().getMockQuestionsData(TGConfig.getUserID(), mPaperId, authKey, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<TiKuKaoShiBean>() {
                    @Override
                    public void onFaild(String errorMessage) {
                        mProgress.hide();
                        ToastUtil.showShortoastBottom(mContext, TextUtils.isEmpty(errorMessage) ? "加载失败" : errorMessage);
                    }

                    @Override
                    public void onSuccessful(TiKuKaoShiBean result) {
                        mProgress.hide();
                        // Code "100" goes through exitToLogin and closes the page. Any code other
                        // than "001", or an empty container list, shows the server message or the
                        // no-questions text. Only "001" with data reaches showQuestions.
                        if ("100".equals(result.getMsgCode())) {
                            TGConfig.exitToLogin(mContext, result.getMsgContent(), 0);
                            finish();
                        } else if (!"001".equals(result.getMsgCode()) || result.getListContainer() == null
                                || result.getListContainer().isEmpty()) {
                            ToastUtil.showShortoastBottom(mContext, TextUtils.isEmpty(result.getMsgContent())
                                    ? getString(R.string.no_questions) : result.getMsgContent());
                        } else {
                            // Only the first container is used, and any further containers are
                            // ignored.
                            showQuestions(result.getListContainer().get(0));
                        }
                    }
                }));
    }

    private void showQuestions(TiKuKaoShiBean.ListContainerBean container) {
        mQuestions.clear();
        if (container.getLstTExamSubjects() != null) {
            mQuestions.addAll(container.getLstTExamSubjects());
        }
        // Answer records are registered before the pager gets the list, because showOptions shows
        // no options for a question without a record.
        QuestionsManager.getSingleton().addQuestionsAnswers(String.valueOf(mPaperId), mQuestions);
        mAdapter.setList(mQuestions);
        mCardAdapter.notifyDataSetChanged();
        showCurrent(0);
        // The remaining time comes from the server with the paper, so a resumed exam continues its
        // clock rather than restarting it.
        startTimer(container.getRemainingtime());
    }

    /**
     * 剩余时间（秒）倒计时，到时自动交卷
     */
    private void startTimer(int remainingSeconds) {
        // The flag is cleared even when no timer starts, so a flag left from an earlier exam does
        // not block answering.
        TGPreferences.setBooleanValue("cannot_test", false);
        // Zero or negative time hides the clock and starts no timer, so no automatic submit
        // happens.
        if (remainingSeconds <= 0) {
            tv_mock_total_time.setVisibility(View.GONE);
            return;
        }
        tv_mock_total_time.setVisibility(View.VISIBLE);
        // The seconds are widened to long before multiplying, so large values do not overflow int.
        // The timer ticks once per second.
        mTimer = new CountDownTimer(remainingSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Formats hours, minutes and seconds. For example, 5399 seconds gives 5399/3600 =
                // 1, 5399%3600/60 = 29 and 5399%60 = 59, shown as 01:29:59.
                tv_mock_total_time.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                tv_mock_total_time.setText("00:00:00");
                // The flag is set before submit, so option taps stay blocked even if the submit
                // request then fails.
                TGPreferences.setBooleanValue("cannot_test", true);
                ToastUtil.showShortoastBottom(mContext, "考试时间到，自动交卷");
                // Does nothing if a submit is already in flight.
                submit();
            }
        }.start();
    }

    private void showCurrent(int position) {
        // Also guards the call from showQuestions when the paper has no questions.
        if (position < 0 || position >= mQuestions.size()) {
            return;
        }
        LstTExamSubjectInfo question = mQuestions.get(position);
        mTvCurrentNum.setText(String.valueOf(position + 1));
        mTvTotalNum.setText("/" + mQuestions.size());
        tv_special_titile.setText(question.getSpecialName());
        // Resets the start time of the question and of each child question to now, so time is
        // counted only from when the page is shown.
        UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        if (answer != null) {
            answer.setStartTime(QuestionsManager.getSingleton().getTime());
        }
        if (question.getLstTExamSubjects() != null) {
            for (LstTExamSubjectInfo child : question.getLstTExamSubjects()) {
                UserAnswer.LstTExamSubjectsBean childAnswer = QuestionsManager.getSingleton().getAnswer(child.getSbjId());
                if (childAnswer != null) {
                    childAnswer.setStartTime(QuestionsManager.getSingleton().getTime());
                }
            }
        }
    }

    private void initAnswerCard() {
        // The answer card shows five numbers per row.
        rlc_mock_datika.setLayoutManager(new GridLayoutManager(this, 5));
        mCardAdapter = new CommonAdapter<LstTExamSubjectInfo>(this, R.layout.datika_item, mQuestions) {
            @Override
            protected void convert(ViewHolder holder, LstTExamSubjectInfo question, int position) {
                TextView option = (TextView) holder.getView(R.id.tv_datika_option);
                option.setText(String.valueOf(position + 1));
                // Answered items get white text on the round shape, and unanswered ones grey text
                // on the option shape.
                if (isAnswered(question)) {
                    option.setTextColor(getResources().getColor(R.color.color_white));
                    option.setBackgroundResource(R.drawable.datika_round_shape);
                } else {
                    option.setTextColor(getResources().getColor(R.color.color_666666));
                    option.setBackgroundResource(R.drawable.bg_option_shape);
                }
            }
        };
        mCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The explicit showCurrent also covers tapping the current page, for which
                // ViewPager fires no onPageSelected.
                hideAnswerCard();
                vp_mockQuestions_content.setCurrentItem(position, false);
                showCurrent(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rlc_mock_datika.setAdapter(mCardAdapter);
    }

    /**
     * A question counts as answered if its own record or any child's record has a non-empty reply.
     * For example, a composite with three children and one child answered returns true.
     */
    private static boolean isAnswered(LstTExamSubjectInfo question) {
        UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        if (answer != null && !TextUtils.isEmpty(answer.getReplyAnswer())) {
            return true;
        }
        if (question.getLstTExamSubjects() != null) {
            for (LstTExamSubjectInfo child : question.getLstTExamSubjects()) {
                UserAnswer.LstTExamSubjectsBean childAnswer = QuestionsManager.getSingleton().getAnswer(child.getSbjId());
                if (childAnswer != null && !TextUtils.isEmpty(childAnswer.getReplyAnswer())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showAnswerCard() {
        // The unanswered count includes composites only when neither the parent nor any child has
        // a reply.
        int undone = 0;
        for (LstTExamSubjectInfo question : mQuestions) {
            if (!isAnswered(question)) {
                undone++;
            }
        }
        // The text is recomputed each time the card opens, so it reflects answers given since the
        // last opening.
        tv_mock_datika_des.setText(undone > 0 ? "你还有" + undone + "道题没有完成，确定交卷么" : "你已完成所有考题，确定交卷吗？");
        mCardAdapter.notifyDataSetChanged();
        layoutDatika.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    private void hideAnswerCard() {
        layoutDatika.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_datika_back, R.id.btn_mock_desdatika_back, R.id.tv_mock_tijiao, R.id.iv_datika, R.id.iv_tuya, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                onBackPressed();
                break;
            case R.id.btn_mock_desdatika_back:
                hideAnswerCard();
                break;
            case R.id.iv_datika:
                // The card stays closed until questions have loaded.
                if (!mQuestions.isEmpty()) {
                    showAnswerCard();
                }
                break;
            case R.id.tv_mock_tijiao:
                // No dialog is shown before questions have loaded.
                if (mQuestions.isEmpty()) {
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(this, 2);
                builder.setBody("确定交卷吗？");
                builder.setOKText("交卷");
                builder.setCancleText("取消");
                builder.setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submit();
                    }
                });
                builder.setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.creatDialog().show();
                break;
            default:
                break;
        }
    }

    /**
     * 交卷
     */
    private void submit() {
        // Guards both double submits, such as the timer ending while the dialog submit is in
        // flight, and submitting an empty paper.
        if (mSubmitting || mQuestions.isEmpty()) {
            return;
        }
        mSubmitting = true;
        mProgress.show(this, getString(R.string.progress_sending), false, null);
        String authKey = TGConfig.getUserAuthKey() == null ? "" : TGConfig.getUserAuthKey();
        // The message carries every stored answer record from QuestionsManager, including
        // unanswered ones.
        TestMessage message = new TestMessage(mPaperId, TGConfig.getUserID(), authKey,
                QuestionsManager.getSingleton().getAllData());
        TGRequest.getInstance().getTgApi().sendMockQuestionResult(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<BaseResult>() {
                    @Override
                    public void onFaild(String errorMessage) {
                        // The flag is reset so the user can retry after a network failure.
                        mSubmitting = false;
                        mProgress.hide();
                        ToastUtil.showShortoastBottom(mContext, "交卷失败，请检查网络后重试");
                    }

                    @Override
                    public void onSuccessful(BaseResult result) {
                        mSubmitting = false;
                        mProgress.hide();
                        if ("100".equals(result.getMsgCode())) {
                            TGConfig.exitToLogin(mContext, result.getMsgContent(), 0);
                            finish();
                            return;
                        }
                        // Any code other than "001" keeps the local answers and the page open, so
                        // the user can submit again.
                        if (!"001".equals(result.getMsgCode())) {
                            ToastUtil.showShortoastBottom(mContext, TextUtils.isEmpty(result.getMsgContent()) ? "交卷失败" : result.getMsgContent());
                            return;
                        }
                        // Local answers for this paper are removed only after a confirmed success,
                        // so reopening the paper does not restore them.
                        QuestionsManager.getSingleton().deleteAllAnswerData(mPaperId);
                        ToastUtil.showShortoastBottom(mContext, "交卷成功");
                        finish();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // While the answer card is open, back only closes it.
        if (layoutDatika.getVisibility() == View.VISIBLE) {
            hideAnswerCard();
            return;
        }
        // Commits answers on leaving so the exam can resume, but skips this while a submit is in
        // flight.
        if (!mQuestions.isEmpty() && !mSubmitting) {
            QuestionsManager.getSingleton().commitAllAnswers(String.valueOf(mPaperId));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from submitting after the page is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        mProgress.dismiss();
        // Clears the flag so other pages that read it are not blocked after this exam.
        TGPreferences.setBooleanValue("cannot_test", false);
        super.onDestroy();
    }

    /**
     * 模考题目页：题干、选项（单选 / 多选，点选即保存），组合题的小题在内层翻页中作答。
     */
    private static class MockPagerAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo> {

        /**
         * No initial list is passed; setList supplies the questions later. The paper id is kept as
         * mPagerId for committing answers.
         */
        MockPagerAdapter(Context context, String paperId) {
            super(context, null, R.layout.question_layout);
            setPagerId(paperId);
        }

        @Override
        public void showKaoShiView(View root, int position) {
            Holder holder = new Holder();
            LstTExamSubjectInfo question = kaoShiQuestions.get(position);
            // A ViewStub is removed from the tree once inflated, so findViewById returns null for
            // a root that was already set up, and the null check avoids inflating again.
            ViewStub stem = (ViewStub) root.findViewById(R.id.vie_stem);
            if (stem != null) {
                stem.inflate();
            }
            holder.tv_question_content = (HtmlTextView) root.findViewById(R.id.tv_question_content);
            holder.iv_image = (ImageView) root.findViewById(R.id.iv_image);
            // A literal backslash-n in the stem text becomes a real line break, and a null stem is
            // shown as empty.
            String content = question.getSbjContent() == null ? "" : question.getSbjContent().replace("\\n", "\n");
            showStem(holder.tv_question_content, question.getSbjTypeName(), content);
            List<ExamExplainImgInfo> images = question.getLstImg();
            // Only the first image is shown, prefixed with TGConsts.Imgs_URL. With no images, null
            // is passed.
            addQuestionImages(images != null && !images.isEmpty() ? TGConsts.Imgs_URL + images.get(0).getSrc() : null, holder.iv_image);

            // These four type codes show the question with a nested pager of its child questions,
            // each answered through SubMockQuestionAdapter under the same paper id.
            switch (question.getSbjType()) {
                case 16:
                case 17:
                case 50:
                case 51:
                    ViewStub scroll = (ViewStub) root.findViewById(R.id.scroll_question_view);
                    if (scroll != null) {
                        scroll.inflate();
                    }
                    root.findViewById(R.id.move_image).setVisibility(View.VISIBLE);
                    holder.vp_sub_question = (ViewPager) root.findViewById(R.id.vp_sub_question);
                    holder.vp_sub_question.setVisibility(View.VISIBLE);
                    scrollImage(root, holder);
                    SubMockQuestionAdapter subAdapter = new SubMockQuestionAdapter(context, null, R.layout.sub_question_item);
                    subAdapter.setPagerId(mPagerId);
                    subAdapter.setList(question.getLstTExamSubjects());
                    holder.vp_sub_question.setOffscreenPageLimit(1);
                    holder.vp_sub_question.setAdapter(subAdapter);
                    break;
                default:
                    ViewStub options = (ViewStub) root.findViewById(R.id.no_scroll_question_view);
                    if (options != null) {
                        options.inflate();
                    }
                    // Every tap saves at once, so the analysis block and the commit button are
                    // hidden.
                    View jiexi = root.findViewById(R.id.question_jiexi1);
                    if (jiexi != null) {
                        jiexi.setVisibility(View.GONE);
                    }
                    View commit = root.findViewById(R.id.btn_commit);
                    if (commit != null) {
                        commit.setVisibility(View.GONE);
                    }
                    holder.rlv_kaoshi_options = (RecyclerView) root.findViewById(R.id.rlv_kaoshi_options);
                    holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                    showOptions(holder.rlv_kaoshi_options, question);
                    break;
            }
        }

        /**
         * Builds the option list for one question and writes each tap straight into that
         * question's answer record.
         */
        private void showOptions(RecyclerView recyclerView, final LstTExamSubjectInfo question) {
            final List<String> options = question.getLstSubjectOptions() == null
                    ? new ArrayList<String>() : question.getLstSubjectOptions();
            final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
            // Without a registered answer record no adapter is set, so the question shows no
            // options.
            if (answer == null) {
                return;
            }
            // Type 2 is treated as multiple choice, and every other type here as single choice.
            final boolean multi = question.getSbjType() == 2;
            final CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    TextView choice = (TextView) holder.getView(R.id.tv_choice);
                    HtmlTextView choiceContent = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                    String letter = ChoiceUtils.getChoice(position);
                    choice.setText(letter);
                    RichTextHelper.setRichText(choiceContent, item);
                    // Selection state is recomputed from the stored reply on every bind, so
                    // notifyDataSetChanged after a tap is enough to redraw it.
                    boolean selected = isSelected(answer.getReplyAnswer(), letter);
                    choice.setTextColor(context.getResources().getColor(selected ? R.color.color_white : R.color.color_666666));
                    if (multi) {
                        choice.setBackgroundResource(selected ? R.drawable.bg_multisselect_shape : R.drawable.bg_multisnormal_shape);
                    } else {
                        choice.setBackgroundResource(selected ? R.drawable.bg_select_shape : R.drawable.bg_option_shape);
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Once the timer has ended the exam, taps only show a notice and leave the
                    // answer unchanged.
                    if (TGPreferences.getBooleangerValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                        return;
                    }
                    String letter = ChoiceUtils.getChoice(position);
                    String reply = answer.getReplyAnswer();
                    // The reply is rebuilt in option-position order, with the tapped option
                    // toggled. With reply "A,C" and options ordered A, B, C, tapping B gives
                    // "A,B,C" and tapping C gives "A".
                    if (multi) {
                        StringBuilder joined = new StringBuilder();
                        for (int i = 0; i < options.size(); i++) {
                            String option = ChoiceUtils.getChoice(i);
                            boolean selected = isSelected(reply, option);
                            if (option.equals(letter)) {
                                selected = !selected;
                            }
                            if (selected) {
                                if (joined.length() > 0) {
                                    joined.append(",");
                                }
                                joined.append(option);
                            }
                        }
                        answer.setReplyAnswer(joined.toString());
                    } else {
                        // Tapping the chosen option clears it, and any other option replaces it.
                        // With reply "B", tapping B gives "" and tapping D gives "D".
                        answer.setReplyAnswer(letter.equals(reply) ? "" : letter);
                    }
                    int now = QuestionsManager.getSingleton().getTime();
                    // Adds the time since the last start to the total, then restarts the count.
                    // For example, start 100, now 130 and total 20 give a total of 50 and a start
                    // of 130.
                    answer.setTimeUse(answer.getTimeUse() + now - answer.getStartTime());
                    answer.setStartTime(now);
                    QuestionsManager.getSingleton().upData(answer);
                    // Each tap updates the record and then commits all answers under the paper id,
                    // which is what lets an interrupted exam resume.
                    QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
        }

        /**
         * Splits the reply on commas and trims each part, so "A, C" matches "C". A null or empty
         * reply never matches.
         */
        private static boolean isSelected(String reply, String letter) {
            if (TextUtils.isEmpty(reply)) {
                return false;
            }
            for (String part : reply.split(",")) {
                if (part.trim().equals(letter)) {
                    return true;
                }
            }
            return false;
        }
    }
}
