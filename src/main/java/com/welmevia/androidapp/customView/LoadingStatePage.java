/*
 * Abstract overlay that covers the page content with a title, an optional message and an optional
 * action button. show() and showNoLoginLayout() check connectivity, and show() also checks login;
 * each returns whether the host may load, and either shows an error state or hides the overlay.
 * Every state goes through setState, which resets click handling, fills the texts and brings the
 * overlay to the front. The host subclass supplies refresh() and toLogin(), which the buttons
 * call.
 */
package com.welmevia.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 页面状态管理器：盖在内容上方，显示 无网络 / 未登录 / 登录失效 / 空白 等状态。
 * 宿主实现 refresh()（重新加载）和 toLogin()（去登录）。
 * 创建后默认隐藏；show()/showNoLoginLayout() 检查通过时也会隐藏自己。
 */
public abstract class LoadingStatePage extends FrameLayout {

    private final TextView mTvTitle;
    private final TextView mTvMessage;
    private final Button mBtnAction;
    /** 登录按钮下方的说明文字 */
    private String login_string;

    public LoadingStatePage(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_loading_state_page, this, true);
        mTvTitle = findViewById(R.id.tv_state_page_title);
        mTvMessage = findViewById(R.id.tv_state_page_msg);
        mBtnAction = findViewById(R.id.btn_state_page_action);
        login_string = context.getString(R.string.to_login_mess);
        // Starts hidden; only the show methods make it visible.
        setVisibility(GONE);
    }

    /** 重新加载 */
    public abstract void refresh();

    /** 去登录 */
    public abstract void toLogin();

    public void setLogin_string(String login_string) {
        this.login_string = login_string;
    }

    /**
     * 检查网络和登录状态。
     *
     * @return true 可以加载数据（本页面隐藏）；false 已显示无网络或未登录页面
     */
    public boolean show() {
        // Connectivity is checked before login, so an offline user who is also logged out sees the
        // no-network state.
        if (!TGCommonUtils.isNetworkConnected(getContext())) {
            showNoNetworkLayout();
            return false;
        }
        if (!TGConfig.getIsLogin()) {
            showLoginLayout();
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    /**
     * 只检查网络，不要求登录。
     *
     * @return true 网络可用（本页面隐藏）；false 已显示无网络页面
     */
    public boolean showNoLoginLayout() {
        if (!TGCommonUtils.isNetworkConnected(getContext())) {
            showNoNetworkLayout();
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    /** 无网络：点击“重新加载”调用 refresh() */
    private void showNoNetworkLayout() {
        setState(getContext().getString(R.string.default_no_network_title),
                getContext().getString(R.string.default_no_network_msg),
                getContext().getString(R.string.default_no_network_btn), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh();
                    }
                });
    }

    /** 空白页：显示提示文字，点击页面重新加载 */
    public void showBlankLayout(String message) {
        // setState clears the overlay's own click listener, so it has to be set after setState; a
        // tap anywhere on the blank page then calls refresh().
        setState(message, null, null, null);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * 空白页（如没有记录），listener 不为空时显示按钮“去看看”
     */
    public void showEmptyApplyLayou(String message, OnClickListener listener) {
        // A null listener also yields null button text, which hides the button.
        setState(message, null,
                listener == null ? null : getContext().getString(R.string.default_null_btn), listener);
    }

    /** 未登录：显示 login_string 和“去登录”按钮 */
    public void showLoginLayout() {
        setState(login_string, null, getContext().getString(R.string.default_exitlogin_btn),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toLogin();
                    }
                });
    }

    /** 登录失效：显示服务器返回的信息和“去登录”按钮 */
    public void showExitLoginLayout(String message) {
        setState(message, null, getContext().getString(R.string.default_exitlogin_btn),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toLogin();
                    }
                });
    }

    /** 登录失效：点击“去登录”后同时关闭当前页面 */
    public void showExitLoginLayoutWithFinsh(String message) {
        setState(message, null, getContext().getString(R.string.default_exitlogin_btn),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toLogin();
                        // The page is finished only when the context is an Activity itself; a
                        // wrapped context closes nothing.
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    }
                });
    }

    private void setState(String title, String message, String button,
                          OnClickListener buttonListener) {
        // 拦截点击，避免点到下面的内容
        setOnClickListener(null);
        setClickable(true);
        // A null title is shown as empty text; an empty message or button text hides that view.
        mTvTitle.setText(title == null ? "" : title);
        if (TextUtils.isEmpty(message)) {
            mTvMessage.setVisibility(GONE);
        } else {
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText(message);
        }
        if (TextUtils.isEmpty(button)) {
            mBtnAction.setVisibility(GONE);
            mBtnAction.setOnClickListener(null);
        } else {
            mBtnAction.setVisibility(VISIBLE);
            mBtnAction.setText(button);
            mBtnAction.setOnClickListener(buttonListener);
        }
        setVisibility(VISIBLE);
        // Brought to the front so the overlay covers sibling views in the same parent.
        bringToFront();
    }
}
