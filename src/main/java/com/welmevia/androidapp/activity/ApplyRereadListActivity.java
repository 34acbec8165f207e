/*
 * Lists the user's apply-again records, one text row per record. The list reloads every time the
 * screen resumes, so returning from a new application or an acknowledged result refreshes it.
 * Tapping a row opens its result page, and the title-bar action opens a new application.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.contract.TGApplyRereadListContract;
import com.welmevia.androidapp.presenter.TGApplyRereadListPresenter;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请重修记录：课程名称和申请状态；点一条看结果，“申请”提交新的申请。
 */
public class ApplyRereadListActivity extends PlainListActivity implements TGApplyRereadListContract.IApplyRereadListView {

    /**
     * Row texts for the list; they are kept index-aligned with mApplies.
     */
    private final List<String> mRows = new ArrayList<>();
    /**
     * Records behind the rows: position n in the list is mApplies.get(n).
     */
    private final List<RereadListResult.InfoBean> mApplies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = initList("申请重修", mRows);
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
        // Each resume creates a fresh presenter and reloads the list.
        super.onResume();
        // Reloaded after applying or acknowledging a result.
        new TGApplyRereadListPresenter(this).getRereadList(TGConfig.getUserID());
    }

    @Override
    public void showApplyRereadList(RereadListResult result) {
        // Code "100" redirects to login; a null result simply falls through to the empty list.
        if (result != null && "100".equals(result.getMsgCode())) {
            TGConfig.exitToLogin(this, result.getErrMsg(), 0);
            finish();
            return;
        }
        // Both lists are cleared together to keep their indexes aligned.
        mRows.clear();
        mApplies.clear();
        if (result != null && result.getInfo() != null) {
            mApplies.addAll(result.getInfo());
            for (RereadListResult.InfoBean apply : mApplies) {
                mRows.add(apply.getPackageName() + "\n" + apply.getStateName());
            }
        }
        // The empty flag and empty-state text go to the base class's showRows.
        showRows(mRows.isEmpty(), "暂无重修申请");
    }

    @Override
    public void showInfo(String msg) {
        // Shows the message in the empty-state view, falling back to the no_data string when the
        // message is empty.
        mTvEmpty.setText(TextUtils.isEmpty(msg) ? getString(R.string.no_data) : msg);
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
