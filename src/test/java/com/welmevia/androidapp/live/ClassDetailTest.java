/*
 * Drives a logged-in user through one class's detail screens under Robolectric, with rows found
 * through LiveTest.showRow and row buttons read through left and right. classDetail opens the
 * class list as a push would and taps into the class, and page returns the view of the live or
 * record tab's fragment. The two download tests share downloadedReplay, which leaves replay 第2讲
 * downloaded. The deletion test then clears it through the cache screen and waits for its record
 * in the app's database (TgDataApi) to be gone before the list is told to refresh.
 */
package com.welmevia.androidapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ClassCacheActivity;
import com.welmevia.androidapp.activity.ClassDetailActivity;
import com.welmevia.androidapp.activity.HandoutCacheActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.MyClassListActivity;
import com.welmevia.androidapp.activity.WaitLiveListActivity;
import com.welmevia.androidapp.fragment.MyClassLiveFragment;
import com.welmevia.androidapp.fragment.MyClassRecordFragment;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGPDFDownloadService;
import com.welmevia.androidapp.video.VideoJobs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class ClassDetailTest extends LiveTest {

    /**
     * 我的直播课, a class → 直播: a lesson → its waiting lives, a handout downloaded (查看讲义, 讲义缓存); 录播: the replays,
     * a tap plays one, its handout downloads.
     */
    @Test
    public void classLivesHandoutAndReplays() {
        // External storage is set to mounted before any download starts, so the handout steps
        // below run in that state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = (Application) context();
        Intent bind = new Intent(app, TGPDFDownloadService.class);
        // Robolectric does not bind services by itself, so bindService for this intent is wired to
        // deliver the binder of a TGPDFDownloadService built right here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, TGPDFDownloadService.class),
                Robolectric.buildService(TGPDFDownloadService.class, bind).create().get().onBind(bind));
        AppSteps.logIn();
        ClassDetailActivity detail = classDetail();
        // The title confirms that classDetail landed on the expected class before the tabs are
        // used.
        assertEquals("系统班·言语理解", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // The live page's lesson row opens the list of that lesson's waiting lives.
        showRow(page(detail, MyClassLiveFragment.class), "系统班·言语理解 第3讲").performClick();
        WaitLiveListActivity waiting = next(detail, WaitLiveListActivity.class);
        View root = waiting.getWindow().getDecorView();
        // The right button goes from 下载讲义 to 查看讲义 once the handout is downloaded, and a second tap
        // then opens the handout cache.
        assertEquals("下载讲义", right(showRow(root, "系统班·言语理解 第3讲")));
        showRow(root, "系统班·言语理解 第3讲").findViewById(R.id.btn_right).performClick();
        // The row is looked up again on each poll, because the list may rebind its row views while
        // the download runs.
        idleUntil(() -> "查看讲义".equals(right(showRow(root, "系统班·言语理解 第3讲"))));
        showRow(root, "系统班·言语理解 第3讲").findViewById(R.id.btn_right).performClick();
        HandoutCacheActivity handouts = next(waiting, HandoutCacheActivity.class);
        assertNotNull(findText(handouts.getWindow().getDecorView(), "系统班·言语理解 第3讲7101.pdf"));

        ((View) findText(detail.findViewById(R.id.tab_layout), "录播").getParent()).performClick();
        View replays = page(detail, MyClassRecordFragment.class);
        showRow(replays, "系统班·言语理解 第2讲").performClick();
        // Only the intent's extras are checked: the stub server's HLS path for the lesson and the
        // lesson id.
        Intent play = startedIntent(MediaPlayerActivity.class);
        assertEquals(server().baseUrl() + "/files/media/hls/lesson2/low.m3u8", play.getStringExtra("strVideoPath"));
        assertEquals(7103, play.getIntExtra("lesson_id", 0));
        // 第4讲 still awaits its live (in LiveTabTest its row offers 预约), so the record page must
        // not list it.
        assertNull(findText(replays, "系统班·言语理解 第4讲"));
        // On a replay row the right button downloads the handout, and the wait for 查看讲义 works as
        // it does on the waiting list.
        showRow(replays, "系统班·言语理解 第2讲").findViewById(R.id.btn_right).performClick();
        idleUntil(() -> "查看讲义".equals(right(showRow(replays, "系统班·言语理解 第2讲"))));
    }

    /** 录播: a replay's video downloads in the quality chosen in the dialog (下载完成), and then plays from the device. */
    @Test
    public void aReplayDownloadsAndPlaysFromTheDevice() {
        View replays = downloadedReplay();
        // After downloadedReplay the left button no longer downloads; it plays the local copy.
        showRow(replays, "系统班·言语理解 第2讲").findViewById(R.id.btn_left).performClick();
        Intent play = startedIntent(MediaPlayerActivity.class);
        assertTrue(play.getBooleanExtra("isLocal", false));
        // The path handed to the player must equal the localPath stored in the app's database for
        // that lesson.
        assertEquals(TgDataApi.getCursorData(context(), 7103).localPath, play.getStringExtra("strVideoPath"));
    }

    /** A downloaded replay deleted in 课程缓存 shows 下载视频 again when the open 录播 list next refreshes. */
    @Test
    public void aReplayDeletedInTheCacheShowsDownloadAgain() {
        View replays = downloadedReplay();
        // The cache screen is built directly rather than reached through the app's menus.
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        // The three taps run in this order, and the loop waits one turn after each so that the
        // next tap is not swallowed.
        for (int button : new int[] {R.id.btn_compile, R.id.tv_all, R.id.tv_clear}) {
            cache.findViewById(button).performClick();
            idleUntil(() -> true); // ButterKnife takes one tap per main-loop turn
        }
        // The broadcast is sent only after the database record is gone, so the list reloads from a
        // state without the download.
        idleUntil(() -> TgDataApi.getCursorData(context(), 7103) == null);
        // Nothing else tells the already open 录播 list about the deletion; this download-status
        // broadcast is what prompts it to refresh.
        context().sendBroadcast(new Intent("com.welmevia.androidapp.service.downloadstatus"));
        idleUntil(() -> "下载视频".equals(left(showRow(replays, "系统班·言语理解 第2讲"))));
    }

    /** 我的直播课 → the class → 录播: its replay 第2讲 downloaded in the quality chosen in the dialog (下载完成). */
    private static View downloadedReplay() {
        AppSteps.logIn();
        VideoJobs.deviceReady();
        ClassDetailActivity detail = classDetail();
        ((View) findText(detail.findViewById(R.id.tab_layout), "录播").getParent()).performClick();
        View replays = page(detail, MyClassRecordFragment.class);
        showRow(replays, "系统班·言语理解 第2讲").findViewById(R.id.btn_left).performClick();
        // shownDialog waits for the dialog that holds the quality choices; standard quality is
        // picked and then confirmed with tvYes.
        View choose = shownDialog(d -> d.findViewById(R.id.rb_standard) != null).getWindow().getDecorView();
        choose.findViewById(R.id.rb_standard).performClick();
        choose.findViewById(R.id.tvYes).performClick();
        // This wait gets its own limit of 20_000, because a whole video download has to finish
        // before the label reads 下载完成.
        idleUntil(() -> "下载完成".equals(left(showRow(replays, "系统班·言语理解 第2讲"))), 20_000);
        return replays;
    }

    /** 我的直播课 (opened by its push link) → the class 系统班·言语理解. */
    private static ClassDetailActivity classDetail() {
        // With JPUSH_TAG set, the class list opens the way a push link opens it.
        Intent push = new Intent(context(), MyClassListActivity.class).putExtra("JPUSH_TAG", true);
        MyClassListActivity mine = Robolectric.buildActivity(MyClassListActivity.class, push).setup().get();
        showRow(mine.getWindow().getDecorView(), "系统班·言语理解").performClick();
        return next(mine, ClassDetailActivity.class);
    }

    private static View page(ClassDetailActivity detail, Class<? extends Fragment> type) {
        // getFragments stays empty until the pages are attached, so this waits first; after that
        // the loop runs only once, so a page attached later is not found.
        idleUntil(() -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // The error names the missing fragment type.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Reads a row's left button label; this fails if the row has no tv_left.
     */
    private static String left(View row) {
        return ((TextView) row.findViewById(R.id.tv_left)).getText().toString();
    }

    /**
     * Reads a row's right button label, which tracks the handout state in these tests.
     */
    private static String right(View row) {
        return ((TextView) row.findViewById(R.id.tv_right)).getText().toString();
    }
}
