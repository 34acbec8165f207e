/*
 * Loads the exam direction list from the presenter and shows the names in a simple list. Tapping
 * one saves its id and name in TGConfig, returns both as the RESULT_OK extras dir_name and dir_id,
 * and closes the screen. Backing out returns no result.
 */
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

import butterknife.BindView;
import butterknife.OnClick;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.contract.TGInterestContract;
import com.welmevia.androidapp.presenter.TGInterestPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择感兴趣的科目（考试方向）：选中后保存并返回 dir_name、dir_id。
 */
public class ChooseInterestActivity extends BaseActivity implements TGInterestContract.IInterestView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view_intersted)
    ListView listViewIntersted;

    /**
     * Full items, kept index-aligned with mNames so a tapped position maps back to its item.
     */
    private final List<LanMuData.LanMuList> mList = new ArrayList<>();
    /**
     * Backing list of mAdapter itself. It is changed in place and then notifyDataSetChanged is
     * called, rather than making a new adapter.
     */
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        tvTitle.setText("选择感兴趣的科目");
        mAdapter = new ArrayAdapter<>(this, R.layout.item_choose_interest, mNames);
        listViewIntersted.setAdapter(mAdapter);
        listViewIntersted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is saved globally before returning, so it persists even if the caller
                // ignores the result.
                LanMuData.LanMuList item = mList.get(position);
                TGConfig.setExamID(item.getDirectoryID());
                TGConfig.setExamName(item.getDirectoryName());
                Intent data = new Intent();
                data.putExtra("dir_name", item.getDirectoryName());
                data.putExtra("dir_id", item.getDirectoryID());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        new TGInterestPresenter(this).getDrawerLeftData();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showDrawerLeftData(LanMuData data) {
        mList.clear();
        mNames.clear();
        // A null data object or a null list leaves the list empty.
        if (data != null && data.getLanMuList() != null) {
            for (LanMuData.LanMuList item : data.getLanMuList()) {
                mList.add(item);
                mNames.add(item.getDirectoryName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortoastBottom(this, msg);
        }
    }
}
