/*
 * Edits the user's nickname. The field is prefilled from the incoming extra, and the save button
 * trims and checks the text before a new presenter posts it with the stored user id. When the
 * presenter reports the result, the name is written to TGConfig and returned to the caller, and
 * the page closes. The presenter also drives the progress dialog, toasts and the forced return to
 * login through this view's callbacks.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.PostNickNameBean;
import com.welmevia.androidapp.contract.TGPostNickNameContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGPostNickNamePresenter;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 修改昵称：参数 "name" 为当前昵称；保存成功后返回 RESULT_OK 和新昵称 "name"。
 */
public class ModifyNickNameActivity extends PlainPageActivity implements TGPostNickNameContract.IPostNickNameView {

    private EditText etNickName;
    private TGCustomProgress mProgress;
    private String mNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress = new TGCustomProgress(this);
        initPage(R.layout.activity_nick_name, "修改昵称");
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            etNickName.setText(name);
            // Puts the cursor after the prefilled text so that typing continues from the end.
            etNickName.setSelection(etNickName.getText().length());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field so that showPostNickNameData stores and returns exactly the
                // value that was sent. Whitespace-only input trims to empty and is rejected below.
                mNickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(mNickName)) {
                    ToastUtil.showShortoastBottom(ModifyNickNameActivity.this, "请输入昵称");
                    return;
                }
                // A new presenter is built on each tap, so a second tap while sending posts again.
                new TGPostNickNamePresenter(ModifyNickNameActivity.this).PostNickName(TGConfig.getUserID(), mNickName);
            }
        });
    }

    @Override
    public void showPostNickNameData(PostNickNameBean nickNameBean) {
        // The local nickname changes only here, once the presenter calls back, so leaving before
        // then keeps the old value.
        TGConfig.setNickName(mNickName);
        Intent data = new Intent();
        data.putExtra("name", mNickName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showShortoastBottom(this, info);
        }
    }

    @Override
    public void exitLogin(String info) {
        // Sends the user to login with the given message, then closes this page so it is not left
        // behind the login screen.
        TGConfig.exitToLogin(this, info, 0);
        finish();
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
