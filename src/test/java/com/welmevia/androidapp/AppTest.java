package com.welmevia.androidapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the job tests share: the stand-in server, bounded idling of the paused main looper, screen look-ups. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * A new process's start: ButterKnife's click gate open (a test can end before the looper re-opens it) and the
     * "我的" tab's one-per-process fragment dropped, the FileProvider's roots forgotten (Robolectric keeps statics
     * across tests, while each test has its own storage folders) and a new EventBus, so that screens of earlier
     * tests no longer answer events (a login reloading an old Q&A screen took the recorder's listener).
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field single = com.welmevia.androidapp.fragment.MyPagerFragment.class.getDeclaredField("mMyPagerFragment");
        single.setAccessible(true);
        single.set(null, null);
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * A test ends once the stand-in has answered the app's calls: a call of this test answered during the next one, after
     * that one logged the same user in again, would get "100" and end the next test's login.
     */
    @org.junit.After
    public void callsAnswered() {
        idleUntil(() -> server().answering.get() == 0);
    }

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets the server and worker threads answer) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out after " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 30_000);
    }

    /** The showing dialog that the test means (waiting for it): a progress dialog may show before or after it. */
    public static android.app.Dialog shownDialog(java.util.function.Predicate<android.app.Dialog> which) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        idleUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && which.test(d)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity of that class that the app started from the given one (as Android would start it), created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, startedIntent(expected)).setup().get();
    }

    /**
     * Waits for the app to start an activity of that class and gives its intent; other starts pass by (another screen,
     * such as a tab answering late, may start one of its own meanwhile).
     */
    public static Intent startedIntent(Class<?> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first visible view (depth first) whose text equals the given text. */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    public static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
