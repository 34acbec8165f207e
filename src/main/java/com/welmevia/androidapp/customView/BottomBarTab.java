/*
 * Builds one bottom-navigation tab by inflating a layout into itself, binding the icon, title and
 * optional dot views. The icon drawable and the title colour both follow the view's selected
 * state, so the owning bar only has to toggle selection. The owning code stores and reads an index
 * through the package-private position accessors.
 */
package com.welmevia.androidapp.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmevia.androidapp.R;

/**
 * 底部导航的一个标签：图标（selector，按 state_selected 切换）+ 标题。
 * 选中时标题为红色，未选中为灰色。
 */
public class BottomBarTab extends FrameLayout {

    /**
     * Stays -1 until setTabPosition is called, so -1 means no index has been assigned yet.
     */
    private int mTabPosition = -1;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mDot;

    /**
     * @param icon    图标 selector（state_selected 红 / 默认灰）
     * @param title   标题
     * @param showDot 是否在图标右上角显示小红点
     */
    public BottomBarTab(Context context, @DrawableRes int icon, String title, boolean showDot) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar_tab, this, true);
        mIcon = findViewById(R.id.iv_bottom_bar_tab_icon);
        mTitle = findViewById(R.id.tv_bottom_bar_tab_title);
        mDot = findViewById(R.id.view_bottom_bar_tab_dot);
        mIcon.setImageResource(icon);
        mTitle.setText(title);
        // Order matters: ColorStateList uses the first matching state set, and the empty set
        // matches every state, so the selected entry must come first or it would never apply.
        mTitle.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#F05B48"), Color.parseColor("#999999")}));
        mDot.setVisibility(showDot ? VISIBLE : GONE);
    }

    void setTabPosition(int position) {
        mTabPosition = position;
    }

    int getTabPosition() {
        return mTabPosition;
    }
}
