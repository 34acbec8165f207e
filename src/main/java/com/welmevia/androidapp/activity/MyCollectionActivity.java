/*
 * Reuses the wrong-question tree page for collected questions. It swaps the title, loads through a
 * collection presenter, and feeds the result to the inherited showTree with its own empty text. A
 * tapped row opens TestExpalinActivity in collection mode for that special.
 */
package com.welmevia.androidapp.activity;

import android.content.Intent;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.contract.TGCollectionContract;
import com.welmevia.androidapp.presenter.TGCollectionPresenter;
import com.welmevia.androidapp.utils.TGConfig;

/**
 * 我的收藏：按专项列出收藏的试题，点一项查看该专项收藏的试题及解析。参数 "EXAM_ID"。
 */
public class MyCollectionActivity extends MyErrorProblemActivity implements TGCollectionContract.ICollectionView {

    private TGCollectionPresenter mCollectionPresenter;

    @Override
    protected String getPageTitle() {
        return "我的收藏";
    }

    @Override
    protected void loadData() {
        if (!TGConfig.getIsLogin()) {
            showEmpty("登录后查看");
            return;
        }
        // Created on the first load only, so the exam id read in onCreate is set on it once.
        if (mCollectionPresenter == null) {
            mCollectionPresenter = new TGCollectionPresenter(this);
            mCollectionPresenter.setExamId(mExamId);
        }
        mCollectionPresenter.getCollectionData();
    }

    @Override
    protected void onRowClick(SpecialRow row) {
        Intent intent = new Intent(this, TestExpalinActivity.class);
        intent.putExtra("tag", "collection");
        intent.putExtra("specialID", String.valueOf(row.specialId));
        // Unlike the wrong-question practice intent, this passes only the special id as a string
        // and its level, with no name or exam id.
        intent.putExtra("SpecialLevel", row.level);
        startActivity(intent);
    }

    @Override
    public void showCollectionData(ThreeBean data) {
        showTree(data, "暂无收藏");
    }
}
