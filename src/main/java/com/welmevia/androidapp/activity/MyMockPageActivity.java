/*
 * Lists the mock exams the user has joined, one row per exam with its title and time. The list
 * loads once in onCreate through an RxJava request that runs on the io scheduler and is observed
 * on the main thread. mMocks and mRows are filled in step, so a tapped position finds its exam. A
 * row without a report id opens the exam by paper id, and a row with one opens its report.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.MockPageResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的模考：报名的模考，点一项进入该场模考（"MOCK_EXAMS_PAGERID"），已交卷的打开其报告。
 */
public class MyMockPageActivity extends PlainListActivity {

    private final List<MockPageResult.InfoBean> mMocks = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = initList("我的模考", mRows);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMocks because showMocks fills it in the same order as the
                // displayed rows.
                MockPageResult.InfoBean mock = mMocks.get(position);
                Intent intent;
                if (TextUtils.isEmpty(mock.getReportId())) {
                    intent = new Intent(MyMockPageActivity.this, MockExamsActivity.class);
                    intent.putExtra("MOCK_EXAMS_PAGERID", mock.getPaperId());
                } else {
                    intent = new Intent(MyMockPageActivity.this, TestReportActivity.class);
                    intent.putExtra("tag", "MOCK_REPORT");
                    intent.putExtra("reportID", mock.getReportId());
                }
                startActivity(intent);
            }
        });
        // A logged-out user is sent to login, and this page closes before any request is made.
        if (!TGConfig.getIsLogin()) {
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("goToPageType", 0);
            startActivity(login);
            finish();
            return;
        }
        TGRequest.getInstance().getTgApi().getMockPage(TGConfig.getUserID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<>(new TGOnHttpCallBack<MockPageResult>() {
                    @Override
                    public void onFaild(String errorMessage) {
                        // A failed request shows the empty text instead of an error.
                        showMocks(null);
                    }

                    @Override
                    public void onSuccessful(MockPageResult result) {
                        // Code 100 forces a return to login with the server's error text. Only
                        // code 001 carries the list, and any other code is shown as empty.
                        if ("100".equals(result.getMsgCode())) {
                            TGConfig.exitToLogin(MyMockPageActivity.this, result.getErrMsg(), 0);
                            finish();
                            return;
                        }
                        showMocks("001".equals(result.getMsgCode()) ? result.getInfo() : null);
                    }
                }));
    }

    private void showMocks(List<MockPageResult.InfoBean> mocks) {
        mMocks.clear();
        mRows.clear();
        if (mocks != null) {
            for (MockPageResult.InfoBean mock : mocks) {
                mMocks.add(mock);
                // The time goes on a second line only when present. For example, title T with time
                // S gives T, then S on the next line.
                mRows.add(mock.getExamTitle() + (TextUtils.isEmpty(mock.getStrTime()) ? "" : "\n" + mock.getStrTime()));
            }
        }
        // showRows is given whether the list is empty and the text to show in that case.
        showRows(mMocks.isEmpty(), "还没有参加过模考");
    }
}
