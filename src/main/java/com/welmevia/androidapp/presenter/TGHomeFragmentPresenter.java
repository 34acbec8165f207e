/*
 * Presenter for the home screen that issues three independent requests: the banner list, banner
 * data for a string exam id, and the live-class status for an int exam id. None of them touch a
 * progress indicator, and they share no state beyond the view and model, so their results arrive
 * and are shown separately.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppBannerResult;
import com.welmevia.androidapp.been.LiveNowResult;
import com.welmevia.androidapp.contract.TGHomeFragmentContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGHomeFragmentModel;
import com.welmevia.androidapp.utils.DebugUtil;

public class TGHomeFragmentPresenter implements TGHomeFragmentContract.IHomeFragmentPresenter {

    TGHomeFragmentContract.IHomeFragmentView homeFragmentView;
    TGHomeFragmentContract.IHomeFragmentModel homeFragmentModel = new TGHomeFragmentModel();


    public TGHomeFragmentPresenter(TGHomeFragmentContract.IHomeFragmentView view){
        this.homeFragmentView = view;
    }

    @Override
    public void getAppBanner() {
        homeFragmentModel.getAppBanner(new TGOnHttpCallBack<AppBannerResult>() {
            @Override
            public void onSuccessful(AppBannerResult result) {
                homeFragmentView.showAppBanner(result);
            }

            // Banner failures are ignored, so the view keeps its previous banner state.
            @Override
            public void onFaild(String message) {

            }
        });
    }

    @Override
    public void getAppBannerData(String examId) {
        homeFragmentModel.getAppBannerData( examId, new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult result) {
                homeFragmentView.showAppBannerData(result);
            }

            @Override
            public void onFaild(String message) {

            }
        });
    }

    @Override
    public void getLiveNowClass(int examId) {
        homeFragmentModel.getLiveNowClass(examId, new TGOnHttpCallBack<LiveNowResult>() {
            @Override
            public void onSuccessful(LiveNowResult result) {
                // Only msgCode "001" reaches the view and other codes are dropped. A null code
                // throws NullPointerException.
                if (result.getMsgCode().equals("001")) {
                    homeFragmentView.showLiveNowClass(result);
                }
            }

            @Override
            public void onFaild(String message) {
                // Failures are only written to the debug log under this class's tag, and the view
                // is not notified.
                DebugUtil.d("TGHomeFragmentPresenter","获取直播状态信息错误");
            }
        });
    }
}
