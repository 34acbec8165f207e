/*
 * Connects the referral-gift screen to its model: each method forwards the user id to the model
 * and routes the asynchronous answer back to the view. The red-packet count request shows a
 * progress indicator and closes it on both outcomes. Adding a red packet shows none. Both success
 * callbacks pass the result objects to the view unchecked, so reading any status code inside them
 * is left to the view.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.RecommendGiftResult;
import com.welmevia.androidapp.contract.TGRecommendContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGRecommendModel;

/**
 * 推荐有礼
 */
public class TGRecommendPresenter implements TGRecommendContract.IRecommendPresenter {

    private final TGRecommendContract.IRecommendView view;
    private final TGRecommendContract.IRecommendModel model;

    public TGRecommendPresenter(TGRecommendContract.IRecommendView view) {
        this.view = view;
        model = new TGRecommendModel();
    }

    @Override
    public void getRedPackCount(int userId) {
        view.showProgress();
        model.getRedPackCount(userId, new TGOnHttpCallBack<RecommendGiftResult>() {
            @Override
            public void onFaild(String errorMessage) {
                view.hideProgress();
                view.showInfo(errorMessage);
            }

            @Override
            public void onSuccessful(RecommendGiftResult result) {
                view.hideProgress();
                view.showRedPackCount(result);
            }
        });
    }

    @Override
    public void addRedPacket(int userId) {
        // No showProgress is called here, which is why neither callback calls hideProgress.
        model.addRedPacket(userId, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onFaild(String errorMessage) {
                view.showInfo(errorMessage);
            }

            @Override
            public void onSuccessful(BaseResultNew result) {
                view.addRedPacket(result);
            }
        });
    }
}
