/*
 * Robolectric tests check the main screen shell. They cover tab order and fragment choice from the
 * app config, the back-key warning, scroll-hint polling, the once-a-day activity pop-up, the
 * expiry dialog, setup for a logged-in user, and the rows of the 我的 tab. Stub answers are set with
 * StartApi.set before MainActivity opens. State is then read from fragments by tag, from
 * ShadowDialog's record of shown dialogs, and from the stub server's request log. openMain waits
 * until api/Activity has been asked once more than before, so the pop-up decision has been made
 * before anything is counted.
 */
package com.welmevia.androidapp.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.customView.ActivitiesDialog;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.TGPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.StartApi;

public class MainShellTest extends StartTest {

    private static boolean shown(FragmentManager fm, String tag) {
        // The fragment must exist under that tag; a missing one throws instead of returning false.
        Fragment f = fm.findFragmentByTag(tag);
        return f.isAdded() && !f.isHidden();
    }

    /** Tabs in the order of AppConfig.InitListMenu, each picking its fragment by the config flags (a guest's 我的 header
     * leads to login); back once only warns. */
    @Test
    public void tabsFollowTheConfig() {
        // The menu [3, 1, 4, 2] gives the titles 课程, 题库, 我的, 直播, so 3 maps to 课程, 1 to 题库, 4 to 我的
        // and 2 to 直播.
        StartApi.set("appConfig", "InitListMenu", Arrays.asList(3, 1, 4, 2));
        // With class mode 1, CourseHomeFragment is shown rather than LRCourseHomeFragment.
        StartApi.set("appConfig", "AppShowClassMode", 1);
        MainActivity main = mainAsGuest();
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_bottom_bar_tab_title)).getText().toString());
        }
        assertEquals(Arrays.asList("课程", "题库", "我的", "直播"), titles);
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(shown(fm, "CourseHomeFragment"));
        assertFalse(shown(fm, "LRCourseHomeFragment"));
        // Index 3 is 直播 under this order, and it shows RecentLiveFragment, not LiveFragment.
        bar.getChildAt(3).performClick();
        idleFor(100);
        assertTrue(shown(fm, "RecentLiveFragment"));
        assertFalse(shown(fm, "LiveFragment"));
        bar.getChildAt(1).performClick();
        idleFor(100);
        assertTrue(shown(fm, "LineTestFragment"));
        assertFalse(shown(fm, "QuestionBankFragment"));
        bar.getChildAt(2).performClick();
        idleFor(100);
        // As a guest, the 我的 header leads to LoginActivity.
        main.findViewById(R.id.my_personal_center_two).performClick();
        follow(main, LoginActivity.class);

        // A single back press only shows the warning toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再按一次回到桌面", lastToast());
        assertFalse(main.isFinishing());
    }

    /** The scroll hint shows the server's text, is asked for again every 10 minutes, and no more once the screen is gone. */
    @Test
    public void scrollHintRepolls() throws InterruptedException {
        MainActivity main = mainAsGuest();
        TextView hint = main.findViewById(R.id.txt_app_index_hint);
        assertTrue(hint.getText().toString().startsWith("新版题库上线"));
        StartApi.set("scrollHint", "Id", 2);
        StartApi.set("scrollHint", "Content", "今晚八点直播");
        // Ten minutes of looper time bring the next hint request, which picks up the changed
        // server text.
        idleFor(10 * 60 * 1000);
        idleUntil(() -> hint.getText().toString().equals("今晚八点直播"));

        close(main);
        int polls = polls();
        idleFor(10 * 60 * 1000);
        // The real-time sleep lets any request still in flight reach the server log before the
        // count is compared.
        Thread.sleep(300);
        assertEquals(polls, polls());
    }

    private static int polls() {
        // Each entry in the server log equal to this method name counts as one hint request.
        return (int) server().log.stream().filter("NewApp.GetScrollBarPeiZhi"::equals).count();
    }

    /** The activity pop-up: shown once a day, its jump counted through api/Activity; one for logged-in users skips guests. */
    @Test
    public void activityPopUpOncePerDay() {
        StartApi.set("activity", "IsEnabled", 1);
        MainActivity main = mainAsGuest();
        idleUntil(() -> popUps() == 1);
        Dialog popUp = shown(R.id.iv_activities_image);
        // The count for activity 7 is read before the click, so the jump must add exactly one.
        int counted = StartApi.activityCount(7);
        popUp.findViewById(R.id.iv_activities_image).performClick();
        idleUntil(() -> StartApi.activityCount(7) == counted + 1);
        startedIntent(ActivePageActivity.class);
        // Clicking the image also dismisses the pop-up.
        assertFalse(popUp.isShowing());

        close(main);
        // Reopening on the same day adds no pop-up, so the running total stays at 1.
        close(openMain());
        // The stored day is reset to 0 so the day rule cannot block the next opening. A pop-up
        // meant for logged-in users must then still skip this guest, which keeps the total at 1.
        TGConfig.setActivityShowDay(0);
        StartApi.set("activity", "TargetUser", 1);
        openMain();
        assertEquals(1, popUps());
    }

    /** Opened on today's day of the year, but last year's: the activity pop-up shows again. */
    @Test
    public void activityPopUpShowsOnSameDayOfLaterYear() {
        Calendar today = Calendar.getInstance();
        TGConfig.setActivityShowDay(today.get(Calendar.DAY_OF_YEAR));
        // The day matches today but the stored year is one earlier, so the once-a-day rule must
        // not hold the pop-up back.
        TGPreferences.setIntegerValue("ActivityShowYear", today.get(Calendar.YEAR) - 1);
        StartApi.set("activity", "IsEnabled", 1);
        mainAsGuest();
        idleUntil(() -> popUps() == 1);
    }

    private static long popUps() {
        // ShadowDialog keeps every dialog ever shown, so this counts pop-ups across all openings
        // in the test, including dismissed ones.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ActivitiesDialog).count();
    }

    /** The shown dialog holding the view with this id. */
    private static Dialog shown(int id) {
        // Only a dialog that is still showing counts; dialogs shown and dismissed earlier are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog with " + id);
    }

    private MainActivity openMain() {
        // The baseline count lets the wait below tell this opening's request apart from earlier
        // ones.
        int asked = (int) server().log.stream().filter("GET api/Activity"::equals).count();
        MainActivity main = open(MainActivity.class, new Intent(context(), MainActivity.class));
        idleUntil(() -> server().log.stream().filter("GET api/Activity"::equals).count() > asked);
        // The extra 300 ms let the answer to that request be handled before the caller checks the
        // dialogs.
        idleFor(300);
        return main;
    }

    /** Expired app: the 到期提示 dialog shows and the back key doesn't close it. */
    @Test
    public void expiryDialogBlocks() {
        StartApi.set("appConfig", "AppGuoQi", 1);
        mainAsGuest();
        // The expiry dialog is found by its message; if none is showing, get throws.
        Dialog auth = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && findText(d.getWindow().getDecorView(), "应用使用期限已到期，请联系客服续期") != null)
                .findFirst().get();
        auth.onBackPressed();
        idleFor(100);
        assertTrue(auth.isShowing());
    }

    /** Logged in: columns and free plays stored, no agreement screen (all signed), and the notice opt-in dialog stores the choice. */
    @Test
    public void loggedInShell() {
        StartApi.set("appConfig", "ShowDaBinYinSi", 1);
        MainActivity main = mainLoggedIn();
        idleUntil(() -> TGConfig.getFreePlayCount() == 3 && "37".equals(TGConfig.getDirectoryID()));
        // No started activity means no agreement screen was opened for this user.
        assertNull(shadowOf(main).getNextStartedActivity());
        shown(R.id.txt_dialog_ok).findViewById(R.id.txt_dialog_ok).performClick();
        assertTrue(TGConfig.getNoticeSettings());
    }

    /** 我的, logged in: the user's header, and each row opens its screen. */
    @Test
    public void myTabRowsOpenTheirScreens() {
        MainActivity main = mainLoggedIn();
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // The 我的 tab sits at the index of 4 in the menu; with [3, 1, 4, 2] that is index 2.
        bar.getChildAt(TgConfigUtils.getInitListMenu().indexOf(4)).performClick();
        idleFor(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_personal_center).getVisibility());
        assertEquals("小维", ((TextView) main.findViewById(R.id.my_personal_center_name_tv)).getText().toString());
        main.findViewById(R.id.item_customer_service).performClick();
        // A short idle lets the customer-service popup window appear before it is checked.
        idleFor(10);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        int[] rows = {R.id.my_personal_center, R.id.item_my_order_form, R.id.item_my_mock_exam, R.id.item_stage_test,
                R.id.item_cache_download, R.id.item_my_red_packet, R.id.btn_setting, R.id.item_feedback,
                R.id.item_student_services, R.id.item_recommend, R.id.item_my_agreement, R.id.item_apply_reread};
        List<Class<? extends Activity>> screens = Arrays.asList(PersonalCenterActivity.class, DingdanListActivity.class,
                MyMockPageActivity.class, ProvinceQuestionActivity.class, DownloadCacheActivity.class, MyRedPacketActivity.class,
                SettingActivity.class, FeedbackActivity.class, StudentServiceActivity.class, RecommendActivity.class,
                MyAgreementActivity.class, ApplyRereadListActivity.class);
        // The rows and screens are parallel arrays. Each opened screen is closed again, so every
        // click starts from the main screen.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            close(follow(main, screens.get(i)));
        }
        main.findViewById(R.id.item_my_class).performClick();
        Intent myClasses = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), myClasses.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check against 3.
        assertEquals(3, myClasses.getIntExtra("PARAS_Position", 0));
    }
}
