package com.welmevia.androidapp;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.utils.TGConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Objects;

/** Steps that several jobs' tests pass through on their way, done through the app's own screens. */
public final class AppSteps {
    private AppSteps() {}

    /** Agreement accepted and the first-run guide seen, as after the first start. */
    public static void pastFirstStart() {
        TGConfig.setIsAgreement(true);
        TGConfig.setIsFirstLauncher(false);
    }

    /**
     * Logs in through LoginActivity (phone, password, agreement box, 登录) and waits for this login to be stored: the new
     * session key the server issued for it (an earlier login, of this user or another, may still be stored until then).
     */
    public static void logIn(String phone, String password) {
        pastFirstStart();
        Intent intent = new Intent(AppTest.context(), LoginActivity.class);
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup()) {
            LoginActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) activity.findViewById(R.id.et_password)).setText(password);
            ((CheckBox) activity.findViewById(R.id.cb_register)).setChecked(true);
            String before = TGConfig.getUserAuthKey();
            activity.findViewById(R.id.btn_login).performClick();
            AppTest.idleUntil(() -> TGConfig.getIsLogin() && !Objects.equals(TGConfig.getUserAuthKey(), before)
                    && Objects.equals(TGConfig.getUserAuthKey(), issuedKey(phone)));
        }
    }

    private static String issuedKey(String phone) {
        stubserver.Users.User user = AppTest.server().users.byPhone(phone);
        return user == null ? null : user.authKey;
    }

    /** Logs in as the data file's first user. */
    public static void logIn() {
        logIn(AppTest.server().firstUserPhone(), AppTest.server().firstUserPassword());
    }
}
