/*
 * Defines the model, presenter and view roles of the order list screen. Model methods each take a
 * TGOnHttpCallBack while presenter methods take none, so a presenter supplies the callback and
 * passes each result to the view's show method of the same type; the view also gets progress,
 * message and exitLogin calls.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.DingDanInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.wxapi.MiniInfo;

public class TGDingDanContract {
    public interface IDingDanModel {
        void getDingDanListData(TGOnHttpCallBack<DingDanInfo> onHttpCallBack);

        void cancelOrder(String orderId, TGOnHttpCallBack<BaseResult> onHttpCallBack);

        /**
         * The WeChat mini program the pay page may hand over to.
         */
        void loadMiniData(TGOnHttpCallBack<HttpResponse<MiniInfo>> onHttpCallBack);
    }

    public interface IDingDanPresenter {
        /**
         * Spelled getDingDanListeData, unlike the model's getDingDanListData, so implementers must
         * keep each spelling.
         */
        void getDingDanListeData();

        void cancelOrder(String orderId);

        void loadMiniInfo();
    }

    public interface IDingDanView {
        void showProgress();

        void hideProgress();

        void showDingDanList(DingDanInfo info);

        void showCancelOrder(BaseResult result);

        void showInfo(String mess);

        void exitLogin(String mess);

        void showMiniInfo(MiniInfo mini);
    }
}
