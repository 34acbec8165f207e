/*
 * Defines the roles of the live class detail screen: the model loads a classroom's current live
 * data and a page of replays through callbacks, and the view shows each result, shows or hides
 * progress and receives exitLogin. All ids and page values are passed as Strings.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * 直播课详情：正在直播的数据与回放列表
 */
public class TGLiveClassDetailContract {
    public interface ILiveClassDetailModel {
        void getLivingData(String classroomId, String userId, String authKey, TGOnHttpCallBack<LiveClassDetailBean> onHttpCallBack);

        /**
         * The order is page, page size, class, user; the presenter's getHuiFangData takes class
         * first.
         */
        void getHuiFangData(String page, String pageSize, String classId, String userId, TGOnHttpCallBack<LuBoAndHuiFangListBean> onHttpCallBack);
    }

    public interface ILiveClassDetailPresenter {
        void getLivingData(String classroomId, String userId, String authKey);

        /**
         * Takes no page size, although the model's getHuiFangData needs one, so the presenter must
         * supply that value itself.
         */
        void getHuiFangData(String classId, String page, String userId);
    }

    public interface ILiveClassDetailView {
        void showProgress();

        void hideProgress();

        void exitLogin(String msg);

        void showLivingData(LiveClassDetailBean bean);

        void showHuiFangData(LuBoAndHuiFangListBean bean);
    }
}
