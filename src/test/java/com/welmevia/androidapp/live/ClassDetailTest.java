package com.welmevia.androidapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.welmevia.androidapp.activity.ClassDetailActivity;
import com.welmevia.androidapp.activity.HandoutCacheActivity;
import com.welmevia.androidapp.activity.MyClassListActivity;
import com.welmevia.androidapp.activity.WaitLiveListActivity;
import com.welmevia.androidapp.fragment.MyClassLiveFragment;
import com.welmevia.androidapp.fragment.MyClassRecordFragment;
import com.welmevia.androidapp.service.TGPDFDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class ClassDetailTest extends LiveTest {

    /** 我的直播课, a class → 直播: a lesson → its waiting lives, a handout downloaded (查看讲义, 讲义缓存); 录播: the replays. */
    @Test
    public void classLivesHandoutAndReplays() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = (Application) context();
        Intent bind = new Intent(app, TGPDFDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, TGPDFDownloadService.class),
                Robolectric.buildService(TGPDFDownloadService.class, bind).create().get().onBind(bind));
        AppSteps.logIn();
        Intent push = new Intent(context(), MyClassListActivity.class).putExtra("JPUSH_TAG", true);
        MyClassListActivity mine = Robolectric.buildActivity(MyClassListActivity.class, push).setup().get();
        showRow(mine.getWindow().getDecorView(), "系统班·言语理解").performClick();
        ClassDetailActivity detail = next(mine, ClassDetailActivity.class);
        assertEquals("系统班·言语理解", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        showRow(page(detail, MyClassLiveFragment.class), "系统班·言语理解 第3讲").performClick();
        WaitLiveListActivity waiting = next(detail, WaitLiveListActivity.class);
        View root = waiting.getWindow().getDecorView();
        assertEquals("下载讲义", right(showRow(root, "系统班·言语理解 第3讲")));
        showRow(root, "系统班·言语理解 第3讲").findViewById(R.id.btn_right).performClick();
        idleUntil(() -> "查看讲义".equals(right(showRow(root, "系统班·言语理解 第3讲"))));
        showRow(root, "系统班·言语理解 第3讲").findViewById(R.id.btn_right).performClick();
        HandoutCacheActivity handouts = next(waiting, HandoutCacheActivity.class);
        assertNotNull(findText(handouts.getWindow().getDecorView(), "系统班·言语理解 第3讲7101.pdf"));

        ((View) findText(detail.findViewById(R.id.tab_layout), "录播").getParent()).performClick();
        View replays = page(detail, MyClassRecordFragment.class);
        showRow(replays, "系统班·言语理解 第2讲");
        assertNull(findText(replays, "系统班·言语理解 第4讲"));
    }

    private static View page(ClassDetailActivity detail, Class<? extends Fragment> type) {
        idleUntil(() -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String right(View row) {
        return ((TextView) row.findViewById(R.id.tv_right)).getText().toString();
    }
}
