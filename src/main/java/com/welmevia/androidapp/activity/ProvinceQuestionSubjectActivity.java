/*
 * Shows a province's exam subsections as swipeable tabs. go() packs the launch values into an
 * Intent, and onCreate reads them back in initView, which also builds a loading overlay and the
 * presenter. When the overlay's show() returns true, onCreate asks the presenter for the
 * subsection list. The presenter answers through the view callbacks: showExamSubSetData turns each
 * item into one tab title and one ProvinceQuestionSubjectFragment, and the sliding tab strip
 * follows the pager. An empty result shows a blank page, and exitLogin shows a login prompt whose
 * action opens LoginActivity.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.ExamSubSetBean;
import com.welmevia.androidapp.contract.ProvinceQuestionSubjectContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.fragment.ProvinceQuestionSubjectFragment;
import com.welmevia.androidapp.presenter.ProvinceQuestionSubjectPresenter;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProvinceQuestionSubjectActivity extends BaseActivity implements ProvinceQuestionSubjectContract.IProvinceQuestionSubjectView{


    @BindView(R.id.tab_province_question)
    SlidingTabLayout tabProvinceQuestion;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.tv_datika_title)
    TextView tvTitle;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;

    private String pageType;
    private int modeType;
    private int provinceSort;
    private TGCustomProgress mProgress;
    private ProvinceQuestionSubjectPresenter presenter;
    private LoadingStatePage mLoadingStatePage;
    private int examID;
    private static final String ARGS_EXAM_ID = "ARGS_EXAM_ID";

    /**
     * A null context returns without starting anything. The subject ID extra is always the fixed
     * "-20", and this class never reads it back.
     */
    public static void go(Context mContext, int province_sort, String paperType, int modeType, String special_name,int examID) {

        if (mContext == null) {
            return;
        }

        Intent intent = new Intent(mContext, ProvinceQuestionSubjectActivity.class);

        intent.putExtra("PROVINCESORT", province_sort);
        intent.putExtra("SubjectID", "-20");
        intent.putExtra("PaperType", paperType);
        intent.putExtra("ModeType", modeType);
        intent.putExtra("special_name", special_name);
        intent.putExtra("EXAM_ID",examID);

        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_question_subject);
        initView();
        // The presenter must already exist at this point, and initView creates it as its last
        // step. The request is made only when show() returns true.
        if (mLoadingStatePage.show())
            presenter.getExamSubSetData(provinceSort,pageType);
    }

    private void initView() {
        Intent intent = getIntent();

        // Missing extras fall back to 0 for the int values and to null for PaperType and
        // special_name.
        examID = intent.getIntExtra("EXAM_ID",0);
        provinceSort = intent.getIntExtra("PROVINCESORT", 0);
        pageType = intent.getStringExtra("PaperType");
        modeType = intent.getIntExtra("ModeType", 0);
        String special_name = intent.getStringExtra("special_name");
        tvTitle.setText(special_name);
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                // The retry action repeats the same request as onCreate, using the stored
                // provinceSort and pageType.
                if (mLoadingStatePage.show())
                    presenter.getExamSubSetData(provinceSort,pageType);
            }

            @Override
            public void toLogin() {
                // 去登录
                Intent intent = new Intent(ProvinceQuestionSubjectActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        // The overlay is added as a child of fl_root, so it sits over the tab and pager views.
        fl_root.addView(mLoadingStatePage);
        String to_login_string = TGCommonUtils.getString(this, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(to_login_string);
        // 初始化 dialog
        mProgress = new TGCustomProgress(this);
        presenter = new ProvinceQuestionSubjectPresenter(this);
    }


    @Override
    public void showProgress() {
        if (mProgress != null)
            mProgress.show(this, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        if (mProgress != null)
            mProgress.hide();
    }

    @Override
    public void showExamSubSetData(List<ExamSubSetBean.ExamSubSetItem> datas) {
        // vpContainer is null once the binding has been cleared by unbind, so a late presenter
        // callback is ignored.
        if (vpContainer == null)
            return;

        if (!ListUtils.isEmpty(datas)){
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();

            for (ExamSubSetBean.ExamSubSetItem item : datas){
                titles.add(item.getDirectoryName());
                // Every fragment gets the item's directory ID plus the same province, paper type,
                // mode and exam ID. Titles and fragments are filled in one loop, so index i of
                // each list describes page i.
                fragments.add(ProvinceQuestionSubjectFragment.getNewInstance(item.getDirectoryID(),provinceSort,pageType,modeType,examID));
            }
            //创建适配器
            SectionsPagerAdapter mSetctionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),titles,fragments);
            vpContainer.setAdapter(mSetctionsPagerAdapter);
            // The tab strip is attached after the adapter is set because it builds its tabs from
            // the pager's adapter.
            tabProvinceQuestion.setViewPager(vpContainer);
        }else
        {
            // This branch covers both a null list and an empty one.
            mLoadingStatePage.showBlankLayout(getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void showInfo(String info) {
        // Null or empty messages produce no toast.
        if (TextUtils.isEmpty(info))
            return;
        ToastUtil.showShortoastBottom(this,info);
    }

    @Override
    public void exitLogin(String info) {
        if (mLoadingStatePage == null)
            return;
        mLoadingStatePage.showExitLoginLayout(info);
    }

    @OnClick(R.id.btn_datika_back)
    void onBack(){
        finish();
    }

    /**
     * Serves pages and titles from the two lists it is given, keeping the caller's lists by
     * reference. getCount uses only the fragment list, so the title list must be at least as long;
     * showExamSubSetData builds both lists with equal length.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public SectionsPagerAdapter(FragmentManager supportFragmentManager,List<String> titles,List<Fragment> fragments){
            super(supportFragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The null result is unreachable in practice, because an empty list makes getCount
            // return 0.
            return ListUtils.isEmpty(fragments) ? null : fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            //生成页卡标题
            return ListUtils.isEmpty(titles) ? null : titles.get(position);
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(fragments) ? 0 : fragments.size();
        }
    }
}
