/*
 * Shows the user's agreements in a pager of AgreementFragment pages. Each page gets an
 * AGREEMENT_TAG argument: 0 for the pending list and 1 for the signed list. The go helpers pass a
 * flag that decides whether the signed page exists. Without it, only the pending page is added and
 * the tab strip is hidden. The activity opts in to EventBus and closes itself on a
 * CheckAgreementEvent with status 0, but only in the pending-only mode.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.event.CheckAgreementEvent;
import com.welmevia.androidapp.fragment.AgreementFragment;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的协议：待签署 / 已签署两个列表。
 * 登录后要求签署时（showSigned 为 false）只显示待签署列表，全部签完后自动关闭。
 */
public class MyAgreementActivity extends BaseActivity {

    private static final String ARGS_SHOW_SIGNED = "ARGS_SHOW_SIGNED";
    private boolean mShowSigned;

    /**
     * Defaults to showing both the pending and the signed lists.
     */
    public static void go(Context context) {
        go(context, true);
    }

    /**
     * @param showSigned true 同时显示已签署的协议；false 只显示需要签署的协议（签完即关闭）
     */
    public static void go(Context context, boolean showSigned) {
        Intent intent = new Intent(context, MyAgreementActivity.class);
        intent.putExtra(ARGS_SHOW_SIGNED, showSigned);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to EventBus registration, which onEvent below needs in order to receive
        // CheckAgreementEvent.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_tabs);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // A missing extra defaults to true, matching go(context).
        mShowSigned = getIntent().getBooleanExtra(ARGS_SHOW_SIGNED, true);

        ((TextView) findViewById(R.id.tv_title)).setText("我的协议");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fragments and titles are parallel lists, so position i gives the same page in getItem
        // and in getPageTitle. The pending page is always at index 0.
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        fragments.add(newAgreementFragment(0));
        titles.add("待签署");
        if (mShowSigned) {
            fragments.add(newAgreementFragment(1));
            titles.add("已签署");
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The pending-only mode has a single page, so the tab strip is hidden there.
        tabLayout.setVisibility(mShowSigned ? View.VISIBLE : View.GONE);
    }

    private Fragment newAgreementFragment(int tag) {
        AgreementFragment fragment = AgreementFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("AGREEMENT_TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 要求签署时：没有待签署的协议了就关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckAgreementEvent event) {
        // In full mode the event is ignored. For example, showSigned false with status 0 closes
        // the page, while any other status leaves it open.
        if (!mShowSigned && event.getStatus() == 0) {
            finish();
        }
    }
}
