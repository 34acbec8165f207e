/*
 * Robolectric tests walk the paper screens of the question bank: past-year papers by province, the
 * subject tabs of 专项模拟, and the stage tests reached from the 我的 tab. Each test starts on the main
 * screen's first tab, taps list rows by their visible text, and then waits with idleUntil until
 * server answers have filled the views. One paper row is tapped again and again while its button
 * moves through 开始, 继续做题, 交卷 and 重做. The helpers stageTests, loadMore and papers serve the
 * stage-test cases, and the duplicate check compares the adapter rows by paper id.
 */
package com.welmevia.androidapp.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.OverYearsQuestionsActivity;
import com.welmevia.androidapp.activity.ProvinceQuestionActivity;
import com.welmevia.androidapp.activity.ProvinceQuestionSubjectActivity;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.adapter.ProvinceQuestionAdapter;
import com.welmevia.androidapp.been.QuestionListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaperTest extends BankSteps {

    /** 历年真题 › 北京 › a paper started, saved, continued, saved, handed in from the list: the server's score; 重做. */
    @Test
    public void pastYearPaperSavedContinuedAndHandedIn() {
        tap(openTab(0).findViewById(R.id.rv_exam_config), "历年真题");
        View provinces = started(OverYearsQuestionsActivity.class).findViewById(R.id.x_recyclerview_overyears);
        tap(provinces, "北京", "2套");
        ProvinceQuestionActivity papers = started(ProvinceQuestionActivity.class);
        View list = papers.findViewById(R.id.x_recyclerview_question_set);
        String name = "2022年北京市公务员录用考试《行测》真题（言语）";
        // The same list view is used for every later step, so each later tap depends on this row
        // having changed state after the exam screen was left.
        tap(list, name, "开始");
        TiKuKaoShiActivity exam = started(TiKuKaoShiActivity.class);
        // The answers go in by position: question 0 is answered right here, and after the resume
        // question 1 is answered wrong and question 2 right.
        choose(exam, 0, right(2002));
        saveAndLeave(exam);

        tap(list, name, "继续做题");
        TiKuKaoShiActivity resumed = started(TiKuKaoShiActivity.class);
        choose(resumed, 1, wrong(2003));
        ((ViewPager) resumed.findViewById(R.id.vp_tikukaoshi_content)).setCurrentItem(2);
        choose(resumed, 2, right(2004));
        saveAndLeave(resumed);

        tap(list, name, "交卷");
        TestReportActivity report = started(TestReportActivity.class);
        // The score is filled in after the report loads, so reading it before it is non-empty
        // would compare empty strings.
        idleUntil(() -> !text(report, R.id.txt_score).isEmpty());
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_report_score).getVisibility());
        // The three texts are joined into one string, so a single failure message shows the score,
        // the total and the pass mark together.
        assertEquals("2 4分 3分", text(report, R.id.txt_score) + " " + text(report, R.id.txt_total_score) + " "
                + text(report, R.id.txt_pass_score));
        // Closing the report returns to the same list, where the paper's row must now offer 重做.
        report.findViewById(R.id.btn_datika_back).performClick();
        tap(list, name, "重做");
    }

    /** 专项模拟 (a module with subjects): one tab per subject, whose papers come 15 to a page. */
    @Test
    public void subjectTabsListPapersFifteenToAPage() {
        tap(openTab(0).findViewById(R.id.rv_exam_config), "专项模拟");
        ViewPager tabs = started(ProvinceQuestionSubjectActivity.class).findViewById(R.id.vp_container);
        // Tab titles come from the server, so the wait requires both an adapter and exactly two
        // pages before the first title is read.
        idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        assertEquals("常识判断", tabs.getAdapter().getPageTitle(0).toString());
        RecyclerView list = tabs.getChildAt(0).findViewById(R.id.x_recyclerview_question_set);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        ((SmartRefreshLayout) tabs.getChildAt(0).findViewById(R.id.refresh_layout)).autoLoadMore();
        idleUntil(() -> {
            // Advancing the main looper's clock 100 ms on every check lets delayed posts from the
            // refresh layout run; plain idling would run only the tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 16;
        });
    }

    /** 专项模拟 re-created by the system (a rotation): the restored tab lists its own papers again. */
    @Test
    public void subjectTabsRecreated() {
        tap(openTab(0).findViewById(R.id.rv_exam_config), "专项模拟");
        // The activity is built from the intent that the tap started, so the test holds an
        // ActivityController and can recreate it.
        ActivityController<ProvinceQuestionSubjectActivity> subjects = Robolectric.buildActivity(ProvinceQuestionSubjectActivity.class,
                startedIntent(ProvinceQuestionSubjectActivity.class)).setup();
        idleUntil(() -> findText(subjects.get().getWindow().getDecorView(), "常识判断专项模拟卷（一）") != null);
        // recreate tears down and rebuilds the activity, as a rotation does; subjects.get() then
        // returns the new instance, which the next wait reads afresh.
        subjects.recreate();
        idleUntil(() -> findText(subjects.get().getWindow().getDecorView(), "常识判断专项模拟卷（一）") != null);
    }

    /** "阶段测评" on the 我的 tab lists the stage tests, each opening on the answer screen. */
    @Test
    public void stageTestsFromTheMineTab() {
        ProvinceQuestionActivity stages = stageTests();
        assertEquals("阶段测评", text(stages, R.id.tv_datika_title));
        idleUntil(() -> childWithText(stages.findViewById(R.id.x_recyclerview_question_set), "第一阶段测评") != null);
        tap(stages.findViewById(R.id.x_recyclerview_question_set), "第二阶段测评", "开始");
        TiKuKaoShiActivity exam = started(TiKuKaoShiActivity.class);
        page(exam, 0);
        // The tag extra and the total count are joined, so the expected value "moni_linian /3"
        // checks both in one assertion.
        assertEquals("moni_linian /3", exam.getIntent().getStringExtra("tag") + " " + text(exam, R.id.tv_total_num));
    }

    /** 阶段测评 after two pages, a paper opened and left unanswered: the next load-more lists no paper twice. */
    @Test
    public void stageTestsPageAfterLeavingAPaperListsNoPaperTwice() {
        ProvinceQuestionActivity stages = stageTests();
        RecyclerView list = stages.findViewById(R.id.x_recyclerview_question_set);
        // The adapter must exist before papers is called, because papers casts the adapter and
        // reads its data.
        idleUntil(() -> list.getAdapter() != null && papers(list).size() == 15);
        loadMore(stages, list);
        tap(list, "第一阶段测评", "开始");
        TiKuKaoShiActivity exam = started(TiKuKaoShiActivity.class);
        page(exam, 0);
        // The exam is left without answering, then finished and destroyed, so the list resumes on
        // its own before the third page is pulled.
        exam.onBackPressed();
        idleUntil(exam::isFinishing);
        destroy(exam);
        backTo(stages);
        loadMore(stages, list);
        Set<Integer> seen = new HashSet<>();
        List<Integer> twice = new ArrayList<>();
        // A paper id goes into twice each time it is seen again: ids 5, 6, 5 give [5], and an id
        // listed three times appears twice.
        for (QuestionListBean.ListContainerBean paper : papers(list)) if (!seen.add(paper.getPaperID())) twice.add(paper.getPaperID());
        assertEquals("papers listed twice", Collections.emptyList(), twice);
    }

    /** Opens "阶段测评" from the 我的 tab. */
    private static ProvinceQuestionActivity stageTests() {
        MainActivity main = openTab(0);
        // findText returns the label of the 我的 tab, which itself has no click listener.
        View tab = findText(main.findViewById(R.id.bottomBar), "我的");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // isShown also checks ancestors, so the wait passes only once the 我的 page holding the
        // stage-test row is really visible.
        idleUntil(() -> main.findViewById(R.id.item_stage_test) != null && main.findViewById(R.id.item_stage_test).isShown());
        main.findViewById(R.id.item_stage_test).performClick();
        return started(ProvinceQuestionActivity.class);
    }

    /** Pulls up for the next page and waits until its rows are added to the list. */
    private static void loadMore(android.app.Activity screen, RecyclerView list) {
        int before = papers(list).size();
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        // autoLoadMore returns false while it cannot start, so it is retried with 100 ms of looper
        // time between tries until it reports true.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.autoLoadMore();
        });
        // The wait ends only when the row count is strictly above the count taken before the pull.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return papers(list).size() > before;
        });
    }

    /**
     * The cast ties this helper to lists that use ProvinceQuestionAdapter, and a list with no
     * adapter yet cannot be read.
     */
    private static List<QuestionListBean.ListContainerBean> papers(RecyclerView list) {
        return ((ProvinceQuestionAdapter) list.getAdapter()).getData();
    }
}
