/*
 * Robolectric tests cover the question-bank tab: the chapter tree with its progress counts, the
 * pop-up, the banner, the ten-module grid, the pager with one page per followed exam, resuming a
 * saved daily draw, and the smart-practice draw order. Screens are reached by tapping rows by
 * their text, and results are read from views after idleUntil waits. The private opened helper
 * turns a click into the short class name of the activity it started. It keeps that intent in the
 * static field last, so a check can read its extras or resolve it against the package manager.
 */
package com.welmevia.androidapp.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.questionBank.dailyExercise.ExamQuizzesActivity;
import com.welmevia.androidapp.questionBank.dailyExercise.ExamSubjectActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionBankTabTest extends BankSteps {

    /** AppTiKuMode 0: one page with the default exam's tree, modules that each open their screen, banner, pop-up. */
    @Test
    public void singlePageShowsTreeModulesBannerAndPopUp() {
        MainActivity main = openTab(0);
        View tree = main.findViewById(R.id.rlv_xingce);
        // Each tree row is found by its chapter name, and its progress text is then looked for
        // inside that row only.
        assertNotNull(findText(childWithText(tree, "常识判断"), "0/5"));
        assertNotNull(findText(childWithText(tree, "言语理解与表达"), "0/3"));

        // The pop-up is told apart from other dialogs by its image view.
        Dialog popUp = shownDialog(d -> d.findViewById(R.id.iv_pop_up_image) != null);
        assertEquals("ElectiveCourseActivity", opened(popUp.findViewById(R.id.iv_pop_up_image)));
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tiku_banner)).getChildAt(0);
        // The banner fills in after loading, so its first child must be a ViewPager with two pages
        // before those pages are clicked.
        idleUntil(() -> banner instanceof ViewPager && banner.getChildCount() >= 2);
        assertEquals("MockExamsActivity", opened(banner.getChildAt(0)));
        assertEquals("TGHtmlActivity", opened(banner.getChildAt(1)));
        // last still holds the intent from the second banner page's click.
        assertEquals("2001", last.getStringExtra("web_pid"));

        ViewGroup grid = main.findViewById(R.id.rv_exam_config);
        idleUntil(() -> grid.getChildCount() == 10);
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            screens.add(opened(grid.getChildAt(i)));
            // resolveActivity on the intent just recorded proves that each module's target
            // activity is declared in the manifest.
            assertNotNull(context().getPackageManager().resolveActivity(last, 0));
        }
        assertEquals(Arrays.asList("TiKuKaoShiActivity", "OverYearsQuestionsActivity", "ExamQuizzesActivity",
                "ProvinceQuestionSubjectActivity", "MockExamsActivity", "ErrorProneActivity", "DataRecordActivity",
                "LearningRecordActivity", "MyErrorProblemActivity", "MyCollectionActivity"), screens);
        assertEquals("SearchActivity", opened(main.findViewById(R.id.tv_search)));
    }

    /** AppTiKuMode 1: one page per exam the user follows, each with its own chapter tree. */
    @Test
    public void tiKuModeShowsOnePagePerFollowedExam() {
        MainActivity main = openTab(1);
        ViewPager pages = main.findViewById(R.id.vp_course_home_container);
        // Finding 常识判断 inside the pager shows that the first page's tree has loaded, not just the
        // tab titles.
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && findText(pages, "常识判断") != null);
        assertEquals("行政职业能力测验", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("公共基础知识", pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1);
        idleUntil(() -> findText(pages, "公共基础") != null);
    }

    /** 每日一练: province, subject, 抽题; a saved draw continues at its first unanswered question. */
    @Test
    public void dailyExerciseDrawsAndContinuesASavedDraw() {
        tap(openTab(0).findViewById(R.id.rv_exam_config), "每日一练");
        tap(started(ExamQuizzesActivity.class).findViewById(R.id.rv_list), "北京");
        ExamSubjectActivity subjects = started(ExamSubjectActivity.class);
        tap(subjects.findViewById(R.id.rv_list), "常识判断", "抽题");
        TiKuKaoShiActivity draw = started(TiKuKaoShiActivity.class);
        choose(draw, 0, right(1001));
        // Moving to the second question and saving leaves question 0 answered and the rest open.
        page(draw, 1);
        assertEquals("/5", text(draw, R.id.tv_total_num));
        saveAndLeave(draw);

        backTo(subjects);
        tap(subjects.findViewById(R.id.rv_list), "常识判断", "继续做题");
        // A resumed draw has to open at index 1, the first question left unanswered.
        page(started(TiKuKaoShiActivity.class), 1);
    }

    /** 智能刷题 draws from the whole exam, questions not answered yet first; its report counts the right ones. */
    @Test
    public void smartPracticeDrawsUnansweredQuestionsFirst() {
        View grid = openTab(0).findViewById(R.id.rv_exam_config);
        tap(grid, "智能刷题");
        TiKuKaoShiActivity first = started(TiKuKaoShiActivity.class);
        // The first smart draw opens on a question about 根本政治制度. After it is answered right and
        // handed in, the next draw must open on a different, unanswered question.
        assertTrue(text(page(first, 0), R.id.tv_question_content).contains("根本政治制度"));
        choose(first, 0, right(1001));
        first.findViewById(R.id.tv_tijiao).performClick();
        TestReportActivity report = started(TestReportActivity.class);
        // The ring on the report counts the right answers, here the single one chosen.
        idleUntil(() -> "1".equals(text(report, R.id.tv_ring_num)));

        tap(grid, "智能刷题");
        assertTrue(text(page(started(TiKuKaoShiActivity.class), 0), R.id.tv_question_content).contains("十四五"));
    }

    /**
     * The intent of the most recent click handled by opened, shared across calls.
     */
    private static Intent last;

    /** The short name of the activity a click on the view starts: the first one started after it (others may follow). */
    private static String opened(View view) {
        Application app = (Application) context();
        // Intents started before the click are drained first, so only the ones it causes are read
        // afterwards.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // started before the click
        }
        view.performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The queue yields the latest intent first, so draining it leaves last on the earliest
        // one. If a click starts A and then B, B comes out first and last ends as A.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) last = i; // the latest comes out first
        // The regex strips everything up to the last dot: "com.x.MainActivity" becomes
        // "MainActivity".
        return last.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
