package com.welmevia.androidapp.wrong;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.questions.BankSteps;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;

/** Question-bank steps of this area, made of questions.BankSteps. */
final class Bank extends AppTest {
    private Bank() {}

    /** The 题库 tab of a new account (AppTiKuMode 0, so modules get no EXAM_ID: the default exam). */
    static MainActivity openAsNewUser() {
        BankSteps.logInFresh();
        BankSteps.useConfig(0);
        return BankSteps.openBankTab();
    }

    /** Chapter 法律常识 answered from the tree, 1004 wrong and 1005 right, and handed in. */
    static void answerLawChapter(MainActivity main) {
        answerChapter(main, "常识判断", "法律常识", BankSteps.wrong(1004), BankSteps.right(1005));
    }

    /** A part of a top chapter opened from the tree, its questions answered in turn with the given options, and handed in. */
    static void answerChapter(MainActivity main, String chapter, String part, int... options) {
        View tree = main.findViewById(R.id.rlv_xingce);
        BankSteps.childWithText(tree, chapter).findViewById(R.id.rl_left_one).performClick();
        idleUntil(() -> BankSteps.childWithText(tree, part) != null);
        BankSteps.childWithText(tree, part).performClick();
        TiKuKaoShiActivity exam = BankSteps.started(TiKuKaoShiActivity.class);
        for (int i = 0; i < options.length; i++) BankSteps.choose(exam, i, options[i]);
        exam.findViewById(R.id.tv_tijiao).performClick();
        BankSteps.started(com.welmevia.androidapp.activity.TestReportActivity.class);
    }

    /** A module of the grid opened, as the screen it starts. */
    static <T extends Activity> T module(MainActivity main, String name, Class<T> type) {
        View grid = main.findViewById(R.id.rv_exam_config);
        idleUntil(() -> BankSteps.childWithText(grid, name) != null);
        BankSteps.childWithText(grid, name).performClick();
        return BankSteps.started(type);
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
