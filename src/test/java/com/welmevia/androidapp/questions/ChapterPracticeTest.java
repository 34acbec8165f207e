/*
 * Drives chapter practice through the 题库 tab, one fresh account per test: a chapter row is opened
 * into the answer screen, options are tapped, and the app's effects are checked. The checks look
 * at the answer store, the screens the app starts, and the server's kept state. Each test reaches
 * its screens in the order the app starts them, and `started` waits for each one. The `main` field
 * is set by `openChapter` and lets a test return to the chapter tree later.
 */
package com.welmevia.androidapp.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.CorrectActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.TestExpalinActivity;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.customView.TuYaPopupWindow;
import com.welmevia.androidapp.utils.QuestionsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChapterPracticeTest extends BankSteps {

    /** A chapter handed in: the report of the server's judgement by chapter; wrong-only or all explanations. */
    @Test
    public void handedInChapterGivesTheServersReportAndExplanations() {
        TiKuKaoShiActivity exam = openChapter("常识判断", "政治常识");
        choose(exam, 0, right(1001));
        choose(exam, 1, wrong(1002));
        // Two options on one page are stored joined by a comma in the order tapped, as the next
        // assertion checks.
        choose(exam, 2, 0, 1);
        assertEquals("A,B", reply(1003));
        exam.findViewById(R.id.iv_datika).performClick();
        // The answer-sheet prompt confirms that all three pages count as answered before the
        // hand-in.
        assertEquals("你已完成所有考题，确定交卷吗？", text(exam, R.id.tv_datika_des));
        idleUntil(() -> true); // ButterKnife takes the next click after a frame
        exam.findViewById(R.id.tv_tijiao).performClick();

        TestReportActivity report = started(TestReportActivity.class);
        idleUntil(() -> childWithText(report.findViewById(R.id.rlv_situation), "常识判断") != null);
        // With 1001 right, 1002 wrong and 1003 also counted right, the report shows 2 right of 3
        // (67%). The ring joins its description, count, unit and chapter title.
        assertEquals("答对 2 题 政治常识", text(report, R.id.tv_ring_des) + " " + text(report, R.id.tv_ring_num) + " "
                + text(report, R.id.tv_unit) + " " + text(report, R.id.tv_report_title));
        assertTrue(text(childWithText(report.findViewById(R.id.rlv_situation), "常识判断"), R.id.second_title).startsWith("共3题，答对2题，正确率67%"));
        ListView advice = report.findViewById(R.id.lst_assessment);
        assertEquals("本次共3题，答对2题，答错1题，未答0题，正确率67%。", advice.getAdapter().getItem(0));

        report.findViewById(R.id.tv_baogao_jiexi).performClick();
        // The wrong-only explanations hold just 1002's page, and all explanations hold the three
        // pages.
        assertEquals(1, explanations());
        report.findViewById(R.id.tv_baogao_all_jiexi).performClick();
        assertEquals(3, explanations());
    }

    /** A chapter saved part way resumes at its first unanswered page and saved time; question times reach the report. */
    @Test
    public void savedChapterResumesAtTheFirstUnansweredQuestion() throws InterruptedException {
        TiKuKaoShiActivity exam = openChapter("言语理解与表达");
        choose(exam, 0, right(2002));
        page(exam, 1);
        // The sleep of a little over a second makes the screen's clock and the question time move
        // past zero, so the final check on "用时0秒" has something to catch.
        Thread.sleep(1100);
        choose(exam, 1, 0, 3);
        assertEquals("A,D", reply(2003));
        String clock = text(exam, R.id.tv_total_time);
        // The save leaves page 2 unanswered, so the row must read 2/3 and the resumed screen must
        // open on page 2.
        saveAndLeave(exam);

        tap(main.findViewById(R.id.rlv_xingce), "言语理解与表达", "继续");
        assertNotNull(findText(childWithText(main.findViewById(R.id.rlv_xingce), "言语理解与表达"), "2/3"));
        TiKuKaoShiActivity resumed = started(TiKuKaoShiActivity.class);
        choose(resumed, 2, right(2004));
        // The resumed clock must not read earlier than the saved one, compared as text.
        assertTrue(text(resumed, R.id.tv_total_time).compareTo(clock) >= 0);
        resumed.findViewById(R.id.tv_tijiao).performClick();
        TestReportActivity report = started(TestReportActivity.class);
        idleUntil(() -> childWithText(report.findViewById(R.id.rlv_situation), "言语理解与表达") != null);
        String chapter = text(childWithText(report.findViewById(R.id.rlv_situation), "言语理解与表达"), R.id.second_title);
        // The report expects all three right here, so A,D must be what the data counts right for
        // 2003.
        assertTrue(chapter, chapter.startsWith("共3题，答对3题，正确率100%，用时") && !chapter.endsWith("用时0秒"));
    }

    /** Exam mode: letters, moving on, no analysis; practice: analysis after the tap; recitation: analysis at once. */
    @Test
    public void modesDecideWhatAnAnswerShows() {
        TiKuKaoShiActivity exam = openChapter("常识判断", "法律常识");
        page(exam, 0);
        exam.findViewById(R.id.iv_tuya).performClick();
        // The doodle button must open the doodle popup before any answer is given.
        assertTrue(shadowOf((Application) context()).getLatestPopupWindow() instanceof TuYaPopupWindow);
        // Tapping the right option twice must leave no reply stored. The pager must still move on
        // to page 1, where the analysis stays hidden in exam mode.
        choose(exam, 0, right(1004), right(1004));
        assertEquals("", reply(1004));
        assertEquals(View.GONE, page(exam, 1).findViewById(R.id.question_jiexi1).getVisibility());

        // Practice mode: a wrong tap must reveal the analysis with the right letter A beside the
        // chosen B.
        mode(exam, R.id.rb_center);
        choose(exam, 1, wrong(1005));
        assertEquals(View.VISIBLE, page(exam, 1).findViewById(R.id.question_jiexi1).getVisibility());
        assertEquals("A B", text(page(exam, 1), R.id.tv_right_answer1) + " " + text(page(exam, 1), R.id.tv_my_answer));

        // Recitation mode shows the analysis without an answer. It hides the user's answer, the
        // clock and the hand-in button.
        mode(exam, R.id.rb_bottom);
        assertEquals(View.VISIBLE, page(exam, 1).findViewById(R.id.question_jiexi1).getVisibility());
        assertEquals(View.GONE, page(exam, 1).findViewById(R.id.container_my_answer).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.tv_total_time).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.tv_tijiao).getVisibility());
    }

    /** From the menu: a favourite the server keeps, and a correction it stores. */
    @Test
    public void favouriteAndCorrectionFromTheMenu() {
        TiKuKaoShiActivity exam = openChapter("常识判断", "法律常识");
        page(exam, 0);
        menu(exam, R.id.ll_collect);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        menu(exam, R.id.ll_error_correction);
        CorrectActivity correct = started(CorrectActivity.class);
        ((EditText) correct.findViewById(R.id.et_content)).setText("选项D的年份有误");
        correct.findViewById(R.id.btn_submit).performClick();
        idleUntil(correct::isFinishing);
        // The correction is read back from the server's stored state for the logged-in phone, not
        // from the app.
        JsonObject kept = serverJson(server().users.byPhone(phone), "state")
                .getAsJsonArray("questionCorrections").get(0).getAsJsonObject();
        assertEquals("1004 选项D的年份有误", kept.get("SbjId").getAsInt() + " " + kept.get("Content").getAsString());

        exam.onBackPressed();
        idleUntil(exam::isFinishing);
        // The tree is still expanded from the first opening, so the second-level row can be tapped
        // at once.
        tap(main.findViewById(R.id.rlv_xingce), "法律常识");
        TiKuKaoShiActivity again = started(TiKuKaoShiActivity.class);
        page(again, 0);
        again.findViewById(R.id.iv_more).performClick();
        // The favourite must survive a new answer screen, so the menu label reads as already
        // collected.
        assertEquals("已收藏", text(popup(), R.id.tv_correct_collect));
    }

    /**
     * Set by each `openChapter` call, so it always holds the MainActivity of the current test's
     * account.
     */
    private MainActivity main;

    /** A chapter of the tree (a second-level one after expanding its first level). */
    private TiKuKaoShiActivity openChapter(String first, String... second) {
        main = openTab(0);
        View tree = main.findViewById(R.id.rlv_xingce);
        if (second.length > 0) childWithText(tree, first).findViewById(R.id.rl_left_one).performClick();
        tap(tree, second.length > 0 ? second[0] : first);
        return started(TiKuKaoShiActivity.class);
    }

    /**
     * Starts the explanation screen the report opens and waits for its pager to fill. It returns
     * the page count, one page per explained question.
     */
    private static int explanations() {
        ViewPager pager = started(TestExpalinActivity.class).findViewById(R.id.vp_jiexi_content);
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return pager.getAdapter().getCount();
    }

    /**
     * Opens the more-menu popup and taps one of its items.
     */
    private static void menu(TiKuKaoShiActivity exam, int item) {
        exam.findViewById(R.id.iv_more).performClick();
        popup().findViewById(item).performClick();
    }

    /**
     * The content of the latest popup window shown through the application, such as the more-menu.
     */
    private static View popup() {
        return shadowOf((Application) context()).getLatestPopupWindow().getContentView();
    }

    /**
     * The reply the app's shared answer store holds for that question id. It is read right after
     * taps, before anything is handed in.
     */
    private static String reply(int id) {
        return QuestionsManager.getSingleton().getAnswer(id).getReplyAnswer();
    }

    /**
     * Opens the mode dialog from the menu and waits until its choice button exists before tapping
     * it.
     */
    private static void mode(TiKuKaoShiActivity exam, int choice) {
        menu(exam, R.id.ll_exam_mode);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(choice) != null);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }
}
