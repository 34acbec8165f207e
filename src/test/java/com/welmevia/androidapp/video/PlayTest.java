/*
 * Checks lesson playback in MediaPlayerActivity against the stub server. The tests cover saved and
 * reported positions, restarting a finished lesson, autoplay, quality carry-over, a guest's
 * records going up after login, and a record saved during an upload. Most tests log in or pass the
 * first start, prepare the device, register media lengths with media(url, ms) and open a lesson
 * from its list. The player is built from the intent the list started, and the main looper's clock
 * is moved forward so playback and timers advance. Results are read from the course table, the
 * server's per-user state, the playtime table and the preference holding unsent records.
 */
package com.welmevia.androidapp.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.LauncherActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.adapter.CourseListAdapter;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.been.UserLearnRequest;
import com.welmevia.androidapp.database.TgOpenHelper;
import com.welmevia.androidapp.mediaPlayer.PlayerTimeUtils;
import com.welmevia.androidapp.service.PostPlayRecordService;
import com.welmevia.androidapp.utils.GsonUtil;
import com.welmevia.androidapp.utils.PlayListManager;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Registers VideoJobs.ShadowJobIntentService as a Robolectric shadow for every test in this class.
 */
@Config(shadows = VideoJobs.ShadowJobIntentService.class)
public class PlayTest extends VideoJobs {

    /**
     * A lesson picked on the lesson list plays from its saved position; leaving the player keeps the new position
     * in the course table and sends it to the server (Users.PlayOnline), whose course answers then show it.
     */
    @Test
    public void aLessonPlaysAndItsPositionIsSavedAndReported() {
        AppSteps.logIn();
        deviceReady();
        LRCourseListActivity list = lessons(3001);
        LRCourse.LessonListBean lesson = null;
        // Finds the list bean of the HLS lesson, whose saved position and address the test needs.
        for (LRCourse.LessonListBean l : data(list)) if (l.getLessonId() == hls) lesson = l;
        // The media is 600 s long, so 30 s more of play cannot reach its end.
        media(url(lesson), 600_000);
        row(list, hls).performClick();
        ActivityController<MediaPlayerActivity> player = player(list);
        VideoView view = videoView(player.get());
        idleUntil(() -> view.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // The saved position is in seconds and the player's in milliseconds, so 120 s means 120000
        // ms.
        assertEquals(lesson.getPlayPosition() * 1000L, view.getCurrentPosition());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Pausing the activity is what saves the position in the course table and sends it.
        player.pause();
        long position = stored(hls).playTime;
        // Allows 1000 ms of drift around the saved position plus 30000 ms.
        assertEquals(lesson.getPlayPosition() * 1000L + 30_000, position, 1000);
        // The server keeps whole seconds, so 150400 ms is expected as 150.
        idleUntil(() -> played(hls) == position / 1000);
    }

    /** A lesson watched to the end restarts from 0 after asking; with autoplay on, its end starts the next lesson. */
    @Test
    public void aFinishedLessonRestartsAndAutoplayMovesOn() {
        AppSteps.logIn();
        deviceReady();
        TGConfig.setAutoPlay(true);
        LRCourseListActivity list = lessons(3001);
        int done = 0;
        while (!((CourseListAdapter) rv(list).getAdapter()).isPlayComplete(done)) done++;
        LRCourse.LessonListBean finished = data(list).get(done);
        String nextUrl = url(data(list).get(done + 1));
        // Five seconds long, so the 6 s moved on below passes its end.
        media(url(finished), 5_000);
        media(nextUrl, 600_000);
        row(list, finished.getLessonId()).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Confirms the dialog about restarting, after which the lesson must start under one
        // second.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_ok).performClick();
        ActivityController<MediaPlayerActivity> player = player(list);
        idleUntil(() -> videoView(player.get()).getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertTrue(videoView(player.get()).getCurrentPosition() < 1000);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(() -> nextUrl.equals(videoView(player.get()).getUrl()));
        assertEquals("即将播放下一集", lastToast());
        // The finished lesson's whole 5 s is reported to the server.
        idleUntil(() -> played(finished.getLessonId()) == 5);
    }

    /** A quality picked carries over to the next HLS lesson (an MP4 between plays its file); 标清 there plays that lesson's low address. */
    @Test
    public void lowQualityOnTheNextLessonPlaysItsLowAddress() {
        // The launcher loads the app config. The wait for more than one quality level makes the
        // quality list usable.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        idleUntil(() -> TgConfigUtils.getDefinitionList() != null && TgConfigUtils.getDefinitionList().size() > 1);
        AppSteps.logIn();
        deviceReady();
        TGConfig.setAutoPlay(true);
        LRCourseListActivity list = lessons(3003);
        int at = 0;
        while (data(list).get(at).getLessonId() != hls) at++;
        LRCourse.LessonListBean next = data(list).get(at + 2);
        // The next lesson's mid-quality address is its play base plus its mid path.
        String mid = next.getBoFangUrl() + next.getMidPath();
        media(mid, 600_000);
        // Registers the low addresses of all three lessons, each 600 s long.
        for (int i = at; i <= at + 2; i++) media(url(data(list).get(i)), 600_000);
        row(list, hls).performClick();
        ActivityController<MediaPlayerActivity> player = player(list);
        idleUntil(() -> videoView(player.get()).getCurrentPlayState() == VideoView.STATE_PLAYING);
        quality(player.get(), R.id.video_play_type_mid);
        idleUntil(() -> mid.equals(videoView(player.get()).getUrl()) && videoView(player.get()).isPlaying());

        // Eleven minutes exceed the 10 minute media, so the lesson ends and autoplay moves on to
        // the MP4.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(11));
        LRCourse.LessonListBean mp4 = data(list).get(at + 1);
        idleUntil(() -> PlayListManager.getSingleton().loadPlayCourseLessonId() == mp4.getLessonId()
                && videoView(player.get()).isPlaying());
        // The MP4 plays its own file although mid quality was chosen.
        assertEquals(url(mp4), videoView(player.get()).getUrl());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(11));
        idleUntil(() -> PlayListManager.getSingleton().loadPlayCourseLessonId() == next.getLessonId()
                && videoView(player.get()).isPlaying());
        // The mid choice has carried over to this lesson, so picking low switches it to its low
        // playlist.
        quality(player.get(), R.id.video_play_type_low);
        assertEquals(url(next), videoView(player.get()).getUrl());
    }

    /** A guest's play is kept in the playtime table; after a login it goes up with the account and the table empties. */
    @Test
    public void aGuestsPlayGoesUpAfterLogin() {
        AppSteps.pastFirstStart();
        deviceReady();
        // A local path on the stub server for lesson 300199, played without any lesson list.
        String url = server().baseUrl() + "/files/media/lesson1.mp4";
        int lessonId = 300199;
        media(url, 600_000);
        Intent intent = new Intent(context(), MediaPlayerActivity.class).putExtra("strVideoPath", url)
                .putExtra("lesson_id", lessonId).putExtra("lessonName", "回放").putExtra("paras_videotype", 1);
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        idleUntil(() -> videoView(player.get()).getCurrentPlayState() == VideoView.STATE_PLAYING);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        player.pause();
        // With no login the pause keeps the play as one row of the playtime table.
        idleUntil(() -> playtimeRows() == 1);

        AppSteps.logIn();
        Intent started = null;
        // Robolectric only records service starts, so the last PostPlayRecordService start is
        // taken and run by hand.
        for (Intent i : shadowOf((android.app.Application) context()).getAllStartedServices()) {
            if (PostPlayRecordService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        Robolectric.buildService(PostPlayRecordService.class, started).create().startCommand(0, 1);
        // The 20 s played reach the server for this lesson, and the table is emptied.
        idleUntil(() -> played(lessonId) == 20 && playtimeRows() == 0);
    }

    /** A play record saved while the stored ones are being sent stays stored once their upload is answered. */
    @Test
    public void aRecordSavedDuringAnUploadIsKept() {
        AppSteps.logIn();
        // Stores a record of 40 s as unsent, and the report below starts its upload.
        PlayerTimeUtils.savePlayerRecord(failedRecord(300101, 40_000));
        PlayerTimeUtils.reportPlayerRecord();
        // Saved while that upload is still waiting for its answer.
        PlayerTimeUtils.savePlayerRecord(failedRecord(300102, 50_000));
        idleUntil(() -> !unsentLessons().contains("300101"));
        // The first record reached the server as 40 s, and only the second remains stored.
        assertEquals(40, played(300101));
        assertEquals(Collections.singletonList("300102"), unsentLessons());
    }

    /** A record of the user's as SavePlayRecordService keeps it when its upload fails. */
    private static UserLearnRequest failedRecord(int lessonId, long playMs) {
        List<UserLearnRequest.ListBean> info = new ArrayList<>();
        // Each record holds the lesson id, a 600 s length, the played milliseconds, the current
        // time, 0 and the user's table id.
        info.add(new UserLearnRequest.ListBean(String.valueOf(lessonId), 600_000, playMs, System.currentTimeMillis(), 0,
                TGConfig.getUserTableId()));
        return new UserLearnRequest(TGConfig.getUserTableId(), TGConfig.getUserAuthKey(), info);
    }

    /** The lessons of the play records stored for a later upload. */
    private static List<String> unsentLessons() {
        List<String> lessons = new ArrayList<>();
        // The preference holds a UserLearnRequest as JSON. A missing value or missing info gives
        // an empty list.
        UserLearnRequest stored = GsonUtil.parseJsonWithGson(TGPreferences.getStringValue("SP_LOCAL_PLAYER_RECORD"), UserLearnRequest.class);
        if (stored != null && stored.getInfo() != null) {
            for (UserLearnRequest.ListBean record : stored.getInfo()) lessons.add(record.getLessonId());
        }
        return lessons;
    }

    /** Picks a row (low, mid, high) of the player's quality list. */
    private static void quality(MediaPlayerActivity player, int row) {
        tap(videoView(player).findViewById(R.id.tv_quality));
        // Clicks the row in the first shown dialog that contains that row's view.
        shownDialog(d -> d.findViewById(row) != null).findViewById(row).performClick();
    }

    /** The address the app plays a lesson from (MP4 file, or the HLS low playlist). */
    private static String url(LRCourse.LessonListBean lesson) {
        // An MP4 plays from base plus path, and an HLS lesson from base plus path plus
        // "/low.m3u8".
        return lesson.getBoFangUrl() + lesson.getTsTopUrl() + (lesson.isMp4() ? "" : "/low.m3u8");
    }

    private static ActivityController<MediaPlayerActivity> player(LRCourseListActivity list) {
        // Takes the list's next started activity, so the player gets the same extras the app sent.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("MediaPlayerActivity"));
        return Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
    }

    /** Seconds of a lesson in the server's play records of the first user, -1 when there is none. */
    private static long played(int lessonId) {
        JsonObject plays = userState().getAsJsonObject("videoPlays");
        // Returns -1 when the user has no play records or none for this lesson id, which is used
        // as a string key.
        return plays == null || !plays.has(String.valueOf(lessonId)) ? -1
                : plays.getAsJsonObject(String.valueOf(lessonId)).get("PlayLength").getAsLong();
    }

    private static int playtimeRows() {
        // Counts the rows of the playtime table; try-with-resources closes the cursor.
        try (Cursor c = new TgOpenHelper(context()).getReadableDatabase().query("playtime", null, null, null, null, null, null)) {
            return c.getCount();
        }
    }
}
