/*
 * Tests LoginActivity against the server: the stored session, the toast for each rejected input,
 * where the screen goes after login for each goToPageType, and the agreement-signing step some
 * accounts must pass first. submit fills in the form, clicks 登录 and idles the looper once. login
 * opens a fresh login screen with the first start already past. Heard records what the login posts
 * on EventBus.
 */
package com.welmevia.androidapp.account;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.*;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.event.LoginEvent;
import com.welmevia.androidapp.utils.TGConfig;
import java.net.*;
import java.util.*;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends AccountTest {

    /**
     * idle() runs only the tasks already posted. A server answer still needs the caller's
     * idleUntil.
     */
    private static LoginActivity submit(LoginActivity login, String phone, String password, boolean agreed) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(agreed);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        return login;
    }

    private static LoginActivity login(int pageType) {
        AppSteps.pastFirstStart();
        // goToPageType selects where the screen goes once logged in, as routesAfterLogin checks.
        Intent intent = new Intent(context(), LoginActivity.class).putExtra("goToPageType", pageType);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** What the login posts on the event bus. */
    public static class Heard {
        /**
         * String and LoginEvent posts share one list in arrival order, and the test filters it by
         * type.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(String tag) {
            events.add(tag);
        }

        @Subscribe
        public void on(LoginEvent event) {
            events.add(event);
        }
    }

    /** Login guidance → 登录: the session is stored and the guidance goes on to the main screen. */
    @Test
    public void logInStoresTheSession() {
        AppSteps.pastFirstStart();
        LoginGuidanceActivity guidance = Robolectric.buildActivity(LoginGuidanceActivity.class).setup().get();
        LoginActivity login = click(guidance, R.id.btn_login, LoginActivity.class);
        submit(login, server().firstUserPhone(), server().firstUserPassword(), true);
        // startedClass then reads the intent the guidance started, which must name MainActivity.
        idleUntil(() -> TGConfig.getIsLogin() && guidance.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(guidance));
        // The user id is stored as a string and must match the server's record for that phone, as
        // the session key must.
        assertEquals(String.valueOf(server().users.byPhone(server().firstUserPhone()).id), TGConfig.getUserTableId());
        assertEquals(server().users.byPhone(server().firstUserPhone()).authKey, TGConfig.getUserAuthKey());
        assertEquals("小维", TGConfig.getNickName());
        assertEquals(server().firstUserPhone(), TGConfig.getTelephoneNum());
    }

    /** The checks in order (phone, password, network, agreement box) send nothing; a wrong password shows the server's message. */
    @Test
    public void inputChecksAndWrongPassword() {
        LoginActivity login = login(1);
        // The checks stop at the first failure: an empty phone gives 请输入账号 even though a password
        // is given.
        submit(login, "", "x", true);
        assertEquals("请输入账号", lastToast());
        submit(login, "13800000001", "", true);
        assertEquals("请输入密码", lastToast());
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(TYPE_WIFI), mobile = cm.getNetworkInfo(TYPE_MOBILE);
        // With both wifi and mobile info cleared, the app sees no connection. The original values
        // are kept for restoring before the next submit.
        shadowOf(cm).setNetworkInfo(TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(TYPE_MOBILE, null);
        submit(login, "13800000001", "wrong1", true);
        assertEquals(context().getString(R.string.play_no_connect), lastToast());
        shadowOf(cm).setNetworkInfo(TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(TYPE_MOBILE, mobile);
        // With the network back, the unticked agreement box is the only check that fails.
        submit(login, "13800000001", "wrong1", false);
        assertEquals("请阅读并同意 用户协议 和 隐私政策 ", lastToast());
        submit(login, "13800000001", "wrong1", true);
        // The server's 密码错误 arrives later, so this needs idleUntil rather than the single idle in
        // submit.
        idleUntil(() -> "密码错误".equals(lastToast()));
        assertFalse(TGConfig.getIsLogin());
    }

    /** goToPageType 0 only closes, 5 returns IsLogin (result 1), 15 posts "refresh_search"; each login posts LoginEvent. */
    @Test
    public void routesAfterLogin() {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            // Each route gets its own login screen. All three logins post a LoginEvent.
            for (int type : new int[]{0, 5, 15}) {
                LoginActivity login = submit(login(type), server().firstUserPhone(), server().firstUserPassword(), true);
                idleUntil(login::isFinishing);
                if (type == 5) {
                    assertEquals(1, shadowOf(login).getResultCode());
                    assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("IsLogin", false));
                }
            }
            assertEquals(3, heard.events.stream().filter(e -> e instanceof LoginEvent).count());
            // Equality with this list also proves that types 0 and 5 posted no String.
            assertEquals(List.of("refresh_search"), heard.events.stream().filter(e -> e instanceof String).toList());
        } finally {
            // Unregistering in finally removes the subscriber even when an assertion fails.
            EventBus.getDefault().unregister(heard);
        }
    }

    /** Agreements to sign come first; signed in the web page, the list reloads empty, the screen closes, the login goes on. */
    @Test
    public void agreementsToSignComeFirst() throws Exception {
        // This account has an agreement to sign, so the login opens MyAgreementActivity before
        // going on.
        LoginActivity login = submit(login(1), "13800000003", "sign123", true);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MyAgreementActivity agreements = next(login, MyAgreementActivity.class);
        idleUntil(() -> findText(agreements.getWindow().getDecorView(), "《课程服务协议》") != null);
        assertFalse(TGConfig.isAgreementComplete());
        findText(agreements.getWindow().getDecorView(), "签署协议").performClick();
        // The test POSTs the URL that the page got in extra "3" itself, then closes the page
        // through pause, stop and destroy. The agreement screen then reloads its list, now empty.
        ActivityController<ActivePageActivity> page = Robolectric.buildActivity(ActivePageActivity.class, started(agreements)).setup();
        HttpURLConnection sign = (HttpURLConnection) new URL(page.getIntent().getStringExtra("3")).openConnection();
        sign.setRequestMethod("POST");
        assertEquals(200, sign.getResponseCode());
        page.pause().stop().destroy();
        idleUntil(agreements::isFinishing);
        assertTrue(TGConfig.isAgreementComplete());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(login));
        // The reloaded list shows the empty-state text while the screen is finishing.
        assertNotNull(findText(agreements.getWindow().getDecorView(), "您还没有要签的协议哦"));
    }
}
