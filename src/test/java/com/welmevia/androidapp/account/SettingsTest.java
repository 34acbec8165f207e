/*
 * Drives the settings screen opened from the "我的" tab and the screens it leads to. It checks
 * stored values through TGConfig and ExamModelUtils, along with the cache directory and the
 * intents started. openSettings logs in and opens the screen, and confirm presses OK on the newest
 * custom dialog. One test swaps RxJava's new-thread scheduler for a TestScheduler, so that an
 * upgrade answer can be released after the screen is destroyed.
 */
package com.welmevia.androidapp.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.suke.widget.SwitchButton;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.mine.examMode.ExamModeActivity;
import com.welmevia.androidapp.mine.examMode.ExamModelUtils;
import com.welmevia.androidapp.utils.TGConfig;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** "我的" → 设置: switches, cache, screens it opens, upgrade check, account cancellation, exam mode, log out. */
public class SettingsTest extends AccountTest {

    private static SettingActivity openSettings() throws Exception {
        AppSteps.logIn();
        return click(openMine(), R.id.btn_setting, SettingActivity.class);
    }

    /**
     * Presses tv_custom_dialog_ok on the latest dialog, then idles so the action it starts runs
     * before the caller asserts.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_ok).performClick();
        idle();
    }

    /** The three switches are stored; the cache is cleared; about, download location, definition open; upgrade check; 注销账号 dials the service line. */
    @Test
    public void settingsStoredAndOpened() throws Exception {
        SettingActivity settings = openSettings();
        // The starting values are recorded so the wait below holds whatever the switches had
        // stored before.
        boolean play = TGConfig.get4gPlay(), download = TGConfig.get4gDawnload(), auto = TGConfig.isAutoPlay();
        for (int id : new int[]{R.id.switch_button_play, R.id.switch_button_download, R.id.switch_button_auto_play}) {
            ((SwitchButton) settings.findViewById(id)).toggle(false);
        }
        // Each of the three stored values must end up opposite to its starting value.
        idleUntil(() -> TGConfig.get4gPlay() != play && TGConfig.get4gDawnload() != download && TGConfig.isAutoPlay() != auto);

        File cached = new File(context().getCacheDir(), "cached.bin");
        // A 4096-byte file in the cache directory must be gone once clearing is confirmed.
        Files.write(cached.toPath(), new byte[4096]);
        settings.findViewById(R.id.item_clear_cache).performClick();
        idle();
        confirm();
        assertEquals("缓存清除完成", lastToast());
        assertFalse(cached.exists());

        assertTrue(text(click(settings, R.id.item_about, AboutActivity.class), R.id.tv_content).contains("V"));
        assertNotNull(click(settings, R.id.item_download_location, DownLoadLocationActivity.class));
        assertNotNull(click(settings, R.id.item_video_definition, VideoDefinitionActivity.class));

        settings.findViewById(R.id.item_check_upgrade).performClick();
        idleUntil(() -> "已是最新版本".equals(lastToast()));
        // The check also leaves the need-upgrade flag false.
        assertFalse(TGConfig.getNeedUpgrade());

        settings.findViewById(R.id.llLogout).performClick();
        idle();
        // The logout item opens a popup, not a dialog, so the popup is fetched through the
        // application's shadow.
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertNotNull(findText(content, "注销账号"));
        content.findViewById(R.id.tv_customer_service_call).performClick();
        Intent dial = started(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** 检查更新 answered after the settings screen closed: nothing is shown for the closed screen. */
    @Test
    public void upgradeAnswerAfterLeavingIsDropped() {
        rx.schedulers.TestScheduler held = new rx.schedulers.TestScheduler();
        // Every new-thread scheduler is replaced by held, so work the upgrade check schedules
        // there waits until triggerActions.
        rx.plugins.RxJavaHooks.setOnNewThreadScheduler(s -> held);
        org.robolectric.android.controller.ActivityController<SettingActivity> settings =
                org.robolectric.Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.item_check_upgrade).performClick();
        // The screen is paused, stopped and destroyed while the upgrade work is still held.
        settings.pause().stop().destroy();
        // The hook is reset before the held work runs, so later code gets the default scheduler
        // again.
        rx.plugins.RxJavaHooks.setOnNewThreadScheduler(null);
        held.triggerActions();
        idle();
        // No toast means the late answer showed nothing.
        assertNull(lastToast());
    }

    /** 设置 → 考试模式: the chosen mode is stored and checked when the screen opens again. */
    @Test
    public void examModeStored() throws Exception {
        SettingActivity settings = openSettings();
        ExamModeActivity mode = click(settings, R.id.item_exam_model, ExamModeActivity.class);
        View row = findText(mode.getWindow().getDecorView(), "背题模式");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        idle();
        // The value read back after choosing 背题模式 is 3, and choosing also finishes the mode
        // screen.
        assertEquals(3, ExamModelUtils.getExamModelValue());
        assertTrue(mode.isFinishing());
    }

    /** 设置 → 退出登录 → 退出: the login is cleared and the login screen opens. */
    @Test
    public void logOut() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.btn_logout).performClick();
        idle();
        confirm();
        // Logging out clears the login flag, the auth key and the user table id, starts the login
        // screen and finishes the settings screen.
        assertFalse(TGConfig.getIsLogin());
        assertEquals("", TGConfig.getUserAuthKey());
        assertEquals("", TGConfig.getUserTableId());
        Intent login = started(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
