/*
 * Robolectric tests of the question-and-answer screens and course handouts, each driving real
 * activities by taps, raw touch events and activity results handed from one screen to the next.
 * Every test logs in first, so the server that server() returns must hold the seeded users and
 * questions. The helpers at the end carry most steps: tap runs the main looper after each click,
 * pick walks the condition picker, addPicture answers the picture selector with files written to
 * the cache, record holds the record button and then writes bytes into the new clip file, and row
 * scrolls a list until a question's row is laid out.
 */
package com.welmevia.androidapp.problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ExportNotesActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.condition.ConditionActivity;
import com.welmevia.androidapp.mine.problem.ProblemActivity;
import com.welmevia.androidapp.mine.problem.ProblemDetailActivity;
import com.welmevia.androidapp.mine.problem.ProblemListFragment;
import com.welmevia.androidapp.mine.problem.ProblemQuestioningActivity;
import com.welmevia.androidapp.mine.problem.ProblemReplyFragment;
import com.welmevia.androidapp.mine.problem.adapter.ProblemVoiceAdapter;
import com.welmevia.androidapp.mine.problem.bean.ProblemListInfo;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.web.TbsReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** Q&A: asking with a picture and a voice clip, the thread and a follow-up, a teacher's reply; course handouts. */
public class ProblemsTest extends AppTest {
    /** Seeded questions of the first user (stubs/data/problems.json): one answered, one waiting for a teacher. */
    private static final String ANSWERED = "资料分析里的“隔年增长率”怎么算？每次都记混。";
    /**
     * ANSWERED already carries a teacher reply; WAITING has none until
     * teacherReplyShowsToTheStudent answers it, and that test expects the student to see "已回复"
     * afterwards.
     */
    private static final String WAITING = "申论大作文开头怎么写更出彩？总觉得太平淡。";

    /**
     * Runs before each test, so recording and handout export don't stop at a permission prompt or
     * an unmounted-storage check.
     */
    @Before
    public void grant() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void questionWithPictureAndVoiceShowsInMyQuestions() throws IOException {
        AppSteps.logIn();
        ProblemActivity qa = openQa();
        tap(qa.findViewById(R.id.fl_belong_class));
        // Course first: the type picker refuses to open until a course is chosen (see
        // askFormRules).
        pick(qa, "公务员", "行政职业能力测验");
        tap(qa.findViewById(R.id.fl_question_type));
        pick(qa, "知识点答疑", "概念理解");
        String text = "图形推理的对称轴怎么快速判断？";
        ((EditText) qa.findViewById(R.id.et_problem_desc)).setText(text);
        addPicture(qa);
        // A 1200 ms hold; the next line expects this clip to be labelled "2″" in the voice list.
        record(qa, 1200);
        idleUntil(() -> findText(qa.findViewById(R.id.rv_problem_voice), "2″") != null);

        tap(qa.findViewById(R.id.txt_commit));
        idleUntil(() -> "问题提交成功".equals(lastToast()));
        // row waits for the submitted question in the 我的问题 list; the checks below read the course,
        // type, status and clip length from that one row.
        View row = row(list(qa, ProblemListFragment.class), text);
        assertNotNull(findText(row, "行政职业能力测验"));
        assertNotNull(findText(row, "概念理解"));
        assertNotNull(findText(row, "待回复"));
        assertNotNull(findText(row, "2″"));
        RecyclerView pictures = row.findViewById(R.id.rv_images);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // Tapping the only picture of the row should bring up a dialog.
        tap(pictures.getChildAt(0));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followUpShowsInTheThread() {
        AppSteps.logIn();
        ProblemActivity qa = problems();
        tap(findText(qa.getWindow().getDecorView(), "我的问题"));
        tap(row(list(qa, ProblemListFragment.class), ANSWERED).findViewById(R.id.txt_look_detail));
        ProblemDetailActivity detail = next(qa, ProblemDetailActivity.class);
        RecyclerView thread = detail.findViewById(R.id.rv_problem_list);
        // The thread's first reply row must carry the "老师回复" label.
        assertNotNull(findText(row(thread, "先求两年各自的增长率r1、r2，隔年增长率 = r1 + r2 + r1×r2。"), "老师回复"));

        tap(row(thread, ANSWERED).findViewById(R.id.txt_look_detail));
        // peek leaves the intent in place, so next() can still take it while the intent is kept
        // for receiveResult below.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ProblemQuestioningActivity ask = next(detail, ProblemQuestioningActivity.class);
        String text = "那隔年增长量又怎么算呢？";
        ((EditText) ask.findViewById(R.id.et_problem_desc)).setText(text);
        tap(ask.findViewById(R.id.txt_commit));
        idleUntil(ask::isFinishing);
        assertEquals("问题提交成功", lastToast());
        // Handing the follow-up screen's result code back to the detail screen is what makes it
        // reload the thread with the new follow-up.
        shadowOf(detail).receiveResult(request, shadowOf(ask).getResultCode(), null);
        assertNotNull(findText(row(thread, text), "追问"));
    }

    @Test
    public void teacherReplyShowsToTheStudent() {
        // The teacher account; the two-argument logIn is the one later used for a fresh account
        // too.
        AppSteps.logIn("13800000002", "teach123");
        ProblemActivity qa = problems();
        View root = qa.getWindow().getDecorView();
        idleUntil(() -> findText(root, "空空如也~~") != null);
        tap(findText(root, "老师回复"));
        View filter = fragment(qa, ProblemReplyFragment.class).getView();
        RecyclerView toAnswer = list(qa, ProblemReplyFragment.class);
        idleUntil(() -> !shown(toAnswer).isEmpty());
        java.util.List<?> all = shown(toAnswer);
        tap(filter.findViewById(R.id.txt_select_course));
        pick(qa, "公务员", "申论");
        idleUntil(() -> shown(toAnswer) != all); // the course's list has come before the type is picked
        tap(filter.findViewById(R.id.txt_problem_type));
        // A question type is a single level, so one name reaches the leaf.
        pick(qa, "申论批改");
        // Waits until every shown question carries the picked tag, not only until the list is
        // non-empty, since an older unfiltered list may still be shown.
        idleUntil(() -> !shown(toAnswer).isEmpty()
                && shown(toAnswer).stream().allMatch(p -> ((ProblemListInfo) p).getTags().contains("申论批改")));
        tap(row(toAnswer, WAITING).findViewById(R.id.txt_look_detail));

        ProblemDetailActivity detail = next(qa, ProblemDetailActivity.class);
        // The reply box is waited for because it only shows once the detail screen has loaded for
        // the teacher.
        idleUntil(() -> detail.findViewById(R.id.et_problem_desc).isShown());
        String reply = "开头可以用名言或热点事件引入，再亮出中心论点。";
        ((EditText) detail.findViewById(R.id.et_problem_desc)).setText(reply);
        tap(detail.findViewById(R.id.txt_commit));
        idleUntil(() -> "问题回复成功".equals(lastToast()));
        row(detail.findViewById(R.id.rv_problem_list), reply);

        // Back to the default user, the asker of WAITING.
        AppSteps.logIn();
        ProblemActivity mine = problems();
        tap(findText(mine.getWindow().getDecorView(), "我的问题"));
        View question = row(list(mine, ProblemListFragment.class), WAITING);
        assertNotNull(findText(question, "已回复"));
        tap(question.findViewById(R.id.txt_look_detail));
        ProblemDetailActivity thread = next(mine, ProblemDetailActivity.class);
        assertNotNull(findText(row(thread.findViewById(R.id.rv_problem_list), reply), "老师回复"));
    }

    @Test
    public void handoutDownloadsSharesAndDeletes() throws IOException {
        AppSteps.logIn();
        MainActivity main = courseTab();
        ExpandableListView classes = main.findViewById(R.id.elv_course_home_list);
        // Group 0 must be expanded before its children, including 基础精讲, are laid out.
        classes.expandGroup(0);
        idleUntil(() -> findText(classes, "基础精讲") != null);
        // The handout button sits beside the child's title, so it is found through the title's
        // parent.
        tap(((View) findText(classes, "基础精讲").getParent()).findViewById(R.id.tv_child_handout));
        ExportNotesActivity notes = next(main, ExportNotesActivity.class);
        RecyclerView docs = notes.findViewById(R.id.x_recyclerview_notes);

        tap(row(docs, "行测基础精讲笔记（在线）").findViewById(R.id.tv_look));
        Intent online = shadowOf(notes).getNextStartedActivity();
        assertEquals(TbsReaderActivity.class.getName(), online.getComponent().getClassName());
        // The online handout opens in TbsReaderActivity with the server path of its PDF.
        assertTrue(online.getStringExtra("pdfUrl").endsWith("/files/handout_xingce_notes.pdf"));

        tap(findText(row(docs, "行测基础精讲讲义"), "导出"));
        // Exporting is done once the row's button reads "分享" instead of "导出".
        idleUntil(() -> findText(row(docs, "行测基础精讲讲义"), "分享") != null);
        shadowOf(notes).clearNextStartedActivities();
        tap(findText(row(docs, "行测基础精讲讲义"), "分享"));
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the PDF type and a file-provider
        // Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welmevia.androidapp.fileprovider", file.getAuthority());
        assertTrue(file.getPath().endsWith("/行测基础精讲讲义.pdf"));
        File saved = new File(TGConfig.getPdf(server().baseUrl() + "/files/handout_xingce.pdf"));
        // TGConfig.getPdf maps the download URL to the local file; its first four bytes, read as
        // ISO-8859-1, must spell "%PDF".
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), 0, 4, StandardCharsets.ISO_8859_1));

        tap(row(docs, "行测基础精讲讲义").findViewById(R.id.tv_delete));
        // Deleting asks first; the dialog's OK button confirms.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_ok));
        idleUntil(() -> findText(row(docs, "行测基础精讲讲义"), "导出") != null);
        // After deleting, the row offers "导出" again and hides its delete button.
        assertFalse(row(docs, "行测基础精讲讲义").findViewById(R.id.tv_delete).isShown());
    }

    /** The ask form: required picks in order, text 5-500 characters unless a voice clip is attached, 3 pictures. */
    @Test
    public void askFormRules() throws IOException {
        AppSteps.logIn();
        ProblemActivity qa = problems();
        tap(qa.findViewById(R.id.txt_commit));
        assertEquals("请选择所属课程", lastToast());
        tap(qa.findViewById(R.id.fl_question_type));
        // Tapping the type before any course gives the same toast and, per the next check, starts
        // no picker.
        assertEquals("请选择所属课程", lastToast());
        assertNull(shadowOf(qa).getNextStartedActivity());
        tap(qa.findViewById(R.id.fl_belong_class));
        pick(qa, "事业单位", "公共基础知识");
        tap(qa.findViewById(R.id.txt_commit));
        assertEquals("请选择问题分类", lastToast());
        tap(qa.findViewById(R.id.fl_question_type));
        pick(qa, "学习规划");

        EditText text = qa.findViewById(R.id.et_problem_desc);
        // Seven characters with the spaces but three without them, so the 5-character minimum is
        // evidently checked on the trimmed text.
        text.setText("  怎么办  ");
        tap(qa.findViewById(R.id.txt_commit));
        assertEquals("请输入5-500字以内的问题", lastToast());
        // 520 characters of 题; the field keeps 500 and the screen warns with a toast.
        text.setText(new String(new char[520]).replace('\0', '题'));
        assertEquals(500, text.length());
        assertEquals("最多输入500字", lastToast());

        addPicture(qa, 3);
        View pictures = qa.findViewById(R.id.grid_problem_imgs);
        idleUntil(() -> countShown(pictures, R.id.img_problem_url) == 3);
        // Three pictures fill the grid: three visible images and no visible add button.
        assertFalse(findShown(pictures, R.id.img_add));
    }

    /** A follow-up takes at most 5 voice clips; a voice clip alone is enough. */
    @Test
    public void followUpTakesFiveVoiceClips() throws IOException {
        AppSteps.logIn();
        // The follow-up screen only needs the id of the question it answers.
        Intent intent = new Intent(context(), ProblemQuestioningActivity.class).putExtra("args_problem_id", 1);
        ProblemQuestioningActivity ask = Robolectric.buildActivity(ProblemQuestioningActivity.class, intent).setup().get();
        // Five 50 ms clips reach the limit.
        for (int i = 0; i < 5; i++) record(ask, 50);
        View button = ask.findViewById(R.id.btn_problem_recording);
        long t = SystemClock.uptimeMillis();
        // A sixth press is refused as soon as the finger goes down, before any release.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("最多只能录制5条录音", lastToast());
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // A condition that is always true just lets the looper run once.
        idleUntil(() -> true);
        assertEquals(5, ((RecyclerView) ask.findViewById(R.id.rv_problem_voice)).getAdapter().getItemCount());

        // No text is entered: the five clips alone let the follow-up through.
        tap(ask.findViewById(R.id.txt_commit));
        idleUntil(ask::isFinishing);
        assertEquals("问题提交成功", lastToast());
    }

    /** A press the scrolling screen takes over (cancelled, never released) still ends the recording: the clip is listed, the dialog closes. */
    @Test
    public void recordingPressTakenOverByScrollingEndsTheRecording() throws InterruptedException {
        AppSteps.logIn();
        Intent intent = new Intent(context(), ProblemQuestioningActivity.class).putExtra("args_problem_id", 1);
        ProblemQuestioningActivity ask = Robolectric.buildActivity(ProblemQuestioningActivity.class, intent).setup().get();
        View button = ask.findViewById(R.id.btn_problem_recording);
        RecyclerView voices = ask.findViewById(R.id.rv_problem_voice);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The recording dialog is told apart from other dialogs by its level bar.
        android.app.Dialog recording = shownDialog(d -> d.findViewById(R.id.pb_voice_level) != null);
        Thread.sleep(50);
        // CANCEL instead of UP, as when a scrolling parent takes the gesture over.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        idleUntil(() -> true);
        assertFalse("the recording dialog is still up", recording.isShowing());
        idleUntil(() -> voices.getAdapter().getItemCount() == 1);
    }

    /** Recordings of the ask form survive a detail screen: its listener comes back, the clips stay on disk. */
    @Test
    public void askFormKeepsItsRecordingsAfterADetailScreen() throws IOException {
        AppSteps.logIn();
        ActivityController<ProblemActivity> qaController = Robolectric.buildActivity(ProblemActivity.class).setup();
        ProblemActivity qa = qaController.get();
        idleUntil(() -> findText(qa.getWindow().getDecorView(), "我的问题") != null);
        record(qa, 50);
        // The file of the first clip, checked after the detail screen has come and gone.
        File first = ((ProblemVoiceAdapter) ((RecyclerView) qa.findViewById(R.id.rv_problem_voice)).getAdapter()).getData().get(0).getFile();

        qaController.pause();
        Intent intent = new Intent(context(), ProblemDetailActivity.class).putExtra("args_problem_id", 1);
        // A detail screen driven through its whole life while the ask form is paused.
        Robolectric.buildActivity(ProblemDetailActivity.class, intent).setup().pause().stop().destroy();
        qaController.resume();
        // The first clip's file must still be on disk.
        assertTrue(first.exists());
        record(qa, 50);
        // A second recording joins the first, so the form still reacts to its record button.
        assertEquals(2, ((RecyclerView) qa.findViewById(R.id.rv_problem_voice)).getAdapter().getItemCount());
    }

    /** Asking is for enrolled students only: the server says so, the screen shows it. */
    @Test
    public void notEnrolledUserCannotAsk() {
        // A fresh account that is registered but enrolled in no class.
        server().users.add("13900001401", "abc123");
        AppSteps.logIn("13900001401", "abc123");
        ProblemActivity qa = problems();
        idleUntil(() -> findText(qa.getWindow().getDecorView(), "本功能只对报班学员开放，暂时还不能提问哦！") != null);
    }

    // ---- steps ----

    private static MainActivity courseTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> findText(main.getWindow().getDecorView(), "课程") != null);
        View tab = findText(main.getWindow().getDecorView(), "课程");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tap(tab);
        // Ready once the course list is shown with an adapter holding at least one group; the
        // handout test expands group 0 right after.
        idleUntil(() -> {
            ExpandableListView classes = main.findViewById(R.id.elv_course_home_list);
            return classes != null && classes.isShown() && classes.getExpandableListAdapter() != null
                    && classes.getExpandableListAdapter().getGroupCount() > 0;
        });
        return main;
    }

    /** 课程 tab → 学习答疑, the tabs loaded. */
    private static ProblemActivity openQa() {
        MainActivity main = courseTab();
        tap(main.findViewById(R.id.txt_learning_qa));
        ProblemActivity qa = next(main, ProblemActivity.class);
        idleUntil(() -> findText(qa.getWindow().getDecorView(), "我的问题") != null);
        return qa;
    }

    /** A click, then the main looper runs (click handlers of bound views take one click per frame). */
    private static void tap(View v) {
        // performClick alone may leave the handler unrun; the idle after it lets the posted work
        // happen.
        v.performClick();
        idleUntil(() -> true);
    }

    /** 学习答疑 as the course tab opens it (see {@link #openQa}), the tabs loaded. */
    private static ProblemActivity problems() {
        // Started directly, without the course tab, the tabs waited for as in openQa.
        ProblemActivity qa = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        idleUntil(() -> findText(qa.getWindow().getDecorView(), "我的问题") != null);
        return qa;
    }

    /** The condition picker the screen started: taps down the tree to the leaf, which closes it. */
    private static void pick(Activity from, String... path) {
        // next takes the picker the screen started; with no such start this fails.
        ConditionActivity picker = next(from, ConditionActivity.class);
        for (String name : path) {
            idleUntil(() -> findText(picker.getWindow().getDecorView(), name) != null);
            // Each name is waited for because the next level loads after the tap on the one
            // before; tapping a leaf closes the picker.
            tap(rowOf(findText(picker.getWindow().getDecorView(), name)));
        }
        idleUntil(picker::isFinishing);
    }

    private static void addPicture(Activity host) throws IOException {
        addPicture(host, 1);
    }

    /** The picture picker: the system picker hands back PNG files, which come back to the form. */
    private static void addPicture(Activity host, int count) throws IOException {
        tap(host.findViewById(R.id.img_add));
        // The host's request intent is kept so the selector's result can be handed back to the
        // host at the end.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = next(host, PictureSelectorActivity.class);
        android.content.ClipData picked = null;
        for (int i = 0; i < count; i++) {
            // Files are named board0.png, board1.png and so on in the cache directory, so later
            // calls overwrite earlier ones; each gets the same fixed bytes.
            File png = new File(context().getCacheDir(), "board" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                out.write(Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC"));
            }
            // The first Uri creates the ClipData with an empty label; each further one is added as
            // an item, so count 3 gives one ClipData of three Uris.
            if (picked == null) picked = android.content.ClipData.newRawUri("", Uri.fromFile(png));
            else picked.addItem(new android.content.ClipData.Item(Uri.fromFile(png)));
        }
        // The selector itself asks the system for pictures; this is that request.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(picked);
        // Answering the system request with RESULT_OK and the ClipData makes the selector finish
        // with its own result.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, result);
        idleUntil(picker::isFinishing);
        // The selector's result code and intent are forwarded to the host as if Android had
        // delivered them.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits until at least one picture view is visible in the form's grid.
        idleUntil(() -> findShown(host.findViewById(R.id.grid_problem_imgs), R.id.img_problem_url));
    }

    /** Holds the record button for a while; the recorder stand-in's file gets the microphone's bytes. */
    private static void record(Activity host, long millis) throws IOException {
        View button = host.findViewById(R.id.btn_problem_recording);
        RecyclerView voices = host.findViewById(R.id.rv_problem_voice);
        // The clip count before pressing; the new clip is the item at this index.
        int before = voices.getAdapter().getItemCount();
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        try {
            // Real time passes between the press and the release, besides the event times that
            // differ by millis.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 1, 1, 0));
        // The release adds the clip to the list, possibly after some looper work, hence the wait.
        idleUntil(() -> voices.getAdapter().getItemCount() > before);
        File clip = ((ProblemVoiceAdapter) voices.getAdapter()).getData().get(before).getFile();
        // Overwrites the file the new list item points to with a fixed byte sequence.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0, 'M', '4', 'A', ' ', 'i', 's', 'o', 'm'});
        }
    }

    private static Fragment fragment(ProblemActivity qa, Class<? extends Fragment> type) {
        for (Fragment f : qa.getSupportFragmentManager().getFragments()) {
            // The first fragment of that class in the activity's fragment manager wins.
            if (type.isInstance(f)) return f;
        }
        // Fails the test outright rather than returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The question list of a ProblemActivity page: 我的问题 (ProblemListFragment) or 老师回复 (ProblemReplyFragment). */
    private static RecyclerView list(ProblemActivity qa, Class<? extends Fragment> page) {
        // Only works once the fragment's view exists; both pages use the same list id.
        return fragment(qa, page).getView().findViewById(R.id.rv_problem_list);
    }

    /** The questions a list shows (each load hands the adapter a new list). */
    private static java.util.List<?> shown(RecyclerView list) {
        // The adapter's current data list, compared by reference in teacherReplyShowsToTheStudent.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row of a question list whose text is the given one, scrolled into view once it has loaded. */
    private static View row(RecyclerView list, String text) {
        idleUntil(() -> {
            // Scrolling happens only for BaseQuickAdapter lists; other lists are only searched
            // among the children laid out.
            if (list.getAdapter() instanceof BaseQuickAdapter) {
                java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
                for (int i = 0; i < data.size(); i++) {
                    // A RecyclerView lays out only rows near the visible ones, so it scrolls to
                    // each matching position; with ANSWERED at index 7 of a long list, row 7 is
                    // then bound and findText can see it.
                    if (text.equals(((ProblemListInfo) data.get(i)).getProblemContent())) list.scrollToPosition(i);
                }
            }
            return findText(list, text) != null;
        });
        // rowOf climbs from the matched text view to the row itself.
        return rowOf(findText(list, text));
    }

    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static boolean findShown(View root, int id) {
        return countShown(root, id) > 0;
    }

    /**
     * Counts views with that id that are visible together with all their parents under root.
     */
    private static int countShown(View root, int id) {
        // A hidden view hides its whole subtree: nothing under it counts.
        if (root.getVisibility() != View.VISIBLE) return 0;
        // The root counts itself; for a grid of three visible img_problem_url views and a gone
        // img_add, the id count is 3 and findShown(img_add) is false.
        int n = root.getId() == id ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                n += countShown(((android.view.ViewGroup) root).getChildAt(i), id);
            }
        }
        return n;
    }
}
