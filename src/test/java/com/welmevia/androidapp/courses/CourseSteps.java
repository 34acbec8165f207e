package com.welmevia.androidapp.courses;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LauncherModel;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StartApi;

/** What the course tests share: the course tab, screens opened as the app opens them, rows, paging. */
abstract class CourseSteps extends AppTest {

    /** The app config as the launcher stores it, with the server's course-tab mode (1 packages, 0 revision). */
    static void classMode(int mode) {
        StartApi.set("appConfig", "AppShowClassMode", mode);
        AppConfig before = TgConfigUtils.config;
        new LauncherModel().getAppConfig(new TGOnHttpCallBack<HttpResponse<AppConfig>>() {
            public void onSuccessful(HttpResponse<AppConfig> r) { TgConfigUtils.setConfig(r.getData()); }
            public void onFaild(String e) { throw new AssertionError(e); }
        });
        idleUntil(() -> TgConfigUtils.config != before);
    }

    /** Logs in as the course data's own learner (courses.json "courseUsers"), whom other areas' tests leave alone. */
    static void learnerLogIn() {
        if (server().users.byPhone("13800000371") == null) server().users.add("13800000371", "course371");
        AppSteps.logIn("13800000371", "course371");
    }

    @After
    public void dataFileConfig() {
        if (TgConfigUtils.isAppShowClassMode()) classMode(0);
        StartApi.reset();
    }

    static MainActivity courseTab() {
        Intent intent = new Intent(context(), MainActivity.class).putExtra("PARAS_Position", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static View page(MainActivity main, String fragmentTag) {
        return main.getSupportFragmentManager().findFragmentByTag(fragmentTag).getView();
    }

    /** The screen go(context, ...) starts, opened as Android would. */
    static <T extends Activity> T open(Class<T> type, Consumer<Activity> go) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(from);
        return Robolectric.buildActivity(type, startedFrom(from, type)).setup().get();
    }

    static Intent startedFrom(Activity from, Class<?> type) {
        return startedIntent(type);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The list row holding the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view's text; "" while the view isn't there yet. */
    static String text(View v, int id) {
        TextView view = v.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** A tap on a ButterKnife-bound view (taps are ignored until its re-enable post has run). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** Pulls up for the next page: the list's load-more listener runs (the drag itself is the library's). */
    static void loadMore(SmartRefreshLayout layout, BooleanSupplier loaded) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idleUntil(loaded);
    }
}
