/*
 * Opens a two-tab screen for one course package. go() packs the package ID and type name into the
 * Intent, and onCreate reads them back, titles the page with the type name and gives each tab a
 * CoursePackageFragment. Both fragments get the same package ID, so the tabs differ only in the
 * show type each one requests.
 */
package com.welmevia.androidapp.course.packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 课程包：录播课 / 直播课两个标签，各是该课程包的课程树。
 */
public class CoursePackageActivity extends BaseActivity {

    public static final int CLASS_RECORDING = 1;
    public static final int CLASS_LIVE = 2;
    private static final String ARGS_PACKAGE_ID = "ARGS_PACKAGE_ID";
    private static final String ARGS_PACKAGE_TYPE_NAME = "ARGS_PACKAGE_TYPE_NAME";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static void go(Context context, int packageID, String packageTypeName) {
        Intent intent = new Intent(context, CoursePackageActivity.class);
        intent.putExtra(ARGS_PACKAGE_ID, packageID);
        intent.putExtra(ARGS_PACKAGE_TYPE_NAME, packageTypeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_tabs);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // A missing extra gives package ID 0, and that value is still passed to both fragments.
        final int packageID = getIntent().getIntExtra(ARGS_PACKAGE_ID, 0);
        tvTitle.setText(getIntent().getStringExtra(ARGS_PACKAGE_TYPE_NAME));
        // titles and showTypes are read at the same position, so they must keep the same length
        // and order: position 0 is the recording tab with show type 1 and position 1 the live tab
        // with show type 2. getCount looks only at titles.length.
        final String[] titles = {"录播课", "直播课"};
        final int[] showTypes = {CLASS_RECORDING, CLASS_LIVE};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so
                // getItem runs only when a page's fragment does not exist yet.
                return CoursePackageFragment.newInstance(packageID, showTypes[position]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This comes after setAdapter so that the tabs are built from getPageTitle and follow page
        // swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }
}
