/*
 * Binds each sub-question page of a pager: it shows the stem and options, records option taps into
 * the shared answer store, and shows or hides an analysis panel depending on the exam mode.
 * showKaoShiView builds a Holder of the page's views, an option list coloured from the stored
 * reply, and a tap listener that rewrites the reply, adds elapsed time and saves it through
 * QuestionsManager. For single-answer taps, exam mode 2 opens the analysis in place; any other
 * mode posts the adapter's one reused ChangeSubPagerEvent on EventBus. showSubAnaLysis swaps in an
 * option list coloured by right and wrong answers, with no tap listener, and fills the panel with
 * answer, time, correct rate and explanations.
 */
package com.welmevia.androidapp.adapter.questionadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.event.ChangeSubPagerEvent;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.mine.examMode.ExamModelUtils;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.welmevia.androidapp.utils.TGPreferences;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubQuestionAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo>{



    /**
     * One event object shared by every page of this adapter; its position and size are overwritten
     * just before each post, so it only ever carries the values of the latest tap.
     */
    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true,0,0);
   
    /**
     * parentPosition is passed to the base adapter unchanged.
     */
    public SubQuestionAdapter(Context context, List<LstTExamSubjectInfo> viewList, int parentPosition) {
        super(context, viewList, parentPosition);
    }

    /**
     * Builds one page for the sub-question at position: stem, option list and tap handling, then
     * picks the analysis panel's initial state from the exam mode.
     */
    @Override
    public void showKaoShiView(final View viewRoot, final int position) {
        // A new Holder is made on every bind and shared by the tap listener, the commit button and
        // both analysis helpers of this page.
        final Holder holderRoot = new Holder();
        holderRoot.rlv_sub_question_option = (RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option);
        holderRoot.tv_sub_question_content = (HtmlTextView) viewRoot.findViewById(R.id.tv_sub_question_content);
        holderRoot.ivSubImage = (ImageView) viewRoot.findViewById(R.id.iv_image);
        holderRoot.btn_commit = (ImageView) viewRoot.findViewById(R.id.btn_commit);
        final LstTExamSubjectInfo subQuestion = kaoShiQuestions.get(position);

        final List<String> options = subQuestion.getLstSubjectOptions();
        holderRoot.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));

        if (subQuestion == null) return;

        RichTextHelper.setRichText(holderRoot.tv_sub_question_content,subQuestion.getSbjContent());

        // Without a stored answer the page shows only the stem: no option adapter, no tap listener
        // and no mode handling are set up.
        UserAnswer.LstTExamSubjectsBean mAnswerTemp = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
        if (mAnswerTemp == null)
            return;

        final UserAnswer.LstTExamSubjectsBean mAnswer = mAnswerTemp;
        // A one-element array so the anonymous listener can update it; it is created per bind, so
        // rebinding the page starts it at 0 again.
        final int[] lastTapTime = {0};
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                final TextView choice = (TextView) holder.getView(R.id.tv_choice);
                HtmlTextView choiceContent = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                String m = ChoiceUtils.getChoice(position);
                choice.setText(m);
                RichTextHelper.setRichText(choiceContent,options.get(position));
                // The reply is matched with contains on the whole string, so for a multi-select
                // reply such as a comma-joined list every listed label is shown selected.
                if (mAnswer.getReplyAnswer().contains(m)) {
                    choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    if (2 == subQuestion.getSbjType()){//多选题
                        choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    }else {
                        choice.setBackgroundResource(R.drawable.bg_select_shape);
                    }

                } else {
                    choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    if (2 == subQuestion.getSbjType()){//多选题
                        choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                    }else {
                        choice.setBackgroundResource(R.drawable.bg_option_shape);
                    }
                }
            }

        };
        // The click listener is attached to the inner adapter after wrapping; the wrapper only
        // holds it.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        holderRoot.rlv_sub_question_option.setAdapter(loadMoreWrapper);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int optionPosition) {
                // A blocked tap changes nothing: no colours, no reply and no time are updated.
                if (TGPreferences.getBooleangerValue("cannot_test")){
                    ToastUtil.showShortToastCenter(context,context.getResources().getString(R.string.cannot_test));
                    return;
                }
                TextView selectOption = (TextView) view.findViewById(R.id.tv_choice);
                // The reply is read once before any change, and both branches decide whether the
                // tap selects or deselects from this snapshot.
                String sbjAnswer = mAnswer.getReplyAnswer();
                if (2 == subQuestion.getSbjType()){//多选题
                    // Maps option index to label and is rebuilt from the stored reply on each tap,
                    // not from the rows' current colours.
                    Map<Integer,String> choicesIndex = new HashMap<>(); //保存已经选中的选项
                    RecyclerView optionRootView = ((RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option));
                    for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                        // Every option is read from the stored reply by its letter. Only rows that
                        // are currently laid out are recoloured.
                        String choiceString = ChoiceUtils.getChoice(i);
                        if (!TextUtils.isEmpty(sbjAnswer) && sbjAnswer.contains(choiceString)) {
                            selectOption.setTextColor(context.getResources().getColor(R.color.color_white));
                            selectOption.setBackgroundResource(R.drawable.bg_multisselect_shape);
                            choicesIndex.put(i,choiceString);
                        } else {
                            // The adapter-position lookup returns null for rows not laid out;
                            // those are skipped and take their colours from convert, which reads
                            // the updated reply, when they are bound again.
                            RecyclerView.ViewHolder optionHolder = optionRootView.findViewHolderForAdapterPosition(i);
                            if (optionHolder == null) continue;
                            TextView choice = (TextView) optionHolder.itemView.findViewById(R.id.tv_choice);
                            choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        }
                    }

                    String selectOptionString = selectOption.getText().toString().trim();
                    // Toggles the tapped label: already in the snapshot means it is removed from
                    // the map, otherwise it is added under the tapped position.
                    if (!TextUtils.isEmpty(sbjAnswer) && sbjAnswer.contains(selectOptionString)) {
                        selectOption.setTextColor(context.getResources().getColor(R.color.color_666666));
                        selectOption.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        if (choicesIndex.containsKey(optionPosition)){
                            choicesIndex.remove(optionPosition);
                        }
                    }else {
                        selectOption.setTextColor(context.getResources().getColor(R.color.color_white));
                        selectOption.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        choicesIndex.put(optionPosition,selectOptionString);
                    }

                    /**获取之前选中的选项字符串*/
                    StringBuffer originChoices = new StringBuffer();
                    // Labels are joined in the HashMap's iteration order, not in tap order;
                    // entries with an empty label are dropped.
                    for (Integer index : choicesIndex.keySet()) {
                        if (TextUtils.isEmpty((choicesIndex.get(index)))){
                            continue;
                        }
                        originChoices.append(choicesIndex.get(index)+",");
                    }
                    String originResult = originChoices.toString();
                    // Strips the trailing comma, so two entries give "L0,L2," then "L0,L2"; an
                    // empty map stores "" so deselecting the last option clears the reply.
                    if (!TextUtils.isEmpty(originChoices)){
                        originResult = originChoices.toString().substring(0,originResult.length()-1);
                        mAnswer.setReplyAnswer(originResult);
                    } else {
                        mAnswer.setReplyAnswer("");
                    }

                }else {//其他题型
                    // getChildAt indexes the laid-out children rather than adapter positions;
                    // missing children are skipped.
                    RecyclerView optionRootView = ((RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option));
                    for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                        if (optionRootView.getChildAt(i) == null) continue;

                        TextView choice = (TextView) optionRootView.getChildAt(i).findViewById(R.id.tv_choice);
                        choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choice.setBackgroundResource(R.drawable.bg_option_shape);
                    }

                    String s = selectOption.getText().toString().trim();
                    // Tapping the option already in the reply clears the reply and posts nothing;
                    // tapping any other replaces the whole reply with that one label.
                    if (!TextUtils.isEmpty(sbjAnswer) && sbjAnswer.contains(s)) {
                        selectOption.setTextColor(context.getResources().getColor(R.color.color_666666));
                        selectOption.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        selectOption.setTextColor(context.getResources().getColor(R.color.color_white));
                        selectOption.setBackgroundResource(R.drawable.bg_select_shape);
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(optionPosition));
                        changeSubPagerEvent.setPosition(position);
                        // Size is the last valid page index, so a list of four sub-questions gives
                        // 3.
                        changeSubPagerEvent.setSize(viewList.size()-1);
                        // In mode 2 the answer is revealed on this page at once instead of posting
                        // the page-change event.
                        if(2 == ExamModelUtils.getExamModelValue()) {
                            showSubAnaLysis(holderRoot,viewRoot,subQuestion);
                        }else {
                            EventBus.getDefault().post(changeSubPagerEvent);
                        }
                    }
                }

                // Adds the time since the answer's start time, or since the previous tap on this
                // page if that is later, to the time already recorded. For
                // example, with a clock of 120, a start of 90 and a prior 10, the stored time
                // becomes 40. A blocked tap returns before this point, so nothing is recorded for
                // it.
                int time = QuestionsManager.getSingleton().getTime();
                int curr = mAnswer.getTimeUse();
                int timeUse = time - Math.max(mAnswer.getStartTime(), lastTapTime[0]);
                lastTapTime[0] = time;
                mAnswer.setTimeUse(curr + timeUse);
                QuestionsManager.getSingleton().upData(mAnswer);
            }

            // Returning false leaves long presses unhandled.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Decides at bind time whether the analysis panel starts open, closed, or behind a button.
        switch (ExamModelUtils.getExamModelValue()) {
            case 2:
                // In mode 2 an already answered question opens straight into its analysis.
                if (!TextUtils.isEmpty(mAnswer.getReplyAnswer())) {
                    showSubAnaLysis(holderRoot,viewRoot,subQuestion);
                } else if (2 == subQuestion.getSbjType() || 5 == subQuestion.getSbjType()) {
                    if (5 == subQuestion.getSbjType()){
                        holderRoot.btn_commit.setImageResource(R.drawable.btn_look_answer_bg);
                    }else {
                        holderRoot.btn_commit.setImageResource(R.drawable.btn_commit);
                    }

                    holderRoot.btn_commit.setVisibility(View.VISIBLE);
                    holderRoot.btn_commit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holderRoot.btn_commit.setVisibility(View.GONE);
                            showSubAnaLysis(holderRoot,viewRoot,subQuestion);


                        }
                    });
                    // The panel stays hidden until the button is pressed.
                    hideSubAnaLysis(holderRoot,viewRoot);
                }else{
                    hideSubAnaLysis(holderRoot,viewRoot);
                }
                break;
            case 3:

                // Mode 3 always shows the analysis, and showSubAnaLysis shows no personal reply in
                // that mode.
                showSubAnaLysis(holderRoot,viewRoot,subQuestion);
                break;
            default:
                hideSubAnaLysis(holderRoot, viewRoot);
                break;
        }


    }




    /**
     * Looks up the panel only when the holder does not already hold it, then hides it.
     */
    private void hideSubAnaLysis(Holder holderRoot ,View viewRoot){
        if (holderRoot.rl_sub_new_jiexi == null) {
            holderRoot.rl_sub_new_jiexi = (RelativeLayout) viewRoot.findViewById(R.id.rl_sub_new_jiexi);

        }
        holderRoot.rl_sub_new_jiexi.setVisibility(View.GONE);
    }

    /**
     * Fills and shows the analysis panel for subQuestion, replacing the page's option list with
     * one coloured by correctness.
     */
    private void showSubAnaLysis(Holder holderRoot ,final View viewRoot,final LstTExamSubjectInfo subQuestion){
        // Every view is looked up again here, so the method works whatever the holder already
        // contains.
        holderRoot.tv_sub_question_content = (HtmlTextView) viewRoot.findViewById(R.id.tv_sub_question_content);
        holderRoot.rlv_sub_question_option = (RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option);
        holderRoot.rl_sub_new_jiexi = (RelativeLayout) viewRoot.findViewById(R.id.rl_sub_new_jiexi);
        holderRoot.tv_right_answer2 = (TextView) viewRoot.findViewById(R.id.tv_right_answer2);
        holderRoot.tv_my_answer2 = (TextView) viewRoot.findViewById(R.id.tv_my_answer2);
        holderRoot.container_my_answer = (LinearLayout) viewRoot.findViewById(R.id.container_my_answer);
        holderRoot.tv_time_use2 = (TextView) viewRoot.findViewById(R.id.tv_time_use2);
        holderRoot.tv_orrect_rate2 = (TextView) viewRoot.findViewById(R.id.tv_orrect_rate2);

        holderRoot.rlv_sub_jiexi = (RecyclerView) viewRoot.findViewById(R.id.rlv_jiexi_sub);
        String rightAnswer = subQuestion.getRightAnswer();
        int timeUse = subQuestion.getTimeUse();
        String correctRate = subQuestion.getCorrectRate();
        holderRoot.tv_right_answer2.setText(rightAnswer);

        UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
        String replayAnswer = "";
        // Mode 3 shows no personal answer; otherwise the question's own reply is used unless the
        // stored answer has a non-empty reply, which wins.
        if (3 == ExamModelUtils.getExamModelValue()){
            replayAnswer = "";
        }else {
            replayAnswer = subQuestion.getReplyAnswer();
            if (answer != null && !TextUtils.isEmpty(answer.getReplyAnswer())){
                replayAnswer = answer.getReplyAnswer();
            }
        }
         // An unchanging copy so the anonymous adapter below can capture it.
         String finalReplayAnswer = replayAnswer;

        // Replaces the interactive adapter on the same list; this one gets no item click listener,
        // so once the analysis is shown option taps no longer change the reply.
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.options_item, subQuestion.getLstSubjectOptions()) {
            @Override
            protected void convert(ViewHolder holder, String optionContent, int position) {
                TextView choice = (TextView) holder.getView(R.id.tv_choice);
                HtmlTextView choiceContent = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                String option = ChoiceUtils.getChoice(position);
                choice.setText(option);
                RichTextHelper.setRichText(choiceContent,optionContent);

                switch (subQuestion.getSbjType()) {
                    case 1:
                    case 3:
                    case 16:
                    case 17:
                    case 51:
                        // Right styling is applied first and wrong styling may override it only
                        // when the label is not in the right answer, so a correct reply stays
                        // right-coloured; with right answer "B" and reply "C", row B shows right
                        // and row C wrong.
                        if (option.equals(rightAnswer)) {
                            choice.setBackgroundResource(R.drawable.round_right_shape);
                            choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        if (option.equals(finalReplayAnswer) && (rightAnswer == null || !rightAnswer.contains(option))) {
                            choice.setBackgroundResource(R.drawable.round_wrong_shape);
                            choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        break;
                    // Each row starts in the normal style, so a recycled row never keeps colours
                    // from an earlier bind.
                    case 2://多选题
                        choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        if (rightAnswer != null) {
                            // The right answer is split on commas and every listed label is
                            // coloured right.
                            String[] rightAnswers = rightAnswer.split(",");
                            for (String rightAnswer1 : rightAnswers) {
                                if (option.equals(rightAnswer1)) {
                                    choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                    choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                        // Reply labels absent from the right answer turn wrong; with right "A,C"
                        // and reply "A,B", A and C show right and B shows wrong.
                        if (finalReplayAnswer != null) {
                            String[] myAnswers = finalReplayAnswer.split(",");
                            for (int k = 0; k < myAnswers.length; k++) {
                                if (option.equals(myAnswers[k]) && (rightAnswer == null || !rightAnswer.contains(option))) {
                                    choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);//把错误的选择变成红色
                                    choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                        break;
                }
            }

        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        holderRoot.rlv_sub_question_option.setAdapter(loadMoreWrapper);

        // A null or empty rate shows "--", otherwise the value with a percent sign.
        if (correctRate != null && !TextUtils.isEmpty(correctRate)){
            holderRoot.tv_orrect_rate2.setText(correctRate+"%");
        }else {
            holderRoot.tv_orrect_rate2.setText("--");
        }
        // Equivalent to timeUse == 0; the time shown is the question's own value, not the time
        // added up by taps on this page.
        if ("0".equals("" + timeUse)) {
            holderRoot.tv_time_use2.setText("--");
        }else {
            holderRoot.tv_time_use2.setText(timeUse + "秒");
        }
        holderRoot.tv_my_answer2.setText(replayAnswer);

        // Hides the my-answer row in mode 3, matching the blank reply chosen above.
        if (3 == ExamModelUtils.getExamModelValue()){
            holderRoot.container_my_answer.setVisibility(View.GONE);
        } else {
            holderRoot.container_my_answer.setVisibility(View.VISIBLE);

        }
        List<ExamExplainInfo> examExplainInfos = subQuestion.getLstExplain();
        // Vertical scrolling is turned off for the explanation list.
        holderRoot.rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BottomSubCuoTiJiXiAdapter bottomSubCuoTiJiXiAdapter = new BottomSubCuoTiJiXiAdapter(context, examExplainInfos, subQuestion.getExplainPoint());
        holderRoot.rlv_sub_jiexi.setAdapter(bottomSubCuoTiJiXiAdapter);
        // The panel is made visible only after all of its content has been filled.
        holderRoot.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
    }

    /**
     * Plain cache of one page's views; fields stay null until the binding or analysis code looks
     * them up.
     */
    class Holder {
        RecyclerView rlv_sub_question_option;
        HtmlTextView tv_sub_question_content;
        ImageView ivSubImage;
        ImageView btn_commit;
        RelativeLayout rl_sub_new_jiexi;
        TextView tv_right_answer2;
        TextView tv_my_answer2;
        TextView tv_time_use2;
        TextView tv_orrect_rate2;
        RecyclerView rlv_sub_jiexi;
        LinearLayout container_my_answer;

    }

}
