/*
 * Runs the password step of registration. It takes the phone number, SMS code and active id from
 * the launching intent and the channel from the app's manifest meta-data. It lets the user type a
 * password twice and pick a subject of interest, then sends all of it through
 * TGPasswordSettingPresenter. One text watcher keeps the clear icons and the register button in
 * step with the fields, and the chosen subject comes back through onActivityResult. On success the
 * presenter calls showData, which opens the login screen and closes this one.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.contract.TGPasswordSettingContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGPasswordSettingPresenter;
import com.welmevia.androidapp.utils.StringUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

public class PasswordSettingActivity extends BaseActivity implements TGPasswordSettingContract.IPasswordSettingView{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.et_password_affirm)
    EditText etPasswordAffirm;
    @BindView(R.id.iv_clear_password_affirm)
    ImageView ivClearPasswordAffirm;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.iv_interest)
    ImageView ivInterest;
    @BindView(R.id.ll_interest)
    LinearLayout llInterest;
    @BindView(R.id.btn_register_ok)
    Button btnRegisterOk;
    /**
     * Null until a subject is picked in ChooseInterestActivity; the register click refuses to send
     * without it.
     */
    private String interestId;
    /**
     * Created only on the register click, so showProgress and hideProgress must not be called
     * before that.
     */
    private TGCustomProgress mCustomProgress;
    private TGPasswordSettingPresenter mPasswordSettingPresenter;
    private String mActiveID;
    private String userName;
    private String smsCode;
    /**
     * Read from the UMENG_CHANNEL meta-data and handed to the presenter with the other
     * registration values.
     */
    private String umeng_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initData();

        initView();
    }
    private void initData() {
        Intent intent = getIntent();
        // The extras come from the previous screen (the checked SMS code among them) and are passed
        // unchanged to the presenter. ActiveID is also passed on to LoginActivity.
        userName = intent.getStringExtra("RegisterPhone");
        smsCode = intent.getStringExtra("JiaoYanMa");
        mActiveID = intent.getStringExtra("ActiveID");
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled in.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL");
    }
    private void initView() {
        tvTitle.setText(R.string.title_password_setting);
        //初始禁用注册按钮
        btnRegisterOk.setEnabled(false);
        // Both clear icons start hidden; the watcher shows each one once its field has text.
        ivClearPassword.setVisibility(View.GONE);
        ivClearPasswordAffirm.setVisibility(View.GONE);
        //设置输入框内容变化监听
        EditChangedListener editChangedListener =new EditChangedListener();
        etPassword.addTextChangedListener(editChangedListener);
        etPasswordAffirm.addTextChangedListener(editChangedListener);
        // Watching the interest text lets the setText in onActivityResult enable the register
        // button once a subject is chosen.
        tvInterest.addTextChangedListener(editChangedListener);
    }
    @OnClick({R.id.btn_back, R.id.iv_clear_password, R.id.iv_clear_password_affirm, R.id.iv_interest, R.id.ll_interest, R.id.btn_register_ok})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            case R.id.iv_clear_password_affirm:
                etPasswordAffirm.setText("");
                break;
            case R.id.ll_interest:
            case R.id.iv_interest:
                // Request code 1 here must match the check in onActivityResult.
                Intent intent = new Intent(this,ChooseInterestActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.btn_register_ok:
                // Both values are trimmed, so surrounding spaces are dropped before checking and
                // before the password is sent.
                String password=etPassword.getText().toString().trim();
                String passwordAffirm=etPasswordAffirm.getText().toString().trim();
                if(checkPassWord(password,passwordAffirm)){
                    if(TextUtils.isEmpty(interestId)){
                        Toast.makeText(this,"请选择感兴趣的科目",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //请求注册
                    mCustomProgress = new TGCustomProgress(this);
                    // Each click makes a new progress dialog and presenter, and every registration
                    // value goes to the presenter's constructor.
                    mPasswordSettingPresenter = new TGPasswordSettingPresenter(this,userName,smsCode,password,interestId,umeng_channel,mActiveID);
                    mPasswordSettingPresenter.getPasswordSetting();
                }
                break;
        }
    }
    //感兴趣页面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier interest and id in place.
        if(requestCode==1&&resultCode==RESULT_OK){
            String interest = data.getStringExtra("dir_name");
            interestId = data.getStringExtra("dir_id");
            tvInterest.setText(interest);
        }
    }

    /**
     * 监测用户输入是否合法
     */
    private boolean checkPassWord(String userPassword,String secondPassword){
        if(TextUtils.isEmpty(userPassword)){
            Toast.makeText(PasswordSettingActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
            return false;
        }else if(userPassword.length()<6||userPassword.length()>16){
            Toast.makeText(PasswordSettingActivity.this,"请输入6-16位中英文字符",Toast.LENGTH_SHORT).show();
            return false;
        }else if(StringUtils.isSpecialChar(userPassword)){
            Toast.makeText(PasswordSettingActivity.this,"请不要输入特殊字符",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(secondPassword)){
            Toast.makeText(PasswordSettingActivity.this,"请再次输入密码",Toast.LENGTH_SHORT).show();
            return false;
        }else if (secondPassword.length()<6||secondPassword.length()>16){
            Toast.makeText(PasswordSettingActivity.this,"请输入6-16位中英文字符",Toast.LENGTH_SHORT).show();
            return false;
        }else if(StringUtils.isSpecialChar(secondPassword)){
            Toast.makeText(PasswordSettingActivity.this,"请不要输入特殊字符",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!userPassword.equals(secondPassword)){
            Toast.makeText(PasswordSettingActivity.this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(this,getString(R.string.progress_registing),true,null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGSMSCode tgsmsCode) {
        Toast.makeText(this,"注册成功",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("ActiveID",mActiveID);
        intent.putExtra("goToPageType",1);
        startActivity(intent);
            finish();
    }


    @Override
    public void showInfo(String info) {
        // Shows whatever message text the presenter passes in.
        Toast.makeText(this,info,Toast.LENGTH_SHORT).show();
    }

    /**
     * 输入框内容变化监听类
     */
     class EditChangedListener implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The checks use the raw text, not trimmed, so a password of only spaces enables the
            // button; on click, the trimmed check then rejects it as empty.
            if(etPasswordAffirm.getText().toString().equals("")){
                ivClearPasswordAffirm.setVisibility(View.GONE);
            }else{
                ivClearPasswordAffirm.setVisibility(View.VISIBLE);
            }
            if(etPassword.getText().toString().equals("")){
                ivClearPassword.setVisibility(View.GONE);
            }else{
                ivClearPassword.setVisibility(View.VISIBLE);
            }
            if(etPasswordAffirm.getText().toString().equals("")||
                    etPassword.getText().toString().equals("")||
                    tvInterest.getText().toString().equals("")){
                btnRegisterOk.setEnabled(false);
            }else{
                btnRegisterOk.setEnabled(true);
            }

        }
    }
}
