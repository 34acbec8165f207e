/*
 * Lists problem categories so the user can pick one. onCreate builds the presenter, initView sets
 * up a RecyclerView over mList and asks the presenter for the list, and showProblemClassify fills
 * mList when the reply succeeds. Tapping a row reports the choice twice, once as a
 * ProblemTypeEvent on the default EventBus and once as an activity result with id and name extras,
 * and then closes the screen.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.ProblemTypeBean;
import com.welmevia.androidapp.contract.ProblemTypeContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.mine.problem.event.ProblemTypeEvent;
import com.welmevia.androidapp.presenter.ProblemTypePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProblemTypeActivity extends BaseActivity implements ProblemTypeContract.IProblemTypeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_level3)
    RecyclerView rvLevel3;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private ProblemTypePresenter presenter;
    private TGCustomProgress mProgress;
    private Context mContext;
    /**
     * Shared by the adapter and showProblemClassify. Rows read from it by position, so it must
     * change only on the main thread and be followed by a notify call.
     */
    private List<ProblemTypeBean.InfoBean> mList;
    private LoadMoreWrapper mWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class_second);
        mContext = ProblemTypeActivity.this;
        mProgress = new TGCustomProgress(mContext);
        presenter = new ProblemTypePresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("问题分类");
        mList = new ArrayList<>();
        rvLevel3.setLayoutManager(new LinearLayoutManager(mContext));
        // The row text comes from mList.get(position) rather than itemData; both refer to the same
        // list.
        CommonAdapter adapter = new CommonAdapter(mContext, R.layout.item_belong_level3, mList) {
            @Override
            protected void convert(ViewHolder holder, Object itemData, int position) {
                ((TextView) holder.getView(R.id.tv_title)).setText(mList.get(position).getProblemTypeName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Listeners registered on the default EventBus receive the choice, and the caller
                // receives it through onActivityResult.
                int problemIdTypeId = mList.get(position).getProblemIdTypeId();
                String problemTypeName = mList.get(position).getProblemTypeName();
                ProblemTypeEvent event = new ProblemTypeEvent(problemIdTypeId, problemTypeName);
                EventBus.getDefault().post(event);
                Intent intent = new Intent();
                intent.putExtra("PROBLEMTYPE_ID", problemIdTypeId);
                intent.putExtra("PROBLEMTYPE_NAME", problemTypeName);
                // The caller reads "PROBLEMTYPE_ID" as an int and "PROBLEMTYPE_NAME" as a String.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Because the adapter is wrapped, refreshes must be sent to mWrapper, as
        // showProblemClassify does.
        mWrapper = new LoadMoreWrapper<>(adapter);
        rvLevel3.setAdapter(mWrapper);
        presenter.getProblemType();
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void onError(String msg) {
        // The presenter's message is ignored; a fixed network hint is always shown.
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void showProblemClassify(ProblemTypeBean problemTypeBean) {
        // The list is replaced only when msgCode is "001"; any other reply leaves the current rows
        // and shows nothing.
        if ("001".equals(problemTypeBean.getMsgCode())) {
            mList.clear();
            mList.addAll(problemTypeBean.getInfo());
            mWrapper.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Leaves without setting a result, so the caller sees RESULT_CANCELED and no event
                // is posted.
                ProblemTypeActivity.this.onBackPressed();
                break;
        }
    }
}
