package com.welmevia.androidapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LauncherActivity;
import com.welmevia.androidapp.utils.TGConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTest {

    /** First start: the agreement dialog; 同意 stores the agreement and shows the first-run guide. */
    @Test
    public void firstStartAgreementThenGuide() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View yes = dialog.findViewById(R.id.tvYes);
        assertNotNull(yes);
        assertFalse(TGConfig.getIsAgreement());
        yes.performClick();
        idleUntil(() -> activity.findViewById(R.id.fl_guide).getVisibility() == View.VISIBLE);
        assertTrue(TGConfig.getIsAgreement());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_guide).getVisibility());
    }
}
