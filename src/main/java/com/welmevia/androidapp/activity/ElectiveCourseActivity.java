package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGXuanKeFragmentModel;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课：可购买的课程列表，点一门课打开课程购买页。
 */
public class ElectiveCourseActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private final List<ElectiveListResult.InfoBean> mCourses = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("选课");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.list_view);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_plain_row, mNames);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ElectiveCourseActivity.this, TGHtmlActivity.class);
                intent.putExtra("web_pid", mCourses.get(position).getPackageId());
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
                        showCourses("001".equals(result.getMsgCode()) ? result.getInfo() : null);
                    }
                });
    }

    private void showCourses(List<ElectiveListResult.InfoBean> courses) {
        mCourses.clear();
        mNames.clear();
        if (courses != null) {
            for (ElectiveListResult.InfoBean course : courses) {
                mCourses.add(course);
                mNames.add(course.getPackageName());
            }
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setText("暂无可选课程");
        mTvEmpty.setVisibility(mCourses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
