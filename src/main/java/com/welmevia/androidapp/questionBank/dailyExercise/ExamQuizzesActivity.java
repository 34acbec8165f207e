/*
 * Shows the list of provinces for a daily-exercise exam and opens the subject screen for the
 * province that is tapped. The launching intent supplies the paper type, exam id and title. The
 * presenter keeps the exam id and, on each resume, is asked for the province data, which it
 * returns through showOverYearsQuestionData or showError. A LoadingStatePage placed in fl_content
 * decides whether each request is sent, and it shows the blank state when the list ends up empty.
 * A tap passes the province's sort value and name on as the next screen's exam id and title,
 * together with the same paper type.
 */
package com.welmevia.androidapp.questionBank.dailyExercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.LoginActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.OverYearsProvincesBean;
import com.welmevia.androidapp.contract.TGOverYearsQuestionContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGOverYearsQuestionPresenter;
import com.welmevia.androidapp.utils.ActivityUtils;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.widget.HeadView;

import java.util.List;

/**
 * func:每日一练省份列表界面
 */

public class ExamQuizzesActivity extends BaseActivity implements TGOverYearsQuestionContract.IOverYearsQuestionView {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.hv_head)
    HeadView headView;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private ExamQuizzesAdapter mAdapter;
    private TGOverYearsQuestionPresenter mPresenter;


    private String mPagerType;
    private int examID;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_quizzes);

        initView();
        setListeners();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExamQuizzesAdapter();
        recyclerView.setAdapter(mAdapter);

        // The paper type arrives as a string and stays one here; it is parsed to an int only when
        // data is requested in refreshData.
        Bundle bundle = getIntent().getExtras();
        mPagerType = bundle.getString("PaperType");
        examID = bundle.getInt("EXAM_ID");
        String title = bundle.getString("EXAM_NAME");
        headView.setTitle(title);


        // The presenter holds the exam id, so each later getOverYearsQuestionData call only needs
        // the paper type.
        mPresenter = new TGOverYearsQuestionPresenter(this);
        mPresenter.setExamID(examID);
        mProgress = new TGCustomProgress(this);

        // refresh runs the same request as onResume; toLogin opens the login screen with
        // goToPageType set to 0.
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                ExamQuizzesActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent goLongIntent = new Intent(ExamQuizzesActivity.this, LoginActivity.class);
                goLongIntent.putExtra("goToPageType", 0);
                ExamQuizzesActivity.this.startActivity(goLongIntent);
            }
        };
        // FrameLayout stacks its children, so the state page is drawn over any content already in
        // fl_content.
        fl_content.addView(mLoadingStatePage);
        //设置登录按钮底部文字说明
        String to_login_mess = TGCommonUtils.getString(this, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(to_login_mess);

    }

    private void setListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter == null) return;
                final OverYearsProvincesBean.InfoBean item = mAdapter.getItem(position);

                Bundle bundle = new Bundle();
                // A null item still opens the subject screen, but without EXAM_ID or EXAM_NAME, so
                // that screen reads exam id 0 and a null title.
                if (item != null) {
                    // The province's sort value becomes the next screen's EXAM_ID, which
                    // ExamSubjectActivity sends to its presenter and passes on to
                    // TiKuKaoShiActivity.
                    bundle.putInt("EXAM_ID", item.getProvinceSort());
                    bundle.putString("EXAM_NAME", item.getRrovinceName());
                }

                // SubjectID is always the fixed string "-20" here; ExamSubjectActivity does not
                // read it.
                bundle.putString("SubjectID", "-20");
                bundle.putString("PaperType", mPagerType);
                ActivityUtils.startActivity(view.getContext(), ExamSubjectActivity.class, bundle);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate makes no request, so the data loads here first and is reloaded every time the
        // screen returns to the foreground.
        refreshData();
    }


    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    protected void refreshData() {

        // The presenter is called only when show() returns true; otherwise no request is sent.
        if (mLoadingStatePage.show()) {
            int pageType = 0;
            try {
                // For example, "3" gives 3, while a null or "abc" paper type throws, the exception
                // is ignored, and 0 is sent.
                pageType = Integer.valueOf(mPagerType);
            } catch (Exception e) {
            }

            mPresenter.getOverYearsQuestionData(pageType);
        }
    }

    @Override
    public void showOverYearsQuestionData(OverYearsProvincesBean bean) {

        // recyclerView becomes null once the bindings are cleared, so a response that arrives
        // after that point is dropped.
        if (recyclerView == null) return;

        // A null bean leaves the previous list in place, so the empty check below judges the old
        // data.
        if (bean != null) {
            List<OverYearsProvincesBean.InfoBean> info = bean.getInfo();
            mAdapter.setNewData(info);
        }

        List<OverYearsProvincesBean.InfoBean> data = mAdapter.getData();
        // For example, a response whose info list is empty replaces the list with nothing, and
        // then the blank layout is shown with the no_data text.
        if (ListUtils.isEmpty(data)) {
            showEmptyDataView();
        }
    }

    private void showEmptyDataView() {

        mLoadingStatePage.showBlankLayout(getResources().getString(R.string.no_data));
    }

    @Override
    public void showError() {

        // The progress dialog is hidden before the toast so that a failed request does not leave
        // it on screen.
        hideProgress();
        ToastUtil.showShortoastBottom(this, "亲，请检查网络");
    }
}
