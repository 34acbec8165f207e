package com.welmevia.androidapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ClassCacheActivity;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGDownloadService;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.ZYFileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.doikki.videoplayer.player.VideoView;

/** Downloads from the lesson list, and the offline cache manager. */
public class DownloadTest extends VideoJobs {

    /**
     * From the lesson list an MP4 and an HLS lesson download to "已下载", one at a time: the second waits (3), a tap
     * pauses it (2), another queues it again (3), and it runs when the first is done. The HLS lesson then plays from
     * its local playlist, whose segments and key are on the device.
     */
    @Test
    public void lessonsDownloadOneAtATimeAndPlayFromTheDevice() {
        AppSteps.logIn();
        deviceReady();
        mp4DownloaderReady();
        TGConfig.setManualSelection(1); // "标清(480)" chosen in the settings (see SettingsTest)
        TGConfig.setVideoDefinitionValue(1);
        LRCourseListActivity list = lessons(3001);
        tapDownload(list, mp4);
        assertEquals(1, stored(mp4).downloadStatus);
        tapDownload(list, hls);
        assertEquals(3, stored(hls).downloadStatus);
        tapDownload(list, hls);
        assertEquals(2, stored(hls).downloadStatus);
        assertEquals("继续下载", downloadText(list, hls));
        tapDownload(list, hls);
        assertEquals(3, stored(hls).downloadStatus);
        // FileDownloader hands its news to the main thread in batches (delayed messages): the clock runs meanwhile.
        idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return downloadText(list, mp4).equals("已下载") && downloadText(list, hls).equals("已下载");
        }, 20_000);

        assertTrue(new File(stored(mp4).localPath).length() > 0);
        assertTrue(userState().getAsJsonObject("videoDownloads").getAsJsonObject(String.valueOf(mp4)).has("Start"));
        playsFromTheDevice(list, hls);
    }

    /** With "高清(720)" chosen in the settings an HLS lesson downloads its mid playlist and plays from the device. */
    @Test
    public void aHighDefinitionDownloadPlaysFromTheDevice() {
        AppSteps.logIn();
        deviceReady();
        TGConfig.setManualSelection(2); // "高清(720)" chosen in the settings (see SettingsTest)
        TGConfig.setVideoDefinitionValue(2);
        LRCourseListActivity list = lessons(3001);
        tapDownload(list, hls);
        idleUntil(() -> stored(hls).downloadStatus == 4, 20_000);
        assertEquals(2, TGConfig.getDownVideoDefinitionValue(hls));
        playsFromTheDevice(list, hls);
    }

    /** The lesson's local playlist names its key and two segments on the device, and a tap on its row plays it. */
    private void playsFromTheDevice(LRCourseListActivity list, int lessonId) {
        String playlist = ZYFileUtils.ReadTxtFile(stored(lessonId).localPath);
        Matcher uri = Pattern.compile("URI=\"([^\"]+)\"").matcher(playlist);
        assertTrue(uri.find());
        File key = new File(uri.group(1));
        assertTrue(key.getParentFile().equals(context().getFilesDir()) && key.length() == 16);
        File dir = new File(stored(lessonId).localPath).getParentFile();
        int segments = 0;
        for (String line : playlist.split("\n")) {
            if (line.endsWith(".ts") && new File(dir, line).length() > 0) segments++;
        }
        assertEquals(2, segments);

        media(stored(lessonId).localPath, 60_000);
        row(list, lessonId).performClick();
        MediaPlayerActivity player = next(list, MediaPlayerActivity.class);
        VideoView view = videoView(player);
        idleUntil(() -> view.getCurrentPlayState() == VideoView.STATE_PLAYING
                || view.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED);
        assertEquals(stored(lessonId).localPath, view.getUrl());
    }

    /** A row left waiting when the app stopped is downloaded once the download service starts again. */
    @Test
    public void aWaitingDownloadResumesWhenTheServiceStarts() {
        AppSteps.logIn();
        deviceReady();
        TGConfig.setVideoDefinitionValue(1);
        lessons(3001);
        TgDataApi.updateCursorStatus(context(), hls, 3);
        Robolectric.buildService(TGDownloadService.class, new Intent(context(), TGDownloadService.class)).create();
        idleUntil(() -> stored(hls).downloadStatus == 4, 20_000);
    }

    /**
     * The cache manager ("课程缓存") lists the downloads with the storage text; a finished lesson plays from the device
     * after the learning-record check, and edit / select / delete removes it with its files.
     */
    @Test
    public void theCacheManagerPlaysAndDeletesALesson() {
        downloaded(3001);
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView rows = cache.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(((TextView) cache.findViewById(R.id.tv_storage_space_size)).getText().toString().startsWith("已使用"));

        tapRow(rows, 0);
        idleUntil(() -> shadowOf(cache).peekNextStartedActivity() != null);
        Intent play = shadowOf(cache).getNextStartedActivity();
        assertEquals(stored(hls).localPath, play.getStringExtra("strVideoPath"));
        assertTrue(play.getBooleanExtra("isLocal", false));

        File folder = new File(stored(hls).localPath).getParentFile();
        tap(cache.findViewById(R.id.btn_compile));
        tapRow(rows, 0);
        tap(cache.findViewById(R.id.tv_clear));
        idleUntil(() -> stored(hls) == null && rows.getAdapter().getCount() == 0);
        assertFalse(folder.exists());
        assertEquals(View.VISIBLE, cache.findViewById(R.id.layout_default).getVisibility());
    }

    /** A finished lesson whose stored path was lost still plays its file on the device from the cache manager. */
    @Test
    public void aLessonWithoutAStoredPathPlaysItsFile() {
        downloaded(3001);
        String file = stored(hls).localPath;
        TgDataApi.updateCursorLocalPath(context(), hls, "");
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        tapRow(cache.findViewById(R.id.listview), 0);
        idleUntil(() -> shadowOf(cache).peekNextStartedActivity() != null);
        assertEquals(file, shadowOf(cache).getNextStartedActivity().getStringExtra("strVideoPath"));
    }

    /** A lesson of an expired purchase is refused with "购买课程已过期，无法观看", and stays refused. */
    @Test
    public void anExpiredCourseIsRefused() {
        downloaded(3002);
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        ListView rows = cache.findViewById(R.id.listview);
        for (int i = 0; i < 2; i++) {
            tapRow(rows, 0);
            idleUntil(() -> "购买课程已过期，无法观看".equals(lastToast()) && stored(hls).isExpire == 1);
            org.robolectric.shadows.ShadowToast.reset();
        }
        assertNull(shadowOf(cache).getNextStartedActivity());
    }

    /** Downloads the class's first HLS lesson from its lesson list. */
    private void downloaded(int classId) {
        AppSteps.logIn();
        deviceReady();
        TGConfig.setManualSelection(1);
        TGConfig.setVideoDefinitionValue(1);
        LRCourseListActivity list = lessons(classId);
        tapDownload(list, hls);
        idleUntil(() -> stored(hls).downloadStatus == 4, 20_000);
        list.finish();
    }

    private static void tapRow(ListView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.performItemClick(rows.getChildAt(position), position, rows.getAdapter().getItemId(position));
    }
}
