/*
 * Shows how many red packets the user has earned by recommending the app, with an invite button.
 * The button starts a share of the app link and then asks the presenter to add a red packet. The
 * presenter's addRedPacket callback fetches the count again, so the number refreshes from the
 * server after each invite. The count is also fetched once when the page opens.
 */
package com.welmevia.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.base.PlainPageActivity;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.RecommendGiftResult;
import com.welmevia.androidapp.contract.TGRecommendContract;
import com.welmevia.androidapp.customView.TGCustomProgress;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.presenter.TGRecommendPresenter;
import com.welmevia.androidapp.utils.TGConfig;
import com.welmevia.androidapp.utils.UMShare;

/**
 * 推荐有礼：把应用分享给好友，分享后领取红包；显示已获得的红包数。
 */
public class RecommendActivity extends PlainPageActivity implements TGRecommendContract.IRecommendView {

    private TextView mTvContent;
    private TGCustomProgress mProgress;
    private TGRecommendPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgress = new TGCustomProgress(this);
        mPresenter = new TGRecommendPresenter(this);
        initPage(R.layout.activity_plain_page, "推荐有礼");
        mTvContent = (TextView) findViewById(R.id.tv_content);
        // The shared plain-page layout's action button is made visible and reused as the invite
        // button.
        Button share = (Button) findViewById(R.id.btn_action);
        share.setVisibility(View.VISIBLE);
        share.setText("邀请好友");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UMShare(RecommendActivity.this).share(TGConsts.APP_SHARE, getString(R.string.app_name),
                        "我在" + getString(R.string.app_name) + "学习，推荐给你");
                // Sent right after the share is started, keyed only by the user ID.
                mPresenter.addRedPacket(TGConfig.getUserID());
            }
        });
        mPresenter.getRedPackCount(TGConfig.getUserID());
    }

    @Override
    public void showRedPackCount(RecommendGiftResult redPack) {
        // A null result shows 0, giving "已获得红包 0 个".
        int count = redPack == null ? 0 : redPack.getCount();
        mTvContent.setText("邀请好友一起学习，可获得红包\n已获得红包 " + count + " 个");
    }

    @Override
    public void addRedPacket(BaseResultNew result) {
        // The result object is not read. A fresh count request replaces the text instead.
        mPresenter.getRedPackCount(TGConfig.getUserID());
    }

    @Override
    public void showInfo(String message) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortoastBottom(this, message);
        }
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
