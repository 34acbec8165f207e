package com.welmevia.androidapp.video;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.JobIntentService;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LRCourseListActivity;
import com.welmevia.androidapp.adapter.CourseListAdapter;
import com.welmevia.androidapp.been.LRCourse;
import com.welmevia.androidapp.provider.TgCourseData;
import com.welmevia.androidapp.provider.TgDataApi;
import com.welmevia.androidapp.service.TGDownloadService;
import com.welmevia.androidapp.utils.TGConfig;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/** What the video jobs' tests share: the device as the app finds it after its start, and the lesson list. */
public abstract class VideoJobs extends AppTest {

    /** The first MP4 and the first HLS lesson of the list last opened by {@link #lessons}. */
    protected int mp4, hls;

    /**
     * Wi-Fi, storage granted, and what the start leaves behind: the inner storage path that MainActivity stores, the
     * download service answering its binds as Android would create it.
     */
    public static void deviceReady() {
        Application app = (Application) context();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TGConfig.setinnerStorage(app.getFilesDir().getAbsolutePath());
        TGDownloadService.tsdownloaderHashMap.clear(); // downloads of an earlier test's app
        TGDownloadService.courseHashMap.clear();
        bind(app, TGDownloadService.class);
    }

    /**
     * FileDownloader (MP4 downloads) set up as at the app's start, its service answering binds. Its components are
     * made anew for this test's app (they would otherwise stay with the first app of the JVM).
     */
    static void mp4DownloaderReady() {
        Application app = (Application) context();
        FileDownloader.setupOnApplicationOnCreate(app);
        bind(app, FileDownloadService.SeparateProcessService.class);
    }

    private static void bind(Application app, Class<? extends android.app.Service> service) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    /** The lesson list of a class of the data (newest year), loaded and stored, with its download column shown. */
    protected LRCourseListActivity lessons(int classId) {
        JsonObject cls = null;
        for (JsonElement e : serverJson(server().data, "root").getAsJsonArray("courseClasses")) {
            if (e.getAsJsonObject().get("ClassId").getAsInt() == classId) cls = e.getAsJsonObject();
        }
        Intent intent = new Intent(context(), LRCourseListActivity.class);
        intent.putExtra("examID", cls.get("ExamId").getAsInt()).putExtra("classType", cls.get("ClassType").getAsInt())
                .putExtra("type", cls.get("Type").getAsInt()).putExtra("classTypeName", cls.get("ClassTypeName").getAsString());
        LRCourseListActivity list = Robolectric.buildActivity(LRCourseListActivity.class, intent).setup().get();
        idleUntil(() -> !data(list).isEmpty() && stored(data(list).get(data(list).size() - 1).getLessonId()) != null);
        mp4 = hls = 0;
        for (LRCourse.LessonListBean lesson : data(list)) {
            if (lesson.isMp4() && mp4 == 0) mp4 = lesson.getLessonId();
            if (!lesson.isMp4() && !lesson.getTsTopUrl().isEmpty() && hls == 0) hls = lesson.getLessonId();
        }
        list.findViewById(R.id.img_course_more).performClick();
        list.findViewById(R.id.container_course_download).performClick();
        return list;
    }

    static RecyclerView rv(LRCourseListActivity list) {
        return list.findViewById(R.id.rv_course_list);
    }

    static List<LRCourse.LessonListBean> data(LRCourseListActivity list) {
        return ((CourseListAdapter) rv(list).getAdapter()).getData();
    }

    /** The row of a lesson, laid out. */
    static View row(LRCourseListActivity list, int lessonId) {
        RecyclerView rv = rv(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < data(list).size(); i++) {
            if (data(list).get(i).getLessonId() == lessonId) return rv.findViewHolderForAdapterPosition(i).itemView;
        }
        return null;
    }

    static void tapDownload(LRCourseListActivity list, int lessonId) {
        row(list, lessonId).findViewById(R.id.tv_download).performClick();
    }

    /** A tap on a bound view (ButterKnife takes one tap per main-loop turn). */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The player's video view (the front one: a full-screen player is brought to the front). */
    static VideoView videoView(Activity player) {
        ViewGroup container = player.findViewById(R.id.player_container);
        return (VideoView) container.getChildAt(container.getChildCount() - 1);
    }

    static String downloadText(LRCourseListActivity list, int lessonId) {
        return ((TextView) row(list, lessonId).findViewById(R.id.tv_download)).getText().toString();
    }

    static TgCourseData stored(int lessonId) {
        return TgDataApi.getCursorData(context(), lessonId);
    }

    /** A JSON field of the server's (its Gson classes are not the sandbox's, so it is read as text). */
    static JsonObject serverJson(Object owner, String field) {
        try {
            return JsonParser.parseString(String.valueOf(owner.getClass().getField(field).get(owner))).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server keeps for the data's first user (state "videoPlays", "videoDownloads", ...). */
    static JsonObject userState() {
        return serverJson(server().users.byPhone(server().firstUserPhone()), "state");
    }

    /** A duration for a URL the player will open (what MediaPlayer would read from the file). */
    static void media(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** JobIntentService as the system runs it: the service is created and the work done on a worker thread. */
    @Implements(JobIntentService.class)
    public static class ShadowJobIntentService {
        @Implementation
        protected static void enqueueWork(Context context, ComponentName component, int jobId, Intent work) throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends JobIntentService> type = (Class<? extends JobIntentService>) Class.forName(component.getClassName());
            JobIntentService service = Robolectric.buildService(type).create().get();
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            new Thread(() -> {
                try {
                    handle.invoke(service, work);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }).start();
        }
    }
}
