/*
 * Bottom popup that shows the customer-service hotline with call and cancel actions. The two
 * public entry points only swap the title and body text and then share showAtBottom, which finds
 * the hosting Activity from the stored Context and anchors the popup to its decor view. Because
 * the content view is built once in the constructor, one instance can be shown repeatedly in
 * either mode.
 */
package com.welmevia.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.utils.IntentUtils;

/**
 * 客服弹窗（从底部弹出）：显示客服热线，点击“拨打电话”拨打配置里的客服号码。
 * show() 教务意见；showLogout() 注销账号（需联系客服办理）。
 */
public class CustomerServicePopupWindow extends PopupWindow {

    private final Context mContext;
    private final TextView mTvTitle;
    private final TextView mTvContent;

    public CustomerServicePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_customer_service, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable is set so the popup can be dismissed by touching
        // outside it without drawing any frame of its own.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.BottomDialog);

        mTvTitle = view.findViewById(R.id.tv_customer_service_title);
        mTvContent = view.findViewById(R.id.tv_customer_service_content);
        TextView tvPhone = view.findViewById(R.id.tv_customer_service_phone);
        // The hotline text is read once, at construction; a later change in the configuration
        // shows only in a new instance.
        tvPhone.setText("客服热线：" + TgConfigUtils.getKeFuReXian());
        view.findViewById(R.id.tv_customer_service_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the popup is closed when the dialler comes up.
                dismiss();
                IntentUtils.dialKFPhone(mContext);
            }
        });
        view.findViewById(R.id.tv_customer_service_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 教务意见 */
    public void show() {
        mTvTitle.setText("教务意见");
        mTvContent.setText("对课程、教学或服务有任何意见和建议，请联系客服");
        showAtBottom();
    }

    /** 注销账号 */
    public void showLogout() {
        mTvTitle.setText("注销账号");
        mTvContent.setText("注销账号需联系客服办理，注销后账号信息将无法恢复");
        showAtBottom();
    }

    private void showAtBottom() {
        Activity activity = findActivity(mContext);
        // Does nothing when no Activity can be found or the Activity is finishing, so calling
        // show() from such a context shows no popup.
        if (activity == null || activity.isFinishing()) return;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static Activity findActivity(Context context) {
        // Unwraps chains such as a ContextThemeWrapper around an Activity; an application context
        // ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
