/*
 * Lists the special categories that hold wrong answers as one flat, indented list and opens
 * practice for a tapped row. Two parallel lists back the page: mRows keeps ids and levels for
 * clicks, and mNames holds the display text for the base list, so one position indexes both. Data
 * reloads on every onResume through loadData. Subclasses reuse the page by overriding the title,
 * the load, the row click and the empty text passed to showTree.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.contract.TGErrorProblemContract;
import com.welmevia.androidapp.presenter.TGErrorProblemPresenter;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题：按专项（三级）列出有错题的章节，点一项进入该专项的错题练习。参数 "EXAM_ID"。
 */
public class MyErrorProblemActivity extends PlainListActivity implements TGErrorProblemContract.IErrorProblemView {

    /**
     * addRow appends to mRows and mNames together, and showTree clears both together, so they stay
     * the same size and order.
     */
    protected final List<SpecialRow> mRows = new ArrayList<>();
    protected final List<String> mNames = new ArrayList<>();
    protected int mExamId;
    private TGErrorProblemPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        mExamId = getIntent().getIntExtra("EXAM_ID", 0);
        // The same mNames list is handed to the base list, and showTree changes it in place before
        // notifying mAdapter.
        ListView listView = initList(getPageTitle(), mNames);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(mRows.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so data loads after onCreate and again
        // whenever the user returns to the page.
        loadData();
    }

    protected String getPageTitle() {
        return "我的错题";
    }

    protected void loadData() {
        // A logged-out user gets a prompt instead of a request, and no presenter is created.
        if (!TGConfig.getIsLogin()) {
            showEmpty("登录后查看");
            return;
        }
        if (mPresenter == null) {
            mPresenter = new TGErrorProblemPresenter(this);
            mPresenter.setExamId(mExamId);
        }
        mPresenter.getErrorProblemData();
    }

    /**
     * 错题练习
     */
    protected void onRowClick(SpecialRow row) {
        Intent intent = new Intent(this, WrongExerciseActivity.class);
        intent.putExtra("tag", "cuiti");
        intent.putExtra("specialID", String.valueOf(row.specialId));
        intent.putExtra("special_name", row.name);
        intent.putExtra("SpecialLevel", row.level);
        intent.putExtra("EXAM_ID", mExamId);
        startActivity(intent);
    }

    /**
     * 把三级专项展开成一列（按层级缩进）
     */
    protected void showTree(ThreeBean bean, String emptyText) {
        // Both lists are cleared first so that a reload replaces the rows instead of appending. A
        // null bean or null info ends with no rows and the empty text.
        mRows.clear();
        mNames.clear();
        if (bean != null && bean.getInfo() != null) {
            for (ThreeBean.InfoBean one : bean.getInfo()) {
                addRow(one.getLevel(), one.getSpecialID(), one.getSpecialName(), one.getTotalNum());
                // A null child list only ends that branch; the parent row is still shown.
                if (one.getSubClass() == null) {
                    continue;
                }
                for (ThreeBean.InfoBean.SubClassBeanX two : one.getSubClass()) {
                    addRow(two.getLevel(), two.getSpecialID(), two.getSpecialName(), two.getTotalNum());
                    if (two.getSubClass() == null) {
                        continue;
                    }
                    for (ThreeBean.InfoBean.SubClassBeanX.SubClassBean three : two.getSubClass()) {
                        addRow(three.getLevel(), three.getSpecialID(), three.getSpecialName(), three.getTotalNum());
                    }
                }
            }
        }
        // The adapter is notified before the empty check, so old rows disappear even when the new
        // result is empty.
        mAdapter.notifyDataSetChanged();
        if (mRows.isEmpty()) {
            showEmpty(emptyText);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    private void addRow(int level, int specialId, String name, int totalNum) {
        SpecialRow row = new SpecialRow();
        row.level = level;
        row.specialId = specialId;
        row.name = name;
        mRows.add(row);
        StringBuilder text = new StringBuilder();
        // Level 1 gets no indent, and each deeper level adds two full-width spaces. For example,
        // level 3 with name N and totalNum 5 gives four full-width spaces, then N（5题）.
        for (int i = 1; i < level; i++) {
            text.append("　　");
        }
        // A null name shows as blank, and the row still appears with its count.
        text.append(name == null ? "" : name).append("（").append(totalNum).append("题）");
        mNames.add(text.toString());
    }

    protected void showEmpty(String text) {
        mTvEmpty.setText(text);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorProblemData(ThreeBean bean) {
        showTree(bean, "暂无错题");
    }

    @Override
    public void showExit(String msg) {
        TGConfig.exitToLogin(this, msg, 0);
        finish();
    }

    @Override
    public void showErrorInfo() {
        // A failed load goes through showTree with null, which clears old rows and shows the
        // no-data text.
        showTree(null, getString(R.string.no_data));
    }

    /** 一行专项 */
    protected static class SpecialRow {
        int level;
        int specialId;
        String name;
    }
}
