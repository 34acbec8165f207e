package com.welmevia.androidapp.wrong;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;

import java.lang.reflect.Method;

/** The question-bank steps of questions.BankSteps (package-private there), reached by name, and a few of this area. */
final class Bank extends AppTest {
    private Bank() {}

    @SuppressWarnings("unchecked")
    static <T> T step(String name, Object... args) {
        try {
            for (Method m : Class.forName("com.welmevia.androidapp.questions.BankSteps").getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return (T) m.invoke(null, args);
                }
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new AssertionError(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no step " + name);
    }

    /** The 题库 tab of a new account (AppTiKuMode 0, so modules get no EXAM_ID: the default exam). */
    static MainActivity openAsNewUser() {
        step("logInFresh");
        step("useConfig", 0);
        return step("openBankTab");
    }

    /** Chapter 法律常识 answered from the tree, 1004 wrong and 1005 right, and handed in. */
    static void answerLawChapter(MainActivity main) {
        View tree = main.findViewById(R.id.rlv_xingce);
        Bank.<View>step("childWithText", tree, "常识判断").findViewById(R.id.rl_left_one).performClick();
        idleUntil(() -> step("childWithText", tree, "法律常识") != null);
        Bank.<View>step("childWithText", tree, "法律常识").performClick();
        TiKuKaoShiActivity exam = step("started", TiKuKaoShiActivity.class);
        step("choose", exam, 0, new int[]{step("wrong", 1004)});
        step("choose", exam, 1, new int[]{step("right", 1005)});
        exam.findViewById(R.id.tv_tijiao).performClick();
        step("started", com.welmevia.androidapp.activity.TestReportActivity.class);
    }

    /** A module of the grid opened, as the screen it starts. */
    static <T extends Activity> T module(MainActivity main, String name, Class<T> type) {
        View grid = main.findViewById(R.id.rv_exam_config);
        idleUntil(() -> step("childWithText", grid, name) != null);
        Bank.<View>step("childWithText", grid, name).performClick();
        return step("started", type);
    }

    /** The index of the list row (ListView of a plain list screen) whose text is that, once it shows; -1 never. */
    static int row(Activity activity, String text) {
        ListView list = activity.findViewById(R.id.list_view);
        int[] at = {-1};
        idleUntil(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) at[0] = i;
            return at[0] >= 0;
        });
        return at[0];
    }
}
