/*
 * Drives the "我的" tab of the app under Robolectric against the test server from AccountTest,
 * checking both the screen text and the server's stored users. Most tests log in with a fresh
 * phone, so their changes touch no other test's account. Each test then walks from the tab into a
 * screen and waits with idleUntil for the server's answers before asserting. personalCentre and
 * pickFromAlbum are shared steps: the first adds a phone, logs it in and opens the personal
 * centre, and the second runs the avatar album pick on an open personal centre.
 */
package com.welmevia.androidapp.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import com.welmevia.androidapp.utils.PermissionUtils;
import com.welmevia.androidapp.utils.TGConfig;
import java.net.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The "我的" tab: agreements, the personal centre (avatar, nickname, exam, addresses) and a lapsed login. */
public class ProfileTest extends AccountTest {

    /** A fresh account logged in; "我的" → its header → the personal centre. */
    private static PersonalCenterActivity personalCentre(String phone) throws Exception {
        // The account is added on the server and then logged into with the same password, so the
        // two "pass123" strings must match.
        server().users.add(phone, "pass123");
        AppSteps.logIn(phone, "pass123");
        return click(openMine(), R.id.my_personal_center, PersonalCenterActivity.class);
    }

    /** 头像 → 相册: the picker stand-in gets a JPEG from the system picker and hands it back. */
    private static void pickFromAlbum(PersonalCenterActivity personal) throws Exception {
        // The permissions in PermissionUtils.CAMERA_NECESSARY are granted before the avatar row is
        // clicked, so the photo dialog's album choice runs with them already held.
        shadowOf((Application) context()).grantPermissions(PermissionUtils.CAMERA_NECESSARY);
        personal.findViewById(R.id.activity_personal_head_rl).performClick();
        idle();
        // The photo choice is a support DialogFragment found by its "PhotoDialog" tag; the idle
        // before it lets the fragment manager add it, so the lookup and getView are not null.
        DialogFragment photo = (DialogFragment) personal.getSupportFragmentManager().findFragmentByTag("PhotoDialog");
        photo.getView().findViewById(R.id.txt_album).performClick();
        idle();
        pickPicture(personal);
    }

    /**
     * Sets the EditTexts under view, depth first in child order, to values taken from the front of
     * the list. The list must be mutable and hold at least as many values as there are EditTexts,
     * or remove(0) throws. For example, the address dialog's three fields get name, phone and
     * address in that order.
     */
    private static void fill(View view, List<String> values) {
        if (view instanceof EditText) ((EditText) view).setText(values.remove(0));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fill(((ViewGroup) view).getChildAt(i), values);
        }
    }

    /**
     * The newest dialog Robolectric has recorded, cast to the support AlertDialog that the address
     * screen shows.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** "我的" → 我的协议: nothing left to sign, the signed one listed; it opens its page. */
    @Test
    public void myAgreements() throws Exception {
        AppSteps.logIn();
        MyAgreementActivity agreements = click(openMine(), R.id.item_my_agreement, MyAgreementActivity.class);
        View root = agreements.getWindow().getDecorView();
        // The page loads both of its lists from the server, so the test waits until the signed
        // row's "查看" and the empty to-sign message are both on screen.
        idleUntil(() -> findText(root, "查看") != null && findText(root, "您还没有要签的协议哦") != null);
        assertNotNull(findText(root, "《课程服务协议》"));
        findText(root, "查看").performClick();
        // The started page gets the agreement URL under the "3" extra; only its prefix is fixed,
        // and the id after it comes from the server.
        assertTrue(started(agreements).getStringExtra("3").startsWith(server().baseUrl() + "/account/xieyi?id="));
    }

    /** Personal centre: profile shown; avatar from the album uploaded and stored; nickname changed; exam chosen. */
    @Test
    public void personalCentre() throws Exception {
        String phone = freshPhone();
        PersonalCenterActivity personal = personalCentre(phone);
        assertEquals(phone, text(personal, R.id.activity_personal_phone_tv));
        // The default nickname is "学员" plus the phone from index 7 on; an eleven-digit phone such
        // as 13900001234 gives 学员1234.
        assertEquals("学员" + phone.substring(7), text(personal, R.id.activity_personal_name_tv));

        pickFromAlbum(personal);
        idleUntil(() -> "修改成功".equals(lastToast()));
        // The upload's URL is kept in TGConfig, and a GET on it must answer 200, so the stored
        // avatar is actually served and not just recorded.
        String avatar = TGConfig.getImgUrl();
        assertTrue(avatar, avatar.startsWith(server().baseUrl() + "/account/upload?id="));
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());

        ModifyNickNameActivity nick = click(personal, R.id.activity_personal_name_rl, ModifyNickNameActivity.class);
        type(nick, R.id.et_nick_name, "新昵称");
        nick.findViewById(R.id.btn_save).performClick();
        idleUntil(nick::isFinishing);
        // The nickname screen finishes with a result, and handBack passes it to the personal
        // centre before its label is read; the server's user record is checked as well.
        handBack(personal, nick);
        assertEquals("新昵称", text(personal, R.id.activity_personal_name_tv));
        assertEquals("新昵称", server().users.byPhone(phone).nickName);

        ChooseInterestActivity choose = click(personal, R.id.activity_personal_exam_rl, ChooseInterestActivity.class);
        assertEquals("PersonalCenter", choose.getIntent().getStringExtra("type"));
        ListView list = choose.findViewById(R.id.list_view_intersted);
        // Waiting for more than one row makes position 1 exist; the second row is the one expected
        // to read 事业单位.
        idleUntil(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        handBack(personal, choose);
        assertEquals("事业单位", text(personal, R.id.activity_personal_exam_tv));
    }

    /** Shipping addresses: empty, two added (the first is the default), the second made default, the first deleted. */
    @Test
    public void shippingAddresses() throws Exception {
        ReceivingAddressActivity addresses = click(personalCentre(freshPhone()), R.id.activity_personal_adress_rl,
                ReceivingAddressActivity.class);
        assertEquals("PersonalCenter", addresses.getIntent().getStringExtra("type"));
        ListView list = addresses.findViewById(R.id.list_view);
        // A fresh account has no addresses, so the empty view shows once the list request is
        // answered.
        idleUntil(() -> addresses.findViewById(R.id.tv_empty).isShown());
        for (String name : new String[]{"张三", "李四"}) {
            addresses.findViewById(R.id.btn_add_address).performClick();
            // The three values fill the dialog's name, phone and address fields; ArrayList wraps
            // List.of because fill removes from the list.
            fill(dialog().getWindow().getDecorView(), new ArrayList<>(List.of(name, "13900000000", name + "的地址")));
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The expected size is one row more than the list holds after the save is sent, and
            // the wait ends when that row has been added.
            int rows = list.getAdapter().getCount() + 1;
            idleUntil(() -> list.getAdapter().getCount() == rows);
        }
        // The first address added becomes the default, marked "[默认]" in its row text.
        assertTrue(list.getAdapter().getItem(0).toString().contains("张三  13900000000  [默认]"));
        // Clicking the second row opens a choice dialog whose first item makes that address the
        // default, so the marker moves from row 0 to row 1.
        list.performItemClick(null, 1, 1);
        dialog().getListView().performItemClick(null, 0, 0);
        idleUntil(() -> list.getAdapter().getItem(1).toString().contains("[默认]"));
        assertFalse(list.getAdapter().getItem(0).toString().contains("[默认]"));
        // On row 0, the dialog's second item deletes the address, which leaves only 李四's row.
        list.performItemClick(null, 0, 0);
        dialog().getListView().performItemClick(null, 1, 1);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("李四"));
    }

    /** A lapsed login ("100": logged in elsewhere) on an upload: the login is cleared, one dialog offers it again. */
    @Test
    public void lapsedLoginOffersLoginOnce() throws Exception {
        String phone = freshPhone();
        server().users.add(phone, "pass123");
        AppSteps.logIn(phone, "pass123");
        // Opened on its own: the main screen's tabs would still be loading, and their answers would end the login first.
        PersonalCenterActivity personal = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Logging the same phone in again on the server gives it a new session, so the app's own
        // login is the one that has lapsed when the avatar upload is sent.
        server().users.login(phone, "pass123");
        pickFromAlbum(personal);
        idleUntil(() -> !TGConfig.getIsLogin());
        // The login flag and the auth key are both cleared once the lapsed answer comes back.
        assertEquals("", TGConfig.getUserAuthKey());
        Dialog dialog = shownDialog(d -> findText(d.getWindow().getDecorView(), "登录已失效，请重新登录") != null);
        // Nothing is started until the dialog's OK is pressed; only then does the login screen
        // open, with goToPageType 0.
        assertNull(started(personal));
        dialog.findViewById(R.id.tv_custom_dialog_ok).performClick();
        Intent login = started(personal);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("goToPageType", 1));
    }
}
