/*
 * Pages through the sub-questions of one compound question, inside the nested pager that
 * JieXiAdapter builds. showKaoShiView looks up each view into a new Holder and fills the stem as
 * rich text along with its first image. It then lists the options with labels coloured against the
 * right and given answers, writes the answer summary, and attaches a BottomSubJiXiAdapter for the
 * explanations. A sub-question's sbjType selects multiple-choice colouring for type 2 and
 * single-choice colouring for any other type.
 */
package com.welmevia.androidapp.adapter.expalinadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class SubJixiAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo> {



    /**
     * JieXiAdapter passes a null list here and supplies the sub-questions afterwards through
     * setList.
     */
    public SubJixiAdapter(Context mActivity, List<LstTExamSubjectInfo> kaoShiQuestions, int layout) {
        super(mActivity, kaoShiQuestions, layout);

    }


    @Override
    public void showKaoShiView(View inflate, int position) {
        Holder holder = new Holder();
        holder.tv_sub_question_content = inflate.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = inflate.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi = inflate.findViewById(R.id.question_jiexi2);
        // The explanation block gets the jiexi colour and is shown before the item is read, so it
        // stays visible even when the item turns out to be null.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer2 = inflate.findViewById(R.id.tv_right_answer2);
        holder.tv_my_answer2 = inflate.findViewById(R.id.tv_my_answer2);
        holder.tv_time_use2 = inflate.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = inflate.findViewById(R.id.tv_orrect_rate2);
        holder.iv_subImage = inflate.findViewById(R.id.iv_image);
        holder.rlv_jiexi_sub = inflate.findViewById(R.id.rlv_jiexi2);





        String rightAnswer;
        String replyAnswer;
        final LstTExamSubjectInfo lstTExamSubjects = kaoShiQuestions.get(position);
        // A null sub-question stops binding here, leaving only the view lookups and the visible
        // explanation block.
        if (lstTExamSubjects == null) return;
        String explainPoint = lstTExamSubjects.getExplainPoint();

        //答案数据
        rightAnswer = lstTExamSubjects.getRightAnswer();
        replyAnswer = lstTExamSubjects.getReplyAnswer();
        final List<String> lstSubjectOptions = lstTExamSubjects.getLstSubjectOptions();
        int useTime = lstTExamSubjects.getUseTime();//用时
        String correctRate = lstTExamSubjects.getCorrectRate();//正确率


        String sbjContent = lstTExamSubjects.getSbjContent();//内容
        RichTextHelper.setRichText(holder.tv_sub_question_content, sbjContent);
        List<ExamExplainImgInfo> lstImg = lstTExamSubjects.getLstImg();
        // Only the first stem image is shown; its URL is TGConsts.Imgs_URL plus that image's src.
        if (lstImg != null && lstImg.size() > 0) {
            String src = lstImg.get(0).getSrc();
            String imageUrl = TGConsts.Imgs_URL + src;
            addQuestionImages(imageUrl, holder.iv_subImage);
        }


        // Here the option list keeps the default LinearLayoutManager, so its vertical scrolling is
        // not switched off as it is in JieXiAdapter.
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<String> stringCommonAdapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, String s, int positi) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                HtmlTextView tv_choice_content = holder.getView(R.id.tv_choice_content);

                String choice = ChoiceUtils.getChoice(positi);//选项标号
                tv_choice.setText(choice);
                RichTextHelper.setRichText(tv_choice_content, lstSubjectOptions.get(positi));
                // Text colour and background are reset on every bind before marking: the
                // multi-choice shape for type 2, the plain option shape otherwise.
                tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                if (2 ==lstTExamSubjects.getSbjType()) {
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }else{
                    tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                }
                if(2==lstTExamSubjects.getSbjType()){
                    // Each comma-separated part of rightAnswer that equals this label marks it
                    // right, and each part of replyAnswer that equals it marks it wrong unless
                    // rightAnswer contains the label. E.g. right "A,C" with reply "B" marks A and
                    // C right and B wrong.
                    if(rightAnswer!=null){
                        String[] split = rightAnswer.split(",");
                        for (String anAnswer : split) {
                            if(choice.equals(anAnswer)){
                                tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                        }
                    }
                    if(replyAnswer!=null){
                        String[] split = replyAnswer.split(",");
                        for (int i = 0; i < split.length; i++) {
                            String anAnswer = split[i];
                            if(choice.equals(anAnswer)){
                                if(rightAnswer == null || !rightAnswer.contains(choice)){
                                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                    }

                }else{
                    // Single choice compares whole answer strings: right "B" with reply "D" marks
                    // B right and D wrong, while reply "B" leaves only the right mark.
                    if(choice.equals(rightAnswer)){
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                    if(choice.equals(replyAnswer)){
                        if(rightAnswer == null || !rightAnswer.contains(choice)){
                            tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                }



            }
        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(stringCommonAdapter);
        holder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
        //答案解析
        holder.tv_right_answer2.setText(rightAnswer);
        holder.tv_my_answer2.setText(replyAnswer);
        // String.valueOf turns the int time into text, so a time of 0 shows "--" and 30 shows
        // "30秒". A null or empty rate also shows "--"; otherwise the rate gets a "%" suffix.
        if ("0".equals(String.valueOf(useTime))) {
            holder.tv_time_use2.setText("--");

        } else {
            holder.tv_time_use2.setText(useTime + "秒");
        }
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            holder.tv_orrect_rate2.setText("--");
        } else {
            holder.tv_orrect_rate2.setText(correctRate + "%");
        }

        List<ExamExplainInfo> lstExplain = lstTExamSubjects.getLstExplain();
        // The explanation list cannot scroll vertically on its own; its rows come from
        // BottomSubJiXiAdapter, which takes its context as the last argument.
        holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.rlv_jiexi_sub.setAdapter(new BottomSubJiXiAdapter(lstExplain, explainPoint, context));

    }

    /**
     * View cache for one sub-question page, filled anew in each showKaoShiView call, holding the
     * stem, options, answer summary and explanation views.
     */
    class Holder {
        HtmlTextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;
        RelativeLayout rl_sub_new_jiexi;
        TextView tv_right_answer2, tv_my_answer2, tv_time_use2, tv_orrect_rate2;
        ImageView iv_subImage;
        RecyclerView rlv_jiexi_sub;


    }
}
