package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGFeedBackContract {
    public interface IFeedBackModel {
        /**
         * typeId is the feedback kind chosen on the screen ("1" course advice, "2" function
         * advice, "3" lag or crash).
         */
        void sendYiJian(String userTel, String typeId, String content, TGOnHttpCallBack<BaseResult> onHttpCallBack);
    }

    public interface IFeedBackPresenter {
        void sendYiJian();
    }

    public interface IFeedBackView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showData(BaseResult result);
    }
}
