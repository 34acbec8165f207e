package com.welmevia.androidapp.questions;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.TgConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Steps the question-bank tests share: a new account on the 题库 tab, screens started, answering. */
public abstract class BankSteps extends AppTest {
    /** The activities brought up (destroyed when left, as Android would). */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new LinkedHashMap<>();
    private static int next = (int) (System.nanoTime() % 100000);
    /** The phone of the account logged in last. */
    static String phone;

    @Before
    public void noScreens() {
        CONTROLLERS.clear();
    }

    @After
    public void leaveScreens() {
        for (Activity left : new ArrayList<>(CONTROLLERS.keySet())) destroy(left);
    }

    /** A new account logged in, the server's configuration stored with that 题库 variant, MainActivity opened. */
    static MainActivity openTab(int tiKuMode) {
        logInFresh();
        useConfig(tiKuMode);
        return tiKuMode == 0 ? openBankTab() : up(Robolectric.buildActivity(MainActivity.class));
    }

    /** Logs in as a new account: the server holds no answers of it yet. */
    public static String logInFresh() {
        phone = String.format("139%08d", next++);
        server().users.add(phone, "pw1234");
        AppSteps.logIn(phone, "pw1234");
        return phone;
    }

    /** Stores the server's app configuration (as the launcher does) with that 题库 variant. */
    public static void useConfig(int tiKuMode) {
        JsonObject config = serverJson(server().data, "root").getAsJsonObject("start").getAsJsonObject("appConfig");
        config.addProperty("AppTiKuMode", tiKuMode);
        TgConfigUtils.setConfig(new Gson().fromJson(config, AppConfig.class));
    }

    /** MainActivity on the 题库 tab (AppTiKuMode 0) once the chapter tree shows. */
    public static MainActivity openBankTab() {
        MainActivity main = up(Robolectric.buildActivity(MainActivity.class));
        idleUntil(() -> childWithText(main.findViewById(R.id.rlv_xingce), "常识判断") != null);
        return main;
    }

    /** Waits for the app to start that activity (other starts pass by) and brings it up as Android would. */
    public static <T extends Activity> T started(Class<T> type) {
        return up(Robolectric.buildActivity(type, startedIntent(type)));
    }

    private static <T extends Activity> T up(ActivityController<T> controller) {
        CONTROLLERS.put(controller.setup().get(), controller);
        return controller.get();
    }

    static void destroy(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        idleUntil(() -> true);
    }

    /** The user comes back to an activity from the screen it opened. */
    static void backTo(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    /** Waits for a row of the list that shows the text (and the other text), and taps that other text or the row. */
    static void tap(View list, String rowText, String... inRow) {
        idleUntil(() -> childWithText(list, rowText) != null && (inRow.length == 0 || findText(childWithText(list, rowText), inRow[0]) != null));
        View button = inRow.length == 0 ? null : findText(childWithText(list, rowText), inRow[0]);
        (button != null && button.hasOnClickListeners() ? button : childWithText(list, rowText)).performClick();
    }

    /** The first child of a list whose view tree shows the text. */
    public static View childWithText(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        if (group == null) return null; // not there yet
        for (int i = 0; i < group.getChildCount(); i++) if (findText(group.getChildAt(i), text) != null) return group.getChildAt(i);
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view's text; "" while the view isn't there yet. */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Waits until the answer screen shows the 0-based page with its options laid out. */
    static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_tikukaoshi_content);
        idleUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == index && options(primary(pager)) != null
                && options(primary(pager)).getChildCount() > 0);
        return primary(pager);
    }

    private static View primary(ViewPager pager) {
        return ((KaoShiViewPagerAdapter) pager.getAdapter()).getPrimaryItem();
    }

    /** Taps options (0 = A) of the page shown: the question's own, or its sub-question's. */
    public static void choose(Activity activity, int index, int... letters) {
        RecyclerView options = options(page(activity, index));
        for (int letter : letters) options.getChildAt(letter).performClick();
    }

    private static RecyclerView options(View page) {
        if (page == null) return null;
        View own = page.findViewById(R.id.rlv_kaoshi_options);
        if (own != null && own.isShown()) return (RecyclerView) own;
        ViewPager sub = page.findViewById(R.id.vp_sub_question);
        return sub == null || sub.getChildCount() == 0 ? null : sub.getChildAt(0).findViewById(R.id.rlv_sub_question_option);
    }

    /** Leaves the answer screen through its save prompt with "保存". */
    static void saveAndLeave(Activity exam) {
        exam.onBackPressed();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();
        idleUntil(exam::isFinishing);
        destroy(exam);
    }

    /** A JSON field of a server object (its data, a user's state) as the app's Gson reads it. */
    static JsonObject serverJson(Object holder, String field) {
        try {
            return JsonParser.parseString(holder.getClass().getField(field).get(holder).toString()).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The option index of the data's right answer of a question (its first letter). */
    public static int right(int id) {
        return answer(serverJson(server().data, "root").get("questionItems"), id).charAt(0) - 'A';
    }

    /** An option index outside the question's right answer. */
    public static int wrong(int id) {
        String right = answer(serverJson(server().data, "root").get("questionItems"), id);
        int i = 0;
        while (right.indexOf('A' + i) >= 0) i++;
        return i;
    }

    private static String answer(JsonElement items, int id) {
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("SbjId").getAsInt() == id) return q.get("RightAnswer").getAsString();
            String sub = q.has("LstTExamSubjects") ? answer(q.get("LstTExamSubjects"), id) : null;
            if (sub != null) return sub;
        }
        return null;
    }
}
