package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ActivitiesResult;
import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HaveXieYiInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.been.ScrollBarInfo;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGMianActivityContract {
    public interface IMianActivityModel {
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> onHttpCallBack);

        void getVersions(String edition, TGOnHttpCallBack<VersionBeen> onHttpCallBack);

        void getActivities(String edition, TGOnHttpCallBack<ActivitiesResult> onHttpCallBack);

        /**
         * Counts one jump into an activity pop-up.
         */
        void addActiveCount(int activeId, int activityType, TGOnHttpCallBack<ActivitiesResult> onHttpCallBack);

        void getHaveXieYi(TGOnHttpCallBack<HttpResponse<HaveXieYiInfo>> onHttpCallBack);

        /**
         * freePlayCount is the count stored on this device; the server answers the current one.
         */
        void getFreePlayCount(int freePlayCount, TGOnHttpCallBack<HttpResponse<FreePlayInfo>> onHttpCallBack);

        void getScrollBarPeiZhi(TGOnHttpCallBack<HttpResponse<ScrollBarInfo>> onHttpCallBack);
    }

    public interface IMianActivityPresenter {
        void getDrawerLeftData();

        void getVersions();

        void getActivities();

        void addActiveCount(int activeId, int activityType);

        void getHaveXieYi();

        void doGetFreePlayCount();

        void doGetScrollBarPeiZhi();
    }

    public interface IMianActivityView {
        void showDrawerLeftData(LanMuData lanMuData);

        void showInfo(String message);

        void showVersions(VersionBeen version);

        void showActivities(ActivitiesResult result);

        /**
         * 1 means agreements wait to be signed (as in the login answer) and opens the agreement
         * screen; anything else (0, a failed request, a guest) opens nothing.
         */
        void showHaveXieYi(int code);

        /**
         * isErrorData is true when there is nothing new to show (same hint as last time, or the
         * request failed).
         */
        void showScrollInfo(boolean isErrorData, ScrollBarInfo scrollBarInfo);
    }
}
