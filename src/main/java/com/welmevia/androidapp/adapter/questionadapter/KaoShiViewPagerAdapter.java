/*
 * Builds each page of an exam question pager and records the user's answers as options are tapped.
 * showKaoShiView picks a layout by question type, binds the options through a RecyclerView
 * adapter, and shows or hides an answer-analysis panel according to
 * ExamModelUtils.getExamModelValue(). Every option tap reads the answer record from the
 * QuestionsManager singleton, rewrites its reply and time used, and writes it back with upData.
 * Pages of types 16, 17, 50 and 51 hold a nested ViewPager of sub-questions instead. The
 * constructor registers the adapter on the default EventBus so a ChangeSubPagerEvent can advance
 * that nested pager, or post a ChangePagerEvent once it runs out; unRegisterEventBus undoes the
 * registration.
 */
package com.welmevia.androidapp.adapter.questionadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.expalinadapter.BottomJiXiAdapter;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.event.ChangePagerEvent;
import com.welmevia.androidapp.event.ChangeSubPagerEvent;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.mine.examMode.ExamModelUtils;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Page data comes from the base class's kaoShiQuestions list. Each call to showKaoShiView makes a
 * fresh Holder, so the helpers below look views up again from the page root instead of trusting
 * earlier holder fields.
 */
public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo> {


    /**
     * Set by setPrimaryItem to the page now shown. onEventSub searches this view for the nested
     * pager, so sub-page moves always act on the current page.
     */
    private View mCurrentView;
    /**
     * Answer record fetched again at the start of each option click and written back at its end.
     * Every page shares this one field.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    /**
     * Target index in the nested pager. It is reset to 0 whenever a compound page is built or its
     * sub-questions run out. The delayed timer reads it when it fires, not when it was scheduled.
     */
    private int subPosition = 0;
    /**
     * Holds the last ViewStub looked up. After inflate() a stub is replaced in the hierarchy, so a
     * second lookup on the same root returns null, and the null checks below skip a second
     * inflate.
     */
    private ViewStub inflateView;
    private ImageView mMove_image;
    /**
     * A single event instance with the flag true, reused for every post made after a single-choice
     * pick.
     */
    private ChangePagerEvent mChangePagerEvent = new ChangePagerEvent(true);
    /**
     * The pending 200 ms timer that moves the nested pager. It stays null until the first sub-page
     * move and is replaced on each later one.
     */
    private Subscription mSubFanYeScribe;

    /**
     * Registering here is what lets onEventSub receive ChangeSubPagerEvent. The registration lasts
     * until unRegisterEventBus is called.
     */
    public KaoShiViewPagerAdapter(Context context, List<LstTExamSubjectInfo> list, int type) {
        super(context, list, type);
        // 1. 注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Lets the owner unsubscribe a sub-page move that has not fired yet. It returns null if no
     * move was ever scheduled.
     */
    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    /**
     * Does not call super; it only remembers the page. The cast requires the page object given to
     * the pager to be the page's root View.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;

    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * Fills one page. It inflates the stem stub, renders the stem, and then takes a branch by
     * question type. Types 1, 3 and 5 get a fixed options list, type 2 a multi-select list, and
     * 16, 17, 50 and 51 a nested sub-question pager. Any other type shows only the stem.
     */
    @Override
    public void showKaoShiView(final View root, int position) {
        final Holder holder = new Holder();
        final LstTExamSubjectInfo kaoshiquestion = kaoShiQuestions.get(position);
        ViewStub stem = (ViewStub) root.findViewById(R.id.vie_stem);
        if (stem != null) {
            stem.inflate();
        }
        holder.tv_question_content = (HtmlTextView) root.findViewById(R.id.tv_question_content);

        holder.iv_image = (ImageView) root.findViewById(R.id.iv_image);
        // Turns the two-character sequence backslash-n in the stored content into a real line
        // break. For example, A\nB as stored text becomes two lines.
        String question_content = kaoshiquestion.getSbjContent().replace("\\n", "\n");
        showStem(holder.tv_question_content, kaoshiquestion.getSbjTypeName(), question_content);

        int qustionType = kaoshiquestion.getSbjType();
        // May be null when no answer record exists for this question. The mode 2 branches check it
        // before reading the reply.
        final UserAnswer.LstTExamSubjectsBean replyAnswer = QuestionsManager.getSingleton().getAnswer(kaoshiquestion.getSbjId());
        // Cases 1 and 3 have no break, so they fall through to case 5 and all three share this
        // layout.
        switch (qustionType) {
            case 1:

                //单选
            case 3:
                //判断题
            case 5:
                inflateView = (ViewStub) root.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    //必须先inflate
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) root.findViewById(R.id.rlv_kaoshi_options);
                //设置不可以滚动
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        //重写RecyclerView不可滚动的方法
                        return false;
                    }
                });
                // Binds the clickable options first. In the model-value-3 branch, and wherever the
                // panel is shown, shownoSubView then replaces this adapter with the non-clickable
                // answer-marking one.
                showSingleView(holder, root, kaoshiquestion);
                //判断考试模式
                if (3 == ExamModelUtils.getExamModelValue()) {
                    //考试模式
                    if (5 == qustionType) {
                        holder.rl_new_jiexi = (RelativeLayout) root.findViewById(R.id.question_jiexi1);
                        holder.iv_commit = (ImageView) root.findViewById(R.id.btn_commit);
                        holder.iv_commit.setVisibility(View.GONE);
                        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
                        shownoSubView(holder, root, kaoshiquestion, kaoshiquestion.getSbjType());
                    } else {
                        shownoSubView(holder, root, kaoshiquestion, qustionType);
                    }

                } else if (2 == ExamModelUtils.getExamModelValue()) {
                    //自测模式
                    if (5 == qustionType) {
                        holder.rl_new_jiexi = (RelativeLayout) root.findViewById(R.id.question_jiexi1);
                        holder.rl_new_jiexi.setVisibility(View.GONE);
                        holder.iv_commit = (ImageView) root.findViewById(R.id.btn_commit);
                        holder.iv_commit.setImageResource(R.drawable.btn_look_answer_bg);
                        holder.iv_commit.setVisibility(View.VISIBLE);
                        holder.iv_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.rl_new_jiexi = (RelativeLayout) root.findViewById(R.id.question_jiexi1);
                                holder.iv_commit.setVisibility(View.GONE);
                                holder.rl_new_jiexi.setVisibility(View.VISIBLE);
                                shownoSubView(holder, root, kaoshiquestion, kaoshiquestion.getSbjType());
                            }
                        });
                    } else {
                        if (replyAnswer != null && !TextUtils.isEmpty(replyAnswer.getReplyAnswer())) {
                            shownoSubView(holder, root, kaoshiquestion, qustionType);
                        } else {
                            hideJieXiLayout(holder, root);
                        }
                    }

                } else {
                    //练习模式
                    hideJieXiLayout(holder, root);
                }
                break;
            case 16:
            case 17:
            case 50:
            case 51:
                inflateView = (ViewStub) root.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    //必须先inflate
                    inflateView.inflate();
                }
                mMove_image = (ImageView) root.findViewById(R.id.move_image);
                // Written to the shared field, so it always refers to the image on the most
                // recently built compound page.
                mMove_image.setVisibility(View.VISIBLE);
                // The nested pager lives inside the scroll_question_view stub, so it is found only
                // after that stub has been inflated.
                holder.vp_sub_question = (ViewPager) root.findViewById(R.id.vp_sub_question);
                //不定型题型
                showIndefiniteView(root, holder, holder.vp_sub_question, kaoshiquestion.getLstTExamSubjects());
                break;
            case 2:
                //多选
                inflateView = (ViewStub) root.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    //必须先inflate
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) root.findViewById(R.id.rlv_kaoshi_options);
                // Unlike the single-choice list, this layout manager keeps default scrolling.
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                // Binds the options and sets up the commit button. The mode branches below may
                // then change the button's image, listener and visibility again.
                showMultiselectView(holder, root, kaoshiquestion);
                if (3 == ExamModelUtils.getExamModelValue()) {
                    //考试模式
                    shownoSubView(holder, root, kaoshiquestion, qustionType);
                } else if (2 == ExamModelUtils.getExamModelValue()) {
                    //自测模式
                    if (replyAnswer != null && !TextUtils.isEmpty(replyAnswer.getReplyAnswer())) {
                        shownoSubView(holder, root, kaoshiquestion, qustionType);
                    } else {
                        // hideJieXiLayout also hides the commit button, so the button must be made
                        // visible again after that call, as the next lines do.
                        hideJieXiLayout(holder, root);
                        holder.iv_commit.setVisibility(View.VISIBLE);
                        holder.iv_commit.setImageResource(R.drawable.btn_commit);
                        // Replaces the listener set in showMultiselectView. The last listener set
                        // is the one that runs, and it reveals the panel.
                        holder.iv_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.rl_new_jiexi = (RelativeLayout) root.findViewById(R.id.question_jiexi1);
                                holder.iv_commit.setVisibility(View.GONE);
                                holder.rl_new_jiexi.setVisibility(View.VISIBLE);
                                shownoSubView(holder, root, kaoshiquestion, kaoshiquestion.getSbjType());
                            }
                        });
                    }
                } else {
                    hideJieXiLayout(holder, root);
                }
                break;
        }

    }

    /**
     * Looks up the panel only if the holder lacks it, but always looks up the commit button again.
     * It then hides both views.
     */
    private void hideJieXiLayout(Holder holder, View root) {
        if (holder.rl_new_jiexi == null) {
            holder.rl_new_jiexi = (RelativeLayout) root.findViewById(R.id.question_jiexi1);
        }
        //隐藏解析布局
        holder.rl_new_jiexi.setVisibility(View.GONE);
        holder.iv_commit = (ImageView) root.findViewById(R.id.btn_commit);
        holder.iv_commit.setVisibility(View.GONE);
    }

    /**
     * Sets up multi-select options. A SparseArray keyed by option position holds each option's
     * letter, or an empty string when the option is unselected. It is seeded from the stored reply
     * split on commas. An empty stored reply splits into one empty string, and that entry is later
     * skipped because it is empty.
     */
    private void showMultiselectView(final Holder holderRoot, final View viewRoot, final LstTExamSubjectInfo question) {
        if (question == null) return;
        final RecyclerView mRecyclerView = holderRoot.rlv_kaoshi_options;
        final SparseArray sparse = new SparseArray<>();
        // Read once when the list is built. The click handler's early check uses this captured
        // value, not the reply stored by later clicks.
        final String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
        String[] split = replyAnswer.split(",");
        for (int i = 0; i < split.length; i++) {
            sparse.put(ChoiceUtils.getChoicePosition(split[i]), split[i]);
        }

        CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                int questionId = question.getSbjId();
                mAnswer = QuestionsManager.getSingleton().getAnswer(questionId);//从仓库中拿取答案
                //根据选项设计多选
                if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                    //重新选择的,防止点击后包含原有答案
                    sparse.put(position, ChoiceUtils.getChoice(position));
                }

                TextView view1 = (TextView) view.findViewById(R.id.tv_choice);

                // Selection state is read from the letter's text colour: white means selected. A
                // tap therefore flips the colour and style and sets this position's entry to empty
                // or to its letter.
                if (view1.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                    view1.setTextColor(context.getResources().getColor(R.color.color_666666));
                    view1.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                    sparse.put(position, "");
                } else {
                    view1.setTextColor(context.getResources().getColor(R.color.color_white));
                    view1.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    sparse.put(position, ChoiceUtils.getChoice(position));
                }
                //多选判断
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < sparse.size(); i++) {
                    if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                        sb.append(sparse.valueAt(i) + ",");
                    }
                }
                // This local shadows the bind-time replyAnswer captured above. Code earlier in the
                // handler uses the captured one.
                String replyAnswer = sb.toString();

                String answer = "";
                if (replyAnswer.length() > 0) {
                    //去掉末尾的逗号
                    answer = replyAnswer.substring(0, replyAnswer.length() - 1);
                }

                mAnswer.setReplyAnswer(answer);
                int currentTime = QuestionsManager.getSingleton().getTime();//拿到当前计时
                int oldUseTime = mAnswer.getTimeUse();//已选答案时间
                // Time spent is the current shared timer minus this answer's start time, added to
                // what was already stored. For example, stored 10, timer 95 and start 80 give 10 +
                // 15 = 25. The start then moves to now, so the next click counts only the time
                // since this one.
                int thisUseTime = currentTime - mAnswer.getStartTime();//本次用时
                mAnswer.setTimeUse(oldUseTime + thisUseTime);//更新答案用时
                mAnswer.setStartTime(currentTime);
                QuestionsManager.getSingleton().upData(mAnswer);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The holder may not have the button yet on this path, so it is looked up from the page
        // root.
        if (holderRoot.iv_commit == null) {
            holderRoot.iv_commit = (ImageView) viewRoot.findViewById(R.id.btn_commit);
        }

        holderRoot.iv_commit.setImageResource(R.drawable.btn_look_answer_bg);
        // Reveals the panel for this question. It relies on rl_new_jiexi having been set on the
        // holder before the button is tapped.
        holderRoot.iv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holderRoot.iv_commit.setVisibility(View.GONE);
                holderRoot.rl_new_jiexi.setVisibility(View.VISIBLE);
                shownoSubView(holderRoot, viewRoot, question, question.getSbjType());
            }
        });

        //自测模式
        if (2 == ExamModelUtils.getExamModelValue() && TextUtils.isEmpty(replyAnswer)) {
            holderRoot.iv_commit.setVisibility(View.VISIBLE);
        } else {
            holderRoot.iv_commit.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up single-choice options. Tapping a selected option (white text) clears the reply.
     * Tapping any other option selects it, resets the other rows and stores its letter. Time
     * accounting runs on every tap, including a clear.
     */
    private void showSingleView(final Holder holderRoot, final View viewRoot, final LstTExamSubjectInfo question) {
        if (question == null) return;
        final RecyclerView mRecyclerView = holderRoot.rlv_kaoshi_options;
        CommonAdapter commonAdapter = getCommonAdapter(mRecyclerView, question);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());//从仓库中拿取答案
                //单选

                TextView view1 = (TextView) view.findViewById(R.id.tv_choice);
                if (view1.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                    view1.setTextColor(context.getResources().getColor(R.color.color_666666));
                    view1.setBackgroundResource(R.drawable.bg_option_shape);
                    mAnswer.setReplyAnswer("");
                } else {
                    view1.setTextColor(context.getResources().getColor(R.color.color_white));
                    view1.setBackgroundResource(R.drawable.bg_select_shape);
                    // getChildAt indexes only the rows currently attached, so only those are
                    // reset. The null check covers indexes beyond the attached child count.
                    for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {

                        View qustionView = mRecyclerView.getChildAt(i);
                        if (qustionView != null) {
                            TextView mTv_choice = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                            if (i != position) {
                                mTv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                                mTv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            }
                        }
                    }
                    mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                    // Under model value 2, a pick immediately reveals the analysis. In other modes
                    // the reused ChangePagerEvent is posted instead.
                    if (2 == ExamModelUtils.getExamModelValue()) {
                        shownoSubView(holderRoot, viewRoot, question, question.getSbjType());
                    } else {
                        // 1. 发布者
                        EventBus.getDefault().post(mChangePagerEvent);
                    }
                }

                // Same time accounting as the multi-select handler: the time since the record's
                // start time is added to its stored time, and the start moves to now.
                int currentTime = QuestionsManager.getSingleton().getTime();//拿到当前计时
                int oldUseTime = mAnswer.getTimeUse();//已选答案时间
                int thisUseTime = currentTime - mAnswer.getStartTime();//本次用时
                mAnswer.setTimeUse(oldUseTime + thisUseTime);//更新答案用时
                mAnswer.setStartTime(currentTime);
                QuestionsManager.getSingleton().upData(mAnswer);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, final LstTExamSubjectInfo question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        // Fetched once, when the adapter is built. If it is null, convert queries again on each
        // bind.
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, final String item, int position) {
                int typeCode = question.getSbjType();
                TextView choiceText = (TextView) holder.getView(R.id.tv_choice);
                HtmlTextView contentText = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                final String tChoice = ChoiceUtils.getChoice(position);
                // Rows are recycled, so type 2 rows are reset to the unselected style before the
                // reply check, and an old highlight does not carry over.
                if (2 == typeCode) {
                    choiceText.setTextColor(context.getResources().getColor(R.color.color_666666));
                    choiceText.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                choiceText.setText(tChoice);
                if (answer != null) {
                    // A substring test against the comma-joined reply. A row is highlighted when
                    // its letter appears anywhere in that string.
                    if (answer.getReplyAnswer().contains(tChoice)) {
                        if (2 == typeCode) {
                            choiceText.setTextColor(context.getResources().getColor(R.color.color_white));
                            choiceText.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            choiceText.setTextColor(context.getResources().getColor(R.color.color_white));
                            choiceText.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                } else {
                    //不是练习模式
                    if (1 != ExamModelUtils.getExamModelValue()) {
                        UserAnswer.LstTExamSubjectsBean replyAnswer = QuestionsManager.getSingleton()
                                .getAnswer(question.getSbjId());
                        if (replyAnswer != null) {
                            String result = replyAnswer.getReplyAnswer();
                            if (result.contains(tChoice)) {
                                if (2 == typeCode) {
                                    choiceText.setTextColor(context.getResources().getColor(R.color.color_white));
                                    choiceText.setBackgroundResource(R.drawable.bg_multisselect_shape);
                                } else {
                                    choiceText.setTextColor(context.getResources().getColor(R.color.color_white));
                                    choiceText.setBackgroundResource(R.drawable.bg_select_shape);
                                }
                            }
                        }
                    }
                }
                RichTextHelper.setRichText(contentText, item);
            }
        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
        return commonAdapter;
    }

    /**
     * Resets the sub-question index, lays out the nested pager and gives it a SubQuestionAdapter
     * over the child questions. An offscreen limit of 1 keeps one neighbouring sub-question built
     * on each side.
     */
    private void showIndefiniteView(final View root, final Holder holder, ViewPager vp_sub_question, final List<LstTExamSubjectInfo> lstTExamSubjectsList) {
        subPosition = 0;
        scrollImage(root, holder);
        vp_sub_question.setVisibility(View.VISIBLE);
        SubQuestionAdapter adapter = new SubQuestionAdapter(context, null, R.layout.sub_question_item);
        adapter.setList(lstTExamSubjectsList);
        vp_sub_question.setOffscreenPageLimit(1);//预加载子题
        vp_sub_question.setAdapter(adapter);
    }


    /**
     * 显示无子题型布局和布局
     */
    private void shownoSubView(final Holder h, View view, LstTExamSubjectInfo question, final int type) {
        h.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        h.rl_new_jiexi = (RelativeLayout) view.findViewById(R.id.question_jiexi1);
        h.rl_new_jiexi.setVisibility(View.VISIBLE);
        h.tv_my_answer = (TextView) view.findViewById(R.id.tv_my_answer);
        h.container_my_answer = (LinearLayout) view.findViewById(R.id.container_my_answer);
        h.tv_right_answer1 = (TextView) view.findViewById(R.id.tv_right_answer1);
        h.tv_time_use1 = (TextView) view.findViewById(R.id.tv_time_use1);
        h.tv_orrect_rate1 = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        h.rlv_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi1);

        if (question != null) {
            final String rightAnswer = question.getRightAnswer();
            String replyAnswer = "";
            // Under model value 3 the shown reply stays empty, so no option is marked wrong.
            // Otherwise the question's own reply is used, unless the stored record has a non-empty
            // one, which takes its place.
            if (3 == ExamModelUtils.getExamModelValue()) {
                //考试模式
            } else {
                //显示当前我的答案,不是考试模式
                replyAnswer = question.getReplyAnswer();
                UserAnswer.LstTExamSubjectsBean answer =
                        QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                if (answer != null) {
                    if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                        replyAnswer = answer.getReplyAnswer();
                    }
                }
            }

            final String myScribe = replyAnswer;
            final List<String> lstSubjectOptions = question.getLstSubjectOptions();
            String explainPoint = question.getExplainPoint();
            int useTime = question.getUseTime();
            String correctRate = question.getCorrectRate();
            h.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    //重写RecyclerView不可滚动的方法
                    return false;
                }
            });
            CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    TextView choice = (TextView) holder.getView(R.id.tv_choice);
                    HtmlTextView contentText = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                    String tChoice = ChoiceUtils.getChoice(position);
                    choice.setText(tChoice);

                    RichTextHelper.setRichText(contentText, item);

                    // Switches on the type passed in, not on the question's own type. Values other
                    // than 1, 2 and 3 leave the letters unstyled.
                    switch (type) {
                        case 1:
                            //单选
                        case 3:
                            //判断
                            if (tChoice.equals(rightAnswer)) {
                                //正确
                                choice.setBackgroundResource(R.drawable.round_right_shape);
                                choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            // A letter is marked wrong only if it is the user's reply and not in
                            // the right answer. For example, right B and reply C mark B right and
                            // C wrong; reply B leaves only B marked right.
                            if (tChoice.equals(myScribe) && (rightAnswer == null || !rightAnswer.contains(tChoice))) {
                                //非正确答案并且选择答案
                                choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        case 2:
                            //多选
                            choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                            choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            if (rightAnswer != null) {
                                // Both answers are split on commas. For example, right A,C and
                                // reply A,B style A and C as right and B as wrong, since B is not
                                // in the right answer.
                                String[] split = rightAnswer.split(",");
                                for (String option : split) {
                                    if (tChoice.equals(option)) {
                                        choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                        choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            //我的答案
                            if (myScribe != null) {
                                String[] myScribeStr = myScribe.split(",");
                                for (int i = 0; i < myScribeStr.length; i++) {
                                    if (tChoice.equals(myScribeStr[i]) && (rightAnswer == null || !rightAnswer.contains(tChoice))) {
                                        //非正确答案并且选择答案
                                        choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                        choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            break;
                    }
                }
            };
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            h.rlv_kaoshi_options.setAdapter(loadMoreWrapper);

            h.tv_right_answer1.setText(rightAnswer);
            if (3 == ExamModelUtils.getExamModelValue()) {
                //考试模式
                h.container_my_answer.setVisibility(View.GONE);
            } else {
                h.container_my_answer.setVisibility(View.VISIBLE);
            }
            // For types 5 and 50 the reply text is INVISIBLE rather than GONE, so the row keeps
            // its space but shows nothing.
            if (5 != question.getSbjType() && 50 != question.getSbjType()) {
                h.tv_my_answer.setText(myScribe);
                h.tv_my_answer.setVisibility(View.VISIBLE);
            } else {
                h.tv_my_answer.setVisibility(View.INVISIBLE);
            }
            // A time of zero or less shows --. Otherwise the value is shown with a seconds suffix,
            // so 25 shows as 25秒.
            if (useTime <= 0) {
                h.tv_time_use1.setText("--");
            } else {
                h.tv_time_use1.setText(useTime + "秒");
            }

            // A missing or empty rate shows --. Otherwise a percent sign is appended, so 80 shows
            // as 80%.
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                h.tv_orrect_rate1.setText(correctRate + "%");
            } else {
                h.tv_orrect_rate1.setText("--");
            }
            //解析

            List<ExamExplainInfo> lstExplain = question.getLstExplain();
            h.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    //重写RecyclerView不可滚动的方法
                    return false;
                }
            });
            BottomJiXiAdapter bottomJiXiAdapter = new BottomJiXiAdapter(context, lstExplain, explainPoint);
            h.rlv_jiexi.setAdapter(bottomJiXiAdapter);
        }
    }

    /**
     * Runs on the main thread. The nested pager is looked up on the current primary page, so this
     * path expects the page now shown to be one built with a nested pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSub(ChangeSubPagerEvent changeSubPagerEvent) {
        if (changeSubPagerEvent.isSubChange()) {
            subPosition = changeSubPagerEvent.getPosition();
            int totalSubPage = changeSubPagerEvent.getSize();
            // For example, position 0 with size 3 sets subPosition to 1 and moves there after 200
            // ms. When the position is not below the size, the index resets and the outer pager is
            // asked to move on instead.
            if (subPosition < totalSubPage) {
                subPosition++;
                final ViewPager mSubViewPager = (ViewPager) getPrimaryItem().findViewById(R.id.vp_sub_question);
                //翻页
                mSubFanYeScribe=Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mSubViewPager.setCurrentItem(subPosition);
                            }
                        });

            } else {
                subPosition = 0;
                //子题已翻完,切换到下一题
                EventBus.getDefault().post(new ChangePagerEvent(true));
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExamModel(ChangeSubPagerEvent changeSubPagerEvent) {

    }

    /**
     * 取消事件的订阅
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
