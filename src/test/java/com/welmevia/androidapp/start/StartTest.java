package com.welmevia.androidapp.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LauncherActivity;
import com.welmevia.androidapp.activity.LoginGuidanceActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LauncherModel;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StartApi;

/** The start tests' steps: the launcher as Android starts it, the way on to MainActivity, and tidying up after. */
abstract class StartTest extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Shared storage is mounted, as on a phone. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Closes what the test opened (MyPagerFragment is one per process) and loads the data file's config again. */
    @After
    public void tidyUp() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        StartApi.reset();
        TGConfig.setUserAuthKey("");
        AppConfig before = TgConfigUtils.config;
        new LauncherModel().getAppConfig(new TGOnHttpCallBack<HttpResponse<AppConfig>>() {
            public void onSuccessful(HttpResponse<AppConfig> r) { TgConfigUtils.setConfig(r.getData()); }
            public void onFaild(String e) { throw new AssertionError(e); }
        });
        idleUntil(() -> TgConfigUtils.config != before);
    }

    /** Opens an activity as Android would, first destroying the finished ones. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        for (Object a : opened.stream().map(ActivityController::get).filter(Activity::isFinishing).toArray()) close((Activity) a);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    void close(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                opened.remove(c);
                c.pause().stop().destroy();
                return;
            }
        }
    }

    /** Opens the activity of this class the app started last (other screens' starts are passed over). */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        List<Intent> others = new ArrayList<>();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; others.add(i)) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) return open(expected, i);
        }
        throw new AssertionError("expected " + expected.getSimpleName() + ", started " + others);
    }

    /** Starts the launcher and waits for the launch-time app config. */
    LauncherActivity launch() {
        AppConfig before = TgConfigUtils.config;
        LauncherActivity launcher = open(LauncherActivity.class, new Intent(context(), LauncherActivity.class));
        idleUntil(() -> TgConfigUtils.config != before);
        return launcher;
    }

    /** A later start as a guest: splash, login guidance, 随便看看. */
    MainActivity mainAsGuest() {
        AppSteps.pastFirstStart();
        LauncherActivity launcher = launch();
        idleFor(3000);
        LoginGuidanceActivity guidance = follow(launcher, LoginGuidanceActivity.class);
        guidance.findViewById(R.id.btn_look_around).performClick();
        return settle(follow(guidance, MainActivity.class));
    }

    /** A later start logged in (the data file's first user): splash, 跳过, MainActivity. */
    MainActivity mainLoggedIn() {
        AppSteps.logIn();
        LauncherActivity launcher = launch();
        launcher.findViewById(R.id.tv_skip).performClick();
        return settle(follow(launcher, MainActivity.class));
    }

    /** Waits for the main shell's last start call (the scroll hint). */
    private static MainActivity settle(MainActivity main) {
        idleUntil(() -> main.findViewById(R.id.container_app_index_hint).getVisibility() == android.view.View.VISIBLE);
        return main;
    }

    /** Runs the main looper with the clock moved on (timers, delayed posts). */
    static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
