/*
 * Renders each page of a question pager for reviewing questions, choosing a layout from the
 * question's numeric type: single-answer types, multiple choice, or composite questions whose
 * sub-questions go into a nested ViewPager. getCommonAdapter builds the option rows, and click
 * listeners attached afterwards store the user's reply and a judge result (1 right, 2 wrong) in
 * the QuestionsManager singleton, keyed by question id. Once a reply is stored, options are drawn
 * in their answered state and clicks are disabled. showAnaLysis fills the explanation panel from
 * mAnswer and mTag, so setTag must be called before any analysis is shown.
 */
package com.welmevia.androidapp.adapter.wongexerciseadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * Each page's question is read from kaoShiQuestions, which is inherited from the base pager
 * adapter and filled from the list passed to the constructor.
 */
public class WrongExerciseAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo> {
    public ViewHolder holder;
   private ViewStub inflateView;
   private String mImageSrc;
   /**
    * Index of the sub-question page selected in a composite question; reset to 0 each time a
    * composite page is built and updated by its page listener.
    */
   private int subPosition = 0;
   /**
    * Picks how time used is shown in the analysis panel; only "cuiti" and "errorprone" are
    * handled, and showAnaLysis switches on it, so a null value there throws NullPointerException.
    */
   private String mTag;
   /**
    * Answer record last fetched by a click handler, shared by every page; showAnaLysis reads it
    * for the user's-answer field.
    */
   private UserAnswer.LstTExamSubjectsBean mAnswer;
    private ImageView mMove_image;
/**
 * Hands the question list and the kaoshiquestion page layout to the base pager adapter.
 */
public WrongExerciseAdapter(Context context, List<LstTExamSubjectInfo> list) {

        super(context, list, R.layout.kaoshiquestion);
    }


    /**
     * Builds one page: inflates the stem, shows the stem text, then picks the option layout from
     * sbjType; types not listed get only the stem.
     */
    @Override
    public void showKaoShiView(View convertView, int position) {
        Holder viewHolder = new Holder();
        LstTExamSubjectInfo info = kaoShiQuestions.get(position);

        // A ViewStub leaves the hierarchy once inflated, so on a page view already set up this
        // lookup returns null and the stem is not inflated twice.
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.vie_stem);
        if (viewStub != null) {
            viewStub.inflate();
        }
        viewHolder.tv_question_content = (HtmlTextView) convertView.findViewById(R.id.tv_question_content);
        viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
        int sbjType = info.getSbjType();
        // Literal backslash-n sequences in the stem become real line breaks before display.
        String stem = info.getSbjContent().replace("\\n","\n");
        List<ExamExplainImgInfo> lstImg = info.getLstImg();
        // Only the first image's src is kept; with no images the field is cleared so a value from
        // an earlier page does not carry over.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(viewHolder.tv_question_content, info.getSbjTypeName(), stem);
        switch (sbjType) {

            // Types 1, 3 and 5 share the single-answer flow; type 5 also gets a view-answer button
            // in showSingleView.
            case 1:
            case 3:
            case 5:
                    inflateView = (ViewStub) convertView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                showSingleView(viewHolder, convertView, info);
                break;
            case 2://多选题
                inflateView = (ViewStub) convertView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                showMultiselectView(viewHolder, convertView, info);
                break;
            // Composite types use the scrollable stub and page their sub-questions in
            // vp_sub_question.
            case 16:
            case 17:
            case 50:
            case 51:
                inflateView = (ViewStub) convertView.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mMove_image = (ImageView) convertView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                List<LstTExamSubjectInfo> subQuestions = info.getLstTExamSubjects();
                String explainPoint = info.getExplainPoint();
                viewHolder.vp_sub_question = (ViewPager) convertView.findViewById(R.id.vp_sub_question);
                showIndefiniteView(convertView, viewHolder, viewHolder.vp_sub_question, subQuestions, explainPoint);
                break;
            default:
                break;
        }

    }

    /**
     * Multiple-choice flow: the user toggles options freely, each toggle saves the current reply,
     * and the commit button reveals the right options and the analysis.
     */
    private void showMultiselectView(final Holder viewHolder, final View convertView, final LstTExamSubjectInfo question) {
        viewHolder.rlv_kaoshi_options = (RecyclerView) convertView.findViewById(R.id.rlv_kaoshi_options);
        viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rl_new_jiexi = (RelativeLayout) convertView.findViewById(R.id.rl_new_jiexi);
        if (question != null) {
            final String correct_answer = question.getRightAnswer();
            final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
            String replyAnswer = answer.getReplyAnswer();
            // Selection keyed by option position; a deselected option keeps an empty-string entry
            // instead of being removed.
            final SparseArray sparse = new SparseArray();
            final CommonAdapter commonAdapter = getCommonAdapter(viewHolder.rlv_kaoshi_options,viewHolder.rl_new_jiexi,question);

            // An answered question is already drawn in its answered state by the option adapter,
            // so clicks are disabled and no commit button is wired.
            if (!TextUtils.isEmpty(replyAnswer)) {//已提交答案的时候,将adapter设置一个删除的点击时间
                commonAdapter.setOnItemClickListener(null);
                return;
            }

            viewHolder.iv_commit = (ImageView) convertView.findViewById(R.id.btn_commit);
            viewHolder.iv_commit.setImageResource(R.drawable.btn_commit);
            viewHolder.iv_commit.setVisibility(View.VISIBLE);
            //提交
            viewHolder.iv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.iv_commit.setVisibility(View.GONE);
                    viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    //显示答案的时候,将adapter设置一个删除的点击时间
                    commonAdapter.setOnItemClickListener(null);
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    // getChildAt returns only laid-out rows, so missing children are skipped;
                    // child index i is taken as option i.
                    for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                        View childView = viewHolder.rlv_kaoshi_options.getChildAt(i);
                        if (childView == null) {
                            continue;
                        }
                        TextView correctChoiceView = (TextView) childView.findViewById(R.id.tv_choice);
                        //根据当前字体的颜色,如果是点击事件改变的,  获取当前用户的答案,只进行展示对应的错误答案的内容
                        if (correctChoiceView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            if (!TextUtils.isEmpty(mAnswer.getReplyAnswer())) {
                                if (mAnswer.getReplyAnswer().contains(ChoiceUtils.getChoice(i))) {
                                    correctChoiceView.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                }
                            }
                        }
                        // Correct options are styled after the wrong-style pass, so a selected
                        // option that is also correct ends with the right style.
                        if (correct_answer.contains(ChoiceUtils.getChoice(i))) {
                            correctChoiceView.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                            correctChoiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    showAnaLysis(viewHolder, convertView, question);
                }
            });


            //多选题的点击事件
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView choiceView = (TextView) view.findViewById(R.id.tv_choice);
                    // Selection state lives in the text color: white means selected, so clicking a
                    // white option deselects it and otherwise selects it.
                    int currentTextColor = choiceView.getCurrentTextColor();
                    if (currentTextColor == context.getResources().getColor(R.color.color_white)) {
                        //当前选项已选择,再次点击取消
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choiceView.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        sparse.put(position, "");
                    } else {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    // The reply is rebuilt and saved on every toggle, so commit only reveals
                    // results; the result is 1 only when the joined letters exactly equal the
                    // stored right answer, including order and commas, else 2.
                    String multiselectAnswer = getMultiselectAnswer(sparse);
                    mAnswer.setReplyAnswer(multiselectAnswer);
                    int result = question.getRightAnswer().equals(multiselectAnswer) ? 1 : 2;
                    mAnswer.setJudgeResult(result);
                    QuestionsManager.getSingleton().upData(mAnswer);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    /**
     * Joins the non-empty entries with commas in ascending position order, since SparseArray
     * iterates by key. Example: entries {0:x, 1:"", 3:y} give "x,y"; with no entries, or only
     * empty ones, the result is the empty string.
     */
    @NonNull
    private String getMultiselectAnswer(SparseArray sparse) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < sparse.size(); i++) {
            String s = sparse.valueAt(i).toString();
            if (!TextUtils.isEmpty(s)) {
                stringBuffer.append(sparse.valueAt(i) + ",");
            }
        }
        String substring = stringBuffer.toString();
        // Drops the trailing comma; the length check keeps an empty buffer from being cut.
        if (substring.length() > 0) {
            substring = substring.substring(0, substring.length() - 1);
        }
        return substring;
    }

    /**
     * 判断题,单选题
     */
    private void showSingleView(final Holder viewHolder, final View convertView, final LstTExamSubjectInfo question) {

        // Single-answer flow: the first click locks the question, records the choice and reveals
        // both the correct option and the analysis.
        if (question != null) {
            viewHolder.rlv_kaoshi_options = (RecyclerView) convertView.findViewById(R.id.rlv_kaoshi_options);
            viewHolder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.rl_new_jiexi = (RelativeLayout) convertView.findViewById(R.id.rl_new_jiexi);
            final CommonAdapter commonAdapter = getCommonAdapter(viewHolder.rlv_kaoshi_options,viewHolder.rl_new_jiexi,question);
            final String correct_answer = question.getRightAnswer();
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
            String replyAnswer = answer.getReplyAnswer();

            viewHolder.iv_commit = (ImageView) convertView.findViewById(R.id.btn_commit);
            // Type 5 gets a view-answer button that only reveals the analysis and records no
            // reply.
            if (5 == question.getSbjType()) {//显示看答案按钮
                viewHolder.iv_commit.setImageResource(R.drawable.btn_look_answer_bg);
                viewHolder.iv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.iv_commit.setVisibility(View.GONE);
                        viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                        showAnaLysis(viewHolder, convertView, question);
                    }
                });
                viewHolder.iv_commit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_commit.setVisibility(View.GONE);
            }
            // An answered question is already drawn answered by the option adapter, so clicks are
            // turned off and no click handler is attached.
            if (!TextUtils.isEmpty(replyAnswer)) {
                commonAdapter.setOnItemClickListener(null);
                return;
            }
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //1.recyclerView移除item的点击事件
                    commonAdapter.setOnItemClickListener(null);
                    // The item listener is cleared before this, so only the first choice per
                    // question is accepted.
                    viewHolder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    //2.tv背景颜色
                    TextView clickView = (TextView) view.findViewById(R.id.tv_choice);
                    clickView.setBackgroundResource(R.drawable.bg_tijiao_shape);
                    clickView.setTextColor(context.getResources().getColor(R.color.color_white));
                    //3设置答案项变颜色
                    int answerPosition = ChoiceUtils.getChoicePosition(correct_answer);
                    View childView = viewHolder.rlv_kaoshi_options.getChildAt(answerPosition);
                    if (childView != null) {
                        TextView answerTxt = (TextView) childView.findViewById(R.id.tv_choice);
                        if (answerTxt != null) {
                            answerTxt.setBackgroundResource(R.drawable.round_right_shape);
                            answerTxt.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                    //判断结果
                    String choice = ChoiceUtils.getChoice(position);
                    mAnswer.setReplyAnswer(choice);
                    // Result 1 when the chosen letter equals the right answer, 2 otherwise; upData
                    // stores the updated record.
                    int result = correct_answer.equals(choice) ? 1 : 2;
                    mAnswer.setJudgeResult(result);
                    QuestionsManager.getSingleton().upData(mAnswer);
                    //显示解析
                    showAnaLysis(viewHolder, convertView, question);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

  /**
   * Fills the analysis panel with the right answer, the user's reply, time used, correct rate and
   * the explanation list.
   */
  private void showAnaLysis(Holder viewHolder, View convertView, LstTExamSubjectInfo model) {
        viewHolder.tv_my_answer = (TextView) convertView.findViewById(R.id.tv_my_answer);
        viewHolder.tv_right_answer1 = (TextView) convertView.findViewById(R.id.tv_right_answer1);
        viewHolder.tv_time_use1 = (TextView) convertView.findViewById(R.id.tv_time_use1);
        viewHolder.tv_orrect_rate1 = (TextView) convertView.findViewById(R.id.tv_orrect_rate1);
        viewHolder.rlv_jiexi = (RecyclerView) convertView.findViewById(R.id.rlv_jiexi);
        String explainPoint = model.getExplainPoint();

        int timeUse = model.getTimeUse();
        String correctRate = model.getCorrectRate();
        viewHolder.tv_right_answer1.setText(model.getRightAnswer());
        // The reply is hidden for type 5, whose view-answer button records none, and when no
        // answer record has been fetched yet; INVISIBLE keeps its space in the layout.
        if (mAnswer != null && 5 != model.getSbjType()) {
            viewHolder.tv_my_answer.setText(mAnswer.getReplyAnswer());
            viewHolder.tv_my_answer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_my_answer.setVisibility(View.INVISIBLE);
        }

        // For "cuiti" a time of 0 shows "--" and otherwise, e.g. 12, shows "12秒"; "errorprone"
        // always shows "--"; any other tag leaves the text unchanged.
        switch (mTag) {
            case "cuiti":
                if (timeUse == 0) {
                    viewHolder.tv_time_use1.setText("--");
                } else {
                    viewHolder.tv_time_use1.setText(timeUse + "秒");
                }

                break;
            case "errorprone":
                viewHolder.tv_time_use1.setText("--");
                break;
        }
        // A null or empty rate shows "--"; otherwise a percent sign is appended, e.g. "85" becomes
        // "85%".
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            viewHolder.tv_orrect_rate1.setText("--");
        } else {
            viewHolder.tv_orrect_rate1.setText(correctRate + "%");
        }

        List<ExamExplainInfo> lstExplain = model.getLstExplain();
        // Vertical scrolling is turned off on this list's layout manager, so the explanation list
        // does not scroll by itself inside the page.
        viewHolder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewHolder.rlv_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(context, lstExplain, explainPoint));
    }


    /**
     * Builds the option list adapter, wraps it in LoadMoreWrapper on the RecyclerView, and returns
     * the inner adapter so callers attach click listeners to it. The answer record is fetched once
     * here and read on every bind.
     */
    @NonNull
    private CommonAdapter getCommonAdapter(RecyclerView recyclerView,RelativeLayout rl_new_jiexi, final LstTExamSubjectInfo question) {
        final List lstSubjectOptions = question.getLstSubjectOptions();
        final String correct_answer = question.getRightAnswer();
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());

        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, lstSubjectOptions) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                int sbjType = question.getSbjType();
                TextView tv_choice = holder.getView(R.id.tv_choice);
                HtmlTextView tv_choice_content = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // Multiple-choice rows are reset to the neutral style first, since RecyclerView
                // reuses row views that may still carry an earlier selection style.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                if(answer!=null){
                    String replyAnswer = answer.getReplyAnswer();
                    //用户选中的答案
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_tijiao_shape);
                        }
                    }

                    //正确答案
                    if (correct_answer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                        } else {
                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                }

                // Option text is rendered as rich text from the option list entry at the same
                // position.
                RichTextHelper.setRichText(tv_choice_content, (String) lstSubjectOptions.get(position));
            }
        };

        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        return commonAdapter;
    }

    //多个子题的类型
    private void showIndefiniteView(View convertView, final Holder viewHolder, final ViewPager viewPager, List<LstTExamSubjectInfo> subQuestions, String explainPoint) {
        // Sets up a nested pager of sub-questions; the sub adapter gets the tag, the sub-question
        // list and the explanation point before it is attached.
        subPosition = 0;
        scrollImage(convertView, viewHolder);
        viewPager.setVisibility(View.VISIBLE);
        // Created with a null list, which setList fills just after.
        SubWrongExerciseAdapter adapter = new SubWrongExerciseAdapter(context, null, R.layout.sub_question_item);
        adapter.setTag(mTag);
        adapter.setList(subQuestions);
        adapter.setExplainPoint(explainPoint);
        // Keeps one sub-question page on each side of the current one built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is tracked, keeping subPosition equal to the visible
                // sub-question index.
                subPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Must be called before pages are shown, since showAnaLysis and each composite page's sub
     * adapter read the tag.
     */
    public void setTag(String tag) {
        mTag = tag;
    }
}
