/*
 * Lists the courses offered for TGConfig.getSelectGanxinqu() by name and opens the purchase web
 * page for a tapped course. Only the first page of PAGE_SIZE entries is requested, once, in
 * onCreate. Network failures and unsuccessful replies both fall back to the empty message.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGXuanKeFragmentModel;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课：可购买的课程列表，点一门课打开课程购买页。
 */
public class ElectiveCourseActivity extends PlainListActivity {

    private static final int PAGE_SIZE = 20;

    /**
     * Parallel to mNames: the list shows mNames and a tap indexes mCourses at the same position,
     * so both must be filled together.
     */
    private final List<ElectiveListResult.InfoBean> mCourses = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = initList("选课", mNames);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ElectiveCourseActivity.this, TGHtmlActivity.class);
                intent.putExtra("web_pid", mCourses.get(position).getPackageId());
                // A null user table ID is passed as an empty string.
                intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                startActivity(intent);
            }
        });
        new TGXuanKeFragmentModel().getElectiveListData(TGConfig.getSelectGanxinqu(), 1, PAGE_SIZE,
                new TGOnHttpCallBack<ElectiveListResult>() {
                    @Override
                    public void onFaild(String errorMessage) {
                        showCourses(null);
                    }

                    @Override
                    public void onSuccessful(ElectiveListResult result) {
                        // Only the message code "001" counts as success; any other code shows the
                        // empty state, the same as a network failure.
                        showCourses("001".equals(result.getMsgCode()) ? result.getInfo() : null);
                    }
                });
    }

    private void showCourses(List<ElectiveListResult.InfoBean> courses) {
        // Both lists are cleared before filling, so a repeated reply replaces the rows instead of
        // appending to them.
        mCourses.clear();
        mNames.clear();
        if (courses != null) {
            for (ElectiveListResult.InfoBean course : courses) {
                mCourses.add(course);
                mNames.add(course.getPackageName());
            }
        }
        // showRows gets whether anything is left to show, along with the text for the empty case.
        showRows(mCourses.isEmpty(), "暂无可选课程");
    }
}
