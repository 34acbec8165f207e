package com.welmevia.androidapp.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MockExamsActivity;
import com.welmevia.androidapp.activity.MockExamsQuestionsActivity;
import com.welmevia.androidapp.activity.MyMockPageActivity;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.TgConfigUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The mock-exam contest (万人模考) of stubs/data/mock.json: 5001 open now, 5002 tomorrow, 5003 over, 5004 open (公基). */
public class MockExamTest extends AppTest {

    /**
     * 题库 module 万人模考 → the open contest: sign up and take it, leave and continue (a material question's part too),
     * hand in; 成绩报告 opens the sitting's report (the score, the seconds spent), as 查看报告 does.
     */
    @Test
    public void signUpTakeContinueHandInAndReport() {
        MainActivity main = bankTabOfNewUser();
        module(main, "万人模考");
        ActivityController<MockExamsActivity> contest = open(MockExamsActivity.class);
        MockExamsActivity page = contest.get();
        idleUntil(() -> "行测万人模考（第一期）".equals(text(page, R.id.tv_model_test_title)));
        int signedUp = Integer.parseInt(text(page, R.id.tv_joincount).replaceAll("\\D", ""));
        assertEquals("立即报名", text(page, R.id.tv_mock_sing_up));
        assertEquals("行测冲刺班，模考后限时优惠", text(page, R.id.tv_purchase_des));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_purchase).getVisibility());

        page.findViewById(R.id.tv_mock_sing_up).performClick();
        ActivityController<MockExamsQuestionsActivity> exam = open(MockExamsQuestionsActivity.class);
        assertEquals("已有" + (signedUp + 1) + "人报名", text(page, R.id.tv_joincount));
        tap(exam.get(), 0, 0);          // 1001: A, right
        tap(exam.get(), 1, 0);          // 1002: A, wrong (B)
        exam.get().onBackPressed();
        exam.pause().stop().destroy();

        contest.pause().resume();
        idleUntil(() -> "继续考试".equals(text(page, R.id.tv_mock_sing_up)));
        page.findViewById(R.id.tv_mock_sing_up).performClick();
        MockExamsQuestionsActivity again = open(MockExamsQuestionsActivity.class).get();
        options(again, 0);
        part(again, 3, 0).getChildAt(2).performClick();     // 2001's part 2002: C, right
        click(again, R.id.iv_datika);
        assertEquals("你还有1道题没有完成，确定交卷么", text(again, R.id.tv_mock_datika_des));
        click(again, R.id.btn_mock_desdatika_back);
        click(again, R.id.tv_mock_tijiao);
        clickDialog("交卷");
        idleUntil(again::isFinishing);
        assertEquals("交卷成功", lastToast());

        contest.pause().resume();
        idleUntil(() -> "查看报告".equals(text(page, R.id.tv_mock_sing_up)));
        page.findViewById(R.id.tv_mock_report).performClick();
        TestReportActivity report = open(TestReportActivity.class).get();
        // judged on the server: 1001 and 2002 right (1 point each) of 5 parts worth 7 points
        idleUntil(() -> "2".equals(text(report, R.id.txt_score)));
        assertEquals("7分", text(report, R.id.txt_total_score));
        assertEquals("4.2分", text(report, R.id.txt_pass_score));
        String used = String.valueOf(((ListView) report.findViewById(R.id.lst_assessment)).getAdapter().getItem(1));
        assertTrue(used, Integer.parseInt(used.replaceAll(".*答题共计(\\d+)秒.*", "$1")) < 600);
        page.findViewById(R.id.tv_mock_sing_up).performClick();
        assertEquals(report.getIntent().getStringExtra("reportID"), open(TestReportActivity.class).getIntent().getStringExtra("reportID"));
    }

    /** 我的 tab → 我的模考: a paper signed up for opens its contest page, a handed-in one its report. */
    @Test
    public void myMockPapersOpenTheirPageOrReport() {
        MainActivity main = bankTabOfNewUser();
        MockExamsActivity coming = contest(5002);
        coming.findViewById(R.id.tv_mock_sing_up).performClick();
        idleUntil(() -> "已报名，等待开考".equals(text(coming, R.id.tv_mock_sing_up)));
        assertEquals("报名成功，开考后即可参加考试", lastToast());
        assertFalse(coming.findViewById(R.id.tv_mock_sing_up).isEnabled());
        handInUnanswered(contest(5004));

        ViewGroup bar = main.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getChildCount(); i++) if (findText(bar.getChildAt(i), "我的") != null) bar.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.item_my_mock_exam).performClick();
        MyMockPageActivity mine = open(MyMockPageActivity.class).get();
        ListView list = mine.findViewById(R.id.list_view);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("行测万人模考（第二期）"));
        list.performItemClick(null, 0, 0);
        MockExamsActivity page = open(MockExamsActivity.class).get();
        idleUntil(() -> "行测万人模考（第二期）".equals(text(page, R.id.tv_model_test_title)));
        list.performItemClick(null, 1, 1);
        TestReportActivity report = open(TestReportActivity.class).get();
        idleUntil(() -> "0".equals(text(report, R.id.txt_score)));
    }

    /**
     * The button by state: a guest gets the page's login layout; an ended contest can't be taken and has no report (the
     * floating button leads to my mock papers);
     * the taker's clock (2 minutes on 5004) running out blocks answering and hands in.
     */
    @Test
    public void buttonStatesAndTheClock() {
        Activity guest = Robolectric.buildActivity(MockExamsActivity.class).setup().get();
        idleUntil(() -> findText(guest.getWindow().getDecorView(), guest.getString(R.string.default_exitlogin_btn)) != null);

        logInFresh();
        MockExamsActivity over = contest(5003);
        assertEquals("模考已结束", text(over, R.id.tv_mock_sing_up));
        assertFalse(over.findViewById(R.id.tv_mock_sing_up).isEnabled());
        assertEquals(View.GONE, over.findViewById(R.id.tv_purchase).getVisibility());
        over.findViewById(R.id.tv_mock_report).performClick();
        idleUntil(() -> "交卷后才能查看报告".equals(lastToast()));
        click(over, R.id.iv_float);
        open(MyMockPageActivity.class);

        MockExamsActivity open = contest(5004);
        open.findViewById(R.id.tv_mock_sing_up).performClick();
        MockExamsQuestionsActivity exam = open(MockExamsQuestionsActivity.class).get();
        options(exam, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        options(exam, 0).getChildAt(1).performClick();
        assertEquals(exam.getString(R.string.cannot_test), lastToast());
        idleUntil(exam::isFinishing);
        assertTrue(ShadowToast.showedToast("考试时间到，自动交卷") && ShadowToast.showedToast("交卷成功"));
    }

    // --- steps ---

    private static MainActivity bankTabOfNewUser() {
        logInFresh();
        JsonObject config;
        try {   // the server's Gson classes are of another class loader: read its data as text
            Object data = server().data;
            config = JsonParser.parseString(String.valueOf(data.getClass().getField("root").get(data))).getAsJsonObject()
                    .getAsJsonObject("start").getAsJsonObject("appConfig");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        config.addProperty("AppTiKuMode", 0);
        TgConfigUtils.setConfig(new Gson().fromJson(config, AppConfig.class));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int next = (int) (System.nanoTime() % 100000);

    /** A new account (nothing on the server yet), logged in through the login screen. */
    private static void logInFresh() {
        String phone = String.format("137%08d", next++);
        server().users.add(phone, "pw1234");
        AppSteps.logIn(phone, "pw1234");
    }

    private static MockExamsActivity contest(int paperId) {
        Intent intent = new Intent(context(), MockExamsActivity.class).putExtra("MOCK_EXAMS_PAGERID", paperId);
        MockExamsActivity page = Robolectric.buildActivity(MockExamsActivity.class, intent).setup().get();
        idleUntil(() -> page.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Signs up on the open contest page and hands in without answering. */
    private static void handInUnanswered(MockExamsActivity page) {
        page.findViewById(R.id.tv_mock_sing_up).performClick();
        MockExamsQuestionsActivity exam = open(MockExamsQuestionsActivity.class).get();
        options(exam, 0);
        exam.findViewById(R.id.tv_mock_tijiao).performClick();
        clickDialog("交卷");
        idleUntil(exam::isFinishing);
    }

    private static void module(MainActivity main, String name) {
        ViewGroup grid = main.findViewById(R.id.rv_exam_config);
        idleUntil(() -> grid.getChildCount() > 4 && findText(grid.getChildAt(4), name) != null);
        grid.getChildAt(4).performClick();
    }

    /** The next start of that activity (other starts pass by), brought up as Android would. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Application app = (Application) context();
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(app).getNextStartedActivity()) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** The options of a question page (0-based) of the mock screen, once laid out. */
    private static RecyclerView options(MockExamsQuestionsActivity exam, int index) {
        return onPage(exam.findViewById(R.id.vp_mockQuestions_content), index, R.id.rlv_kaoshi_options);
    }

    /** The options of a part of a material question page (both 0-based) of the mock screen, once laid out. */
    private static RecyclerView part(MockExamsQuestionsActivity exam, int index, int part) {
        return onPage(onPage(exam.findViewById(R.id.vp_mockQuestions_content), index, R.id.vp_sub_question), part, R.id.rlv_sub_question_option);
    }

    /** The view of that id on a page (0-based) of a question pager, shown and laid out (a list with its rows). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T onPage(ViewPager pager, int index, int id) {
        View[] found = new View[1];
        idleUntil(() -> {
            if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) return false;
            if (pager.getCurrentItem() != index) pager.setCurrentItem(index);
            try {
                Field pages = pager.getAdapter().getClass().getSuperclass().getDeclaredField("viewList");
                pages.setAccessible(true);
                found[0] = ((List<View>) pages.get(pager.getAdapter())).get(index).findViewById(id);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return found[0] != null && (!(found[0] instanceof RecyclerView) || ((RecyclerView) found[0]).getChildCount() > 0);
        });
        return (T) found[0];
    }

    /** A click, then the looper idled (ButterKnife lets one click through per idle). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MockExamsQuestionsActivity exam, int question, int option) {
        options(exam, question).getChildAt(option).performClick();
    }

    /** The showing dialog's button with that text, clicked. */
    private static void clickDialog(String button) {
        findText(shownDialog(d -> findText(d.getWindow().getDecorView(), button) != null).getWindow().getDecorView(), button).performClick();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
