/*
 * Base for the app's activities. ButterKnife binds in the int setContentView and unbinds in
 * onDestroy. EventBus registration is opt-in in onCreate, while unregistering in onDestroy happens
 * whenever the activity is registered. Subclasses get start helpers, a non-VIP dialog and an
 * online-consultation page. The mock-exam helpers work on a two-character state string built by
 * getMockState, which sets the button's look and routes its clicks.
 */
package com.welmevia.androidapp.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ActivePageActivity;
import com.welmevia.androidapp.activity.MockExamsQuestionsActivity;
import com.welmevia.androidapp.activity.MyMockPageActivity;
import com.welmevia.androidapp.activity.TestReportActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.customView.ErrorProneDialog;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.utils.EventBusUtil;
import com.welmevia.androidapp.utils.IntentUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类：setContentView 之后即绑定 ButterKnife（onDestroy 解绑）；
 * isRegisterEventBus() 为 true 时注册 EventBus，销毁时注销。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays null when a subclass never calls the int setContentView overload; onDestroy checks for
     * that.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips registration when the activity is already registered, so an earlier manual
        // registration is not repeated.
        if (isRegisterEventBus() && !EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views already exist; other setContentView
        // overloads do not bind.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound views once the activity is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // 自行注册的页面（不经 isRegisterEventBus）也在这里注销
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 是否注册 EventBus，默认不注册。
     */
    protected boolean isRegisterEventBus() {
        // Read once in onCreate, so an override must not depend on state set later.
        return false;
    }

    /**
     * EventBus 的字符串事件，子类按需覆盖。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    /**
     * 刷新页面数据，子类按需覆盖。
     */
    protected void refreshData() {
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle just starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 非 VIP 提示：可咨询学习规划师（拨打客服电话）。
     */
    public void vipDialog(Context activity) {
        // Cancel only dismisses the dialog; OK dismisses it and then dials the service line unless
        // the activity is already finishing.
        new ErrorProneDialog.Builder(activity)
                .setBody(TGCommonUtils.getString(activity, R.string.error_prone_des))
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOKText("咨询学习规划师").setOkOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Skips dialing when the activity is already finishing.
                if (isFinishing()) {
                    return;
                }
                IntentUtils.dialKFPhone(BaseActivity.this);
            }
        }).creatDialog().show();
    }

    /**
     * 打开在线咨询页面，参数为咨询渠道编号。
     */
    protected void toLeyu(String code) {
        Intent intent = new Intent(this, ActivePageActivity.class);
        // The code is appended right after LEYU_URL as "c=", so that base must end where a query
        // parameter can follow.
        intent.putExtra("3", TGConsts.LEYU_URL + "c=" + code);
        intent.putExtra("all_url", true);
        startActivity(intent);
    }

    // region 万人模考
    // 模考状态 = 报名标记（Enroll：0 未报名，1 已报名）+ 模考进度（MockState：1 未开考，2 考试中、本人未开始，
    // 3 本人已开始答题未交卷，4 已交卷，5 已结束未交卷），如 "12" 为已报名、可以开始考试。

    /**
     * 由报名标记和模考进度组成的状态，如 "12"。
     */
    protected String getMockState(int enroll, int mockState) {
        // This is string concatenation, not addition: enroll 1 and mockState 2 give "12", not 3.
        return String.valueOf(enroll) + mockState;
    }

    /**
     * 按状态设置报名按钮的文字、底色和是否可点。
     */
    protected void showDefaultBtnBg(TextView button, String state) {
        if (button == null) {
            return;
        }
        String text;
        boolean enabled = true;
        // A null state is shown like an unregistered one.
        if (state == null) {
            text = "立即报名";
        } else if (state.endsWith("5") || "04".equals(state)) {
            text = "模考已结束";
            enabled = false;
        } else if (state.startsWith("0")) {
            text = "立即报名";
        } else if ("11".equals(state)) {
            text = "已报名，等待开考";
            enabled = false;
        } else if ("12".equals(state)) {
            text = "开始考试";
        } else if ("13".equals(state)) {
            text = "继续考试";
        } else if ("14".equals(state)) {
            text = "查看报告";
        } else {
            text = "立即报名";
        }
        button.setText(text);
        button.setEnabled(enabled);
        button.setTextColor(Color.WHITE);
        // Enabled buttons get the red background and disabled ones grey.
        button.setBackgroundColor(enabled ? Color.parseColor("#f8665b") : Color.parseColor("#cccccc"));
    }

    /**
     * 报名按钮点击（报名请求返回并刷新之后）：考试进行中进入答题，已交卷看报告，其余给出提示。
     */
    protected void onClickHandIn(String state, int pagerId, String reportId) {
        if (state == null) {
            return;
        }
        // Only the progress digit is tested here, so both 2 and 3 open the paper by its id.
        if (state.endsWith("2") || state.endsWith("3")) {
            Intent intent = new Intent(this, MockExamsQuestionsActivity.class);
            intent.putExtra("MOCK_EXAMS_PAGERID", pagerId);
            startActivity(intent);
        } else if (state.endsWith("4")) {
            onClickReport(state, pagerId, reportId);
        } else if (state.endsWith("1")) {
            // 报名后刷新得到的状态："11" 即刚报名成功、尚未开考
            ToastUtil.showShortoastBottom(this, state.startsWith("1") ? "报名成功，开考后即可参加考试" : "模考尚未开始");
        } else if (state.endsWith("5")) {
            ToastUtil.showShortoastBottom(this, "模考已结束");
        }
    }

    /**
     * 查看模考报告：有报告 ID 时打开报告；已交卷但没有 ID 时到“我的模考”里查看；未交卷时提示。
     */
    protected void onClickReport(String state, int pagerId, String reportId) {
        // A report id wins over the state: any state that comes with an id opens the report.
        if (!TextUtils.isEmpty(reportId)) {
            Intent intent = new Intent(this, TestReportActivity.class);
            intent.putExtra("tag", "MOCK_REPORT");
            intent.putExtra("reportID", reportId);
            startActivity(intent);
        } else if (state != null && state.endsWith("4")) {
            // Submitted but with no id in hand: the report is found through the user's mock list.
            readyGo(MyMockPageActivity.class);
        } else {
            ToastUtil.showShortoastBottom(this, "交卷后才能查看报告");
        }
    }
    // endregion
}
