/*
 * Tests the main tab's live lists, reached through LiveTest.mainTab with the stub server's data.
 * Booking toggles a row's right label between 预约 and 已预约, with a toast for each change. Flags set
 * through StartApi switch the course and live tabs to other layouts for some tests, and LiveTest
 * restores them afterwards. Other tests cover the H5 live page, replay playback, the checks made
 * before booking or entering a room, and the class screens opened as from a push. weekRow reads
 * the seven-day list, whose rows are plain TextViews.
 */
package com.welmevia.androidapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LiveH5Activity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.activity.MyClassListActivity;
import com.welmevia.androidapp.activity.OpenClassListActivity;
import com.welmevia.androidapp.activity.SevenDaysLiveActivity;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StartApi;
import xyz.doikki.videoplayer.player.VideoView;

public class LiveTabTest extends LiveTest {

    /** Live tab, open classes: a bookable class is booked (已预约, 预约成功) and cancelled again (预约, 取消预约). */
    @Test
    public void bookAndCancelReminder() {
        View root = mainTab("直播").getWindow().getDecorView();
        // Each booking tap is followed by a wait for the label to change, and only then is the
        // toast checked, since the toast comes with the server's answer.
        assertEquals("预约", right(showRow(root, "面试答题技巧公开课")));
        showRow(root, "面试答题技巧公开课").performClick();
        idleUntil(() -> "已预约".equals(right(showRow(root, "面试答题技巧公开课"))));
        assertEquals("预约成功", lastToast());
        showRow(root, "面试答题技巧公开课").performClick();
        idleUntil(() -> "预约".equals(right(showRow(root, "面试答题技巧公开课"))));
        assertEquals("取消预约", lastToast());
    }

    /** Course tab (packages), the recent live's 查看更多: a bookable live of the week is booked and cancelled again. */
    @Test
    public void sevenDayBookAndCancel() {
        StartApi.set("appConfig", "AppShowClassMode", 1);
        MainActivity main = mainTab("课程");
        // The row's txt_live_list_btn button, not the row itself, opens the seven-day list.
        showRow(main.getWindow().getDecorView(), "行测直播：资料分析").findViewById(R.id.txt_live_list_btn).performClick();
        ListView list = next(main, SevenDaysLiveActivity.class).findViewById(R.id.list_view);
        // The row text is the name, a newline, and later two spaces plus the state; weekRow
        // returns "" while the row is not shown, so the wait keeps polling.
        idleUntil(() -> weekRow(list, "申论直播：归纳概括", false).endsWith("  预约"));
        // Here weekRow is called only for its tap; its returned text is ignored.
        weekRow(list, "申论直播：归纳概括", true);
        idleUntil(() -> weekRow(list, "申论直播：归纳概括", false).endsWith("  已预约"));
        assertEquals("预约成功", lastToast());
        weekRow(list, "申论直播：归纳概括", true);
        idleUntil(() -> weekRow(list, "申论直播：归纳概括", false).endsWith("  预约"));
        assertEquals("取消预约", lastToast());
    }

    /** Live tab, a class live in a web page (直播中): the H5 page loads its URL under the class's title; back closes it. */
    @Test
    public void h5PageLoadsItsUrl() {
        MainActivity main = mainTab("直播");
        View row = showRow(main.getWindow().getDecorView(), "行测图形推理网页直播");
        // 直播中 on the row marks a live that is on now, so a tap opens the H5 page rather than a
        // booking.
        assertEquals("直播中", right(row));
        row.performClick();
        LiveH5Activity h5 = next(main, LiveH5Activity.class);
        WebView web = h5.findViewById(R.id.web_view);
        // The page's URL is built on the stub server's base URL with the live's id as LiveId.
        assertEquals(server().baseUrl() + "/files/live/open_watch.html?LiveId=7002", shadowOf(web).getLastLoadedUrl());
        assertEquals("行测图形推理网页直播", ((TextView) h5.findViewById(R.id.txt_title)).getText().toString());
        h5.findViewById(R.id.img_back2).performClick();
        // The back image finishes the H5 activity rather than going back in the page.
        assertEquals(true, h5.isFinishing());
    }

    /** Live tab as the timetable (AppShowLiveClassWoDeKeBiao 1): my class lives only; a replay starts playing. */
    @Test
    public void timetableReplayPlays() {
        // With this flag the live tab shows the user's timetable, headed 我的课表, instead of the open
        // classes.
        StartApi.set("appConfig", "AppShowLiveClassWoDeKeBiao", 1);
        wifi();
        MainActivity main = mainTab("直播");
        View root = main.getWindow().getDecorView();
        View row = showRow(root, "系统班·言语理解 第2讲");
        assertEquals("回放", right(row));
        assertEquals("我的课表", ((TextView) findText(root, "我的课表")).getText().toString());
        assertNull(findText(root, "面试答题技巧公开课"));
        String url = server().baseUrl() + "/files/media/lesson1.mp4";
        // The shadow player only plays media it has been told about, so this registers the URL as
        // 2000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row.performClick();
        MediaPlayerActivity player = next(main, MediaPlayerActivity.class);
        // The player's VideoView is the first child of player_container.
        VideoView view = (VideoView) ((ViewGroup) player.findViewById(R.id.player_container)).getChildAt(0);
        idleUntil(() -> view.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(url, view.getUrl());
    }

    /** Before acting: booking needs notifications (else the settings dialog) and a login; the room needs microphone and camera. */
    @Test
    public void checksBeforeActing() {
        MainActivity main = mainTab("直播");
        View root = main.getWindow().getDecorView();
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, a booking tap shows a dialog instead of booking.
        shadowOf(nm).setNotificationsEnabled(false);
        showRow(root, "面试答题技巧公开课").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Notifications are turned back on before the dialog is dismissed, so the later booking
        // tap is not stopped by the same check.
        shadowOf(nm).setNotificationsEnabled(true);
        ShadowDialog.getLatestDialog().dismiss();
        // The permissions are not granted in this test, so the room row also shows a dialog and
        // starts no activity.
        showRow(root, "申论热点直播：乡村振兴").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Once logged out, a booking tap starts LoginActivity, and the row keeps its 预约 label.
        TGConfig.setIsLogin(false);
        showRow(root, "面试答题技巧公开课").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("预约", right(showRow(root, "面试答题技巧公开课")));
    }

    /** My class screens as a push opens them: my live classes (a login's class lives), then open classes; back goes home. */
    @Test
    public void myClassScreensFromPush() {
        AppSteps.logIn();
        Intent push = new Intent(context(), MyClassListActivity.class).putExtra("JPUSH_TAG", true);
        MyClassListActivity mine = Robolectric.buildActivity(MyClassListActivity.class, push).setup().get();
        View row = showRow(mine.getWindow().getDecorView(), "系统班·言语理解 第4讲");
        assertEquals("预约", right(row));
        assertNull(findText(mine.getWindow().getDecorView(), "面试答题技巧公开课"));
        // A list opened from a push goes to MainActivity on back.
        mine.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // The open-class list is built directly to check its rows and its 公开课 title.
        OpenClassListActivity open = Robolectric.buildActivity(OpenClassListActivity.class,
                new Intent(context(), OpenClassListActivity.class)).setup().get();
        showRow(open.getWindow().getDecorView(), "面试答题技巧公开课");
        assertEquals("公开课", ((TextView) open.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The text of the seven-day list's row of the live ("" while not shown), the row tapped first when asked. */
    private static String weekRow(ListView list, String name, boolean tap) {
        // Only children that are laid out are scanned, so a row scrolled out of view reads as "".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (!row.getText().toString().startsWith(name + "\n")) continue;
            // performItemClick takes an adapter position, so the child index is offset by the
            // first visible position.
            if (tap) list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
            return row.getText().toString();
        }
        return "";
    }

    /**
     * Reads the right label of a recycler row, which shows the booking or live state.
     */
    private static String right(View row) {
        return ((TextView) row.findViewById(R.id.tv_right)).getText().toString();
    }
}
