/*
 * Login screen: it collects a phone number and password, checks the inputs, the network and the
 * agreement box, and passes the credentials with a push registration id to TGLoginPresenter. The
 * presenter gets this activity as its view, and results come back through the ILoginView methods
 * showProgress, hideProgress, showData and showInfo. showData saves the returned account fields in
 * TGConfig, then either opens MyAgreementActivity or leaves through GotoActivity. If the agreement
 * screen was opened, the CheckAgreementEvent it posts back is handled by onEvent, which finishes
 * the same exit. pageType comes from the launching intent and decides which refresh signal or
 * activity result goes out on exit.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TGLogin;
import com.welmevia.androidapp.contract.TGLoginContract;
import com.welmevia.androidapp.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.event.CheckAgreementEvent;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.event.RefreshActiveH5Event;
import com.welmevia.androidapp.mediaPlayer.PlayerTimeUtils;
import com.welmevia.androidapp.presenter.TGLoginPresenter;
import com.welmevia.androidapp.utils.KeybordUtils;
import com.welmevia.androidapp.utils.RxBus;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 登录
 */
public class LoginActivity extends BaseActivity implements TGLoginContract.ILoginView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_lost)
    TextView tvLost;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ll_phone)
    FrameLayout llPhone;
    @BindView(R.id.ll_password)
    FrameLayout llPassword;
    @BindView(R.id.txt_login_agreement)
    TextView txtLoginAgreement;
    @BindView(R.id.cb_register)
    CheckBox cb_register;

    /**
     * Created only in login(), so showProgress and hideProgress do nothing before the first login
     * attempt.
     */
    private TGCustomProgress mCustomProgress;

    private TGLoginPresenter mTGLoginPresenter;

    /**
     * Assigned in onCreate after initView; showData and showInfo use it to start the agreement
     * screen and to show toasts.
     */
    private Context context;
    /**
     * Optional "ActiveID" extra from the launching intent; if it is present, a toast is shown when
     * the screen opens.
     */
    private String mActiveID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        mActiveID = getIntent().getStringExtra("ActiveID");
        if (mActiveID != null) {
            ToastUtil.showShortToastCenter(LoginActivity.this, "69元新人福利领取成功");
        }

        initView();
        context = this;

    }

    /**
     * Both fields share one instance, so a change in either field re-checks both. Each clear icon
     * is visible only while its own field has text. The login button is enabled only when both
     * fields are non-empty.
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
            if (etPhone.getText().toString().equals("")) {
                ivClearPhone.setVisibility(View.GONE);
            } else {
                ivClearPhone.setVisibility(View.VISIBLE);
            }
            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }
            if (!etPhone.getText().toString().equals("") && !etPassword.getText().toString().equals("")) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    /**
     * Exit target taken from the "goToPageType" extra, defaulting to 1. GotoActivity reads it
     * after a login that needs no agreement, or after CheckAgreementEvent status 0.
     */
    private int pageType;

    private void initView() {
        btnBack.setImageResource(R.drawable.close_datika);
        tvTitle.setText(R.string.title_login);
        EditChangedListener changedListener = new EditChangedListener();
        etPhone.addTextChangedListener(changedListener);
        etPassword.addTextChangedListener(changedListener);
        // The watcher is attached before this prefill, so a saved number shows its clear icon at
        // once. The login button stays disabled because the password is still empty.
        String userPhone = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
            etPhone.setText(userPhone);
        }


        //获取要去哪个页面From哪个Activity
        pageType = getIntent().getIntExtra("goToPageType", 1);


        // Each time the soft keyboard hides, its height is stored under "soft_input_height" in the
        // "EmotionKeyboard" preferences.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // 隐藏键盘
                SharedPreferences sp = getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
                sp.edit().putInt("soft_input_height", height).apply();
            }
        });
        xiyeUI();
    }

    /**
     * Builds the agreement line: plain text, then two clickable spans joined by a plain connector.
     * Each span opens ActivePageActivity with its document address under the key "3" and "all_url"
     * true, and is drawn in the accent red. LinkMovementMethod lets the spans receive taps, and
     * the transparent highlight colour hides the tap background.
     */
    private void xiyeUI() {
        SpannableString userAgreement = new SpannableString("《用户协议》");
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivePageActivity.class);
                intent.putExtra("3", "https://agreements.example/items/service/");
                intent.putExtra("all_url", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#f05b48"));
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivePageActivity.class);
                intent.putExtra("3", "https://agreements.example/items/policy/");
                intent.putExtra("all_url", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#f05b48"));
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtLoginAgreement.setHighlightColor(Color.parseColor("#00000000"));
        txtLoginAgreement.setText("已阅读并同意");
        txtLoginAgreement.append(userAgreement);
        txtLoginAgreement.append(new SpannableString("和"));
        txtLoginAgreement.append(privacyPolicy);
        txtLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtLoginAgreement.setFocusable(false);
        txtLoginAgreement.setClickable(false);
        txtLoginAgreement.setLongClickable(false);
    }

    /**
     * Serves both clear icons. Emptying a field fires the shared watcher, which hides that icon
     * and disables the login button.
     */
    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_password})
    public void clear(ImageView imageView) {
        switch (imageView.getId()) {
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
        }
    }

    /**
     * Checks run in this order: empty phone, empty password, no network, agreement box unchecked.
     * The first failure shows a toast and returns before anything is saved or sent.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        KeybordUtils.closeKeybord(etPhone, LoginActivity.this);
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        int loginType = 0;
        String registrationId = null;
        // If the manufacturer matches "HuaWei" in any letter case, the Huawei token is sent with
        // loginType 1. Otherwise the JPush id is sent with loginType 0.
        if (Build.MANUFACTURER.equalsIgnoreCase("HuaWei")) {
            registrationId = TGConfig.getHuaWeiTokenID();
            loginType = 1;
        } else {
            registrationId = TGConfig.getJPushRegistrationID();
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TGCommonUtils.isNetworkConnected(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!cb_register.isChecked()) {
            ToastUtil.showShortoastBottom(this, "请阅读并同意 用户协议 和 隐私政策 ");
            return;
        }
        // The phone is saved before the request, so the next visit prefills it even if this login
        // fails.
        TGConfig.setUserPhone(phone);
        // Each tap that passes the checks creates a new progress dialog and a new presenter before
        // the request starts.
        mCustomProgress = new TGCustomProgress(this);
        mTGLoginPresenter = new TGLoginPresenter(this, this, phone, password, registrationId, loginType);
        mTGLoginPresenter.getLoginData();
    }

    @OnClick(R.id.tv_register)
    public void gotoRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_lost)
    public void gotoLost() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    public void close() {
        finish();
    }


    @Override
    public void showProgress() {
        if (mCustomProgress != null) {
            mCustomProgress.show(this, getString(R.string.progress_logining), true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mCustomProgress != null) {
            mCustomProgress.hide();
        }
    }

    /**
     * Copies the account fields into TGConfig and marks the user as logged in before any
     * navigation.
     */
    @Override
    public void showData(TGLogin login) {
        TGConfig.setIsVIP(login.getIsVIP());
        TGConfig.setImgUrl(login.getImgUrl());
        TGConfig.setUserAuthKey(login.getAuthKey());
        TGConfig.setUserTableId(login.getUserTableId());
        TGConfig.setNickName(login.getNicName());
        TGConfig.setCloseDownValue(login.getCloseDown());
        TGConfig.setTelephoneNum(login.getTelephoneNum());
        TGConfig.setIsLogin(true);
        // A value of 1 opens MyAgreementActivity and keeps this screen open until
        // CheckAgreementEvent arrives. Any other value marks the agreement as done and exits now.
        if (login.getIsQianDingXieYi() == 1) {
            MyAgreementActivity.go(context, false);
        } else {
            TGConfig.setAgreementComplete(true);
            GotoActivity(pageType);
        }
        // Both branches post LoginEvent and upload the study record.
        EventBus.getDefault().post(new LoginEvent());
        // 登录上传学习记录
        PlayerTimeUtils.reportPlayerRecord();
    }

    @Override
    public void showInfo(String msg) {
        ToastUtil.showShortToastCenter(context, msg);
    }

    /**
     * Always finishes this screen. First, pageType picks the signal: 0 sends nothing; 1 posts the
     * string "evenbus_tag_refresh", which LoginGuidanceActivity.onEvent checks for; 15 posts
     * "refresh_search"; 14 sends RefreshActiveH5Event(true) over RxBus; 5 sets result code 1 with
     * IsLogin true. Any other value just finishes.
     */
    private void GotoActivity(int pageType) {
        Intent intent = new Intent();
        switch (pageType) {
            case 0:
                break;
            case 1:
                EventBus.getDefault().post("evenbus_tag_refresh");
                break;
            case 15:
                EventBus.getDefault().post("refresh_search");
                break;
            case 14:
                RxBus.getDefault().post(new RefreshActiveH5Event(true));
                break;
            case 5:
                intent.putExtra("IsLogin", true);
                setResult(1, intent);
                break;
        }
        finish();
    }


    /**
     * Status 0 finishes the exit the same way as the no-agreement branch of showData. It then
     * starts MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing instance comes forward and
     * the activities above it close. Any other status marks the agreement as not complete, and the
     * screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckAgreementEvent event) {
        if (event.getStatus() == 0) {
            TGConfig.setAgreementComplete(true);
            GotoActivity(pageType);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            TGConfig.setAgreementComplete(false);
        }
    }

    /**
     * Turns on EventBus registration for this activity, which onEvent(CheckAgreementEvent) depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
