package com.welmevia.androidapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevia.androidapp.activity.LoginGuidanceActivity;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as Android would (its MAIN/LAUNCHER activity from the manifest) inside Robolectric, against the
 * stand-in server; prints the screen as a view tree and saves a screenshot. Not matched by Surefire's default
 * includes, so `mvn test` skips it; run it with
 *   mvn -q test -Dtest=LaunchApp [-Dactivity=com.welmevia.androidapp.activity.SomeActivity] [-Dextras=k=v,k2=v2]
 *                                [-Dstate=agreed|loggedin] [-Dshot=target/launch.png]
 * The app's clock runs on (the splash's countdown passes) and a screen that finishes hands over to the one it started,
 * as Android would. -Dstate=agreed: agreement accepted and first-run guide seen, then 随便看看 (browse as a guest) on
 * the login guidance; -Dstate=loggedin: logged in as the data file's first user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String state = System.getProperty("state", "");
        if (state.equals("agreed") || state.equals("loggedin")) {
            TGConfig.setIsAgreement(true);
            TGConfig.setIsFirstLauncher(false);
        }
        if (state.equals("loggedin")) {
            AppSteps.logIn();
        }
        Intent intent;
        String activityName = System.getProperty("activity", "");
        if (activityName.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            activityName = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(context, activityName);
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Class<? extends Activity> activityClass = Class.forName(activityName).asSubclass(Activity.class);
        Activity activity = settle(Robolectric.buildActivity(activityClass, intent).setup().get());
        if (state.equals("agreed") && activity instanceof LoginGuidanceActivity) {
            System.out.println("=== 随便看看 (browse as a guest)");
            activity.findViewById(R.id.btn_look_around).performClick();
            activity = settle(activity);
        }
        for (Intent other; (other = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("=== also started (not followed): " + other);
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("=== screen " + activity.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
        dump(decor, "");
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("=== dialog " + dialog.getClass().getSimpleName());
            dump(dialog.getWindow().getDecorView(), "");
        }
        File shot = new File(System.getProperty("shot", "target/launch.png"));
        Screenshots.save(decor, shot);
        System.out.println("=== screenshot: " + shot.getAbsolutePath());
    }

    /**
     * Runs the app (server answers, timers) until it rests: 4 s of app time with no hand-over. A screen that finishes
     * hands over to the activity it started last.
     */
    private static Activity settle(Activity activity) throws Exception {
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            if (next != null) {
                System.out.println("=== " + activity.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                quiet = 0;
            }
        }
        return activity;
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
