/*
 * Shows a list of provinces for one exam, each row with its province name and a count of sets, and
 * opens a detail screen when a row is tapped. onCreate reads the exam id, paper type and title
 * from the launching intent and builds the list, the loading state page and the presenter.
 * onResume calls refreshData, which asks the presenter for data. The presenter answers through
 * showProgress, hideProgress, showOverYearsQuestionData and showError. The shared mMLList is what
 * both the adapter and the click handler read.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.OverYearsProvincesBean;
import com.welmevia.androidapp.contract.TGOverYearsQuestionContract;
import com.welmevia.androidapp.customView.LoadingStatePage;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGOverYearsQuestionPresenter;
import com.welmevia.androidapp.utils.ListUtils;
import com.welmevia.androidapp.utils.TGCommonUtils;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题界面
 */
public class OverYearsQuestionsActivity extends BaseActivity implements TGOverYearsQuestionContract.IOverYearsQuestionView{

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.x_recyclerview_overyears)
    XRecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;


    private Context mContext;
    private LoadMoreWrapper mWrapper;  //带加载更多功能的adapter包装类
    /**
     * Backs the adapter; showOverYearsQuestionData clears and refills it, and both convert and the
     * click handler index into it.
     */
    private List<OverYearsProvincesBean.InfoBean> mMLList;
    private LoadingStatePage mLoadingStatePage;
    private TGOverYearsQuestionPresenter mPresenter;
    /**
     * Kept as the string from the intent: refreshData parses it to an int for the request, but it
     * is forwarded unparsed to the detail screens.
     */
    private String mPagerType;
    /**
     * Stays 0 when the launching intent has no EXAM_ID extra.
     */
    private int examID;
    private TGCustomProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overyears_questions);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @Override
    protected void onResume() {
       super.onResume();
        // Runs on every resume, not just the first, so coming back from a detail screen or the
        // login screen reloads the list.
        refreshData();
    }

    private void initView() {
        mPresenter = new TGOverYearsQuestionPresenter(this);
        // Its refresh callback retries the same load as onResume, and toLogin opens the login
        // screen with goToPageType 0.
        mLoadingStatePage=new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext,LoginActivity.class);
                intent.putExtra("goToPageType",0);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        Intent intent=getIntent();
        if(intent!=null){
            examID = intent.getIntExtra("EXAM_ID",0);
            mPagerType = intent.getStringExtra("PaperType");
            String title=intent.getStringExtra("PAGER_NAME");
            mTvTitle.setText(title);
            // onCreate hands the exam id to the presenter here, before the first onResume runs, so
            // the first request already carries it.
            mPresenter.setExamID(examID);
        }

        //设置错误页面下的登录提示信息
        String login_string = TGCommonUtils.getString(mContext, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(login_string);

        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both off, so one request fills the list and it is
        // reloaded only through refreshData.
        rlv.setPullRefreshEnabled(false);
        rlv.setLoadingMoreEnabled(false);
        mMLList = new ArrayList<>();
        CommonAdapter mAdapter = new CommonAdapter(mContext, R.layout.overyears_item, mMLList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Object item, int position) {
                TextView tvProvince = holder.getView(R.id.tv_province);
                TextView tvSet = holder.getView(R.id.tv_set);
                RelativeLayout rlItem = holder.getView(R.id.rl_item);
                // The position is one past the list index, so row position 1 shows mMLList.get(0);
                // the click handler uses the same offset, and the two must stay in step.
                OverYearsProvincesBean.InfoBean bean =mMLList.get(position-1);
                String mProvinceName=bean.getRrovinceName();
                bean.getPeopleNumber();
                int mSetSum=bean.getCoverCount();
                tvProvince.setText(mProvinceName);
                // Shows the set count followed by 套, so a count of 3 reads 3套.
                tvSet.setText(mSetSum + "套");

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                OverYearsProvincesBean.InfoBean bean =mMLList.get(position-1);
                int modeType = bean.getModeType();
                int provinceSort = bean.getProvinceSort();
                String special_name = bean.getRrovinceName();
                //跳转到详情页面：modeType==1 进入ProvinceQuestionSubjectActivity，否则进入ProvinceQuestionActivity
                if (modeType == 1) {
                    ProvinceQuestionSubjectActivity.go(view.getContext(),provinceSort,mPagerType,modeType,special_name,examID);
                }else{
                    // Any modeType other than 1 lands here; the extras carry the same values as
                    // the go call plus a fixed SubjectID string of -20, and their keys must match
                    // the names the target screen reads.
                    Intent intent=new Intent(mContext,ProvinceQuestionActivity.class);
                    intent.putExtra("PROVINCESORT", provinceSort);
                    intent.putExtra("special_name", special_name);
                    intent.putExtra("SubjectID", "-20");
                    intent.putExtra("PaperType", mPagerType);
                    intent.putExtra("EXAM_ID", examID);
                    intent.putExtra("ModeType",modeType);
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // The wrapper, not mAdapter, is attached to the list, so data changes are announced
        // through mWrapper.
        mWrapper = new LoadMoreWrapper(mAdapter);
        rlv.setAdapter(mWrapper);

        mProgress = new TGCustomProgress(mContext);

    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading),true,null);
    }

    @Override
    public void hideProgress() {
            mProgress.hide();
    }

    @Override
    protected void refreshData() {
        // A request is sent only when show() on the loading state page returns true; otherwise
        // this call does nothing.
        if (mLoadingStatePage.show()){
            int paperType = 0;
            try{
                // A paper type of "2" gives 2; a null or non-numeric value throws, the exception
                // is swallowed, and paperType stays 0.
                paperType = Integer.valueOf(mPagerType);
            }catch (Exception e){}
            mPresenter.getOverYearsQuestionData(paperType);
        }
    }

    @Override
    public void showOverYearsQuestionData(OverYearsProvincesBean overYearsProvincesBean) {
        // Clearing first means a null or empty result leaves no old rows behind and falls through
        // to the blank layout.
        mMLList.clear();
        if(overYearsProvincesBean!=null){
            List<OverYearsProvincesBean.InfoBean> info = overYearsProvincesBean.getInfo();
            mMLList.addAll(info);
        }

          // An empty list shows the no-data text on the loading state page; otherwise the list is
          // made visible and redrawn.
          if(ListUtils.isEmpty(mMLList)){
            showEmptyDataView();
          }else {
                rlv.setVisibility(View.VISIBLE);
                mWrapper.notifyDataSetChanged();
          }
    }


    private void showEmptyDataView() {
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
    }

    @Override
    public void showError() {
        // Hides the progress dialog first so it does not stay up behind the network toast.
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_datika_back:
                finish();
                break;

        }
    }

}
