/*
 * Exercises the learner's record screens and pickers against the stub server: the week's lives,
 * the listening record in three situations, the learning record, the Q&A condition pickers and the
 * cache-download menu. Each test opens its screen either through open, which replays the app's go
 * method, or by building the activity with the extras the app would pass. It then waits with
 * idleUntil for server data before asserting on views, started intents or the server's request
 * log. Picked receives the picker's results over the event bus and is unregistered in a finally
 * block so later tests get no events.
 */
package com.welmevia.androidapp.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ClassCacheActivity;
import com.welmevia.androidapp.activity.DownloadCacheActivity;
import com.welmevia.androidapp.activity.HandoutCacheActivity;
import com.welmevia.androidapp.activity.LRCourseLectureRecordActivity;
import com.welmevia.androidapp.activity.LearningRecordActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.SevenDaysLiveActivity;
import com.welmevia.androidapp.condition.ConditionActivity;
import com.welmevia.androidapp.condition.ConditionEvent;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/** Seven-day lives, listening and learning records, the Q&A pickers, the cache menu. */
public class CourseRecordsTest extends CourseSteps {

    /** The recent-live row's 查看 lists the direction's lives of the week; a past live plays its replay. */
    @Test
    public void sevenDayLives() {
        learnerLogIn();
        SevenDaysLiveActivity lives = open(SevenDaysLiveActivity.class, from -> SevenDaysLiveActivity.go(from, 371));
        ListView list = lives.findViewById(R.id.list_view);
        // Three rows are expected for direction 371; the first row's text ends with today's time,
        // the teacher and the live status.
        idleUntil(() -> list.getChildCount() == 3);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("今天 19:00-21:00  李老师  直播中"));
        // Position 2 is the third live, a past one, so the tap starts the player with its replay's
        // local path and name.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent play = startedFrom(lives, MediaPlayerActivity.class);
        assertTrue(play.getStringExtra("strVideoPath").endsWith("/files/media/lesson1.mp4"));
        assertEquals("行测直播：数量关系", play.getStringExtra("lessonName"));
    }

    /**
     * Built directly with examId 371 instead of through open; each call makes a new screen that
     * loads for whichever account is logged in at that moment.
     */
    static LRCourseLectureRecordActivity listeningRecord() {
        return Robolectric.buildActivity(LRCourseLectureRecordActivity.class,
                new Intent(context(), LRCourseLectureRecordActivity.class).putExtra("examId", 371)).setup().get();
    }

    /** 听课记录: a tab per direction listened in, lessons latest first; a lesson plays from where it stopped. */
    @Test
    public void listeningRecords() {
        learnerLogIn();
        LRCourseLectureRecordActivity record = listeningRecord();
        View root = root(record);
        idleUntil(() -> findText(root, "基础精讲 第3讲") != null);
        assertNotNull(findText(root, "行政职业能力测验"));
        View lesson = row(findText(root, "基础精讲 第4讲"));
        // 00:02:00 in the row and 120_000 in currPosition are the same point, 2 × 60 × 1000 ms, so
        // the player resumes where the record stopped.
        assertEquals("上次观看到 00:02:00", text(lesson, R.id.tv_lesson_progress));
        lesson.performClick();
        Intent play = startedFrom(record, MediaPlayerActivity.class);
        assertTrue(play.getStringExtra("strVideoPath").endsWith("/files/media/hls/lesson2/low.m3u8"));
        assertEquals(120_000L, play.getLongExtra("currPosition", 0));

        // Logging out and in as a fresh account, then opening a new screen, shows the empty-record
        // message.
        TGConfig.exitToLogin();
        server().users.add("13977770001", "pw1234");
        AppSteps.logIn("13977770001", "pw1234");
        LRCourseLectureRecordActivity none = listeningRecord();
        idleUntil(() -> findText(root(none), "您还没有听课记录哦！") != null);
    }

    /** 听课记录 pulled down after switching to an account with no records: the empty answer ends the refresh. */
    @Test
    public void listeningRecordsRefreshedEmpty() {
        learnerLogIn();
        LRCourseLectureRecordActivity record = listeningRecord();
        idleUntil(() -> findText(root(record), "基础精讲 第3讲") != null);
        server().users.add("13977770002", "pw1234");
        AppSteps.logIn("13977770002", "pw1234");
        // The request count is taken before the refresh so the wait below can tell a new
        // GetLearnRecord call from the first load's.
        int asked = Collections.frequency(server().log, "NewApp.GetLearnRecord");
        SmartRefreshLayout layout = record.findViewById(R.id.refresh_layout);
        layout.setRefreshHeader(new ClassicsHeader(record)); // the header a user pulls; the layout names none
        // autoRefresh starts the same refresh a user's pull would, through the header set above.
        layout.autoRefresh();
        idleUntil(() -> {
            // Each poll advances the main looper 100 ms so the layout's timed steps run; the wait
            // ends only once a new request went out and the layout is back to None, so the empty
            // answer has finished the refresh.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Collections.frequency(server().log, "NewApp.GetLearnRecord") > asked && layout.getState() == RefreshState.None;
        });
    }

    /** 听课记录 re-created by the system (a rotation): the restored tab asks for its own direction and lists it. */
    @Test
    public void listeningRecordsRecreated() {
        learnerLogIn();
        ActivityController<LRCourseLectureRecordActivity> record = Robolectric.buildActivity(LRCourseLectureRecordActivity.class,
                new Intent(context(), LRCourseLectureRecordActivity.class).putExtra("examId", 371)).setup();
        idleUntil(() -> findText(root(record.get()), "基础精讲 第3讲") != null);
        // recreate destroys and rebuilds the activity from its saved state, as a rotation would;
        // record.get() then returns the new instance, so the root is looked up again.
        record.recreate();
        idleUntil(() -> findText(root(record.get()), "基础精讲 第3讲") != null);
    }

    /** 学习记录 from the question bank's module: its one page asks for the exam's done papers. */
    @Test
    public void learningRecord() {
        learnerLogIn();
        LearningRecordActivity record = Robolectric.buildActivity(LearningRecordActivity.class,
                new Intent(context(), LearningRecordActivity.class).putExtra("EXAM_ID", 371)).setup().get();
        assertNotNull(findText(root(record), "学习记录"));
        assertNotNull(findText(root(record), "做题记录"));
        // The done papers are not checked on screen; the Exam.GetStudyRecord entry in the request
        // log shows the page asked for them.
        idleUntil(() -> server().log.contains("Exam.GetStudyRecord"));
    }

    /**
     * Keeps only the last ConditionEvent posted, so after two pickers it holds the second one's
     * result.
     */
    public static class Picked {
        ConditionEvent event;

        @Subscribe
        public void onEvent(ConditionEvent e) {
            event = e;
        }
    }

    /**
     * qaPickers uses skillTag 0 with exam 0 for the course picker and skillTag 1 with exam 371 for
     * the question-type picker.
     */
    static ConditionActivity picker(int skillTag, int examId) {
        return open(ConditionActivity.class, from -> ConditionActivity.go(from, skillTag, examId));
    }

    static void choose(View root, String name) {
        // Each level's rows may arrive after the tap that asked for them, so the row is awaited
        // before being tapped.
        idleUntil(() -> findText(root, name) != null);
        row(findText(root, name)).performClick();
    }

    /** 所属课程: walk the tree and back by the breadcrumb; a leaf is posted and closes. 问题分类 follows the course. */
    @Test
    public void qaPickers() {
        learnerLogIn();
        Picked picked = new Picked();
        EventBusUtil.register(picked);
        // The finally block unregisters the listener even when an assertion fails, so no later
        // test receives its events.
        try {
            ConditionActivity courses = picker(0, 0);
            View root = root(courses);
            assertNotNull(findText(root, "所属课程"));
            choose(root, "公务员");
            // Tapping 请选择 in the breadcrumb goes back to the top level, where 事业单位 is chosen
            // instead of 公务员.
            choose(root, "请选择");
            choose(root, "事业单位");
            choose(root, "公共基础知识");
            // Choosing a leaf finishes the picker and posts its id; 381 is the id the course data
            // gives 公共基础知识.
            assertTrue(courses.isFinishing());
            assertEquals(381, picked.event.getId());

            View types = root(picker(1, 371));
            assertNotNull(findText(types, "问题分类"));
            choose(types, "学习规划");
            // Under exam 371 the type list has no 申论批改, so the question types follow the chosen
            // course.
            assertNull(findText(types, "申论批改"));
            assertEquals(1, picked.event.getSkillTag());
            assertEquals(3, picked.event.getId());
        } finally {
            EventBusUtil.unregister(picked);
        }
    }

    /** 我的 → 缓存下载: class cache and handout cache; handouts can all be selected and deleted. */
    @Test
    public void downloadCacheMenu() throws Exception {
        // External storage is marked mounted before the cache screens read it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // PARAS_Position 4 opens the main screen on the 我的 tab, where the cache item lives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("PARAS_Position", 4)).setup().get();
        main.findViewById(R.id.item_cache_download).performClick();
        // Each screen is built from the intent the previous one started, following the app's own
        // navigation.
        DownloadCacheActivity menu = Robolectric.buildActivity(DownloadCacheActivity.class,
                startedFrom(main, DownloadCacheActivity.class)).setup().get();
        assertNotNull(findText(root(menu), "缓存下载"));
        tap(menu, R.id.item_class_cache);
        startedFrom(menu, ClassCacheActivity.class);
        // The PDF goes into the same directory the app builds for handouts, so the handout list
        // shows it; createNewFile returns true only if the file did not exist yet.
        File dir = TGCommonUtils.createPdfDir(menu, menu.getString(R.string.pdfDownLoadPath));
        assertTrue(new File(dir, "行测讲义.pdf").createNewFile());
        tap(menu, R.id.item_handouts_cache);
        HandoutCacheActivity handouts = Robolectric.buildActivity(HandoutCacheActivity.class,
                startedFrom(menu, HandoutCacheActivity.class)).setup().get();
        assertNotNull(findText(root(handouts), "行测讲义.pdf"));
        // Edit mode comes first; 全选 then flips its label to 取消全选, and clearing deletes the
        // selected file from disk, leaving the directory empty.
        tap(handouts, R.id.btn_compile);
        tap(handouts, R.id.tv_all);
        assertEquals("取消全选", text(root(handouts), R.id.tv_all));
        tap(handouts, R.id.tv_clear);
        assertNotNull(findText(root(handouts), "暂无缓存的讲义"));
        assertEquals(0, dir.listFiles().length);
    }
}
