package com.welmevia.androidapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.RedEnvelopesBean;
import com.welmevia.androidapp.contract.RedEnvelopesContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.presenter.RedEnvelopesPresenter;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包：红包名称、金额和有效期。
 */
public class MyRedPacketActivity extends BaseActivity implements RedEnvelopesContract.IRedEnvelopesView {

    private static final int TYPE_ALL = 0;
    private static final int PAGE_SIZE = 100;

    private final List<String> mRows = new ArrayList<>();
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
        ((TextView) findViewById(R.id.tv_title)).setText("我的红包");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_plain_row, mRows);
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        new RedEnvelopesPresenter(this).getRedEnvelopesList(TYPE_ALL, 1, PAGE_SIZE);
    }

    @Override
    public void showdata(List<RedEnvelopesBean.InfoBean> list, int code) {
        mRows.clear();
        if (list != null) {
            for (RedEnvelopesBean.InfoBean packet : list) {
                mRows.add(packet.getName() + "  ￥" + packet.getMoney()
                        + (TextUtils.isEmpty(packet.getEndTime()) ? "" : "\n有效期至 " + packet.getEndTime()));
            }
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setText("暂无红包");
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
        mTvEmpty.setText(TextUtils.isEmpty(msg) ? "暂无红包" : msg);
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
