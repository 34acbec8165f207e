/*
 * Renders each subject item as a row with its name and a start-or-continue button, and reports
 * taps on that button to the activity. The listener is stored by setOnExamQuizzesItemClickListener
 * and read at click time, so a listener set after rows are bound still takes effect. The position
 * passed to it is read from the holder when the tap happens, not when the row is bound.
 */
package com.welmevia.androidapp.questionBank.dailyExercise;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.ExamSubSetBean;

/**
 * func:科目列表Adapter
 */

public class ExamSubjectAdapter extends BaseQuickAdapter<ExamSubSetBean.ExamSubSetItem, BaseViewHolder> {

    public ExamSubjectAdapter() {
        super(R.layout.recycler_item_exam_subject);
    }

    /**
     * This may be null, in which case button taps do nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onExamQuizzesItemClickListener;

    public void setOnExamQuizzesItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.onExamQuizzesItemClickListener = listener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final ExamSubSetBean.ExamSubSetItem item) {
        holder.setText(R.id.txt_exam_name, item.getDirectoryName());

        TextView exam_quizzes = holder.getView(R.id.txt_exam_quizzes);
        //0开始做,1继续做
        switch (item.getOperateStatus()) {
            case 0:
                exam_quizzes.setText(R.string.chouti);
                exam_quizzes.setBackgroundResource(R.drawable.item_start);
                break;
            case 1:
                exam_quizzes.setText(R.string.continue_question);
                exam_quizzes.setBackgroundResource(R.drawable.item_continue);
                break;
        }

        // Each bind sets a new listener, which replaces the one from the item the row showed
        // before.
        holder.getView(R.id.txt_exam_quizzes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (onExamQuizzesItemClickListener != null) {
                    // getAdapterPosition reads the row's current place, so inserts or removals
                    // after binding do not produce an outdated index.
                    onExamQuizzesItemClickListener.onItemClick(ExamSubjectAdapter.this, view, holder.getAdapterPosition());
                }
            }
        });
    }
}
