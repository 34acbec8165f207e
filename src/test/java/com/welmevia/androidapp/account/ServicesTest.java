/*
 * Covers the service screens of the "我的" tab: feedback, re-study applications, red packets and
 * recommending, the student and customer service lines, and the class adviser. It also covers two
 * screens that are started from outside the app. Lists are compared as one string built by rows.
 * Server calls are checked through server().log, the users store or the text that the screens
 * load. Screens with no entry in the tab are built directly with Robolectric after logging in.
 */
package com.welmevia.androidapp.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.widget.*;
import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;

/** "我的": feedback, re-study, red packets, recommending, services; the class adviser; screens only the manifest starts. */
public class ServicesTest extends AccountTest {

    /**
     * Joins each adapter item's toString with a trailing "|", so rows a and b give "a|b|" and an
     * empty list gives "".
     */
    private static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) all.append(list.getAdapter().getItem(i)).append('|');
        return all.toString();
    }

    /** 意见反馈: under 5 characters nothing is sent, over 200 are cut; a category and text go out, then the thanks page. */
    @Test
    public void feedback() throws Exception {
        FeedbackActivity feedback = click(openMine(), R.id.item_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_yijian, "太卡了");
        // The log size before submitting marks where this test's calls start, so the check at the
        // end sees only requests sent after it.
        int sent = server().log.size();
        feedback.findViewById(R.id.btn_submit).performClick();
        idle();
        // 太卡了 is three characters, under the five needed, so submitting starts nothing.
        assertNull(started(feedback));
        // Builds a string of 230 copies of 字; the field keeps 200 of them and the counter shows
        // 200/200.
        type(feedback, R.id.et_yijian, new String(new char[230]).replace('\0', '字'));
        assertEquals(200, text(feedback, R.id.et_yijian).length());
        assertEquals("200/200", text(feedback, R.id.tv_zishu));
        // Picks the feature-suggestion category before the valid text is typed and sent.
        feedback.findViewById(R.id.btn_gongneng_jianyi).performClick();
        idle();
        type(feedback, R.id.et_yijian, "希望增加夜间模式");
        FeedbackSucceedActivity thanks = click(feedback, R.id.btn_submit, FeedbackSucceedActivity.class);
        assertEquals("提交成功，感谢您的反馈！", text(thanks, R.id.tv_content));
        assertTrue(server().log.subList(sent, server().log.size()).contains("Users.AddFeedBack"));
    }

    /** The re-study records of the "我的" tab, once they have loaded. */
    private static ListView rereads(MainActivity main) {
        // Each call opens a fresh list screen from the tab, so calling it again after an
        // application shows the list as the server now holds it.
        ListView list = click(main, R.id.item_apply_reread, ApplyRereadListActivity.class).findViewById(R.id.list_view);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** 申请重修: a decided application is acknowledged; a class and an exam-result picture go in; none more while it is under review. */
    @Test
    public void rereadApplication() throws Exception {
        AppSteps.logIn();
        MainActivity main = openMine();
        ListView rereads = rereads(main);
        assertEquals("2025 备考全程班\n审核通过|", rows(rereads));
        // The list's context is its activity, which serves as the parent for the next screens.
        ApplyRereadListActivity list = (ApplyRereadListActivity) rereads.getContext();
        rereads.performItemClick(null, 0, 0);
        ApplyResultActivity result = next(list, ApplyResultActivity.class);
        assertEquals("2025 备考全程班\n审核通过", text(result, R.id.tv_content));
        result.findViewById(R.id.btn_action).performClick();
        idleUntil(result::isFinishing);

        ApplyRereadActivity apply = click(list, R.id.tv_right, ApplyRereadActivity.class);
        idleUntil(() -> apply.findViewById(R.id.ll_form).isShown());
        apply.findViewById(R.id.btn_submit).performClick();
        // These form checks run on the click without waiting on the server, so the toast is read
        // without idling.
        assertEquals("请选择重修课程", lastToast());
        ((RadioGroup) apply.findViewById(R.id.rg_classes)).getChildAt(1).performClick();
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传考试成绩截图", lastToast());
        apply.findViewById(R.id.iv_exam_result).performClick();
        pickPicture(apply);
        idleUntil(() -> "上传成功".equals(lastToast()));
        apply.findViewById(R.id.btn_submit).performClick();
        idleUntil(apply::isFinishing);
        // The new application is listed as under review, after the approved one.
        assertEquals("2025 备考全程班\n审核通过|真题精讲班\n审核中|", rows(rereads(main)));

        ApplyRereadActivity again = click(list, R.id.tv_right, ApplyRereadActivity.class);
        // While an application is under review, the screen shows it in place of the form.
        idleUntil(() -> text(again, R.id.tv_content).startsWith("真题精讲班\n审核中"));
        assertFalse(again.findViewById(R.id.ll_form).isShown());
    }

    /** 我的红包, 推荐有礼 (sharing adds a red packet, counted and listed), 学员服务 and 教务意见 dial the service line. */
    @Test
    public void mineLists() throws Exception {
        AppSteps.logIn();
        MainActivity main = openMine();
        RecommendActivity recommend = click(main, R.id.item_recommend, RecommendActivity.class);
        idleUntil(() -> text(recommend, R.id.tv_content).contains("已获得红包"));
        // Turns every run of non-digits into a space and parses what is left, so "已获得红包 2 个" gives
        // 2; the text must hold exactly one number.
        int before = Integer.parseInt(text(recommend, R.id.tv_content).replaceAll("\\D+", " ").trim());
        recommend.findViewById(R.id.btn_action).performClick();
        Intent share = started(recommend);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing adds one red packet, so with 2 before, the text must end in "已获得红包 3 个".
        idleUntil(() -> text(recommend, R.id.tv_content).endsWith("已获得红包 " + (before + 1) + " 个"));

        MyRedPacketActivity packets = click(main, R.id.item_my_red_packet, MyRedPacketActivity.class);
        ListView list = packets.findViewById(R.id.list_view);
        // More than two rows covers the two fixed packets plus the one the recommendation added.
        idleUntil(() -> list.getAdapter().getCount() > 2);
        assertTrue(rows(list).startsWith("新人红包  ￥69\n有效期至 2026-12-31|课程抵扣红包  ￥20"));
        assertTrue(rows(list).contains("推荐有礼红包  ￥10"));

        StudentServiceActivity service = click(main, R.id.item_student_services, StudentServiceActivity.class);
        assertTrue(text(service, R.id.tv_content).endsWith("400-000-0000"));
        service.findViewById(R.id.btn_action).performClick();
        assertEquals("tel:400-000-0000", started(service).getDataString());

        // The customer service item opens a popup rather than a screen, and the popup's call entry
        // dials the same line as the student service.
        main.findViewById(R.id.item_customer_service).performClick();
        idle();
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        assertNotNull(findText(popup.getContentView(), "教务意见"));
        popup.getContentView().findViewById(R.id.tv_customer_service_call).performClick();
        assertEquals("tel:400-000-0000", started(main).getDataString());
    }

    /** 班主任 (opened from a course list's 班主任 once logged in): the adviser and a call to them. */
    @Test
    public void classAdviser() {
        AppSteps.logIn();
        // Built directly, since its entry is on a course list; the adviser's name and phone come
        // from the server.
        MyClassAdviserActivity adviser = Robolectric.buildActivity(MyClassAdviserActivity.class).setup().get();
        idleUntil(() -> text(adviser, R.id.tv_content).startsWith("班主任：李老师"));
        adviser.findViewById(R.id.btn_action).performClick();
        assertEquals("tel:010-80000001", started(adviser).getDataString());
    }

    /** Started only by the manifest: 信息采集 saves its QR image on a long press; the push link routes by PushType or shows its data, and a bare start no longer crashes. */
    @Test
    public void manifestOnlyScreens() {
        InformationCollectionActivity info = Robolectric.buildActivity(InformationCollectionActivity.class).setup().get();
        info.findViewById(R.id.iv_wx_code).performLongClick();
        idle();
        assertEquals("图片已保存!", lastToast());

        // A VIEW intent with no data is only set up, and the test passes as long as that does not
        // throw.
        Robolectric.buildActivity(PushTempActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welmevia://push?name=维&age=3"));
        Robolectric.buildActivity(PushTempActivity.class, link).setup();
        idle();
        // Without a PushType, the query's parameters are shown as a toast, each name followed by
        // its value.
        assertEquals("name 维,age 3", lastToast());
        PushTempActivity push = Robolectric.buildActivity(PushTempActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("welmevia://push?PushType=3&LinkUrl=https%3A%2F%2Fschool.example%2Fa"))).setup().get();
        Intent page = started(push);
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://school.example/a", page.getStringExtra("3"));
        assertTrue(push.isFinishing());
    }
}
