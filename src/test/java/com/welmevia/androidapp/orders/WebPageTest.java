package com.welmevia.androidapp.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.activity.ElectiveCourseActivity;
import com.welmevia.androidapp.activity.LauncherActivity;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.TGHtmlActivity;
import com.welmevia.androidapp.http.PurchaseInterface;
import com.welmevia.androidapp.utils.TGConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WebPageTest extends OrderPages {

    /** First start: the agreement dialog's first link (隐私政策) opens the in-app web page with its URL as given. */
    @Test
    public void agreementLinkOpensPage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView agreement = dialog.findViewById(R.id.tvAgreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        links[0].onClick(agreement);
        ActivePageActivity page = next(launcher, ActivePageActivity.class);
        assertEquals("https://school.example/items/policy/", web(page).getLastLoadedUrl());
    }

    /**
     * A page opened without "all_url" gets the user's id; logging in from the page (login type 14) reloads it with
     * the new id; closing it tells the agreement list to reload ("EVENBUS_TAG_AGREEMENT_SIGNED").
     */
    @Test
    public void pageFollowsLoginAndReportsClosing() {
        Intent intent = new Intent(context(), ActivePageActivity.class).putExtra("3", "https://school.example/act?id=5");
        ActivityController<ActivePageActivity> controller = Robolectric.buildActivity(ActivePageActivity.class, intent).setup();
        ActivePageActivity page = controller.get();
        assertEquals("https://school.example/act?id=5&source=3&uid=", web(page).getLastLoadedUrl());

        TGConfig.setIsAgreement(true);
        ((ActivePageActivity.ActiveInterface) web(page).getJavascriptInterface("Active")).toLogin();
        LoginActivity login = next(page, LoginActivity.class);
        assertEquals(14, login.getIntent().getIntExtra("goToPageType", -1));
        logIn(login);
        assertEquals("https://school.example/act?id=5&source=3&uid=" + TGConfig.getUserTableId(), web(page).getLastLoadedUrl());

        Events listener = new Events();
        EventBus.getDefault().register(listener);
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(listener);
        assertEquals(Collections.singletonList("EVENBUS_TAG_AGREEMENT_SIGNED"), listener.events);
    }

    /**
     * 选课 → a package, as a guest: the purchase page offers to log in; through the page's "Purchase" object the login
     * screen opens for its result, and once logged in the page comes again with the user's id.
     */
    @Test
    public void guestLogsInFromPurchasePage() {
        AppSteps.pastFirstStart();
        TGConfig.setSelectGanxinqu(371);
        ElectiveCourseActivity electives = Robolectric.buildActivity(ElectiveCourseActivity.class).setup().get();
        ListView list = electives.findViewById(R.id.list_view);
        idleUntil(() -> findText(list, "行测全程班") != null);
        View row = findText(list, "行测全程班");
        list.performItemClick(row, list.getPositionForView(row), 0);
        TGHtmlActivity page = next(electives, TGHtmlActivity.class);
        assertTrue(content(web(page).getLastLoadedUrl()).contains("javascript:Purchase.toLogin()"));

        ((PurchaseInterface) web(page).getJavascriptInterface("Purchase")).toLogin();
        ShadowActivity.IntentForResult toLogin = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, toLogin.requestCode);
        LoginActivity login = logIn(Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get());
        Shadows.shadowOf(page).receiveResult(toLogin.intent, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
        String url = web(page).getLastLoadedUrl();
        assertTrue(url.endsWith("&uid=" + TGConfig.getUserTableId()));
        assertTrue(content(url).contains("用户 ID：" + TGConfig.getUserTableId()));
    }

    /** Logs in as the data file's first user on the login screen a page opened, and waits for it to close. */
    private static LoginActivity logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(server().firstUserPhone());
        ((EditText) login.findViewById(R.id.et_password)).setText(server().firstUserPassword());
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        return login;
    }

    /** The String events posted on the app's EventBus. */
    public static class Events {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }
}
