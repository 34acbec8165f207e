package com.welmevia.androidapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.DataReportBean;
import com.welmevia.androidapp.been.DataReportDes;
import com.welmevia.androidapp.been.TiKuSelfInfoBean;
import com.welmevia.androidapp.contract.TGDataReportContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.TGDataReportPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

/**
 * 做题数据：坚持天数、做题数量、正确率。参数 "EXAM_ID"。
 */
public class DataRecordActivity extends BaseActivity implements TGDataReportContract.IDataReportView {

    private TextView mTvContent;
    private TGCustomProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mProgress = new TGCustomProgress(this);
        ((TextView) findViewById(R.id.tv_title)).setText("做题数据");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TGDataReportPresenter presenter = new TGDataReportPresenter(this);
        presenter.setExamId(getIntent().getIntExtra("EXAM_ID", 0));
        String authKey = TGConfig.getUserAuthKey();
        presenter.getQuestionsData(authKey == null ? "" : authKey);
    }

    @Override
    public void showQuestionsData(TiKuSelfInfoBean data) {
        hideProgress();
        if (data == null || data.getListContainer() == null || data.getListContainer().isEmpty()) {
            mTvContent.setText(getString(R.string.no_data));
            return;
        }
        TiKuSelfInfoBean.ListContainerBean info = data.getListContainer().get(0);
        mTvContent.setText("坚持天数：" + info.getInsistDays() + "天\n"
                + "做题数量：" + info.getAnswerQuantity() + "道\n"
                + "正确率：" + info.getCorrectRate() + "%");
    }

    @Override
    public void showInfo(DataReportBean info) {
    }

    @Override
    public void showInfoDes(DataReportDes dataReportDesListResult) {
    }

    @Override
    public void exitLogin(String msg) {
        hideProgress();
        TGConfig.exitToLogin(this, msg, 0);
        finish();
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
}
