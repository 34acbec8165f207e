/*
 * Runs one HLS lesson download twice from the same lesson list, with settings changed in between.
 * The first tap is declined in its dialog. Then the definition and storage-location settings
 * screens are driven. The second tap must then finish without any dialog. The order matters: both
 * settings must be stored before the second tap, because the list activity and its fragment
 * manager are reused throughout.
 */
package com.welmevia.androidapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.DownLoadLocationActivity;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.SettingActivity;
import com.welmevia.androidapp.activity.VideoDefinitionActivity;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends VideoJobs {

    /**
     * Until a definition is chosen in the settings ("缓存清晰度") a download asks for one; after "标清(480)" it takes
     * that one at once, and with the special place chosen in "下载位置管理" the files go under /CLingRui.
     */
    @Test
    public void theSettingsChangeTheDownloadersChoice() {
        AppSteps.logIn();
        deviceReady();
        LRCourseListActivity list = lessons(3001);
        tapDownload(list, hls);
        // The dialog is added as a fragment only after the tap is handled, so the test waits for
        // it; get(0) assumes it is the list's only fragment.
        idleUntil(() -> !list.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment ask = (DialogFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Declining leaves the lesson stored but not downloading, which the next line checks as
        // status 0.
        ask.getDialog().findViewById(R.id.tvNo).performClick();
        assertEquals(0, stored(hls).downloadStatus);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.item_video_definition));
        VideoDefinitionActivity definitions = next(settings, VideoDefinitionActivity.class);
        // The text view is found first; its parent row carries the click that picks the definition
        // and finishes the screen.
        View label = findText(definitions.findViewById(R.id.rv_list), "标清(480)");
        ((View) label.getParent()).performClick();
        assertTrue(definitions.isFinishing());
        assertFalse(TGConfig.getManualSelection());

        tap(settings.findViewById(R.id.item_download_location));
        DownLoadLocationActivity location = next(settings, DownLoadLocationActivity.class);
        tap(location.findViewById(R.id.teshucunchubutton));
        tap(location.findViewById(R.id.btn_submit));
        assertTrue(TGConfig.getTeShuCunChuLuJing());

        // The fragment count is taken before the second tap, so an equal count afterwards shows no
        // new dialog was added.
        int asked = list.getSupportFragmentManager().getFragments().size();
        tapDownload(list, hls);
        // A longer wait than usual, since the whole HLS download must complete before the row
        // reads 已下载.
        idleUntil(() -> downloadText(list, hls).equals("已下载"), 20_000);
        assertEquals(asked, list.getSupportFragmentManager().getFragments().size());
        assertEquals(1, TGConfig.getDownVideoDefinitionValue(hls));
        assertTrue(stored(hls).localPath.contains("/CLingRui/"));
    }
}
