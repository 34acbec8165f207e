package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppBannerResult;
import com.welmevia.androidapp.been.LiveNowResult;
import com.welmevia.androidapp.contract.TGHomeFragmentContract;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page requests: banner tags, banners of an exam directory, and the class live right now.
 */
public class TGHomeFragmentModel implements TGHomeFragmentContract.IHomeFragmentModel {
    @Override
    public void getAppBanner(TGOnHttpCallBack<AppBannerResult> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getAppBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerResult>(onHttpCallBack));
    }

    /**
     * examId must be a decimal exam directory id; anything else asks for directory 0. No Tag is
     * sent, so the banners of every tag come back.
     */
    @Override
    public void getAppBannerData(String examId, TGOnHttpCallBack<AppBannerDataResult> onHttpCallBack) {
        int directoryId = 0;
        try {
            directoryId = Integer.parseInt(examId);
        } catch (NumberFormatException e) {
            directoryId = 0;
        }
        TGRequest.getInstance().getTgApi().getAppBannerData(TGConsts.APP_ID, directoryId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerDataResult>(onHttpCallBack));
    }

    /**
     * The value goes out as the path's UserId, as the presenter hands it over.
     */
    @Override
    public void getLiveNowClass(int examId, TGOnHttpCallBack<LiveNowResult> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getLiveNowClass(examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<LiveNowResult>(onHttpCallBack));
    }
}
