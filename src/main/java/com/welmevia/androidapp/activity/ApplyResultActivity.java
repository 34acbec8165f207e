/*
 * Shows one application's class and outcome, passed in as intent extras by go. It can acknowledge
 * the outcome through the presenter, and the page closes when the server accepts.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.contract.TGApplyResultContract;
import com.welmevia.androidapp.presenter.TGApplyResultPresenter;

/**
 * 重修申请结果：课程和审核结果；结果未确认时可点“我知道了”。
 */
public class ApplyResultActivity extends PlainPageActivity implements TGApplyResultContract.IApplyResultView {

    /**
     * Builds all page data from the record so no request is needed to show it. "toKnow" is true
     * only for a decided result (state not 0) that has not yet been acknowledged.
     */
    public static void go(Context context, RereadListResult.InfoBean apply) {
        context.startActivity(new Intent(context, ApplyResultActivity.class)
                .putExtra("id", apply.getId())
                .putExtra("content", apply.getPackageName() + "\n" + apply.getStateName())
                .putExtra("toKnow", apply.getState() != 0 && !apply.isKnown()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage(R.layout.activity_plain_page, "申请结果");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        Button know = (Button) findViewById(R.id.btn_action);
        know.setText("我知道了");
        know.setVisibility(getIntent().getBooleanExtra("toKnow", false) ? View.VISIBLE : View.GONE);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id defaults to 0 if the extra is missing.
                new TGApplyResultPresenter(ApplyResultActivity.this).applyIKnow(getIntent().getIntExtra("id", 0));
            }
        });
    }

    @Override
    public void showIKnow(BaseResultNew result) {
        // Closing on "001" returns to the list, which reloads in onResume.
        if ("001".equals(result.getMsgCode())) {
            finish();
        } else {
            showInfo(result.getErrMsg());
        }
    }

    /**
     * Progress is deliberately not shown for this single request.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showInfo(String msg) {
        ToastUtil.showShortToastCenter(this, msg);
    }
}
