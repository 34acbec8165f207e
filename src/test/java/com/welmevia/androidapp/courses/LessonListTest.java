/*
 * Tests the recorded class's lesson list, opened for exam 3711 and class 基础精讲 through
 * LRCourseListActivity.go. basics waits for the first page of 20 rows; lesson finds a row by its
 * 第n讲 title, and shown scrolls to it first. The tests cover paging, progress text, the menu's
 * download column and filter, the year switch and playback. They also cover the download states
 * read from TgCourseData rows inserted before the list opens, and the unbought and stale-session
 * paths.
 */
package com.welmevia.androidapp.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A recorded class's lesson list (LRCourseListActivity). */
public class LessonListTest extends CourseSteps {

    /** The list as a class row of the course tab or of a package opens it. */
    static LRCourseListActivity openLessons(int examId, String className) {
        // Every caller shares the subject 言语理解与表达 and the 1 and 0 arguments; only the exam id and
        // class name vary.
        return open(LRCourseListActivity.class, from -> LRCourseListActivity.go(from, examId, "言语理解与表达", 1, 0, className));
    }

    static LRCourseListActivity basics() {
        LRCourseListActivity list = openLessons(3711, "基础精讲");
        // 20 rows is the first page; later pages come only through loadMore.
        idleUntil(() -> count(list) == 20);
        return list;
    }

    static int count(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_course_list)).getAdapter().getItemCount();
    }

    static View lesson(Activity list, int n) {
        // Returns null rather than failing when the row is not laid out, so callers can wait for
        // it or assert it is gone.
        View name = findText(root(list), "基础精讲 第" + n + "讲");
        return name == null ? null : row(name);
    }

    /** The row of 第n讲 of 2025 (list index n - 3), scrolled into view. */
    static View shown(Activity list, int n) {
        ((RecyclerView) list.findViewById(R.id.rv_course_list)).scrollToPosition(n - 3);
        // Each poll advances the looper 100 ms so the scroll and its layout run before searching
        // again; for example, shown(list, 25) scrolls to position 22.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return lesson(list, n) != null;
        });
        return lesson(list, n);
    }

    /** Guide, newest year in pages of 20, progress, the menu's download column and filter, other years, play. */
    @Test
    public void lessonList() {
        learnerLogIn();
        LRCourseListActivity list = basics();
        assertEquals("言语理解与表达 基础精讲", text(root(list), R.id.tv_title));
        assertEquals(View.VISIBLE, list.findViewById(R.id.container_course_guide).getVisibility());
        // Dismissing the guide hides it and stores course_guide_show as true.
        tap(list, R.id.img_mark_ok);
        assertEquals(View.GONE, list.findViewById(R.id.container_course_guide).getVisibility());
        assertTrue(TGPreferences.getBooleangerValue("course_guide_show"));
        // Progress shows two decimals: a fully watched lesson 100.00%, a partly watched one
        // 20.00%, and an unwatched one 未观看.
        assertEquals("观看100.00%", text(lesson(list, 3), R.id.tv_video_progress));
        assertEquals("观看20.00%", text(lesson(list, 4), R.id.tv_video_progress));
        assertEquals("未观看", text(lesson(list, 5), R.id.tv_video_progress));
        // The download column starts hidden and appears only after 课程下载 is chosen from the menu.
        assertEquals(View.GONE, lesson(list, 3).findViewById(R.id.ll_right).getVisibility());
        // Loading more takes the 2025 list from 20 to 23 rows.
        loadMore(list.findViewById(R.id.refresh_layout), () -> count(list) == 23);

        tap(list, R.id.img_course_more);
        assertEquals("课程下载", text(root(list), R.id.txt_course_download));
        tap(list, R.id.container_course_download);
        assertEquals(View.GONE, list.findViewById(R.id.container_menu_more).getVisibility());
        assertEquals(View.VISIBLE, lesson(list, 3).findViewById(R.id.ll_right).getVisibility());
        tap(list, R.id.img_course_more);
        tap(list, R.id.container_course_scan);
        // The filter leaves 20 rows without the fully watched 第3讲 and keeps the partly watched
        // 第4讲.
        idleUntil(() -> count(list) == 20 && lesson(list, 3) == null);
        assertNotNull(lesson(list, 4));

        row(findText(root(list), "2024")).performClick();
        // 2024 has two lessons, so the count drops to 2.
        idleUntil(() -> count(list) == 2 && lesson(list, 1) != null);
        lesson(list, 2).performClick();
        Intent play = startedFrom(list, MediaPlayerActivity.class);
        assertTrue(play.getStringExtra("strVideoPath").endsWith("/files/media/hls/lesson2/low.m3u8"));
        // The default true makes a missing isRestart extra fail, so the check proves the list sent
        // false for the unfinished 第2讲.
        assertFalse(play.getBooleanExtra("isRestart", true));
    }

    /** The download column shows each lesson's stored state; a downloaded one plays, a finished one asks first. */
    @Test
    public void lessonStates() {
        learnerLogIn();
        int[][] stored = {{300105, 4}, {300106, 2}, {300107, 1}, {300108, 3}};
        // Each pair is a lesson's server id and its stored downloadStatus, inserted before basics
        // opens the list so the first load can show them.
        for (int[] s : stored) {
            TgCourseData data = new TgCourseData();
            data.serverId = s[0];
            data.examId = 3711;
            data.classId = 3001;
            data.downloadStatus = s[1];
            data.insert(context());
        }
        LRCourseListActivity list = basics();
        tap(list, R.id.img_mark_ok);
        tap(list, R.id.img_course_more);
        tap(list, R.id.container_course_download);
        idleUntil(() -> "已下载".equals(text(lesson(list, 5), R.id.tv_download)));
        // 第3讲 has no stored row and shows 开始下载.
        assertEquals("开始下载", text(lesson(list, 3), R.id.tv_download));
        assertEquals("继续下载", text(shown(list, 6), R.id.tv_download));
        // The animated icon shows only while a lesson is downloading, as 第7讲's check below
        // confirms.
        assertEquals(View.GONE, lesson(list, 6).findViewById(R.id.iv_gif).getVisibility());
        assertEquals("正在下载", text(shown(list, 7), R.id.tv_download));
        assertEquals(View.VISIBLE, lesson(list, 7).findViewById(R.id.iv_gif).getVisibility());
        assertEquals("正在下载", text(shown(list, 8), R.id.tv_download));
        loadMore(list.findViewById(R.id.refresh_layout), () -> count(list) == 23);
        assertEquals("暂无视频", text(shown(list, 25), R.id.tv_download));
        // A lesson with no video ignores the tap, so no activity starts.
        lesson(list, 25).findViewById(R.id.tv_download).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        shown(list, 5).findViewById(R.id.tv_download).performClick();
        // Tapping a downloaded lesson's label plays it, and 300105 confirms it is 第5讲's id.
        assertEquals(300105, startedFrom(list, MediaPlayerActivity.class).getIntExtra("lesson_id", 0));
        // A fully watched lesson asks before replaying; confirming starts the player with
        // isRestart true.
        shown(list, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该视频已经观看，是否重新播放？", text(dialog.getWindow().getDecorView(), R.id.tv_custom_dialog_body));
        dialog.findViewById(R.id.tv_custom_dialog_ok).performClick();
        assertTrue(startedFrom(list, MediaPlayerActivity.class).getBooleanExtra("isRestart", false));

        TGConfig.setCloseDownValue("1");
        ((RecyclerView) list.findViewById(R.id.rv_course_list)).getAdapter().notifyDataSetChanged();
        idleUntil(() -> lesson(list, 3).findViewById(R.id.tv_download).getVisibility() == View.GONE);
    }

    /** A class the user has not bought says so; a session the server no longer knows ends on the login screen. */
    @Test
    public void unboughtClassAndStaleSession() {
        learnerLogIn();
        openLessons(3811, "公基精讲");
        // Exam 3811 is not bought by the learner, and the screen reports it as a toast.
        idleUntil(() -> "您还没有购买该课程".equals(lastToast()));
        // An auth key the server does not know logs the user out on the next request and starts
        // the login screen.
        TGConfig.setUserAuthKey("stale");
        LRCourseListActivity stale = openLessons(3711, "基础精讲");
        idleUntil(() -> !TGConfig.getIsLogin());
        startedFrom(stale, LoginActivity.class);
    }
}
