/*
 * Defines five model requests for the questions fragment, each handing its result to a
 * TGOnHttpCallBack. Presenter methods match them without callbacks, and view methods show each
 * result. getAppConfig and getTiKuMoKuaiPeiZhi come back wrapped in HttpResponse, while
 * showAppConfig and showTiKuMoKuaiPeiZhi take the bare AppConfig and list, so the payload must be
 * taken out of the response before it reaches the view.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.been.TiKuMoKuaiPeiZhiBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGQuestionsFragmentContract {
    public interface IQuestionsFragmentModel{
         /**
          * Advertising and pop-up requests share AppBannerDataResult, so the view tells them apart
          * only by which show method receives the result.
          */
         void getAdvertisingData(TGOnHttpCallBack<AppBannerDataResult> appBannerDataResultTGOnHttpCallBack);
         void getPopUpData(TGOnHttpCallBack<AppBannerDataResult> appBannerDataResultTGOnHttpCallBack);
         void getSpecialItemData(int examId, int userId, TGOnHttpCallBack<ThreeBean> threeBeanTGOnHttpCallBack);
         void getAppConfig(TGOnHttpCallBack<HttpResponse<AppConfig>> httpResponseTGOnHttpCallBack);
        /**
         * examId is the only input besides the callback, and the same examId is the presenter's
         * only argument.
         */
        void getTiKuMoKuaiPeiZhi(int examId, TGOnHttpCallBack<HttpResponse<List<TiKuMoKuaiPeiZhiBean>>> httpResponseTGOnHttpCallBack);
    }
    public interface IQuestionsFragmentPresenter{
         void getAdvertisingData();
         void getPopUpData();
         /**
          * Takes only examId, so the presenter must supply userId itself before calling the
          * model's getSpecialItemData.
          */
         void getSpecialItemData(int examId);
         void getAppConfig();
          void getTiKuMoKuaiPeiZhi(int examId);
    }
    public interface IQuestionsFragmnetView{
        void showAdvertisingData(AppBannerDataResult appBannerDataResult);
        void showTiKuMoKuaiPeiZhi(List<TiKuMoKuaiPeiZhiBean> tiKuMoKuaiPeiZhiBeans);
        void showPopUpData(AppBannerDataResult popUpData);
        void showSpecialItemData(ThreeBean threeBean);
        void showAppConfig(AppConfig appConfig);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
    }
}
