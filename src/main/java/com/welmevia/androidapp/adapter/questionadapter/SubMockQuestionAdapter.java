/*
 * Shows one mock-exam sub-question per pager page and records the user's option taps.
 * showKaoShiView fills in the question text, an optional first image and an option list. Each
 * option row is highlighted when its label occurs in the reply string that QuestionsManager holds
 * for that question. A tap rewrites that reply string unless the "cannot_test" preference is set:
 * type 2 questions keep comma-joined labels, other types keep one label. It then restyles the
 * rows, adds the elapsed time and hands the answer back to QuestionsManager, which commits all
 * answers when a pager id exists; single-choice taps also post the shared ChangeSubPagerEvent
 * through EventBus.
 */
package com.welmevia.androidapp.adapter.questionadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.event.ChangeSubPagerEvent;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.http.TGConsts;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Page data comes from the base class's kaoShiQuestions list, indexed by the pager position handed
 * to showKaoShiView.
 */
public class SubMockQuestionAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo> {

    /**
     * One event object serves every page and every tap; setPosition and setSize change it in place
     * before it is posted, so a post that skips those setters sends the values left by the last
     * selection.
     */
    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);

    public SubMockQuestionAdapter(Context context, List<LstTExamSubjectInfo> kaoShiQuestions, int pagerId) {
        super(context, kaoShiQuestions, pagerId);
    }

    /**
     * Builds a new Holder and option adapter on each call, so row styling is derived from the
     * stored reply string and not from any earlier view state.
     */
    @Override
    public void showKaoShiView(final View viewRoot, final int position) {
        final SubMockQuestionAdapter.Holder holder = new SubMockQuestionAdapter.Holder();
        holder.rlv_sub_question_option = (RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option);
        holder.tv_sub_question_content = (HtmlTextView) viewRoot.findViewById(R.id.tv_sub_question_content);
        holder.ivSubImage = (ImageView) viewRoot.findViewById(R.id.iv_image);

        final LstTExamSubjectInfo subQuestion = kaoShiQuestions.get(position);
        final List<String> options = subQuestion.getLstSubjectOptions();

        // Only the first image is shown; its src is appended to the image base URL from TGConsts.
        List<ExamExplainImgInfo> image1s = subQuestion.getLstImg();
        if (image1s != null && image1s.size() > 0) {
            String path = image1s.get(0).getSrc();
            addQuestionImages(TGConsts.Imgs_URL + path, holder.ivSubImage);
        }
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        if (subQuestion == null) return;

        RichTextHelper.setRichText(holder.tv_sub_question_content, subQuestion.getSbjContent());
        final UserAnswer.LstTExamSubjectsBean mAnswer;
        final CommonAdapter adapter;
        final LoadMoreWrapper wrapper;

        // Without a stored answer the method returns here, leaving the option list with a layout
        // manager but no adapter, so no options are shown or clickable.
        mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
        if (mAnswer == null) return;
        String replyAnswer = mAnswer.getReplyAnswer();

        // Rows are styled only from the reply string at bind time; a rebound row therefore
        // reflects whatever the click handler last stored.
        adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                HtmlTextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                // The row index is turned into the label that is both displayed and stored in the
                // reply string, so display and matching use the same text.
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                RichTextHelper.setRichText(tv_choice_content, options.get(position));
                String replyAnswer = mAnswer.getReplyAnswer();
                // Matching is a substring test on the reply string, so a label counts as chosen
                // when it appears anywhere in the comma-joined text.
                if (replyAnswer.contains(choice)) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    // Type 2 is treated as multi-select and gets the multi-select shapes; every
                    // other type uses the single-choice shapes.
                    if (2 == subQuestion.getSbjType()) {
                        tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    } else {
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                    }
                } else {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    if (2 == subQuestion.getSbjType()) {
                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                    } else {
                        tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                    }
                }
            }
        };
        // The option adapter is wrapped before being set on the RecyclerView, but the click
        // listener is registered on the inner adapter.
        wrapper = new LoadMoreWrapper(adapter);
        holder.rlv_sub_question_option.setAdapter(wrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                // When this preference is true the tap only shows a toast; the answer, timing and
                // events are left untouched.
                if (TGPreferences.getBooleangerValue("cannot_test")) {
                    ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                } else {
                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    String replyAnswer = mAnswer.getReplyAnswer();
                    // Multi-select path: rebuilds the chosen set from the reply string, toggles
                    // the tapped label and writes the set back.
                    if (2 == subQuestion.getSbjType()) {
                        // Keyed by option index, so toggling a label means adding or removing its
                        // index; values are the labels that are joined into the reply.
                        Map hm = new HashMap<Integer, String>();
                        RecyclerView recyclerView = (RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option);
                        for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {//先恢复选项的状态---非选中
                            String optionChoice = ChoiceUtils.getChoice(i);
                            if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(optionChoice)) {
                                //将选中的选项添加到hashmap集合
                                hm.put(i, optionChoice);
                            }
                            // getChildAt returns null for rows that are not laid out, and those
                            // rows are not restyled.
                            if (recyclerView.getChildAt(i) != null) {
                                TextView textView = (TextView) recyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                String choice = textView.getText().toString();
                                if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(choice)) {
                                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                                } else {
                                    textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    textView.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                                }
                            }
                        }

                        // If the tapped label is already in the reply it is deselected and dropped
                        // from the map; otherwise it is selected and added under the tapped index.
                        String trim = tv_choice.getText().toString().trim();
                        if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(trim)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                            if (hm.containsKey(itemPosition)) {
                                hm.remove(itemPosition);
                            }
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                            //第一次将选中的选项添加到hashmap集合
                            hm.put(itemPosition, trim);
                        }
                        // Values are appended with a trailing comma each, in the map's iteration
                        // order, and empty labels are skipped.
                        StringBuffer sb = new StringBuffer();
                        for (Integer key : (Set<Integer>) hm.keySet()) {//遍历获取存储在hashmap集合中的答案
                            if (!TextUtils.isEmpty((String) hm.get(key))) {
                                sb.append(hm.get(key) + ",");
                            }
                        }
                        String str = sb.toString();
                        // The final comma is cut off: two labels give "x,y," and then "x,y". An
                        // empty map stores an empty string, which clears the answer.
                        if (!TextUtils.isEmpty(sb)) {
                            String replayAnswer = sb.toString().substring(0, str.length() - 1);
                            mAnswer.setReplyAnswer(replayAnswer);
                        } else {
                            mAnswer.setReplyAnswer("");
                        }
                    } else {
                        // Single-choice path: every laid-out row is reset to the unselected style
                        // before the tapped row is styled.
                        RecyclerView recyclerView = (RecyclerView) viewRoot.findViewById(R.id.rlv_sub_question_option);
                        for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {//先恢复选项的状态---非选中
                            if (recyclerView.getChildAt(i) != null) {
                                TextView textView = (TextView) recyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                                textView.setBackgroundResource(R.drawable.bg_option_shape);
                            }
                        }
                        // Tapping the label that is already stored deselects it and clears the
                        // reply; any other tap stores only the tapped row's label, replacing the
                        // previous one.
                        String trim = tv_choice.getText().toString().trim();
                        if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(trim)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            mAnswer.setReplyAnswer("");
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                            mAnswer.setReplyAnswer(ChoiceUtils.getChoice(itemPosition));
                            // Only a new selection updates the event with this page's position and
                            // a size of the view list's count minus one.
                            changeSubPagerEvent.setPosition(position);
                            changeSubPagerEvent.setSize(viewList.size() - 1);
                        }
                        // Posted on every single-choice tap, including a deselect, which resends
                        // the position and size from the last selection.
                        EventBus.getDefault().post(changeSubPagerEvent);
                    }
                    // Adds the time since the answer's start time to the time already used. For
                    // example, start 30, now 45 and used 10 give 25. The start then moves to now, so
                    // the next tap counts only the time since this one.
                    int endTime = QuestionsManager.getSingleton().getTime();
                    int allTime = mAnswer.getTimeUse();
                    int singleTime = endTime - mAnswer.getStartTime();
                    mAnswer.setTimeUse(allTime + singleTime);
                    mAnswer.setStartTime(endTime);
                    // The updated answer, with its reply and time, goes back to QuestionsManager
                    // before any commit, so the commit includes this tap.
                    QuestionsManager.getSingleton().upData(mAnswer);
                    // Without a pager id the answer is only updated locally and nothing is
                    // committed.
                    if (mPagerId != null && !TextUtils.isEmpty(mPagerId)) {
                        QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                    }
                }
            }

            // Long presses are not handled and return false.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Holds one page's views for the duration of a single showKaoShiView call; it is not stored on
     * the view.
     */
    class Holder {
        ImageView ivSubImage;
        RecyclerView rlv_sub_question_option;
        HtmlTextView tv_sub_question_content;
    }
}
