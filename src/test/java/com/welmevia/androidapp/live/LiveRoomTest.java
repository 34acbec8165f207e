/*
 * Exercises the live room, LiveNewActivity, from a main-tab row: the room joins through its
 * GSVideoView, whose getJoined string shows the parameters used, or is null before any join.
 * Permissions for the microphone and camera are granted first, because without them a tapped room
 * row only shows a dialog (see LiveTabTest). The nickname test starts on mobile data and must tap
 * through to join. The controls test switches to Wi-Fi and then works each button, waiting after
 * each click.
 */
package com.welmevia.androidapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gensee.view.GSVideoView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LiveNewActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.activity.NickNameSettingActivity;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;

import stubserver.StartApi;

public class LiveRoomTest extends LiveTest {

    /** Course tab, recent-live row on now: no nickname stored → nickname step → the room joins with the row's parameters. */
    @Test
    public void roomOpensWithParametersAfterNickname() {
        // This config flag puts the recent-live row on the course tab; LiveTest.resetConfig
        // restores the config after each test.
        StartApi.set("appConfig", "AppShowClassMode", 1);
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = mainTab("课程");
        // With an empty nickname, tapping the room row leads to the nickname screen instead of the
        // room.
        TGConfig.setNickName("");
        showRow(main.getWindow().getDecorView(), "行测直播：资料分析").performClick();
        NickNameSettingActivity nick = next(main, NickNameSettingActivity.class);
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("小林");
        nick.findViewById(R.id.btn_save).performClick();
        assertEquals("小林", TGConfig.getNickName());
        LiveNewActivity room = next(nick, LiveNewActivity.class);
        GSVideoView video = room.findViewById(R.id.gs_video_view);
        // The default network is mobile data, so the room has not joined yet.
        assertNull(video.getJoined());
        room.findViewById(R.id.btn_switch_wifi).performClick(); // on mobile data the room waits for 继续观看
        // The join string carries the row's room parameters followed by the nickname just saved.
        assertEquals("training 801@live.example 8801 小林", video.getJoined());
    }

    /** A room on now from the live tab, nickname stored, on Wi-Fi: it joins at once and counts the viewer (1人在线); each control of the room does its part. */
    @Test
    public void roomControls() {
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // On Wi-Fi the room joins as soon as it opens, with no 继续观看 step.
        wifi();
        MainActivity main = mainTab("直播");
        showRow(main.getWindow().getDecorView(), "申论热点直播：乡村振兴").performClick();
        LiveNewActivity room = next(main, LiveNewActivity.class);
        GSVideoView video = room.findViewById(R.id.gs_video_view);
        assertEquals("webcast 60217001@live.platform.example 3721 小维", video.getJoined());
        TextView students = room.findViewById(R.id.tv_students);
        // The online count stays hidden until the first count arrives.
        idleUntil(() -> students.getVisibility() == View.VISIBLE);
        assertEquals("1人在线", students.getText().toString());

        click(room, R.id.btn_change);
        // After btn_change the video's grandparent is layout_max, meaning the video now sits in
        // the large area.
        assertEquals(room.findViewById(R.id.layout_max), video.getParent().getParent());
        click(room, R.id.live_collect_data);
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_collect_data_rl).getVisibility());
        click(room, R.id.live_collect_close);
        assertEquals(View.GONE, room.findViewById(R.id.live_collect_data_rl).getVisibility());
        click(room, R.id.btn_full);
        // Full screen is shown by the requested orientation switching to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());

        click(room, R.id.btn_share);
        // Sharing starts a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(room).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(TGConsts.SHARE_OPEN_LIVE));
        // The consult URL needs the private mLeyuCode, which arrives later; the field is read by
        // reflection and polled until it is non-empty, so that btn_consult builds the full URL.
        idleUntil(() -> {
            try {
                java.lang.reflect.Field code = LiveNewActivity.class.getDeclaredField("mLeyuCode");
                code.setAccessible(true);
                return code.get(room) != null && !String.valueOf(code.get(room)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(room, R.id.btn_consult);
        // The consult screen receives its URL under the extra key "3".
        assertEquals(TGConsts.LEYU_URL + "c=10100853", shadowOf(room).getNextStartedActivity().getStringExtra("3"));

        EditText feedback = room.findViewById(R.id.emotion_edit_text);
        feedback.setText("声音断断续续");
        // The send action on the input submits the feedback; after the 反馈成功 toast, the input is
        // expected to be empty.
        feedback.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> "反馈成功".equals(lastToast()));
        assertEquals("", feedback.getText().toString());
    }

    /** A click on a bound control (ButterKnife lets the next click through once the main looper has run). */
    private static void click(LiveNewActivity room, int id) {
        // idleUntil with a condition that is always true lets one main-loop turn pass before the
        // next click.
        room.findViewById(id).performClick();
        idleUntil(() -> true);
    }
}
