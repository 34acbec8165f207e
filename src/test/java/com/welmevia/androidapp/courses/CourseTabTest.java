/*
 * Checks the main screen's course tab in its package and revision modes, and the direction chooser
 * reached from it. classMode sets the server's mode and reloads the app config before courseTab
 * builds MainActivity on position 3. Package mode shows CourseHomeFragment and revision mode
 * LRCourseHomeFragment, each found by fragment tag. The chooser tests pick a direction on one of
 * LRGanXinQuCourseActivity's tabs and then check where it was stored: the server's request log,
 * TGConfig's course choice, or TGConfig's separate question-bank choice.
 */
package com.welmevia.androidapp.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ElectiveCourseActivity;
import com.welmevia.androidapp.activity.LRCourseLectureRecordActivity;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.LRGanXinQuCourseActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MyClassAdviserActivity;
import com.welmevia.androidapp.activity.SevenDaysLiveActivity;
import com.welmevia.androidapp.course.packet.CoursePackageActivity;
import com.welmevia.androidapp.mine.problem.ProblemActivity;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;

/** The course tab in package and revision mode, and choosing the interested direction. */
public class CourseTabTest extends CourseSteps {

    /** Package mode: direction tabs, recent live, continue card, packages, shortcuts; a tab switch is saved. */
    @Test
    public void packageMode() {
        learnerLogIn();
        // classMode runs before courseTab so the tab is built with package mode already in the
        // config.
        classMode(1);
        MainActivity main = courseTab();
        View home = page(main, "CourseHomeFragment");
        // Waits until the package list, the continue card's lesson and the recent live all show
        // before anything is tapped.
        idleUntil(() -> findText(home, "行测全程班") != null && findText(home, "基础精讲 第4讲") != null
                && findText(home, "行测直播：资料分析") != null);
        assertEquals("今日直播", text(home, R.id.txt_live_sort));
        assertEquals("行测直播：资料分析", text(home, R.id.txt_live_name));
        row(findText(home, "行测全程班")).performClick();
        startedFrom(main, CoursePackageActivity.class);
        // buttons and opens are parallel arrays: the shortcut at index i must start the screen at
        // index i.
        int[] buttons = {R.id.txt_live_list_btn, R.id.txt_lecture_record, R.id.txt_learning_qa, R.id.txt_headmaster};
        Class<?>[] opens = {SevenDaysLiveActivity.class, LRCourseLectureRecordActivity.class, ProblemActivity.class,
                MyClassAdviserActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            startedFrom(main, opens[i]);
        }
        ViewPager pager = home.findViewById(R.id.vp_course_home_container);
        // Moving to the second direction tab saves it to the server as SetUserLikeClass and
        // locally as 申论; moving back to the first stores 371 again.
        pager.setCurrentItem(1);
        idleUntil(() -> server().log.contains("NewApp.SetUserLikeClass"));
        assertEquals("申论", TGConfig.getSelectGanxinquName());
        pager.setCurrentItem(0);
        assertEquals(371, TGConfig.getSelectGanxinqu());
    }

    /** A guest's direction without courses: the empty card offers the electives; Q&A asks to log in. */
    @Test
    public void guestWithoutCoursesGetsElectives() {
        // Past the first start but not logged in, the user is a guest; direction 381 is stored on
        // the device before the tab is built.
        AppSteps.pastFirstStart();
        TGConfig.setSelectGanxinqu(381);
        TGConfig.setSelectGanxinquName("公共基础知识");
        classMode(1);
        MainActivity main = courseTab();
        View home = page(main, "CourseHomeFragment");
        idleUntil(() -> findText(home, "您还没有购买课程\n快去选购课程吧") != null);
        // Q&A needs a session, so for a guest it starts the login screen.
        home.findViewById(R.id.txt_learning_qa).performClick();
        startedFrom(main, LoginActivity.class);
        home.findViewById(R.id.txt_course_goumai).performClick();
        ElectiveCourseActivity electives = next(main, ElectiveCourseActivity.class);
        idleUntil(() -> findText(root(electives), "公基系统班") != null);
        // The electives list 381's class 公基系统班 and not the package 行测全程班.
        assertNull(findText(root(electives), "行测全程班"));
    }

    /** Revision mode: the class tree per subject, listening hours, site values stored; a class opens its lessons. */
    @Test
    public void revisionMode() {
        learnerLogIn();
        // No classMode call here, so the tab is expected in revision mode and its page is
        // LRCourseHomeFragment.
        MainActivity main = courseTab();
        View home = page(main, "LRCourseHomeFragment");
        idleUntil(() -> "基础精讲 第4讲".equals(text(home, R.id.tv_course_home_lasttime_content)));
        ExpandableListView tree = home.findViewById(R.id.elv_course_home_list);
        assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
        assertEquals("0.2", text(home, R.id.txt_shichang));
        // The site values the tab stores while loading are read back through TGConfig.
        assertEquals("0", TGConfig.getCloseDownValue());
        assertEquals("http", TGConfig.getSiteDownProtocolValue());
        tree.expandGroup(0);
        idleUntil(() -> findText(tree, "专项突破") != null);
        View child = findText(tree, "专项突破");
        while (child.getParent() != tree) child = (View) child.getParent();
        tree.performItemClick(child, tree.getPositionForView(child), 0);
        android.os.Bundle lessons = startedFrom(main, LRCourseListActivity.class).getExtras();
        assertEquals(3711, lessons.getInt("examID"));
        // classType 2 with its name tells the lesson list which class inside exam 3711 to load.
        assertEquals(2, lessons.getInt("classType"));
        assertEquals("专项突破", lessons.getString("classTypeName"));
    }

    static LRGanXinQuCourseActivity pick(LRGanXinQuCourseActivity chooser, int tab, String name) {
        ((ViewPager) chooser.findViewById(R.id.vpSelect)).setCurrentItem(tab);
        idleUntil(() -> findText(root(chooser), name) != null);
        findText(root(chooser), name).performClick();
        chooser.findViewById(R.id.select_commit).performClick();
        return chooser;
    }

    /** Logged in: the choice (bought ones listed first) is saved to the server and becomes a course tab. */
    @Test
    public void chooseInterestLoggedIn() {
        learnerLogIn();
        MainActivity main = courseTab();
        View home = page(main, "LRCourseHomeFragment");
        idleUntil(() -> findText(home, "申论") != null);
        home.findViewById(R.id.iv_course_home_choose_like).performClick();
        LRGanXinQuCourseActivity chooser = next(main, LRGanXinQuCourseActivity.class);
        // rlBuy, the bought directions, is visible when logged in and gone for a guest, as
        // chooseInterestAsGuest checks.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.rlBuy).getVisibility());
        idleUntil(() -> findText(root(chooser), "事业单位") != null);
        pick(chooser, 1, "公共基础知识");
        idleUntil(chooser::isFinishing);
        assertEquals("保存成功", lastToast());
        assertEquals(381, TGConfig.getSelectGanxinqu());
        // The home page already open updates to the saved direction without being rebuilt.
        idleUntil(() -> findText(home, "公共基础知识") != null);
    }

    /** A guest without a direction is sent to the chooser; the choice stays on the device and becomes a tab. */
    @Test
    public void chooseInterestAsGuest() {
        AppSteps.pastFirstStart();
        MainActivity main = courseTab();
        View home = page(main, "LRCourseHomeFragment");
        // A guest with no direction is sent to the chooser as soon as the tab opens, with no tap.
        LRGanXinQuCourseActivity chooser = next(main, LRGanXinQuCourseActivity.class);
        assertEquals(View.GONE, chooser.findViewById(R.id.rlBuy).getVisibility());
        // Clearing the log makes the last assertion cover only requests caused by the guest's
        // pick.
        server().log.clear();
        assertTrue(pick(chooser, 0, "申论").isFinishing());
        assertEquals(372, TGConfig.getSelectGanxinqu());
        idleUntil(() -> findText(home, "申论") != null);
        assertFalse(server().log.contains("NewApp.SetUserLikeClass"));
    }

    /** From the question-bank tab the choice is the question bank's: the course tab's stored choice stays. */
    @Test
    public void chooseForQuestionBankKeepsCourseChoice() {
        learnerLogIn();
        TGConfig.setSelectGanxinqu(371);
        TGConfig.setSelectGanxinquName("行政职业能力测验");
        MainActivity main = courseTab();
        View bank = page(main, "QuestionBankFragment");
        ViewPager followed = bank.findViewById(R.id.vp_course_home_container);
        // Waits for the question bank's pager to get its adapter, so the chooser opens after the
        // followed exams arrived; the next test covers the other order.
        idleUntil(() -> followed.getAdapter() != null);
        bank.findViewById(R.id.iv_course_home_choose_like).performClick();
        LRGanXinQuCourseActivity chooser = pick(next(main, LRGanXinQuCourseActivity.class), 0, "申论");
        idleUntil(chooser::isFinishing);
        // 372 lands in the question-bank key while the course keys keep 371 and its name.
        assertEquals(372, TGConfig.getTkSelectGanxinqu());
        assertEquals(371, TGConfig.getSelectGanxinqu());
        assertEquals("行政职业能力测验", TGConfig.getSelectGanxinquName());
    }

    /** Tapped before the followed exams arrive, the chooser still keeps the question bank's choice apart. */
    @Test
    public void chooseForQuestionBankBeforeItsListArrives() {
        learnerLogIn();
        TGConfig.setSelectGanxinqu(371);
        rx.schedulers.TestScheduler held = new rx.schedulers.TestScheduler();
        // Routing RxJava's io scheduler to a TestScheduler holds back the io work, so the chooser
        // button is tapped before the followed exams arrive.
        rx.plugins.RxJavaHooks.setOnIOScheduler(s -> held);
        MainActivity main = courseTab();
        page(main, "QuestionBankFragment").findViewById(R.id.iv_course_home_choose_like).performClick();
        // The hook is cleared before the held actions run so later work uses the normal io
        // scheduler; triggerActions then runs what was held.
        rx.plugins.RxJavaHooks.setOnIOScheduler(null);
        held.triggerActions();
        LRGanXinQuCourseActivity chooser = pick(next(main, LRGanXinQuCourseActivity.class), 0, "申论");
        idleUntil(chooser::isFinishing);
        assertEquals(372, TGConfig.getTkSelectGanxinqu());
        assertEquals(371, TGConfig.getSelectGanxinqu());
    }
}
