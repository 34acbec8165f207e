/*
 * Lets a user enter a phone number, agree to the terms and request an SMS code, then moves on to
 * code checking or to login. The register button is enabled only while the phone field is
 * non-empty. A click checks the agreement box, may store the contact setting, and hands the phone
 * number to a new TGRegisterPresenter. Results come back through the IRegisterView callbacks:
 * showProgress, hideProgress, showData (which opens CheckSmsCodeActivity) and showInfo (which
 * offers LoginActivity). mActiveID is read from the launching intent and passed on to whichever of
 * those screens follows.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.contract.TGRegisterContract;
import com.welmevia.androidapp.customView.CustomDialog;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGRegisterPresenter;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.SpanUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

public class RegisterActivity extends BaseActivity implements TGRegisterContract.IRegisterView {

    @BindView(R.id.cb_register)
    CheckBox cb_register;
    @BindView(R.id.cb_contact)
    CheckBox cb_contact;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.txt_register_agreement)
    TextView txt_register_agreement;

    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    /**
     * Phone number captured when register was tapped; showData forwards this value, not the
     * current field text.
     */
    private String phone;
    private Context context;
    /**
     * Created on each register tap before the presenter is created, because showProgress and
     * hideProgress use it.
     */
    private TGCustomProgress customProgress;
    private TGRegisterPresenter tgRegisterPresenter;
    /**
     * Value of the ActiveID extra, or null when the intent had no extras; forwarded to
     * CheckSmsCodeActivity and LoginActivity.
     */
    private String mActiveID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // initView reads the view fields and the intent, so it runs after the layout is set.
        initView();
    }

    private void initView() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast throws ClassCastException if the extra is present but is not a String.
            mActiveID = (String) extras.get("ActiveID");
        }
        tvTitle.setText(R.string.title_registe);
        ivClear.setVisibility(View.GONE);
        // Starts disabled because the field starts empty; the watcher below keeps the button and
        // the clear icon in step with the text.
        btnRegister.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty string counts as empty, so a field holding just spaces still
                // enables register and shows the clear icon.
                if (etPhone.getText().toString().equals("")) {
                    ivClear.setVisibility(View.GONE);
                    btnRegister.setEnabled(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    btnRegister.setEnabled(true);
                }
            }
        });

        // Builds the agreement line with two click targets. Each opens ActivePageActivity with a
        // full page address in extra "3" and all_url set to true, and the two differ only in the
        // path.
        SpanUtils.with(txt_register_agreement)
                .append("已阅读并同意")
                .append(getString(R.string.tiangui_agreement))
                .setClickSpan(Color.parseColor("#f05b48"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent in = new Intent(widget.getContext(), ActivePageActivity.class);
                        String url = "/items/policy/"; //可以修改为自己的页面地址
                        in.putExtra("3", "https://app.example" + url);
                        in.putExtra("all_url", true);
                        startActivity(in);
                    }
                })
                .append("和").append("《用户协议》")
                .setClickSpan(Color.parseColor("#f05b48"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Intent in = new Intent(view.getContext(), ActivePageActivity.class);
                        String url = "/items/service/"; //可以修改为自己的页面地址
                        in.putExtra("3", "https://app.example" + url);
                        in.putExtra("all_url", true);
                        startActivity(in);
                    }
                }).create();

        // The same isShowDaBinYinSi() check gates saving cb_contact in onClick, so a hidden
        // checkbox never changes the notice setting.
        int visibility = TgConfigUtils.isShowDaBinYinSi() ? View.VISIBLE : View.GONE;
        llContact.setVisibility(visibility);
    }

    @OnClick({R.id.btn_back, R.id.btn_register, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_register:
                // If the agreement box is not ticked, a toast is shown and no request is made.
                if (!cb_register.isChecked()) {
                    ToastUtil.showShortoastBottom(this, "你还未同意" + getString(R.string.tiangui_agreement));
                    return;
                }
                if(TgConfigUtils.isShowDaBinYinSi()){
                    TGConfig.setNoticeSettings(cb_contact.isChecked());
                }
                phone = etPhone.getText().toString();
                // Both the progress and the presenter are replaced on every tap. The progress must
                // exist before getYanZhengMa runs, since showProgress uses it.
                customProgress = new TGCustomProgress(this);
                tgRegisterPresenter = new TGRegisterPresenter(this, phone);
                tgRegisterPresenter.getYanZhengMa();
                break;
            case R.id.iv_clear:
                // Clearing the text also fires the watcher, which hides this icon and disables
                // register.
                etPhone.setText("");
                break;
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(RegisterActivity.this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showData(TGSMSCode mRegisterTemp) {
        // The SMS code response is only logged. The next screen gets the phone, FromType
        // "Register" and the ActiveID, and this activity finishes so that back does not return to
        // it.
        DebugUtil.i("RegisterActivity-register", mRegisterTemp.toString());
        Intent in = new Intent(RegisterActivity.this, CheckSmsCodeActivity.class);
        in.putExtra("RegisterPhone", phone);
        in.putExtra("FromType", "Register");
        in.putExtra("ActiveID", mActiveID);
        startActivity(in);
        finish();
    }

    @Override
    public void showInfo(String s) {
        // The body text comes from the phone_exist resource, not from s. OK opens LoginActivity
        // with the same ActiveID, then dismisses the dialog and closes this screen.
        CustomDialog.Builder builder = new CustomDialog.Builder(RegisterActivity.this, 2);
        builder.setBody(getString(R.string.phone_exist)).
                setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent in = new Intent(context, LoginActivity.class);
                        in.putExtra("ActiveID", mActiveID);
                        startActivity(in);
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .setCancleText("取消")
                .setOKText("登录")
                .creatDialog()
                .show();
    }
}
