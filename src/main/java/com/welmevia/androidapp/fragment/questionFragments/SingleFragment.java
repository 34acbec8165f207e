/*
 * Shows one single-choice question for review: initView reads a LstTExamSubjectInfo from the
 * arguments under "question", then fills the title, the stem text with its optional first image,
 * the option list with right answers highlighted, the right answer, time used, correct rate and an
 * explanation list. The collect icon and its label share a state held by the base class; a
 * callback set in initView redraws them and shows toasts. The back button finishes the host
 * activity, first posting a refresh event when isCollectionClicked is set.
 */
package com.welmevia.androidapp.fragment.questionFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.welmevia.androidapp.base.BaseQuestionFragmnet;
import com.welmevia.androidapp.customView.AutoSplitTextView;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleFragment extends BaseQuestionFragmnet {

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_single_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_single_stem_image)
    ImageView iv_single_stem_image;
    @BindView(R.id.rlv_single)
    RecyclerView rlv_single;
    @BindView(R.id.tv_single_right_answer)
    TextView tv_single_right_answer;
    @BindView(R.id.tv_single_use)
    TextView tv_single_use;
    @BindView(R.id.tv_single_rate)
    TextView tv_single_rate;
    @BindView(R.id.rlv_single_jiexi)
    RecyclerView rlv_single_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;

    /**
     * src of the first stem image, or null when the question has no images; handed to showStem.
     */
    private String mImageSrcStem;

    /**
     * Returns an instance without arguments; the caller must set a Bundle holding a serializable
     * "question" before initView runs, as initView reads it with no fallback.
     */
    public static SingleFragment newInstance() {
        return new SingleFragment();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        // Must be assigned before the initCollection call below, which draws the starting state.
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int state) {
                // State 0 draws the normal icon with the first label and 1 the pressed icon with
                // the other; any other value leaves both views unchanged.
                switch (state) {
                    case 0:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                        tv_soucang.setText("收藏");
                        break;
                    case 1:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                        tv_soucang.setText("已收藏");
                        break;
                }
            }

            @Override
            public void showCollection() {
                ToastUtil.showShortoastBottom(mContext, "已收藏");
            }

            @Override
            public void cancleCollection() {
                ToastUtil.showShortoastBottom(mContext, "取消收藏");
            }
        };
        // A missing "question" argument makes the next line throw.
        question = (LstTExamSubjectInfo) bundle.getSerializable("question");
        mCollectState = getCollectState(question.getIsCollect());
        mInitCollection.initCollection(mCollectState);
        String specialName = question.getSpecialName();
        tv_special_titile.setText(specialName);
        String content = question.getSbjContent();
        // Turns each stored two-character backslash-n sequence into a real line break, so stored
        // text A, backslash, n, B shows A and B on separate lines.
        content = content.replace("\\n","\n");
        List<ExamExplainImgInfo> lstImg = question.getLstImg();

        sbjType = question.getSbjType();
        sbjId = question.getSbjId();

        if (lstImg != null && lstImg.size() > 0) {
            mImageSrcStem = lstImg.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_single_stem_image, sbjType, content, mImageSrcStem);


        // Vertical scrolling is turned off so this list does not take vertical drags itself.
        rlv_single.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {
            CommonAdapter commonAdapter = getCommonAdapter(question);
            rlv_single.setAdapter(commonAdapter);
        }
        String rightAnswer = question.getRightAnswer();
        tv_single_right_answer.setText(rightAnswer);
        int  timeUse = question.getTimeUse();
        // Zero shows "--"; any other value, e.g. 12, shows as 12 followed by a unit suffix.
        if (timeUse == 0){
            tv_single_use.setText("--");
        }else {
            tv_single_use.setText(timeUse + "秒");
        }
        String correctRate = question.getCorrectRate();
        // A null or empty rate shows "--"; otherwise a percent sign is appended, so "85" shows as
        // 85%.
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            tv_single_rate.setText("--");
        } else {
            tv_single_rate.setText(correctRate + "%");
        }
        //解析
        List<ExamExplainInfo> lstExplain = question.getLstExplain();
        String explainPoint = question.getExplainPoint();

        rlv_single_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The explanation entries and explain point go to BottomCuoTiJiXiAdapter, in a list that
        // likewise does not scroll vertically.
        rlv_single_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(mContext, lstExplain, explainPoint));
    }

    /**
     * Builds the options adapter over the question's option list with options_item rows. Each
     * row's label comes from ChoiceUtils.getChoice for its position, and the row gets white text
     * on round_right_shape when that label occurs anywhere in the right-answer string, so a right
     * answer holding two labels highlights two rows. Option elements must be CharSequence, since
     * each is cast for display.
     */
    @NonNull
    protected CommonAdapter getCommonAdapter(final LstTExamSubjectInfo question) {
        final List lstSubjectOptions = question.getLstSubjectOptions();
        return new CommonAdapter(mContext, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object o, int p) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(p);
                tv_choice.setText(choice);
                if (question.getRightAnswer() != null) {
                    if (question.getRightAnswer().contains(choice)) {
                        tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    }
                }
                tv_choice_content.setText((CharSequence) lstSubjectOptions.get(p));
            }
        };
    }

    /**
     * The icon and its label both toggle the collect state through changeCollection. Back posts
     * the string "refresh_search" on the default EventBus before finishing, only when
     * isCollectionClicked is set, so subscribers learn of the change.
     */
    @OnClick({R.id.iv_shoucang, R.id.tv_soucang, R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                changeCollection();
                break;
            case R.id.btn_datika_back:
                if (isCollectionClicked) {
                    EventBus.getDefault().post("refresh_search");
                }
                mActivity.finish();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.single_layout;
    }
}
