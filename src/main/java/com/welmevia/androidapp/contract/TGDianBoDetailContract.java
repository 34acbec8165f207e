package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.Advertisement;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.FreeClassDetailBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 类描述:点播详情
 */
public class TGDianBoDetailContract {
    public interface IDianBoDetailView {

        void showDianBoDetailtData(FreeClassDetailBean data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);

        void showFeedBackResult(BaseResult baseResult);

        /**
         * Advertisement has its own show method, separate from the detail data.
         */
        void showAdvertisement(Advertisement advertisement);

    }

    public interface IDianBoDetailModel {

        void getDianBoDetailtData(String classId, String userTableId,String authKey, TGOnHttpCallBack<FreeClassDetailBean> onHttpCallBack);

        /**
         * typeId is an int while content is a String.
         */
        void sendFeedBack(String userTableId, int typeId, String content, TGOnHttpCallBack<BaseResult> onHttpCallBack);

        void getAdvertisement(TGOnHttpCallBack<Advertisement> onHttpCallBack);

    }

    public interface IDianBoDetailPresenter {

        /**
         * Takes no arguments, so this call does not supply the classId, userTableId and authKey for
         * the model.
         */
        void getDianBoDetailtData();

        void sendFeedBack(String userTableId, int typeId, String content);

        void getAdvertisement();
    }

}
