package com.welmevia.androidapp.live;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.AppTest;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LauncherActivity;
import com.welmevia.androidapp.activity.MainActivity;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.customView.BottomBarTab;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LauncherModel;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StartApi;

/** The live tests' steps: the app's start on to a main tab, finding list rows, and the config put back after. */
abstract class LiveTest extends AppTest {

    /** The data file's config again (the app keeps the last one it loaded for the whole process). */
    @After
    public void resetConfig() {
        StartApi.reset();
        loadConfig();
    }

    /** A later start, logged in: splash, 跳过, MainActivity on the tab with the given title. */
    static MainActivity mainTab(String title) {
        AppSteps.logIn();
        AppConfig before = TgConfigUtils.config;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent(context(), LauncherActivity.class)).setup().get();
        idleUntil(() -> TgConfigUtils.config != before);
        launcher.findViewById(R.id.tv_skip).performClick();
        MainActivity main = next(launcher, MainActivity.class);
        View root = main.getWindow().getDecorView();
        View text = findText(root.findViewById(R.id.bottomBar), title);
        assertNotNull(title, text);
        ViewParent tab = text.getParent();
        while (!(tab instanceof BottomBarTab)) tab = tab.getParent();
        ((View) tab).performClick();
        return main;
    }

    /** The device on Wi-Fi (Robolectric's default network is mobile data). */
    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void loadConfig() {
        AppConfig before = TgConfigUtils.config;
        new LauncherModel().getAppConfig(new TGOnHttpCallBack<HttpResponse<AppConfig>>() {
            public void onSuccessful(HttpResponse<AppConfig> r) { TgConfigUtils.setConfig(r.getData()); }
            public void onFaild(String e) { throw new AssertionError(e); }
        });
        idleUntil(() -> TgConfigUtils.config != before);
    }

    /** Waits for the visible list to show a row with the text (scrolling through it) and returns that row. */
    static View showRow(View root, String text) {
        idleUntil(() -> {
            RecyclerView list = list(root);
            if (list == null || list.getAdapter() == null) return false;
            for (int i = 0; findText(root, text) == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idleUntil(() -> !list.isLayoutRequested());
            }
            return findText(root, text) != null;
        });
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static RecyclerView list(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
