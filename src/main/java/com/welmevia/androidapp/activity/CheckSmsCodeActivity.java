/*
 * Checks the SMS code typed for a phone number and, once the presenter reports success, moves on.
 * A "Register" FromType opens PasswordSettingActivity with the ActiveID; any other value,
 * including none, opens ReSetPasswordActivity. Both targets receive the phone and the checked
 * code, and this screen finishes so back does not return to it.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGCheckSmsCodeContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGCheckSmsCodePresenter;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 校验短信验证码：注册（FromType "Register"）通过后去设置密码，找回密码通过后去重设密码。
 */
public class CheckSmsCodeActivity extends BaseActivity implements TGCheckSmsCodeContract.ICheckSmsCodeView {

    private EditText etCode;
    private TGCustomProgress mProgress;
    private String mPhone;
    private String mFromType;
    /**
     * Forwarded only on the register path.
     */
    private String mActiveID;
    /**
     * The code as sent for checking. It is stored at click time so the next screen gets the code
     * that was verified, even if the field is edited afterwards.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sms_code);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mProgress = new TGCustomProgress(this);
        mPhone = getIntent().getStringExtra("RegisterPhone");
        mFromType = getIntent().getStringExtra("FromType");
        mActiveID = getIntent().getStringExtra("ActiveID");

        ((TextView) findViewById(R.id.tv_title)).setText("输入验证码");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + (mPhone == null ? "" : mPhone));
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed; an empty code stops here without any request.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortoastBottom(CheckSmsCodeActivity.this, "请输入验证码");
                    return;
                }
                mCode = code;
                // A new presenter is made per attempt, carrying the phone and code; success calls
                // showData.
                new TGCheckSmsCodePresenter(CheckSmsCodeActivity.this, mPhone, code).getCheckCode();
            }
        });
    }

    @Override
    public void showData(TGSMSCode data) {
        Intent intent;
        if ("Register".equals(mFromType)) {
            intent = new Intent(this, PasswordSettingActivity.class);
            intent.putExtra("ActiveID", mActiveID);
        } else {
            intent = new Intent(this, ReSetPasswordActivity.class);
        }
        intent.putExtra("RegisterPhone", mPhone);
        // 校验过的验证码随密码一起提交
        intent.putExtra("JiaoYanMa", mCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void showInfo(String msg) {
        // Empty messages are ignored rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortoastBottom(this, msg);
        }
    }

    @Override
    public void showProgress() {
        // The false argument is passed through as given to TGCustomProgress.
        mProgress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
