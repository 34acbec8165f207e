/*
 * First step of password recovery. The phone number entered here is sent to a presenter that
 * requests an SMS code, and on success the user moves to CheckSmsCodeActivity and this page
 * closes. Errors and server notes come back through showInfo, and a progress dialog is shown while
 * sending.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGFindPasswordContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGFindPasswordPresenter;

/**
 * 找回密码第一步：输入手机号，获取验证码后进入验证码校验页。
 */
public class FindPasswordActivity extends PlainPageActivity implements TGFindPasswordContract.IFindPasswordView {

    private EditText etPhone;
    private TGCustomProgress mProgress;
    /**
     * The trimmed number of the latest request, read later by showData to pass on the number the
     * code was sent to.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress = new TGCustomProgress(this);
        initPage(R.layout.activity_find_password, "找回密码");
        etPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showShortoastBottom(FindPasswordActivity.this, "请输入手机号");
                    return;
                }
                // A new presenter is built for each click, bound to the number just entered.
                new TGFindPasswordPresenter(FindPasswordActivity.this, mPhone).getYanZhengMa();
            }
        });
    }

    @Override
    public void showData(TGSMSCode codeData) {
        Intent intent = new Intent(this, CheckSmsCodeActivity.class);
        intent.putExtra("RegisterPhone", mPhone);
        // FromType marks this as the recovery flow for the code page, which receives the number
        // under RegisterPhone.
        intent.putExtra("FromType", "FindPassword");
        startActivity(intent);
        finish();
    }

    @Override
    public void showInfo(String info) {
        // Empty messages are ignored rather than shown as a blank toast.
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showShortoastBottom(this, info);
        }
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
