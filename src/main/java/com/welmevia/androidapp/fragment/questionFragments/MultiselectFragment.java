/*
 * Shows one read-only multiple-choice question from the Serializable "question" argument: its
 * collect state, stem, options with the right ones marked, right answer, time used, correct rate
 * and explanations. Unlike the indefinite screen, every value comes from the question itself
 * rather than a sub-question. Options are rendered as rich text, and there is no resize handle.
 * initView installs the collect callback before applying the initial state, and the back and
 * collect views call onClick.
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
import com.welmevia.androidapp.activity.SearchDetailActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.welmevia.androidapp.base.BaseQuestionFragmnet;
import com.welmevia.androidapp.customView.AutoSplitTextView;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.htmltextview.HtmlTextView;
import com.welmevia.androidapp.htmltextview.RichTextHelper;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiselectFragment extends BaseQuestionFragmnet {
    @BindView(R.id.tv_multiselect_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_multiselect_stem_image)
    ImageView iv_multiselect_stem_image;
    @BindView(R.id.rlv_multiselect)
    RecyclerView rlv_multiselect;
    @BindView(R.id.tv_multiselect_right_answer)
    TextView tv_multiselect_right_answer;
    @BindView(R.id.tv_multiselect_use)
    TextView tv_multiselect_use;
    @BindView(R.id.tv_multiselect_rate)
    TextView tv_multiselect_rate;
    @BindView(R.id.rlv_multiselect_jiexi)
    RecyclerView rlv_multiselect_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    /**
     * Source of the question's first image, or null when it has none; passed to showStem.
     */
    private String mImageSrcStem;

    /**
     * Returns a fragment without arguments. A bundle with the "question" Serializable must be
     * attached before initView, which dereferences both without checks.
     */
    public static MultiselectFragment newInstance() {
        return new MultiselectFragment();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        //收藏状态处理
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int status) {
                switch (status) {
                    case 1:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                        tv_soucang.setText("已收藏");

                        break;
                    case 0:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                        tv_soucang.setText("收藏");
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
        question = (LstTExamSubjectInfo) bundle.getSerializable("question");
        // Set before initCollection so the first icon reflects the stored collect flag.
        mCollectState = getCollectState(question.getIsCollect());//收藏状态
        mInitCollection.initCollection(mCollectState);
        String specialTitle = question.getSpecialName();
        tv_special_titile.setText(specialTitle);
        // Literal backslash-n pairs in the stem become real line breaks.
        String stemContent = question.getSbjContent().replace("\\n", "\n");//题干内容
        List<ExamExplainImgInfo> lstImg = question.getLstImg();//图片
        sbjType = question.getSbjType();//题目类型
        sbjId = question.getSbjId();//题目编号
        // Requires the host to be a SearchDetailActivity; any other host throws ClassCastException
        // here.
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrcStem = lstImg.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_multiselect_stem_image, sbjType, stemContent, mImageSrcStem);
        // The option list's own vertical scrolling is disabled, so it does not take vertical
        // drags.
        rlv_multiselect.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {//答案选项
            CommonAdapter adapter = getCommonAdapter(question);
            rlv_multiselect.setAdapter(adapter);
        }
        //正确答案
        String rightAnswer = question.getRightAnswer();
        tv_multiselect_right_answer.setText(rightAnswer);
        // Time comes from getTimeUse on the question itself: 0 shows "--" and 30 shows "30秒".
        int useTime = question.getTimeUse();
        if (useTime == 0) {
            tv_multiselect_use.setText("--");
        } else {
            tv_multiselect_use.setText(useTime + "秒");
        }
        //正确率
        String correctRate = question.getCorrectRate();
        // A null or empty rate shows "--"; "75" becomes "75%".
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            tv_multiselect_rate.setText("--");
        } else {
            tv_multiselect_rate.setText(correctRate + "%");
        }
        //解析
        List<ExamExplainInfo> lstExplain = question.getLstExplain();//解析
        String explainPoint = question.getExplainPoint();
        // Vertical scrolling is disabled for the explanation list too. Its adapter gets both the
        // explanation list and the key-point text.
        rlv_multiselect_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv_multiselect_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(mContext, lstExplain, explainPoint));
    }

    @NonNull
    protected CommonAdapter getCommonAdapter(final LstTExamSubjectInfo question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        return new CommonAdapter(mContext, R.layout.multiselect_options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                HtmlTextView htmlTextView = (HtmlTextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                // The answer is read from question on every bind, so it reflects the object's
                // current value rather than a copy.
                if (question.getRightAnswer() != null && question.getRightAnswer().contains(choice)) {
                    tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                }
                RichTextHelper.setRichText(htmlTextView, lstSubjectOptions.get(position));
            }
        };
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.multiselect_layout;
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                if (isCollectionClicked) {
                    EventBus.getDefault().post("refresh_search");
                }
                mActivity.finish();
                break;
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                changeCollection();
                break;
        }
    }
}
