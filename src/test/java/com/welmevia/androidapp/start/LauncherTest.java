/*
 * Robolectric tests follow the launcher path: the agreement dialog, the three-page guide, the
 * splash with its saved start-news picture, the configuration stored at launch, and the login
 * guidance. Server answers are set with StartApi.set before the launcher starts. Results are read
 * from TGConfig, TgConfigUtils and the activities that follow. LauncherModel is also called
 * directly, with into turning each callback into an AtomicReference the test can wait on. logInOn
 * fills the login form with the stub server's first user and waits until the login is stored.
 */
package com.welmevia.androidapp.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigBean;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.mine.examMode.ExamModelUtils;
import com.welmevia.androidapp.model.LauncherModel;
import com.welmevia.androidapp.utils.MarketReviewManager;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StartApi;

public class LauncherTest extends StartTest {

    private static Dialog agreementDialog() {
        // The agreement dialog counts as found only when it is the latest dialog and is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** First start: 不同意 closes the app and asks again next time; the links open the pages; 同意 stores it, then the guide. */
    @Test
    public void firstStartAgreement() {
        LauncherActivity first = launch();
        Dialog declined = agreementDialog();
        declined.findViewById(R.id.tvNo).performClick();
        // Declining finishes the launcher without storing agreement, so the next launch must ask
        // again with a new dialog.
        assertTrue(first.isFinishing());
        assertFalse(TGConfig.getIsAgreement());
        LauncherActivity activity = launch();
        Dialog dialog = agreementDialog();
        assertNotSame(declined, dialog);
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tvAgreement)).getText();
        // The agreement text holds clickable spans. The first must cover 《隐私政策》, and the second is
        // clicked to check which page it opens.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(dialog.findViewById(R.id.tvAgreement));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("3").endsWith("/items/service/"));
        dialog.findViewById(R.id.tvYes).performClick();
        // Agreeing hides the dialog and makes the guide frame visible on the same launcher.
        idleUntil(() -> activity.findViewById(R.id.fl_guide).getVisibility() == View.VISIBLE);
        assertTrue(TGConfig.getIsAgreement());
    }

    /** First-run guide: three pages, 立即体验 on the last one, then the login guidance (and no guide next time). */
    @Test
    public void guideLeadsToLoginGuidance() {
        // With agreement already stored, the launcher goes straight to the guide.
        TGConfig.setIsAgreement(true);
        LauncherActivity launcher = launch();
        ViewPager pager = launcher.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // The jump to the last page is made without smooth scrolling; the 100 ms idle lets the
        // page change show 立即体验.
        pager.setCurrentItem(2, false);
        idleFor(100);
        View start = launcher.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        follow(launcher, LoginGuidanceActivity.class);
        // Leaving the guide clears the first-launch flag, so the next start skips the guide.
        assertFalse(TGConfig.getIsFirstLauncher());
    }

    /** Later starts: the start-news picture is saved; the next start shows it with the 跳过 countdown: guest → login guidance, logged in → main. */
    @Test
    public void splashShowsStartNewsThenGoesOn() {
        AppSteps.pastFirstStart();
        LauncherActivity first = launch();
        File picture = new File(first.getExternalCacheDir(), "TGImg/AppStartNews.jpg");
        // The wait needs both the picture written to the cache and the start-news entry stored,
        // because the second launch reads both.
        idleUntil(() -> picture.length() > 0 && TGConfig.getAppStartNews() != null);
        // Three seconds of looper time let the splash run out, so the launcher moves on without a
        // tap.
        idleFor(3000);
        follow(first, LoginGuidanceActivity.class);

        AppSteps.logIn();
        LauncherActivity second = launch();
        ImageView ad = second.findViewById(R.id.iv_advertising);
        idleUntil(() -> ad.getDrawable() != null);
        TextView skip = second.findViewById(R.id.tv_skip);
        // The skip label must be 跳过, a space, one digit and s, as in "跳过 3s"; a two-digit count
        // would not match.
        assertTrue(skip.getText().toString().matches("跳过 \\ds"));
        skip.performClick();
        follow(second, MainActivity.class);
    }

    /** Launch-time configuration lands in TgConfigUtils (exam mode seeded), MarketReviewManager and the pk-tag store. */
    @Test
    public void launchTimeConfiguration() {
        // The stub answers are set before launch, so the stored menu order can be compared with
        // the set value 4, 3, 2, 1.
        StartApi.set("appConfig", "InitListMenu", Arrays.asList(4, 3, 2, 1));
        StartApi.set("marketReview", "AppHideLiveClass", 1);
        AppSteps.pastFirstStart();
        launch();
        assertEquals(Arrays.asList(4, 3, 2, 1), TgConfigUtils.getInitListMenu());
        assertEquals("400-000-0000", TgConfigUtils.getKeFuReXian());
        assertEquals(2, ExamModelUtils.getExamModelValue());
        try {
            idleUntil(() -> MarketReviewManager.getSingleton().isHideLiveModel() && TGConfig.getPkTgString("pktg").size() == 2);
        } finally {
            MarketReviewManager.getSingleton().setAppHideLiveClass(0);
        }
    }

    /** LauncherModel's three calls reach the server and answer the callbacks; a bad auth key is logged out ("100"). */
    @Test
    @SuppressWarnings("unchecked")
    public void launcherModelAgainstTheServer() {
        LauncherModel model = new LauncherModel();
        // The three calls run at once, each writing its own reference, and the wait below needs
        // all three filled.
        AtomicReference<Object> config = new AtomicReference<>(), app = new AtomicReference<>(), live = new AtomicReference<>();
        model.getConfig(into(config));
        model.getAppConfig(into(app));
        model.getAppLiveClassPeiZhi(into(live));
        idleUntil(() -> config.get() != null && app.get() != null && live.get() != null);
        assertTrue(((TgConfigBean) config.get()).getInfo().getDownLoad().endsWith("/files/start_update.apk"));
        assertEquals(2, ((HttpResponse<AppConfig>) app.get()).getData().getInitListDirectory().size());
        assertEquals(0, ((AppConfig) live.get()).getAppHideExam());
        TGConfig.setUserAuthKey("no-such-key");
        // Clearing the reference makes the next wait see the answer to the call with the bad key,
        // not the earlier answer.
        app.set(null);
        model.getAppConfig(into(app));
        idleUntil(() -> app.get() != null);
        assertEquals("100", ((HttpResponse<AppConfig>) app.get()).getErrCode());
    }

    private static <T> TGOnHttpCallBack<T> into(AtomicReference<Object> result) {
        return new TGOnHttpCallBack<T>() {
            // Only a success is stored; onFaild throws, so a failed call fails the test on the
            // callback's thread.
            public void onSuccessful(T value) { result.set(value); }
            public void onFaild(String error) { throw new AssertionError(error); }
        };
    }

    /** Login guidance: 注册 opens registration; after 登录 it goes on to MainActivity (随便看看: see {@link #mainAsGuest}). */
    @Test
    public void loginGuidance() {
        AppSteps.pastFirstStart();
        LoginGuidanceActivity guidance = open(LoginGuidanceActivity.class, new Intent(context(), LoginGuidanceActivity.class));
        guidance.findViewById(R.id.btn_register).performClick();
        follow(guidance, RegisterActivity.class);
        guidance.findViewById(R.id.btn_login).performClick();
        // Logging in on the LoginActivity started from guidance returns to guidance, which then
        // goes on to MainActivity.
        logInOn(follow(guidance, LoginActivity.class));
        follow(guidance, MainActivity.class);
    }

    /** Logged in with agreements incomplete: the launcher asks for a new login, which then goes on to MainActivity. */
    @Test
    public void incompleteAgreementsLogInAgainThenMain() {
        AppSteps.logIn();
        // Marking agreements incomplete while logged in is what makes the launcher log the user
        // out.
        TGConfig.setAgreementComplete(false);
        LauncherActivity launcher = launch();
        idleFor(3000);
        // Both the login screen and the login guidance are expected to start from the launcher
        // after the splash time.
        LoginActivity login = follow(launcher, LoginActivity.class);
        LoginGuidanceActivity guidance = follow(launcher, LoginGuidanceActivity.class);
        assertFalse(TGConfig.getIsLogin());
        logInOn(login);
        // A fresh login marks the agreements complete again.
        assertTrue(TGConfig.isAgreementComplete());
        follow(guidance, MainActivity.class);
    }

    /**
     * The phone and password come from the stub server's first user. The checkbox is ticked before
     * the button is clicked.
     */
    private void logInOn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(server().firstUserPhone());
        ((EditText) login.findViewById(R.id.et_password)).setText(server().firstUserPassword());
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The login counts as done only when it is stored and the login screen is finishing.
        idleUntil(() -> TGConfig.getIsLogin() && login.isFinishing());
        assertNotNull(TGConfig.getUserAuthKey());
    }
}
