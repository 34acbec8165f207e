package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.AppBannerDataResult;
import com.welmevia.androidapp.been.AppConfig;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.been.TiKuMoKuaiPeiZhiBean;
import com.welmevia.androidapp.contract.TGQuestionsFragmentContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGQuestionsFragmentModel;
import com.welmevia.androidapp.utils.TGConfig;

import java.util.List;

/**
 * Presenter for the question-bank home: banner, pop-up, chapter tree, module grid and the app
 * config header. Banner and pop-up failures are silent; only the chapter tree, the page's main
 * content, shows progress and the network hint.
 */
public class TGQuestiosFragmentPresenter implements TGQuestionsFragmentContract.IQuestionsFragmentPresenter {

    private TGQuestionsFragmentContract.IQuestionsFragmnetView view;
    private TGQuestionsFragmentContract.IQuestionsFragmentModel model;

    public TGQuestiosFragmentPresenter(TGQuestionsFragmentContract.IQuestionsFragmnetView view) {
        this.view = view;
        model = new TGQuestionsFragmentModel();
    }

    @Override
    public void getAdvertisingData() {
        model.getAdvertisingData(new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult result) {
                view.showAdvertisingData(result);
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }

    @Override
    public void getPopUpData() {
        model.getPopUpData(new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult result) {
                view.showPopUpData(result);
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }

    /**
     * examId is the exam directory of the tab; the chapter tree is asked for the logged-in user
     * (0 when nobody is logged in), so done counts are the user's own.
     */
    @Override
    public void getSpecialItemData(int examId) {
        view.showProgress();
        model.getSpecialItemData(examId, TGConfig.getUserID(), new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean bean) {
                view.hideProgress();
                // Only "001" carries a tree; any other code leaves the shown tree as it is.
                if ("001".equals(bean.getMsgCode()) && bean.getInfo() != null) {
                    view.showSpecialItemData(bean);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void getAppConfig() {
        model.getAppConfig(new TGOnHttpCallBack<HttpResponse<AppConfig>>() {
            @Override
            public void onSuccessful(HttpResponse<AppConfig> response) {
                if (response != null && response.getData() != null) {
                    // The header the view shows is read from the stored config, so it is stored
                    // first.
                    TgConfigUtils.setConfig(response.getData());
                    view.showAppConfig(response.getData());
                }
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }

    /**
     * examId is the tab's exam directory; the grid of modules offered for it comes back.
     */
    @Override
    public void getTiKuMoKuaiPeiZhi(int examId) {
        model.getTiKuMoKuaiPeiZhi(examId, new TGOnHttpCallBack<HttpResponse<List<TiKuMoKuaiPeiZhiBean>>>() {
            @Override
            public void onSuccessful(HttpResponse<List<TiKuMoKuaiPeiZhiBean>> response) {
                if (response != null && response.getData() != null) {
                    view.showTiKuMoKuaiPeiZhi(response.getData());
                }
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }
}
