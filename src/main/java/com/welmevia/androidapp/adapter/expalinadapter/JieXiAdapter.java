/*
 * Pages through a list of reviewed exam questions, building each page from
 * R.layout.question_layout. showKaoShiView shows the stem and then picks a layout by sbjType.
 * Types 1, 2, 3 and 5 get a non-scrolling view with an option list coloured against the right and
 * given answers, an answer summary, and an explanation list driven by BottomJiXiAdapter. Types 16,
 * 17, 50 and 51 get a scrolling view with a nested ViewPager fed by SubJixiAdapter, one page per
 * sub-question, and other types show only the stem. The mInflateView and mSubjiexis fields are
 * overwritten on every page build, so they hold the latest page's values.
 */
package com.welmevia.androidapp.adapter.expalinadapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {
    /**
     * Sub-question list of the compound page built most recently; showSubView also receives it as
     * a parameter.
     */
    private List<LstTExamSubjectInfo> mSubjiexis;
    private ViewStub mInflateView;

    public JieXiAdapter(Context mActivity, List<TiKuJiXiBean.ListContainerBean> kaoShiQuestions) {
        super(mActivity, kaoShiQuestions, R.layout.question_layout);
    }

    @Override
    public void showKaoShiView(View inflate, int position) {
        // A new Holder is made for each page build; it caches the views looked up below and is not
        // kept afterwards.
        Holder holder = new Holder();

        TiKuJiXiBean.ListContainerBean ListContainerBean = kaoShiQuestions.get(position);


        int sbjType = ListContainerBean.getSbjType();//题目类型

        String sbjContent = ListContainerBean.getSbjContent();
        String stem = ListContainerBean.getSbjTypeName();
        // A null sbjContent throws here; otherwise the literal backslash-n sequence becomes a
        // newline before the stem is shown.
        sbjContent = sbjContent.toString().trim().replace("\\n", "\n");


        //题干
        ViewStub view_stem = inflate.findViewById(R.id.vie_stem);
        // The stem ViewStub is inflated only when a stub with that id is found in this page.
        if (view_stem != null) {
            view_stem.inflate();
        }


        holder.tv_question_content = inflate.findViewById(R.id.tv_question_content);

        holder.iv_image = inflate.findViewById(R.id.iv_image);
        showStem(holder.tv_question_content, stem, sbjContent);


        //不同题目类型的不同样式展示

        if (sbjType == 1 || sbjType == 2 || sbjType == 3 || sbjType == 5) {
            // Types 1, 2, 3 and 5 use the non-scrolling layout with a flat option list.
            mInflateView = inflate.findViewById((R.id.no_scroll_question_view));
            if (mInflateView != null) {
                mInflateView.inflate();
            }
            shownoSubView(holder, inflate, ListContainerBean, sbjType);


        } else if (sbjType == 16 || sbjType == 17 || sbjType == 50 || sbjType == 51) {
            // Types 16, 17, 50 and 51 use the scrolling layout with a nested sub-question pager;
            // any type outside both groups leaves only the stem.
            mInflateView = inflate.findViewById(R.id.scroll_question_view);
            if (mInflateView != null) {
                mInflateView.inflate();
            }
            mSubjiexis = ListContainerBean.getLstTExamSubjects();
            showSubView(inflate, holder, mSubjiexis);

        }


    }


    /**
     * 带子项的答案解析展示数据
     */
    private void showSubView(View inflate, Holder holder, List<LstTExamSubjectInfo> mSubjiexis) {

        holder.vp_sub_question = inflate.findViewById(R.id.vp_sub_question);
        scrollImage(inflate, holder);
        holder.vp_sub_question.setVisibility(View.VISIBLE);
        // The sub-adapter is created with a null list and receives mSubjiexis through setList
        // before it is attached. With an offscreen limit of 1, the pager keeps one sub-question
        // page built on each side of the current one.
        SubJixiAdapter subJixiAdapter = new SubJixiAdapter(context, null, R.layout.question_view2);
        subJixiAdapter.setList(mSubjiexis);
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(subJixiAdapter);


    }


    /**
     * 不带子项的选择题答案解析展示数据
     */
    private void shownoSubView(final Holder holder, View inflate, TiKuJiXiBean.ListContainerBean ListContainerBean, int type) {
        // rightAnswer, replyAnswer and type are each assigned only once, so the option adapter
        // below can read them as effectively final locals.
        String rightAnswer;
        String replyAnswer;

        holder.rlv_kaoshi_options = inflate.findViewById(R.id.rlv_kaoshi_options);

        holder.rl_new_jiexi = inflate.findViewById(R.id.question_jiexi1);
        // The explanation block is made visible even when the item is null; only the data filling
        // below depends on the item.
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_answer = inflate.findViewById(R.id.tv_my_answer);
        holder.tv_right_answer1 = inflate.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = inflate.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = inflate.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = inflate.findViewById(R.id.rlv_jiexi1);


        if (ListContainerBean != null) {
            //答案信息
            rightAnswer = ListContainerBean.getRightAnswer();//正确答案
            replyAnswer = ListContainerBean.getReplyAnswer();//用户作答
            final List<String> lstSubjectOptions = ListContainerBean.getLstSubjectOptions();//选项
            String explainPoint = ListContainerBean.getExplainPoint();//知识点
            String useTime = ListContainerBean.getUseTime();//答题时间
            String correctRate = ListContainerBean.getCorrectRate();//正确率

            //解析答案的展示
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The option list's LinearLayoutManager refuses vertical scrolling, so the list does
            // not scroll on its own inside the page. Each row shows the label from
            // ChoiceUtils.getChoice and the option text as rich text.
            CommonAdapter<String> stringCommonAdapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {

                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    TextView tv_choice = holder.getView(R.id.tv_choice);
                    HtmlTextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                    String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    RichTextHelper.setRichText(tv_choice_content, s);
                    switch (type) {
                        // Types 1 and 3 use single-choice colouring. The label equal to
                        // rightAnswer gets the right shape, and the label equal to replyAnswer
                        // gets the wrong shape unless rightAnswer contains it. E.g. right "B" with
                        // reply "C" marks B right and C wrong, while reply "B" gives only the
                        // right mark. Type 5 matches no case, so its labels keep the layout's
                        // default look.
                        case 1://单选
                        case 3:
                            if (choice.equals(rightAnswer)) {

                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if (choice.equals(replyAnswer) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            break;
                        case 2://多选
                            // For multiple choice, each label is first reset to the normal shape.
                            // Each comma-separated part of rightAnswer that equals the label marks
                            // it right, and each part of replyAnswer that equals it marks it wrong
                            // unless rightAnswer contains the label. E.g. right "A,C" with reply
                            // "A,B" marks A and C right and B wrong.
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            if (rightAnswer != null) {
                                String[] split = rightAnswer.split(",");
                                for (String anAnswer : split) {
                                    if (choice.equals(anAnswer)) {
                                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            if (replyAnswer != null) {
                                String[] split = replyAnswer.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    String anAnswer = split[i];
                                    if (choice.equals(anAnswer)) {
                                        if (rightAnswer == null || !rightAnswer.contains(choice)) {
                                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        }
                                    }
                                }
                            }

                            break;
                    }
                }

            };
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(stringCommonAdapter);
            holder.rlv_kaoshi_options.setAdapter(loadMoreWrapper);

            holder.tv_right_answer1.setText(rightAnswer);
            holder.tv_my_answer.setText(replyAnswer);
            // For type 5 the given answer is hidden with INVISIBLE, which keeps its space in the
            // layout.
            if (5 == ListContainerBean.getSbjType()) {
                holder.tv_my_answer.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_my_answer.setVisibility(View.VISIBLE);
            }
            // A null, empty or "0" time shows "--"; otherwise "45" shows as "45秒". The rate below
            // follows the same rule with a "%" suffix, so "80" becomes "80%".
            if (useTime == null || TextUtils.isEmpty(useTime) || "0".equals(useTime)) {
                holder.tv_time_use1.setText("--");
            } else {
                holder.tv_time_use1.setText(useTime + "秒");
            }
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText("--");
            } else {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }
            //解析内容的数据展示
            List<ExamExplainInfo> lstExplain = ListContainerBean.getLstExplain();
            // The explanation list also has vertical scrolling turned off; its rows come from
            // BottomJiXiAdapter, given the item's explanations and knowledge point.
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.rlv_jiexi.setAdapter(new BottomJiXiAdapter(context, lstExplain, explainPoint));


        }

    }
}
