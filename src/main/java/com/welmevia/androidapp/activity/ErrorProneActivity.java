/*
 * Fetches today's error-prone questions for the exam in EXAM_ID, hands them straight to
 * WrongExerciseActivity and closes itself. This page therefore stays on screen only while loading,
 * on an empty day, on an error, or for non-VIP users. load is the single entry point for both the
 * first request and the retry button, and it sends users who are not logged in to the login page
 * instead. Presenter callbacks decide what is shown: showdata either forwards the questions or
 * shows the empty text, and showErrorMessage reveals the retry button.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.ErrorProneContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.ErrorPronePresenter;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 每日易错题：取当天的易错题，交给错题练习页（tag "errorprone"）练习。参数 "EXAM_ID"。
 * 非 VIP 学员提示咨询学习规划师。
 */
public class ErrorProneActivity extends PlainPageActivity implements ErrorProneContract.IErrorProneView {

    private TextView mTvContent;
    private Button mBtnAction;
    private TGCustomProgress mProgress;
    private ErrorPronePresenter mPresenter;
    /**
     * Read once from the intent and forwarded both to the presenter and to the practice page.
     */
    private int mExamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExamId = getIntent().getIntExtra("EXAM_ID", 0);
        mProgress = new TGCustomProgress(this);
        initPage(R.layout.activity_plain_page, "每日易错题");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBtnAction = (Button) findViewById(R.id.btn_action);
        mBtnAction.setText("重新加载");
        mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        mPresenter = new ErrorPronePresenter(this);
        mPresenter.setExamId(mExamId);
        load();
    }

    private void load() {
        // When not logged in, opens login with goToPageType 0 and finishes, so no request is made.
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            finish();
            return;
        }
        // The retry button is hidden while a request runs; only showErrorMessage shows it again.
        mBtnAction.setVisibility(View.GONE);
        mTvContent.setText("");
        mPresenter.getErrorProneDate();
    }

    @Override
    public void showdata(TiKuKaoShiBean data) {
        // Each level is checked in turn, so an absent container, an empty one, or a first entry
        // without subjects all lead to the empty text instead of an exception.
        if (data.getListContainer() == null || data.getListContainer().isEmpty()
                || data.getListContainer().get(0).getLstTExamSubjects() == null
                || data.getListContainer().get(0).getLstTExamSubjects().isEmpty()) {
            mTvContent.setText("今天暂无易错题");
            return;
        }
        Intent intent = new Intent(this, WrongExerciseActivity.class);
        intent.putExtra("tag", "errorprone");
        // The whole bean travels as an extra under errorprone_date, alongside the tag that selects
        // this mode on the practice page.
        intent.putExtra("errorprone_date", data);
        intent.putExtra("EXAM_ID", mExamId);
        startActivity(intent);
        finish();
    }

    @Override
    public void exitLogin(String text) {
        TGConfig.exitToLogin(this, text, 0);
        finish();
    }

    @Override
    public void showErrorMessage(String errormsg) {
        // An empty server message falls back to the generic no-data string.
        mTvContent.setText(TextUtils.isEmpty(errormsg) ? getString(R.string.no_data) : errormsg);
        mBtnAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoVipDialog() {
        mTvContent.setText("每日易错题仅对VIP学员开放");
        vipDialog(this);
    }

    @Override
    public void showProgress() {
        // No dialog is shown once the page is finishing, so none is attached to a closing window.
        if (!isFinishing()) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
