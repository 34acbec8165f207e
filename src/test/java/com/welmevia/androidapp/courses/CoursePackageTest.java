/*
 * Drives the course package screen under Robolectric as the course learner and checks both of its
 * tabs. openPackage opens package 501 the way the app would, through CoursePackageActivity.go.
 * Each test then taps rows found by their text and waits with idleUntil for the next level or page
 * to appear. It then checks the list's row count and the intents the taps start, covering first
 * the class tree's expand and collapse, then the live tab through to a replay in the player.
 */
package com.welmevia.androidapp.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ExportNotesActivity;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.activity.MediaPlayerActivity;
import com.welmevia.androidapp.course.packet.CoursePackageActivity;
import com.welmevia.androidapp.course.packetLiveList.PacketLiveListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A course package's class trees, and a live class's replay list. */
public class CoursePackageTest extends CourseSteps {

    static CoursePackageActivity openPackage() {
        // The login comes first so the package screen's requests go out with the learner's
        // session.
        learnerLogIn();
        return open(CoursePackageActivity.class, from -> CoursePackageActivity.go(from, 501, "行测全程班"));
    }

    /** The flat class list becomes subjects → groups → classes that expand and collapse; leaves open their lists. */
    @Test
    public void packageClassTree() {
        CoursePackageActivity pack = openPackage();
        View root = root(pack);
        RecyclerView tree = pack.findViewById(R.id.rv_list);
        // Waiting for a row's text lets the class list arrive before counting; 2 rows means only
        // the two subjects show, nothing expanded.
        idleUntil(() -> findText(root, "数量关系") != null);
        assertEquals(2, tree.getAdapter().getItemCount());
        // Expanding adds rows to the same adapter instead of opening a screen: 言语理解与表达 adds one
        // group (2 → 3), and opening 基础阶段 and 数量关系 brings the total to 6.
        row(findText(root, "言语理解与表达")).performClick();
        idleUntil(() -> findText(root, "基础阶段") != null);
        assertEquals(3, tree.getAdapter().getItemCount());
        row(findText(root, "基础阶段")).performClick();
        idleUntil(() -> findText(root, "专项突破") != null);
        row(findText(root, "数量关系")).performClick();
        idleUntil(() -> findText(root, "数量精讲") != null);
        assertEquals(6, tree.getAdapter().getItemCount());

        // A class leaf does not expand; it starts the lesson list with the class's exam id and its
        // subject's name as extras.
        row(findText(root, "基础精讲")).performClick();
        Intent lessons = startedFrom(pack, LRCourseListActivity.class);
        assertEquals(3711, lessons.getExtras().getInt("examID"));
        assertEquals("言语理解与表达", lessons.getExtras().getString("examName"));
        // The download area inside the same row is its own click target and starts the notes
        // export instead of the lesson list.
        row(findText(root, "基础精讲")).findViewById(R.id.ll_download_area).performClick();
        startedFrom(pack, ExportNotesActivity.class);
        // Collapsing the subject hides its opened group too, so the count falls from 6 to 3, not
        // 2, because 数量关系 stays expanded.
        row(findText(root, "言语理解与表达")).performClick();
        idleUntil(() -> findText(root, "基础精讲") == null);
        assertEquals(3, tree.getAdapter().getItemCount());
    }

    /** Live tab: a live class opens its replays by year in pages of 20, download column shown; a replay plays. */
    @Test
    public void liveClassReplays() {
        CoursePackageActivity pack = openPackage();
        ViewPager pager = pack.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // The live tab's content is read as the pager's second child, so findText searches only
        // that page.
        View root = pager.getChildAt(1);
        idleUntil(() -> findText(root, "言语理解与表达") != null);
        row(findText(root, "言语理解与表达")).performClick();
        idleUntil(() -> findText(root, "直播冲刺") != null);
        row(findText(root, "直播冲刺")).performClick();
        // The live list is built from the intent the class row started, so it gets exactly the
        // extras the package screen set.
        PacketLiveListActivity live = Robolectric.buildActivity(PacketLiveListActivity.class,
                startedFrom(pack, PacketLiveListActivity.class)).setup().get();
        View liveRoot = root(live);
        RecyclerView lessons = live.findViewById(R.id.rv_list);
        idleUntil(() -> lessons.getAdapter().getItemCount() == 20);
        assertNotNull(findText(liveRoot, "2024"));
        assertEquals(View.VISIBLE, row(findText(liveRoot, "直播冲刺 第2讲")).findViewById(R.id.ll_right).getVisibility());
        // 21 rows means the second page added one replay to the first 20.
        loadMore(live.findViewById(R.id.refresh_layout), () -> lessons.getAdapter().getItemCount() == 21);

        // Choosing 2024 replaces the list with that year's replays, one row, so 第2讲 of the other
        // year disappears.
        row(findText(liveRoot, "2024")).performClick();
        idleUntil(() -> lessons.getAdapter().getItemCount() == 1 && findText(liveRoot, "直播冲刺 第2讲") == null);
        row(findText(liveRoot, "直播冲刺 第1讲")).performClick();
        Intent play = startedFrom(live, MediaPlayerActivity.class);
        // Only the path's end is checked, so the assertion does not depend on where the files
        // directory lies.
        assertTrue(play.getStringExtra("strVideoPath").endsWith("/files/media/lesson1.mp4"));
        assertEquals(300401, play.getIntExtra("lesson_id", 0));
    }
}
