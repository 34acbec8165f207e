/*
 * Shows one read-only indefinite-choice question, taken from the Serializable "question" argument.
 * It covers the question's collect state and stem, then its first sub-question's options, right
 * answer, time used, correct rate and explanations. initView installs the collect callback and
 * applies the initial state before it fills the stem and the sub-question views. Everything below
 * the stem comes from getLstTExamSubjects().get(0), so the question must carry at least one
 * sub-question. A draggable handle resizes the stem's ScrollView, and the back and collect views
 * call onClick through the bindings set up in IndefiniteFragment_ViewBinding.
 */
package com.welmevia.androidapp.fragment.questionFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.welmevia.androidapp.base.BaseQuestionFragmnet;
import com.welmevia.androidapp.customView.AutoSplitTextView;
import com.welmevia.androidapp.exam.ExamExplainImgInfo;
import com.welmevia.androidapp.exam.ExamExplainInfo;
import com.welmevia.androidapp.exam.LstTExamSubjectInfo;
import com.welmevia.androidapp.utils.ChoiceUtils;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndefiniteFragment extends BaseQuestionFragmnet {
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_indefinite_stem_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_stem_image)
    ImageView iv_stem;
    @BindView(R.id.indefinite_move_image)
    ImageView move_image;
    @BindView(R.id.tv_indefinite_sub_content)
    TextView tv_sub;
    @BindView(R.id.iv_indefinite_sub_image)
    ImageView iv_sub;
    @BindView(R.id.rlv_indefinite_sub_option)
    RecyclerView rlv_sub_option;
    @BindView(R.id.tv_indefinite_sub_right_answer)
    TextView tv_sub_right_answer;
    @BindView(R.id.tv_indefinite_sub_use)
    TextView tv_indefinite_sub_use;
    @BindView(R.id.tv_indefinite_sub_rate)
    TextView tv_indefinite_sub_rate;
    @BindView(R.id.rlv_indefinite_sub_jiexi)
    RecyclerView rlv_sub_jiexi;
    @BindView(R.id.indefinite_src_content)
    ScrollView src_content;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    /**
     * Source of the question's first image, or null when the list is null or empty; passed to
     * showStem.
     */
    private String mImageSrcStem;
    private String mImageSrcSub;

    /**
     * Returns a fragment with no arguments. A bundle holding the "question" Serializable must be
     * attached before initView runs, because initView dereferences both without checks.
     */
    public static IndefiniteFragment newInstance() {
        return new IndefiniteFragment();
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
        question = (LstTExamSubjectInfo) bundle.getSerializable("question");
        // The base class turns the question's raw collect flag into the 0/1 status; it is set
        // before initCollection so the first icon matches the stored state.
        mCollectState = getCollectState(question.getIsCollect());//收藏状态
        mInitCollection.initCollection(mCollectState);//初始化收藏状态
        String specialTitle = question.getSpecialName();//专项标题
        tv_special_titile.setText(specialTitle);
        // Turns each literal backslash-n pair into a real line break, so a stored "a\nb" shows as
        // two lines.
        String stemContent = question.getSbjContent().replace("\\n", "\n");//题干内容
        List<ExamExplainImgInfo> lstImg = question.getLstImg();//图片
        sbjType = question.getSbjType();//题目类型
        sbjId = question.getSbjId();//题目编号
        // Only the first image is used; a null or empty list leaves no image for showStem.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrcStem = lstImg.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }
        showStem(tv_stem, iv_stem, sbjType, stemContent, mImageSrcStem);
        setOnTouch(move_image, src_content);
        // The option list's own vertical scrolling is switched off, so the list does not take
        // vertical drags itself.
        rlv_sub_option.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {//答案选项
            // Only the first sub-question is rendered; get(0) throws if the list is empty.
            LstTExamSubjectInfo subjectInfos = question.getLstTExamSubjects().get(0);
            String subContent = subjectInfos.getSbjContent().replace("\\n", "\n");//题干内容
            List<ExamExplainImgInfo> lstImgSub = subjectInfos.getLstImg();//图片
            if (lstImgSub != null && lstImgSub.size() > 0) {
                mImageSrcSub = lstImgSub.get(0).getSrc();
            } else {
                mImageSrcSub = null;
            }
            showStemSub(tv_sub, iv_sub, subContent, mImageSrcSub);
            CommonAdapter adapter = getCommonAdapter(subjectInfos);
            rlv_sub_option.setAdapter(adapter);
            String rightAnswer = subjectInfos.getRightAnswer();
            int useTime = subjectInfos.getUseTime();
            String correctRate = subjectInfos.getCorrectRate();
            // Zero means no recorded time and shows "--"; 45 shows as "45秒".
            if (useTime == 0) {
                tv_indefinite_sub_use.setText("--");
            } else {
                tv_indefinite_sub_use.setText(useTime + "秒");
            }
            // A null or empty rate shows "--"; "80" shows as "80%".
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                tv_indefinite_sub_rate.setText("--");
            } else {
                tv_indefinite_sub_rate.setText(correctRate + "%");
            }
            tv_sub_right_answer.setText(rightAnswer);
            rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            String explainPoint = subjectInfos.getExplainPoint();
            List<ExamExplainInfo> lstExplain = subjectInfos.getLstExplain();
            rlv_sub_jiexi.setAdapter(new BottomSubCuoTiJiXiAdapter(mContext, lstExplain, explainPoint));
        }
    }

    @NonNull
    protected CommonAdapter getCommonAdapter(LstTExamSubjectInfo subjectInfos) {
        final List<String> lstSubjectOptions = subjectInfos.getLstSubjectOptions();
        final String rightAnswer = subjectInfos.getRightAnswer();
        return new CommonAdapter(mContext, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                if (rightAnswer != null && rightAnswer.contains(choice)) {
                    tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                }
                tv_choice_content.setText(lstSubjectOptions.get(position));
            }
        };
    }

    /**
     * Makes image a drag handle for the given ScrollView. Each vertical move shifts the handle by
     * the finger's delta and sets the ScrollView height to the handle's new bottom edge, capped at
     * three fifths of the screen height.
     */
    public void setOnTouch(ImageView image, final ScrollView mTv_question_content) {

        image.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen position of the previous event; this state lives in the listener and is
            // reset on every ACTION_DOWN.
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        DebugUtil.d("d", "按下");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The delta uses raw screen coordinates, which do not shift when the
                        // handle itself moves, so consecutive deltas add up correctly; only the
                        // vertical change is applied.
                        int dy = (int) event.getRawY() - lastY;
                        DebugUtil.d("d", "移动");
                        int left = v.getLeft();
                        int top = v.getTop();
                        int right = v.getRight();
                        int bottom = v.getBottom();
                        top += dy;
                        bottom += dy;
                        ViewGroup.LayoutParams layoutParams = mTv_question_content.getLayoutParams();
                        // The new height is the handle's bottom in its parent's coordinates. On a
                        // 2000 px screen the cap is 2000 * 3 / 5 = 1200. A bottom of 950 gives
                        // height 950, while a bottom of 1250 gives 1200 even though the handle is
                        // still placed at 1250.
                        layoutParams.height = bottom;
                        if (layoutParams.height >= DensityUtil.getScreenHeight(mContext) * 3 / 5) {
                            layoutParams.height = DensityUtil.getScreenHeight(mContext) * 3 / 5;
                        }
                        mTv_question_content.setLayoutParams(layoutParams);
                        // Places the handle directly through layout(), which takes effect at once
                        // without touching its layout params.
                        v.layout(left, top, right, bottom);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        v.postInvalidate();
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what keeps the following
                // ACTION_MOVE events coming to this listener.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.indefinite_layout;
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
