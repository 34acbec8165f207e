/*
 * Presenter for an order screen with three independent requests: the order list, order
 * cancellation and loading MiniInfo data. Only the list request drives the progress indicator. In
 * that request, an errCode of "100" sends the view to exitLogin instead of showing the list.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.DingDanInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.contract.TGDingDanContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGDingDanModel;
import com.welmevia.androidapp.wxapi.MiniInfo;

public class TGDingDanPresenter implements TGDingDanContract.IDingDanPresenter {
    TGDingDanContract.IDingDanModel model;
    TGDingDanContract.IDingDanView view;

    public TGDingDanPresenter(TGDingDanContract.IDingDanView view) {
        this.view = view;
        model = new TGDingDanModel();
    }

    @Override
    public void getDingDanListeData() {
        view.showProgress();
        model.getDingDanListData(new TGOnHttpCallBack<DingDanInfo>() {
            @Override
            public void onSuccessful(DingDanInfo info) {
                view.hideProgress();
                // A null errCode is treated as success, so the list is shown.
                if (info.geterrCode() != null && info.geterrCode().equals("100")){
                    view.exitLogin(info.geterrMsg());
                } else {
                    view.showDingDanList(info);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });

    }

    @Override
    public void cancelOrder(String orderId) {
        model.cancelOrder(orderId, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                // The raw result is handed over for the view to judge, and cancellation failures
                // produce no view call.
                view.showCancelOrder(result);
            }

            @Override
            public void onFaild(String message) {

            }
        });

    }

    @Override
    public void loadMiniInfo() {
        model.loadMiniData(new TGOnHttpCallBack<HttpResponse<MiniInfo>>() {
            @Override
            public void onSuccessful(HttpResponse<MiniInfo> response) {
                // This is the only callback in the class that checks view for null before use.
                // response.getData() may still be null and is passed on unchanged.
                if (view != null){
                    view.showMiniInfo(response.getData());
                }
            }

            @Override
            public void onFaild(String message) {

            }
        });
    }
}
