/*
 * Shows the user's red packets as text rows of name, amount and end date. They are loaded once on
 * creation through RedEnvelopesPresenter, which reports back through showdata or showInfo.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welmevia.androidapp.base.PlainListActivity;
import com.welmevia.androidapp.been.RedEnvelopesBean;
import com.welmevia.androidapp.contract.RedEnvelopesContract;
import com.welmevia.androidapp.presenter.RedEnvelopesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包：红包名称、金额和有效期。
 */
public class MyRedPacketActivity extends PlainListActivity implements RedEnvelopesContract.IRedEnvelopesView {

    private static final int TYPE_ALL = 0;
    private static final int PAGE_SIZE = 100;

    private final List<String> mRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList("我的红包", mRows);
        // Requests type 0, page 1, size 100 in a single call. No further pages are requested, so
        // at most that one page is listed.
        new RedEnvelopesPresenter(this).getRedEnvelopesList(TYPE_ALL, 1, PAGE_SIZE);
    }

    @Override
    public void showdata(List<RedEnvelopesBean.InfoBean> list, int code) {
        mRows.clear();
        if (list != null) {
            for (RedEnvelopesBean.InfoBean packet : list) {
                // For example, name N, money 5 and end time E give N  ￥5, then 有效期至 E on a second
                // line.
                mRows.add(packet.getName() + "  ￥" + packet.getMoney()
                        + (TextUtils.isEmpty(packet.getEndTime()) ? "" : "\n有效期至 " + packet.getEndTime()));
            }
        }
        showRows(mRows.isEmpty(), "暂无红包");
    }

    @Override
    public void showInfo(String msg) {
        // An error shows its message, or 暂无红包 when the message is empty, without clearing the rows
        // already in the list.
        mTvEmpty.setText(TextUtils.isEmpty(msg) ? "暂无红包" : msg);
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
