/*
 * Walks the phone, SMS code and password screens, both for registering and for resetting a
 * forgotten password. The server's user store supplies the codes and is checked for the resulting
 * accounts. askCode, enterCode, chooseInterest and passwords are steps chained in that order. Each
 * test ends by logging in with the new password through AppSteps, or by checking that no account
 * was made. Rule checks press a button and read the last toast, so each step idles before the next
 * assertion.
 */
package com.welmevia.androidapp.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.*;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.utils.TGConfig;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Register and reset a password: phone → SMS code → password, and the rules on the way. */
public class RegisterTest extends AccountTest {

    /**
     * Opens the login guidance screen after the first-start steps, moves on to registering, types
     * the phone and ticks cb_register. btn_register is left for the caller to press, since one
     * test expects it to be refused.
     */
    private static RegisterActivity askCode(String phone) {
        AppSteps.pastFirstStart();
        LoginGuidanceActivity guidance = Robolectric.buildActivity(LoginGuidanceActivity.class).setup().get();
        RegisterActivity register = click(guidance, R.id.btn_register, RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        ((CheckBox) register.findViewById(R.id.cb_register)).setChecked(true);
        return register;
    }

    /** Picks the first exam directory in ChooseInterestActivity and hands its result back. */
    private static void chooseInterest(PasswordSettingActivity setting) {
        ChooseInterestActivity choose = click(setting, R.id.ll_interest, ChooseInterestActivity.class);
        ListView list = choose.findViewById(R.id.list_view_intersted);
        // Interest rows come from the server, so the wait makes sure row 0 exists before it is
        // clicked.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        handBack(setting, choose);
    }

    /**
     * Types the code and presses next; the code screen is shared by registering and resetting, and
     * next names the screen that must follow.
     */
    private static <T extends Activity> T enterCode(CheckSmsCodeActivity check, String code, Class<T> next) {
        type(check, R.id.et_code, code);
        return click(check, R.id.btn_next, next);
    }

    /**
     * The button is btn_register_ok on the registering screen and btn_ok on the reset screen; both
     * screens read et_password and et_password_affirm.
     */
    private static void passwords(Activity screen, String password, String affirm, int button) {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_password_affirm, affirm);
        screen.findViewById(button).performClick();
        idle();
    }

    /** Login guidance → 注册 → code → password and interest → the login screen; the new account then logs in. */
    @Test
    public void registerThroughSmsCode() {
        String phone = freshPhone();
        CheckSmsCodeActivity check = click(askCode(phone), R.id.btn_register, CheckSmsCodeActivity.class);
        // The real code is read back from the server's user store for the phone that asked for it.
        PasswordSettingActivity setting = enterCode(check, server().users.smsCode(phone), PasswordSettingActivity.class);
        chooseInterest(setting);
        passwords(setting, "abc123", "abc123", R.id.btn_register_ok);
        idleUntil(setting::isFinishing);
        assertEquals("注册成功", lastToast());
        Intent login = started(setting);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // After registering, the login screen gets goToPageType 1, while the reset and
        // lapsed-login paths pass 0.
        assertEquals(1, login.getIntExtra("goToPageType", 0));
        // The first interest row, picked in chooseInterest, is stored as the exam name 公务员.
        assertEquals("公务员", TGConfig.getExamName());
        AppSteps.logIn(phone, "abc123");
    }

    /** An existing phone is refused (login offered); a wrong code stops; the password rules; no code → refused. */
    @Test
    public void registerRules() {
        // firstUserPhone already has an account, so the server refuses it and the phone_exist
        // dialog appears.
        RegisterActivity register = askCode(server().firstUserPhone());
        register.findViewById(R.id.btn_register).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), context().getString(R.string.phone_exist)) != null);

        String phone = freshPhone();
        CheckSmsCodeActivity check = click(askCode(phone), R.id.btn_register, CheckSmsCodeActivity.class);
        String code = server().users.smsCode(phone);
        // The typed code always differs from the real one: if the server sent 000000 the test
        // types 000001, and otherwise it types 000000.
        type(check, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        check.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertNull(started(check));

        // The screen is built straight from an intent carrying only RegisterPhone, so it has no
        // valid code to send with the password.
        Intent intent = new Intent(context(), PasswordSettingActivity.class).putExtra("RegisterPhone", phone);
        PasswordSettingActivity setting = Robolectric.buildActivity(PasswordSettingActivity.class, intent).setup().get();
        // Each row holds a password, its confirmation and the expected toast. Every row passes the
        // rules checked by the rows above it, so the order tests length, then special characters,
        // then matching, then a missing interest. For example, abc12 has 5 characters, one under
        // the 6 required.
        String[][] rules = {{"abc12", "abc12", "请输入6-16位中英文字符"}, {"abc12#", "abc12#", "请不要输入特殊字符"},
                {"abc123", "abc124", "两次密码输入不一致"}, {"abc123", "abc123", "请选择感兴趣的科目"}};
        for (String[] rule : rules) {
            passwords(setting, rule[0], rule[1], R.id.btn_register_ok);
            assertEquals(rule[2], lastToast());
        }
        chooseInterest(setting);
        passwords(setting, "abc123", "abc123", R.id.btn_register_ok);
        // With every rule met, the request goes to the server, which refuses it for the code, and
        // no account is stored for the phone.
        idleUntil(() -> "验证码错误或已失效".equals(lastToast()));
        assertNull(server().users.byPhone(phone));
    }

    /** Login → 忘记密码 → code → new password → login; the same password is refused, the new one logs in, the old one not. */
    @Test
    public void resetForgottenPassword() {
        AppSteps.pastFirstStart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FindPasswordActivity find = click(login, R.id.tv_lost, FindPasswordActivity.class);
        type(find, R.id.et_phone, freshPhone());
        find.findViewById(R.id.btn_next).performClick();
        // A fresh phone has no account, so the reset stops at the phone screen.
        idleUntil(() -> "该手机号未注册".equals(lastToast()));

        String phone = freshPhone();
        server().users.add(phone, "old123");
        type(find, R.id.et_phone, phone);
        CheckSmsCodeActivity check = click(find, R.id.btn_next, CheckSmsCodeActivity.class);
        ReSetPasswordActivity reset = enterCode(check, server().users.smsCode(phone), ReSetPasswordActivity.class);
        passwords(reset, "old123", "old123", R.id.btn_ok);
        idleUntil(() -> "原密码与新密码一致，无需修改".equals(lastToast()));
        assertEquals(LoginActivity.class.getName(), started(reset).getComponent().getClassName());
        passwords(reset, "new456", "new456", R.id.btn_ok);
        idleUntil(() -> "修改成功".equals(lastToast()));
        assertEquals(0, started(reset).getIntExtra("goToPageType", 1));
        // The old password no longer logs in on the server, and AppSteps then logs in with the new
        // one.
        assertNull(server().users.login(phone, "old123"));
        AppSteps.logIn(phone, "new456");
    }
}
