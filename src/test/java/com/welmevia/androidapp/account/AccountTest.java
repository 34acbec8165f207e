package com.welmevia.androidapp.account;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import com.luck.picture.lib.PictureSelectorActivity;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.customView.BottomBarTab;
import com.welmevia.androidapp.fragment.MyPagerFragment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Steps of the account tests: the "我的" tab of the main screen, clicks, typing. */
abstract class AccountTest extends AppTest {

    /** ButterKnife ignores clicks until a posted runnable re-enables them: one left unrun by a test would stop all later clicks. */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The main screen (after the first start) on its "我的" tab; MyPagerFragment's one-per-process instance is dropped as a new process would. */
    static MainActivity openMine() throws Exception {
        AppSteps.pastFirstStart();
        Field single = MyPagerFragment.class.getDeclaredField("mMyPagerFragment");
        single.setAccessible(true);
        single.set(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewParent tab = findText(main.getWindow().getDecorView(), "我的").getParent();
        while (!(tab instanceof BottomBarTab)) tab = tab.getParent();
        ((View) tab).performClick();
        idleUntil(() -> main.findViewById(R.id.item_feedback) != null && main.findViewById(R.id.item_feedback).isShown());
        return main;
    }

    /** Clicks the view and returns the activity that click started (created and resumed). */
    static <T extends Activity> T click(Activity on, int id, Class<T> expected) {
        shadowOf(on).clearNextStartedActivities();
        on.findViewById(id).performClick();
        idleUntil(() -> shadowOf(on).peekNextStartedActivity() != null);
        return next(on, expected);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The intent of the activity the app started last (null when none). */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    static void handBack(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The picture picker stand-in that the screen started gets a JPEG from the system picker and hands it back. */
    static void pickPicture(Activity host) throws Exception {
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started(host)).setup().get();
        File jpg = new File(context().getCacheDir(), "face.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        shadowOf(picker).receiveResult(started(picker), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        idleUntil(picker::isFinishing);
        shadowOf(host).clearNextStartedActivities();
        handBack(host, picker);
    }

    static String freshPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
    }

    static String startedClass(Activity from) {
        return started(from).getComponent().getClassName();
    }
}
