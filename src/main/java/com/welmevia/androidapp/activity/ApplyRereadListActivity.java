package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.contract.TGApplyRereadListContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGApplyRereadListPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请重修记录：课程名称和申请状态；点一条看结果，“申请”提交新的申请。
 */
public class ApplyRereadListActivity extends BaseActivity implements TGApplyRereadListContract.IApplyRereadListView {

    private final List<String> mRows = new ArrayList<>();
    private final List<RereadListResult.InfoBean> mApplies = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvEmpty;
    private TGCustomProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mProgress = new TGCustomProgress(this);
        ((TextView) findViewById(R.id.tv_title)).setText("申请重修");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_plain_row, mRows);
        ListView list = (ListView) findViewById(R.id.list_view);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApplyResultActivity.go(ApplyRereadListActivity.this, mApplies.get(position));
            }
        });
        TextView apply = (TextView) findViewById(R.id.tv_right);
        apply.setText("申请");
        apply.setVisibility(View.VISIBLE);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApplyRereadListActivity.this, ApplyRereadActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded after applying or acknowledging a result.
        new TGApplyRereadListPresenter(this).getRereadList(TGConfig.getUserID());
    }

    @Override
    public void showApplyRereadList(RereadListResult result) {
        if (result != null && "100".equals(result.getMsgCode())) {
            TGConfig.exitToLogin(this, result.getErrMsg(), 0);
            finish();
            return;
        }
        mRows.clear();
        mApplies.clear();
        if (result != null && result.getInfo() != null) {
            mApplies.addAll(result.getInfo());
            for (RereadListResult.InfoBean apply : mApplies) {
                mRows.add(apply.getPackageName() + "\n" + apply.getStateName());
            }
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setText("暂无重修申请");
        mTvEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            mProgress.show(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String msg) {
        mTvEmpty.setText(TextUtils.isEmpty(msg) ? getString(R.string.no_data) : msg);
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
