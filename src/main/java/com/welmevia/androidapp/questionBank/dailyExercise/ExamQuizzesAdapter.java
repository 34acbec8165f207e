/*
 * Binds each province InfoBean to one row of recycler_item_exam_quizzes and shows only the
 * province name. Row taps are handled by the item click listener that the activity sets.
 */
package com.welmevia.androidapp.questionBank.dailyExercise;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.OverYearsProvincesBean;

/**
 * func:省份列表Adapter
 */

public class ExamQuizzesAdapter extends BaseQuickAdapter<OverYearsProvincesBean.InfoBean, BaseViewHolder> {

    public ExamQuizzesAdapter() {
        // The layout id fixes the row view, and convert fills only txt_exam_name in it.
        super(R.layout.recycler_item_exam_quizzes);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OverYearsProvincesBean.InfoBean item) {
        helper.setText(R.id.txt_exam_name, item.getRrovinceName());
    }
}
