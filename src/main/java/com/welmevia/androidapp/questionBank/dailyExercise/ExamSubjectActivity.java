/*
 * Lists the subjects of one province exam and starts a practice session for the subject that is
 * tapped. The exam id, title and paper type come from the launching intent and go unchanged to the
 * presenter, which answers through showExamSubSetData, showInfo and the progress callbacks.
 * loadData runs in onCreate and again in every onResume. Taps come from the adapter's own button
 * listener rather than a row click, and they open TiKuKaoShiActivity with the subject's directory
 * id and the exam id.
 */
package com.welmevia.androidapp.questionBank.dailyExercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.TiKuKaoShiActivity;
import com.welmevia.androidapp.activity.ToastUtil;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.ExamSubSetBean;
import com.welmevia.androidapp.contract.ProvinceQuestionSubjectContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.ProvinceQuestionSubjectPresenter;
import com.welmevia.androidapp.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * func:科目列表界面
 */

public class ExamSubjectActivity extends BaseActivity implements ProvinceQuestionSubjectContract.IProvinceQuestionSubjectView {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.hv_head)
    HeadView headView;

    private ExamSubjectAdapter mAdapter;
    private String pageType;
    private int examID;
    private ProvinceQuestionSubjectPresenter presenter;
    private TGCustomProgress mProgress;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_subject);
        initView();
        setListeners();
        loadData();
    }

    private void initView() {
        mProgress = new TGCustomProgress(this);
        presenter = new ProvinceQuestionSubjectPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // EXAM_ID is the province sort value set by ExamQuizzesActivity; if the caller left it
        // out, getInt returns 0.
        examID = bundle.getInt("EXAM_ID");
        String title = bundle.getString("EXAM_NAME");
        pageType = bundle.getString("PaperType");
        headView.setTitle(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new ExamSubjectAdapter();
        recyclerView.setAdapter(mAdapter);
        // Starting with an empty list means the layout_empty view is shown until
        // showExamSubSetData delivers rows.
        mAdapter.setNewData(new ArrayList<ExamSubSetBean.ExamSubSetItem>());
        mAdapter.setEmptyView(R.layout.layout_empty, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void setListeners() {
        // This listener is registered on the adapter's button hook, not on setOnItemClickListener,
        // so only the button inside a row reacts; it needs mAdapter, which initView creates.
        mAdapter.setOnExamQuizzesItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter == null) {
                    return;
                }

                final ExamSubSetBean.ExamSubSetItem dataBean = mAdapter.getItem(position);
                // getItem gives null for a position outside the list, for example -1 when the row
                // has left the adapter; such clicks are ignored.
                if (dataBean == null) {
                    return;
                }

                Intent intent = new Intent(ExamSubjectActivity.this, TiKuKaoShiActivity.class);

                // The subject's directory id becomes the session's SubjectID, and the fixed tag
                // "intelligenBrush" is sent with it.
                intent.putExtra("SubjectID", dataBean.getDirectoryID());
                intent.putExtra("EXAM_ID", examID);
                intent.putExtra("tag", "intelligenBrush");
                startActivity(intent);
            }
        });

    }

    private void  loadData(){
        // pageType is passed as the raw string from the intent, whereas ExamQuizzesActivity parses
        // its paper type to an int.
        presenter.getExamSubSetData(examID, pageType);
    }


    @Override
    public void showExamSubSetData(List<ExamSubSetBean.ExamSubSetItem> data) {
        // recyclerView is null after unbind, so a response that arrives later is dropped.
        if (recyclerView == null) {
            return;
        }
        // The whole list is replaced; an empty result brings the layout_empty view back.
        mAdapter.setNewData(data);
    }

    @Override
    public void showInfo(String info) {
        // A null or empty message produces no toast.
        if (TextUtils.isEmpty(info)) return;
        ToastUtil.showShortoastBottom(this, info);
    }

    @Override
    public void showProgress() {
        if (mProgress != null) {
            mProgress.show(this, "加载中...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    @Override
    public void exitLogin(String result) {

    }
}
