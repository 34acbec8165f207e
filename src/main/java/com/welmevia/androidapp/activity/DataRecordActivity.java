/*
 * Shows the user's practice statistics: a header row that cannot be selected, with days kept,
 * questions answered and accuracy, and below it a chapter list that expands in place. onCreate
 * sends two presenter requests. One fetches the summary, which comes back through
 * showQuestionsData. The other fetches the top-level chapters, which come back through showInfo.
 * mRows and mTexts are parallel lists, the beans and their display strings at the same index, so
 * every insert or removal touches both. Tapping a chapter with children either removes its deeper
 * rows or asks for its children, and showInfoDes inserts those just below it.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.DataReportBean;
import com.welmevia.androidapp.been.DataReportDes;
import com.welmevia.androidapp.been.TiKuSelfInfoBean;
import com.welmevia.androidapp.contract.TGDataReportContract;
import com.welmevia.androidapp.presenter.TGDataReportPresenter;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题数据：坚持天数、做题数量、正确率，下面按章节列出（点有下级的章节展开其下级）。参数 "EXAM_ID"。
 */
public class DataRecordActivity extends PlainListActivity implements TGDataReportContract.IDataReportView {

    private TextView mTvSummary;
    private TGDataReportPresenter mPresenter;
    /**
     * Kept index-aligned with mTexts, the strings handed to initList; the row drawn at index i
     * shows the bean at index i here.
     */
    private final List<DataReportBean.InfoBean> mRows = new ArrayList<>();
    private final List<String> mTexts = new ArrayList<>();
    /** 正在展开的章节 */
    private int mExpanding;
    /** 下级请求已发出、尚未收到回复 */
    private boolean mExpandPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = initList("做题数据", mTexts);
        mTvSummary = (TextView) LayoutInflater.from(this).inflate(R.layout.item_plain_row, listView, false);
        // Added as a header with isSelectable false, so list positions are shifted by one; the
        // click listener subtracts 1 to index mRows.
        listView.addHeaderView(mTvSummary, null, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChapterClick(position - 1);
            }
        });
        mPresenter = new TGDataReportPresenter(this);
        mPresenter.setExamId(getIntent().getIntExtra("EXAM_ID", 0));
        String authKey = TGConfig.getUserAuthKey();
        // A missing auth key is sent as an empty string rather than null.
        mPresenter.getQuestionsData(authKey == null ? "" : authKey);
        mPresenter.getInfo(0, TGConfig.getUserID());
    }

    /** 有下级的章节：展开（取其下级）或收起 */
    private void onChapterClick(int index) {
        DataReportBean.InfoBean row = mRows.get(index);
        if (row.getHasChild() != 1) {
            return;
        }
        // Children are already shown when the next row is deeper. Example: parent at level 1 and
        // index 2, rows 3 and 4 at levels 2 and 3, row 5 at level 1. Rows 3 and 4 are removed and
        // the loop stops at row 5, so the whole subtree collapses.
        if (index + 1 < mRows.size() && mRows.get(index + 1).getLevel() > row.getLevel()) {
            while (index + 1 < mRows.size() && mRows.get(index + 1).getLevel() > row.getLevel()) {
                mRows.remove(index + 1);
                mTexts.remove(index + 1);
            }
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Only one child request may be outstanding, because mExpanding holds a single ID; the
        // flag is cleared in hideProgress.
        if (mExpandPending) {
            return;
        }
        mExpanding = row.getSpecialID();
        mExpandPending = true;
        mPresenter.getInfoDes(row.getSpecialID(), 1, TGConfig.getUserID());
    }

    private void insertRows(int at, List<DataReportBean.InfoBean> rows) {
        if (rows == null) {
            return;
        }
        for (DataReportBean.InfoBean row : rows) {
            StringBuilder text = new StringBuilder();
            // Indents by level with one full-width double space per level above 1, so a level-3
            // row starts with two of them.
            for (int i = 1; i < row.getLevel(); i++) {
                text.append("　　");
            }
            text.append(row.getSpecialName()).append("　做题 ").append(row.getDoneNum()).append("/").append(row.getTotalNum())
                    .append("　正确率 ").append(row.getCorrectRate()).append("%");
            mRows.add(at, row);
            // at is advanced after each insert so the rows keep their server order below the
            // insertion point.
            mTexts.add(at++, text.toString());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuestionsData(TiKuSelfInfoBean data) {
        hideProgress();
        if (data == null || data.getListContainer() == null || data.getListContainer().isEmpty()) {
            mTvSummary.setText(getString(R.string.no_data));
            return;
        }
        TiKuSelfInfoBean.ListContainerBean info = data.getListContainer().get(0);
        mTvSummary.setText("坚持天数：" + info.getInsistDays() + "天\n"
                + "做题数量：" + info.getAnswerQuantity() + "道\n"
                + "正确率：" + info.getCorrectRate() + "%");
    }

    @Override
    public void showInfo(DataReportBean info) {
        mRows.clear();
        mTexts.clear();
        // Replaces the whole list; a null info list leaves both lists empty.
        insertRows(0, info.getInfo());
    }

    @Override
    public void showInfoDes(DataReportDes dataReportDesListResult) {
        // Looks the parent up by ID; if it is no longer in the list, nothing is inserted.
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).getSpecialID() == mExpanding) {
                insertRows(i + 1, dataReportDesListResult.getInfo());
                return;
            }
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // 下级请求成功或失败都先到这里，之后才能再展开
        mExpandPending = false;
    }

    @Override
    public void exitLogin(String msg) {
        hideProgress();
        // Skips the redirect when the activity is already closing, so a second logout callback
        // does not open the login page again.
        if (isFinishing()) {
            return;
        }
        TGConfig.exitToLogin(this, msg, 0);
        finish();
    }

}
