/*
 * Final step of a password reset. initData reads the phone number and verification code from the
 * Intent, and the user types the new password twice. A shared TextWatcher keeps both clear icons
 * and the OK button in step with which fields hold text. On OK, checkPassWord validates the pair,
 * then a new presenter receives the phone, code and both passwords and runs changePassword. The
 * presenter reports back through the progress callbacks, showData on success and showInfo for
 * messages, and both showData and one specific showInfo message open the login page.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGPasswordChangeContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGPasswordChangePresenter;
import com.welmevia.androidapp.utils.StringUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

public class ReSetPasswordActivity extends BaseActivity implements TGPasswordChangeContract.IPasswordChangeView{


    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.et_password_affirm)
    EditText etPasswordAffirm;
    @BindView(R.id.iv_clear_password_affirm)
    ImageView ivClearPasswordAffirm;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the phone number and verification code from the Intent; either is null if its extra is
     * missing.
     */
    private String registerPhone;
    private String smsCode;
    private TGCustomProgress mCustomProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initData();
        initView();
    }

    private void initData() {
        registerPhone = getIntent().getStringExtra("RegisterPhone");
        smsCode = getIntent().getStringExtra("JiaoYanMa");
    }

    private void initView() {
        tvTitle.setText(R.string.title_new_password);
        // OK starts disabled and both clear icons start hidden, because the watcher only updates
        // them after the first edit.
        btnOk.setEnabled(false);
        ivClearPassword.setVisibility(View.GONE);
        ivClearPasswordAffirm.setVisibility(View.GONE);

        EditChangedListener listener = new EditChangedListener();
        etPassword.addTextChangedListener(listener);
        etPasswordAffirm.addTextChangedListener(listener);
    }

    @OnClick({R.id.btn_back, R.id.iv_clear_password, R.id.iv_clear_password_affirm, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //返回
                finish();
                break;
            case R.id.btn_ok:
                //确定
                String password = etPassword.getText().toString();
                String passwordAffirm = etPasswordAffirm.getText().toString();
                if (checkPassWord(password, passwordAffirm)){
                    // The progress dialog is created only here, so showProgress and hideProgress
                    // rely on the presenter calling them only after OK. Each valid click builds a
                    // fresh dialog and a fresh presenter.
                    mCustomProgress = new TGCustomProgress(this);
                    TGPasswordChangePresenter tgPasswordChangePresenter = new TGPasswordChangePresenter(this,
                            registerPhone, smsCode, password,passwordAffirm);
                    tgPasswordChangePresenter.changePassword();
                }
                break;
            case R.id.iv_clear_password:
                //清除密码
                etPassword.setText("");
                break;
            case R.id.iv_clear_password_affirm:
                //清除确认密码
                etPasswordAffirm.setText("");
                break;

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and returns
     * false. For the first field: empty, then length outside 6 to 16 characters, then special
     * characters. The second field gets the same three checks, and equality is tested last. For
     * example, "abc12" fails on length with 5 characters, and "abc123" against "abc124" passes
     * each field check but fails the equality check.
     */
    private boolean checkPassWord(String strPwd1, String strPwd2){
        if (TextUtils.isEmpty(strPwd1)) {
            Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
            return false;
        } else if (strPwd1.length() < 6 || strPwd1.length() > 16 ) {
            Toast.makeText(this,"请输入6-16位中英文字符",Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isSpecialChar(strPwd1)){
            Toast.makeText(this,"请不要输入特殊字符",Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(strPwd2)){
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (strPwd2.length() < 6 || strPwd2.length() > 16 ){
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        }else  if (StringUtils.isSpecialChar(strPwd2)){
            Toast.makeText(this,"请不要输入特殊字符",Toast.LENGTH_SHORT).show();
            return false;
        }else if (!strPwd1.equals(strPwd2)){
            Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_resettinging), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
        //进入登录页面
        Intent intent = new Intent(this,LoginActivity.class);
        // goToPageType 0 is sent on both paths from this screen to the login page.
        intent.putExtra("goToPageType",0);
        startActivity(intent);
    }

    @Override
    public void showInfo(String info) {
        //提示信息；新旧密码一致时进入登录页面
        Toast.makeText(this,info,Toast.LENGTH_SHORT).show();
        // Only this exact text also opens the login page; any other message is just shown as a
        // toast.
        if (TextUtils.equals(info,"原密码与新密码一致，无需修改")){
            Intent intent = new Intent(this,LoginActivity.class);
            intent.putExtra("goToPageType",0);
            startActivity(intent);
        }
    }

    /**
     * Attached to both password fields, so every change in either field recomputes the state of
     * both icons and the button.
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etPasswordAffirm.getText().toString().equals("")){
                ivClearPasswordAffirm.setVisibility(View.GONE);
            }else {
                ivClearPasswordAffirm.setVisibility(View.VISIBLE);
            }

            if (etPassword.getText().toString().equals("")){
                ivClearPassword.setVisibility(View.GONE);
            }else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            // OK is enabled only when both fields hold text; length and content rules are left to
            // checkPassWord.
            if (!etPasswordAffirm.getText().toString().equals("") && !etPassword.getText().toString().equals("")  ){
                btnOk.setEnabled(true);
            }else{
                btnOk.setEnabled(false);
            }
        }
    }
}
