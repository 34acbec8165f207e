/*
 * Defines the home screen's roles: banners, banner data for an exam and the live class running
 * now. Model methods return nothing and report through a TGOnHttpCallBack, presenter methods take
 * the same arguments without it, and each view method takes one of the three result types.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppBannerResult;
import com.welmevia.androidapp.been.LiveNowResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGHomeFragmentContract {
    public interface IHomeFragmentModel {
        void getAppBanner(TGOnHttpCallBack<AppBannerResult> onHttpCallBack);

        /**
         * examId is a String here but an int in getLiveNowClass, so callers convert.
         */
        void getAppBannerData(String examId, TGOnHttpCallBack<AppBannerDataResult> onHttpCallBack);

        void getLiveNowClass(int examId, TGOnHttpCallBack<LiveNowResult> onHttpCallBack);
    }

    public interface IHomeFragmentPresenter {
        void getAppBanner();

        void getAppBannerData(String examId);

        void getLiveNowClass(int examId);
    }

    public interface IHomeFragmentView {
        void showAppBanner(AppBannerResult result);

        void showAppBannerData(AppBannerDataResult result);

        void showLiveNowClass(LiveNowResult result);
    }
}
