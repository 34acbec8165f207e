/*
 * Lists the three exam modes, checks the one stored now, and on a tap stores the chosen mode and
 * closes. A list position maps to a stored mode as position + 1, so the label order must match the
 * ExamModelType values 1, 2 and 3.
 */
package com.welmevia.androidapp.mine.examMode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class ExamModeActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    private ExamModeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_mode);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Order matters: index 0 is exam (1), index 1 is exercise (2) and index 2 is recitation
        // (3).
        List<String> list = Arrays.asList("考试模式", "练习模式", "背题模式");

        mAdapter = new ExamModeAdapter(list);
        recyclerView.setAdapter(mAdapter);
        // A stored mode of 1 to 3 becomes row 0 to 2.
        mAdapter.updatePosition(ExamModelUtils.getExamModelValue() - 1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.updatePosition(position);
                // Example: tapping the second row (position 1) stores 2, the exercise mode.
                ExamModelUtils.setExamModelValue(position + 1);
                finish();
            }
        });

    }
}
