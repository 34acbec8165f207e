/*
 * Shows each question-bank module as an icon and a name, and on tap opens the screen chosen by the
 * item's getModelOpen value. convert binds a row and attaches a click listener that calls
 * doClickItem with that row's item. Every branch reads the shared LikeClassBean set through
 * setBean at click time, not at bind time, and passes its directory ID as EXAM_ID when the bean is
 * present. Some branches also pass the item's page type, its name and a fixed SubjectID. A value
 * with no matching case opens nothing.
 */
package com.welmevia.androidapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.DataRecordActivity;
import com.welmevia.androidapp.activity.ErrorProneActivity;
import com.welmevia.androidapp.activity.LearningRecordActivity;
import com.welmevia.androidapp.activity.MockExamsActivity;
import com.welmevia.androidapp.activity.MyCollectionActivity;
import com.welmevia.androidapp.activity.MyErrorProblemActivity;
import com.welmevia.androidapp.activity.OverYearsQuestionsActivity;
import com.welmevia.androidapp.activity.ProvinceQuestionSubjectActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.been.LikeClassBean;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.been.TiKuMoKuaiPeiZhiBean;
import com.welmevia.androidapp.questionBank.dailyExercise.ExamQuizzesActivity;
import com.welmevia.androidapp.questionBank.dailyExercise.ExamSubjectActivity;
import com.welmevia.androidapp.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

public class TiKuMoKuaiPeiZhiAdapter extends BaseQuickAdapter<TiKuMoKuaiPeiZhiBean, BaseViewHolder> {
    /**
     * Stays null until setBean is called. While it is null most branches omit the EXAM_ID extra;
     * case 2 passes 0 instead on two of its paths.
     */
    private LikeClassBean bean;

    /**
     * Only the row layout is fixed here; rows come from whatever list the base adapter is later
     * given.
     */
    public TiKuMoKuaiPeiZhiAdapter() {
        super(R.layout.recycler_item_other_exam);
    }

    /**
     * A getModelOpen value outside 1 to 9 matches no case, so the tap logs no event and starts no
     * screen.
     */
    void doClickItem(Context context, TiKuMoKuaiPeiZhiBean item) {
        switch (item.getModelOpen()) {
            case 8:
                // Cases 8, 7, 6 and 4 log an analytics event before starting their screen; cases
                // 5, 1, 2, 9 and 3 log nothing.
                MobclickAgent.onEvent(context, "TIKU_SHOUCANG");
                Intent intent1 = new Intent(context, MyCollectionActivity.class);
                if (bean != null) {
                    intent1.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                context.startActivity(intent1);
                break;
            case 7:
                MobclickAgent.onEvent(context, "TIKU_CUOTI");
                Intent intent3 = new Intent(context, MyErrorProblemActivity.class);
                if (bean != null) {
                    intent3.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                context.startActivity(intent3);
                break;
            case 6:
                MobclickAgent.onEvent(context, "TIKU_XUEXI");
                Intent intent4 = new Intent(context, LearningRecordActivity.class);
                // The same fixed "-20" string is sent as SubjectID in cases 6, 4, 2 and 9.
                intent4.putExtra("SubjectID", "-20");
                if (bean != null) {
                    intent4.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                intent4.putExtra("PaperType", item.getPageType());
                context.startActivity(intent4);
                break;
            case 5:
                Intent intent2 = new Intent(context, DataRecordActivity.class);
                if (bean != null) {
                    intent2.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                context.startActivity(intent2);
                break;
            case 4:
                MobclickAgent.onEvent(context, "TIKU_MONI");
                Intent intent5 = new Intent(context, ErrorProneActivity.class);
                intent5.putExtra("SubjectID", "-20");
                if (bean != null) {
                    intent5.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                context.startActivity(intent5);
                break;
            case 1:
                Intent intent6 = new Intent(context, MockExamsActivity.class);
                if (bean != null) {
                    intent6.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                context.startActivity(intent6);
                break;
            case 2:
                // Defaulting to 0 means the OverYearsQuestions and Province paths below always get
                // an int EXAM_ID, even with no bean.
                int EXAM_ID = 0;
                if (bean != null) {
                    EXAM_ID = bean.getDirectoryID();
                }
                Intent intent7;
                // The two-page flag 1 opens the list page. Otherwise the item's mode type picks
                // the destination: 0 opens ExamSubjectActivity and any other value opens
                // ProvinceQuestionSubjectActivity.
                if (item.getIsShowTwoPage() == 1) {
                    intent7 = new Intent(context, OverYearsQuestionsActivity.class);
                    intent7.putExtra("PAGER_NAME", item.getModelName());
                    intent7.putExtra("SubjectID", "-20");
                    intent7.putExtra("PaperType", item.getPageType());
                    intent7.putExtra("EXAM_ID", EXAM_ID);
                    context.startActivity(intent7);
                } else {
                    if (item.getModeType() == 0) {
                        // This path sends a Bundle through ActivityUtils instead of Intent extras,
                        // and leaves out EXAM_ID when the bean is null.
                        Bundle bundle = new Bundle();
                        if (bean != null) {
                            bundle.putInt("EXAM_ID", bean.getDirectoryID());
                        }
                        bundle.putString("PaperType", item.getPageType());
                        bundle.putString("SubjectID", "-20");
                        bundle.putString("EXAM_NAME", item.getModelName());
                        ActivityUtils.startActivity(context, ExamSubjectActivity.class, bundle);
                    } else {
                        // The mode type passed on here comes from the bean, not from the item; the
                        // item's mode type only chose this branch. EXAM_ID is passed as both the
                        // first and the last argument.
                        int modeType = bean != null ? bean.getModeType() : 0;
                        ProvinceQuestionSubjectActivity.go(context, EXAM_ID, item.getPageType(), modeType, item.getModelName(), EXAM_ID);
                    }
                }
                break;
            case 9:
                // Unlike case 2, the list page needs the item's mode type to differ from 1. For
                // example, flag 1 with modeType 1 falls through to the Bundle path.
                if (item.getIsShowTwoPage() == 1 && item.getModeType() != 1) {
                    Intent intent8 = new Intent(context, OverYearsQuestionsActivity.class);
                    intent8.putExtra("PAGER_NAME", item.getModelName());
                    intent8.putExtra("SubjectID", "-20");
                    intent8.putExtra("PaperType", item.getPageType());
                    if (bean != null) {
                        intent8.putExtra("EXAM_ID", bean.getDirectoryID());
                    }
                    context.startActivity(intent8);
                } else {
                    Bundle bundle = new Bundle();
                    if (bean != null) {
                        bundle.putInt("EXAM_ID", bean.getDirectoryID());
                    }
                    bundle.putString("PaperType", item.getPageType());
                    bundle.putString("SubjectID", "-20");
                    bundle.putString("EXAM_NAME", item.getModelName());
                    // A global config flag chooses the destination; both activities receive the
                    // same Bundle.
                    if (TgConfigUtils.isAppTiKuMode()) {
                        ActivityUtils.startActivity(context, ExamSubjectActivity.class, bundle);
                    } else {
                        ActivityUtils.startActivity(context, ExamQuizzesActivity.class, bundle);
                    }
                }
                break;
            case 3:
                Intent intent3Jn = new Intent(context, TiKuKaoShiActivity.class);
                // The fixed "intelligenBrush" tag goes with the page type to TiKuKaoShiActivity.
                intent3Jn.putExtra("tag", "intelligenBrush");
                if (bean != null) {
                    intent3Jn.putExtra("EXAM_ID", bean.getDirectoryID());
                }
                intent3Jn.putExtra("PaperType", item.getPageType());
                context.startActivity(intent3Jn);
                break;
        }
    }

    /**
     * No rebind is triggered, because the bean affects only clicks and not how rows look.
     */
    public void setBean(LikeClassBean bean) {
        this.bean = bean;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final TiKuMoKuaiPeiZhiBean item) {
        // Glide is tied to the image view, so the icon request follows that view's lifecycle.
        Glide.with(holder.getView(R.id.img_exam_icon)).load(item.getModelIcon()).into((ImageView) holder.getView(R.id.img_exam_icon));
        holder.setText(R.id.txt_exam_name, item.getModelName());
        // A new listener is attached on every bind and captures that bind's item, so a recycled
        // row dispatches for the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClickItem(view.getContext(), item);
            }
        });
    }
}
