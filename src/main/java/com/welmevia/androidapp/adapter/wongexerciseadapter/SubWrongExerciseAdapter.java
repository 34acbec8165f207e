/*
 * Renders and grades one sub-question page of a paged question set. showKaoShiView fills the
 * question text, its first image and a lettered option list, then branches on the reply already
 * stored in QuestionsManager. If a reply exists, the options are painted with chosen and right
 * highlights and the analysis is shown straight away, with no click handling. Otherwise a
 * single-choice question records and judges its first tap, while a type 2 (multi-select) question
 * collects toggled letters and records them only when btn_commit is pressed. Each recorded answer
 * goes back through QuestionsManager.upData, and showSubAnaLysis then fills the answer, time, rate
 * and explanation views.
 */
package com.welmevia.androidapp.adapter.wongexerciseadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.welmevia.androidapp.base.BaseTiKuPagerAdapter;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.welmevia.androidapp.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class SubWrongExerciseAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectInfo> {
	/**
	 * Answer record of the question most recently handled; it is shared by every page, so each
	 * handler and showSubAnaLysis fetch it again before use.
	 */
	private UserAnswer.LstTExamSubjectsBean mAnswer;
	/**
	 * Passed unchanged to BottomSubCuoTiJiXiAdapter each time an analysis list is built.
	 */
	private String mExplainPoint;


	public void setExplainPoint(String explainPoint) {
		mExplainPoint = explainPoint;
	}


	public SubWrongExerciseAdapter(Context context, List<LstTExamSubjectInfo> subQuestions, int flag) {
		super(context, subQuestions,flag);
	}

	/**
	 * Binds one page view to the sub-question at position; the views are looked up fresh on every
	 * call rather than cached.
	 */
	@Override
	public void showKaoShiView(final View view, int position) {
		final Holder viewHolder = new Holder();
		viewHolder.tv_sub_question_content = (HtmlTextView) view.findViewById(R.id.tv_sub_question_content);
		viewHolder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
		viewHolder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);
		viewHolder.tv_right_answer2 = (TextView) view.findViewById(R.id.tv_right_answer2);
		viewHolder.tv_my_answer2 = (TextView) view.findViewById(R.id.tv_my_answer2);
		viewHolder.tv_time_use2 = (TextView) view.findViewById(R.id.tv_time_use2);
		viewHolder.tv_orrect_rate2 = (TextView) view.findViewById(R.id.tv_orrect_rate2);
		viewHolder.ivSubImage = (ImageView) view.findViewById(R.id.iv_image);
		viewHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
		viewHolder.btn_commit = (ImageView) view.findViewById(R.id.btn_commit);
		// The commit button starts hidden and is shown at the end only for types 50, 5 and 2 on
		// unanswered questions.
		if (viewHolder.btn_commit != null) {
			viewHolder.btn_commit.setVisibility(View.INVISIBLE);
		}
		// A null entry leaves the page with its views found but unfilled.
		final LstTExamSubjectInfo subQuestion = kaoShiQuestions.get(position);
		if (subQuestion == null) {
			return;
		}
		final List<String> options = subQuestion.getLstSubjectOptions();
		final String rightAnswer = subQuestion.getRightAnswer();
		List<ExamExplainImgInfo> lstImg = subQuestion.getLstImg();
		// Only the first image is shown, and its URL is TGConsts.Imgs_URL followed by the image's
		// src.
		if (lstImg != null && lstImg.size() > 0) {
			ExamExplainImgInfo examExplainImgInfo = lstImg.get(0);
			String url = TGConsts.Imgs_URL + examExplainImgInfo.getSrc();
			addQuestionImages(url, viewHolder.ivSubImage);
		}
		RichTextHelper.setRichText(viewHolder.tv_sub_question_content, subQuestion.getSbjContent());
		//将题目已做答案显示出来
		String replyAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId()).getReplyAnswer();
		// replyAnswer is read once per bind, so each row the inner adapter converts is painted
		// against the same stored reply.
		final CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {
			@Override
			protected void convert(ViewHolder holder, Object item, int position) {
				final TextView choice_tv = (TextView) holder.getView(R.id.tv_choice);
				HtmlTextView choice_content_tv = ((HtmlTextView) holder.getView(R.id.tv_choice_content));
				// The option letter comes from the row position, and reply matching uses
				// String.contains, so a reply of "A,C" marks both A and C.
				String choice = ChoiceUtils.getChoice(position);
				choice_tv.setText(choice);
				RichTextHelper.setRichText(choice_content_tv, options.get(position));
				//设置多选底色
				if(subQuestion.getSbjType() == 2){
					choice_tv.setTextColor(context.getResources().getColor(R.color.color_666666));
					choice_tv.setBackgroundResource(R.drawable.bg_multisnormal_shape);
				}
				if (replyAnswer != null && replyAnswer.contains(choice)) {
					if(subQuestion.getSbjType() == 2){
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_white));
						choice_tv.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
					}else {
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_white));
						choice_tv.setBackgroundResource(R.drawable.bg_tijiao_shape);
					}

				}
				// The right-answer paint runs after the reply paint and wins, so with right "A,B"
				// and reply "A,C", A and B show right and C shows wrong; for single choice it also
				// reveals the analysis panel.
				if (rightAnswer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {
					if(subQuestion.getSbjType() == 2){
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_white));
						choice_tv.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
					}else {
						viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
						choice_tv.setBackgroundResource(R.drawable.round_right_shape);
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_white));
					}

				}
			}
		};
		final LoadMoreWrapper wrapper = new LoadMoreWrapper(commonAdapter);
		viewHolder.rlv_sub_question_option.setAdapter(wrapper);
		// Per-page map from option position to its letter, or "" once deselected; only
		// multi-select taps write to it and only commit reads it.
		final SparseArray<String> sparseArray = new SparseArray<>();
		// An answered question gets no click handling and returns before the commit button is
		// wired, so that button stays hidden.
		if (!TextUtils.isEmpty(replyAnswer)) {
			commonAdapter.setOnItemClickListener(null);
			//显示解析
			showSubAnaLysis(viewHolder, view, subQuestion);
			return;
		}
		commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
				int sbjType = subQuestion.getSbjType();
				// For multi-select, white text is the selected state: a tap on a white row
				// deselects it, otherwise it selects.
				if (2 == sbjType) {
					TextView choice_tv = (TextView) itemView.findViewById(R.id.tv_choice);
					if (choice_tv.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)){
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_666666));
						choice_tv.setBackgroundResource(R.drawable.bg_multisnormal_shape);
						//取消选择选项
						sparseArray.put(position, "");
					}else {
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_white));
						choice_tv.setBackgroundResource(R.drawable.bg_multisselect_shape);
						sparseArray.put(position, ChoiceUtils.getChoice(position));
					}
				} else {
					// Single choice accepts only the first tap, since clicks are removed before
					// anything is recorded.
					commonAdapter.setOnItemClickListener(null);
					viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
					mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
					TextView choice_tv = (TextView) itemView.findViewById(R.id.tv_choice);
					if (choice_tv != null) {
						choice_tv.setBackgroundResource(R.drawable.round_wrong_shape);
						choice_tv.setTextColor(context.getResources().getColor(R.color.color_white));
					}
					// getChildAt counts attached child views, so the right option is repainted
					// only if its row is attached; a null row is skipped.
					int choicePosition = ChoiceUtils.getChoicePosition(rightAnswer);
					View rootView = viewHolder.rlv_sub_question_option.getChildAt(choicePosition);
					if (rootView != null) {
						TextView rightChoiceTV = (TextView) rootView.findViewById(R.id.tv_choice);
						if (rightChoiceTV != null) {
							rightChoiceTV.setBackgroundResource(R.drawable.round_right_shape);
							rightChoiceTV.setTextColor(context.getResources().getColor(R.color.color_white));
						}
					}
					//保存做题结果
					String choice = ChoiceUtils.getChoice(position);
					mAnswer.setReplyAnswer(choice);
					// Judge result 1 means correct and 2 wrong, decided by exact string equality
					// with the right answer.
					int judge = rightAnswer.equals(choice) ? 1 : 2;
					//判断题目是对还是错
					mAnswer.setJudgeResult(judge);
					QuestionsManager.getSingleton().upData(mAnswer);
					//显示解析
					showSubAnaLysis(viewHolder, view, subQuestion);
				}
			}


			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}

		});
		// Layouts without a commit button end here, after item clicks are wired.
		if (viewHolder.btn_commit == null) {
			return;
		}
		viewHolder.btn_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only multi-select records an answer on commit; for types 50 and 5 the button
				// just reveals the analysis.
				if(2 == subQuestion.getSbjType()){
					commonAdapter.setOnItemClickListener(null);
					mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
					// The selection is saved only here, on commit, not on each tap.
					String multiselectAnswer = getMultiselectAnswer(sparseArray);
					mAnswer.setReplyAnswer(multiselectAnswer);
					// getMultiselectAnswer orders letters by position, so tapping C then A gives
					// "A,C", which must equal the right answer exactly to be judged 1.
					int judge = rightAnswer.equals(multiselectAnswer) ? 1 : 2;
					//判断题目是对还是错
					mAnswer.setJudgeResult(judge);
					QuestionsManager.getSingleton().upData(mAnswer);
					for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
						View chidView = viewHolder.rlv_sub_question_option.getChildAt(i);
						if (chidView == null) {
							continue;
						}
						TextView tv_choice = (TextView) chidView.findViewById(R.id.tv_choice);
						// Rows still white were selected; those in the reply get the wrong shape,
						// and the right-answer check below then overrides rows that are correct.
						if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
							if (!TextUtils.isEmpty(mAnswer.getReplyAnswer()) && mAnswer.getReplyAnswer().contains(ChoiceUtils.getChoice(i))) {
								tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
							}
						}
						if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {
							tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
							tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
						}
					}
					// Re-reads the record after the update so later code sees the stored state.
					mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
				}
				viewHolder.btn_commit.setVisibility(View.INVISIBLE);
				showSubAnaLysis(viewHolder, view, subQuestion);
				viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);

			}
		});
		//多选题显示“提交”，其余这些题型显示“查看答案”
		if (50 == subQuestion.getSbjType() || 5 == subQuestion.getSbjType() || 2 == subQuestion.getSbjType()) {
			if(2 == subQuestion.getSbjType()){
				viewHolder.btn_commit.setImageResource(R.drawable.btn_commit);
			}else {
				viewHolder.btn_commit.setImageResource(R.drawable.btn_look_answer_bg);
			}
			viewHolder.btn_commit.setVisibility(View.VISIBLE);
		}
	}

	@NonNull
	private String getMultiselectAnswer(SparseArray<String> sparseArray) {
		StringBuffer stringBuffer = new StringBuffer();
		for(int i=0;i<sparseArray.size();i++){
			if(!TextUtils.isEmpty(sparseArray.valueAt(i).toString())){
				stringBuffer.append(sparseArray.valueAt(i)+",");
			}
		}
		String s = stringBuffer.toString();
		return s.length()>0?s.substring(0, s.length()-1):s;
	}

	/**
	 * Fills the analysis area from the question and the stored answer, then attaches a fresh
	 * explanation list; mTag must be set first, since switching on a null String throws
	 * NullPointerException.
	 */
	private void showSubAnaLysis(SubWrongExerciseAdapter.Holder viewHolder, View view, LstTExamSubjectInfo subQuestion) {
		viewHolder.tv_sub_question_content = (HtmlTextView) view.findViewById(R.id.tv_sub_question_content);
		viewHolder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
		viewHolder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);
		viewHolder.tv_right_answer2 = (TextView) view.findViewById(R.id.tv_right_answer2);
		viewHolder.tv_my_answer2 = (TextView) view.findViewById(R.id.tv_my_answer2);
		viewHolder.tv_time_use2 = (TextView) view.findViewById(R.id.tv_time_use2);
		viewHolder.tv_orrect_rate2 = (TextView) view.findViewById(R.id.tv_orrect_rate2);
		viewHolder.rlv_sub_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi_sub);
		String rightAnswer = subQuestion.getRightAnswer();
		int timeUse = subQuestion.getTimeUse();
		String correctRate = subQuestion.getCorrectRate();
		viewHolder.tv_right_answer2.setText(rightAnswer);
		mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
		if (mAnswer != null) {
			viewHolder.tv_my_answer2.setText(mAnswer.getReplyAnswer());
		}
		// Only the "errorprone" and "cuiti" tags set the time view; any other tag leaves its
		// previous text.
		switch (mTag) {
			case "errorprone":
				 if ("errorprone".equals(mTag)) {
					viewHolder.tv_time_use2.setText("--");
				}
				break;
			case "cuiti":
				// A zero time shows "--"; otherwise 45 shows as "45秒".
				if (timeUse == 0) {
					viewHolder.tv_time_use2.setText("--");
				} else {
					viewHolder.tv_time_use2.setText(timeUse + "秒");
				}
				break;
		}
		// A rate of "85" shows as "85%"; null or empty shows "--".
		if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
			viewHolder.tv_orrect_rate2.setText(correctRate + "%");
		} else {
			viewHolder.tv_orrect_rate2.setText("--");
		}
		List<ExamExplainInfo> lstExplain = subQuestion.getLstExplain();
		// This layout manager refuses vertical scrolling, so the explanation list does not scroll
		// inside the page.
		viewHolder.rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(context){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		BottomSubCuoTiJiXiAdapter bottomSubCuoTiJiXiAdapter = new BottomSubCuoTiJiXiAdapter(context, lstExplain, mExplainPoint);
		viewHolder.rlv_sub_jiexi.setAdapter(bottomSubCuoTiJiXiAdapter);
	}

	/**
	 * Selects how the time used is shown in showSubAnaLysis; set through setTag.
	 */
	private String mTag;
	public void setTag(String tag) {
		mTag = tag;
	}

	/**
	 * Holds the views of one page for a single bind; a new instance is made on each showKaoShiView
	 * call, and showSubAnaLysis looks the views up again.
	 */
	class Holder {
		HtmlTextView tv_sub_question_content;
		RecyclerView rlv_sub_question_option;
		RelativeLayout rl_sub_new_jiexi;
		TextView tv_right_answer2;
		TextView tv_my_answer2;
		TextView tv_time_use2;
		TextView tv_orrect_rate2;
		ImageView ivSubImage;
		ImageView iv_subImage;
		ImageView btn_commit;
		RecyclerView rlv_sub_jiexi;
	}





}
