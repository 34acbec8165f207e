/*
 * Lets the user describe a mistake in a question and sends it with the question id, user id and
 * auth key. Success shows thanks and closes the page. Failure shows a toast and keeps the page
 * open with the text intact, so the user can retry.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.contract.TGCorrectContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGCorrectPresenter;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 试题纠错：填写错误描述并提交。参数 "SubjectID"、"SubjectType"（字符串）。
 */
public class CorrectActivity extends PlainPageActivity implements TGCorrectContract.IContrectView {

    private EditText etContent;
    private TGCustomProgress mProgress;
    private TGCorrectPresenter mPresenter;
    /**
     * Read once from the "SubjectID" string extra; it is null if the extra was not passed.
     */
    private String mSubjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubjectId = getIntent().getStringExtra("SubjectID");
        mProgress = new TGCustomProgress(this);
        mPresenter = new TGCorrectPresenter(this);
        initPage(R.layout.activity_correct, "纠错");
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so input that is only spaces is treated as empty and nothing is
                // sent.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortoastBottom(CorrectActivity.this, "请填写错误描述");
                    return;
                }
                // User id and auth key are read from TGConfig at send time, not cached.
                mPresenter.senCorrectData(content, mSubjectId, TGConfig.getUserTableId(), TGConfig.getUserAuthKey());
            }
        });
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo() {
        ToastUtil.showShortoastBottom(this, "提交成功，感谢您的纠错");
        finish();
    }

    @Override
    public void showError() {
        // The page stays open, so the typed text remains and submit can be pressed again.
        ToastUtil.showShortoastBottom(this, "提交失败，请稍后重试");
    }
}
