/*
 * Declares the MVP contract for live classes filtered by seven days: the presenter's examId goes
 * to the model, whose result is a list of LiveBean wrapped in HttpResponse.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LiveBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class SevenDaysLiveContract {

    public interface ISevenDaysLivePresenter{
        /**
         * Takes an explicit examId, which is passed on to the model unchanged in type.
         */
        void getUserLiveClassListFilterSevenDays(int examId);
    }

    public interface ISevenDaysLiveModel{

        void getUserLiveClassListFilterSevenDays(int examId,TGOnHttpCallBack<HttpResponse<List<LiveBean>>> onHttpCallBack);

    }

    public interface ISevenDaysLiveView {
        /**
         * Takes the LiveBean list itself, without the HttpResponse wrapper the model's callback
         * carries.
         */
        void showSevenDaysData(List<LiveBean> byteList);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);

    }
}
