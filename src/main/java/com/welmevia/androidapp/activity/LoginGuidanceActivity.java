/*
 * Entry screen that offers login, registration, or browsing without an account. Login opens
 * LoginActivity with goToPageType 1, so a successful login there posts "evenbus_tag_refresh". This
 * screen's onEvent reacts to that string by bringing up MainActivity and closing itself.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;

public class LoginGuidanceActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_look_around)
    TextView btnLookAround;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guidance);
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_look_around})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_login:
                bundle = new Bundle();
                bundle.putInt("goToPageType", 1);
                readyGo(LoginActivity.class, bundle);
                break;
            case R.id.btn_register:
                readyGo(RegisterActivity.class);
                break;
            case R.id.btn_look_around:
                goToMain();
                break;
        }
    }

    /**
     * CLEAR_TOP and SINGLE_TOP reuse an existing MainActivity and close the activities above it.
     * This screen then finishes.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Any string other than "evenbus_tag_refresh" is ignored.
     */
    @Override
    public void onEvent(String refreshType) {
        if (refreshType.equals("evenbus_tag_refresh")) {
            goToMain();
            finish();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
