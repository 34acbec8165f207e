/*
 * Builds a pager with a single "做题记录" tab. Its fragment asks TGQuestionsListPresenter for page 1
 * of the practice records for one exam, then lists each record by paper name and time. The
 * fragment fills two lists in step: the record beans, used for clicks, and their display strings,
 * used by an ArrayAdapter. Tapping a row opens TestReportActivity with that record's report id.
 */
package com.welmevia.androidapp.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.been.StudyRecordBean;
import com.welmevia.androidapp.contract.TGQuestionsListActivityContract;
import com.welmevia.androidapp.fragment.BaseFragment;
import com.welmevia.androidapp.presenter.TGQuestionsListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录的标签页：做题记录（做过的试卷，点一项查看报告）。
 */
public class RecordAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this array, and getItem ignores the position, so every added title
     * would also show the record list.
     */
    private static final String[] TITLES = {"做题记录"};
    private final int mExamId;

    public RecordAdapter(FragmentManager fm, int examID) {
        super(fm);
        mExamId = examID;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment each time; FragmentPagerAdapter calls getItem only when no
        // fragment is already attached for that position.
        return RecordListFragment.newInstance(mExamId);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /**
     * 做题记录列表
     */
    public static class RecordListFragment extends BaseFragment implements TGQuestionsListActivityContract.IQuestionsListView {

        /**
         * Sent as the page size with page number 1; no later page is requested.
         */
        private static final int PAGE_SIZE = 100;
        /**
         * mRecords and mRows are filled in the same loop, so index i in one matches index i in the
         * other, and the row position can index mRecords.
         */
        private final List<StudyRecordBean.ListContainerBean> mRecords = new ArrayList<>();
        private final List<String> mRows = new ArrayList<>();
        private ArrayAdapter<String> mAdapter;
        private TextView mTvEmpty;

        static RecordListFragment newInstance(int examId) {
            RecordListFragment fragment = new RecordListFragment();
            Bundle args = new Bundle();
            args.putInt("EXAM_ID", examId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_record_list;
        }

        @Override
        public void initViews() {
            mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);
            ListView listView = (ListView) mView.findViewById(R.id.list_view);
            // The ArrayAdapter wraps mRows itself, so refilling that same list and calling
            // notifyDataSetChanged updates the list without a new adapter.
            mAdapter = new ArrayAdapter<>(mContext, R.layout.item_plain_row, mRows);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, TestReportActivity.class);
                    intent.putExtra("tag", "moni_linian");
                    // The row position indexes mRecords directly, which works because the rows
                    // were added in the same order as the records.
                    intent.putExtra("reportID", mRecords.get(position).getReportID());
                    startActivity(intent);
                }
            });
        }

        @Override
        protected void lazyLoad() {
            // Without arguments the exam id falls back to 0.
            int examId = getArguments() == null ? 0 : getArguments().getInt("EXAM_ID");
            new TGQuestionsListPresenter(this).getRecordRefreshData(examId, 1, PAGE_SIZE);
        }

        @Override
        public void showRecordRefreshList(StudyRecordBean recordBeans) {
            // Both lists are cleared first, so a repeated refresh replaces the rows instead of
            // appending to them.
            mRecords.clear();
            mRows.clear();
            if (recordBeans.getListContainer() != null) {
                for (StudyRecordBean.ListContainerBean record : recordBeans.getListContainer()) {
                    mRecords.add(record);
                    // Each row shows two lines: the paper name, then the time it was created.
                    mRows.add(record.getPaperName() + "\n" + record.getCreateTime());
                }
            }
            mAdapter.notifyDataSetChanged();
            // The empty hint shows only when no record came back, which includes a null container.
            mTvEmpty.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
