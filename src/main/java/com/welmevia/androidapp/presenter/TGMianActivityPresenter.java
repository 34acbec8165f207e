/*
 * Presenter for the main screen that sends several independent requests through one model: drawer
 * data, version check, activity list, activity counting, agreement status, free play count and
 * scroll bar config. Most results go straight to the view. The version check and the free play
 * count also write into TGConfig, which is shared app-wide state. The Edition string given at
 * construction is sent with the version and activity requests. The scroll bar handler keeps the
 * last received id across calls so that it can flag repeats.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.ActivitiesResult;
import com.welmevia.androidapp.been.FreePlayInfo;
import com.welmevia.androidapp.been.HaveXieYiInfo;
import com.welmevia.androidapp.been.HttpResponse;
import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.been.ScrollBarInfo;
import com.welmevia.androidapp.been.VersionBeen;
import com.welmevia.androidapp.contract.TGMianActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGMianActivityModel;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;

public class TGMianActivityPresenter implements TGMianActivityContract.IMianActivityPresenter {
    TGMianActivityContract.IMianActivityView view;
    TGMianActivityContract.IMianActivityModel model;
    /**
     * Sent as-is to getVersions and getActivities.
     */
    String Edition;

    public TGMianActivityPresenter(TGMianActivityContract.IMianActivityView view, String Edition) {
        model = new TGMianActivityModel();
        this.view = view;
        this.Edition = Edition;
    }

    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData data) {
                view.showDrawerLeftData(data);
            }

            @Override
            public void onFaild(String message) {
            }
        });

    }

    @Override
    public void getVersions() {
        model.getVersions(Edition, new TGOnHttpCallBack<VersionBeen>() {
            @Override
            public void onSuccessful(VersionBeen versionBeen) {
                // Only the exact string "true" marks an upgrade as needed and shows the version
                // info; any other value, including null, clears the flag. A failed request clears
                // it too, so every call leaves the flag matching this check and never one from an
                // earlier check.
                if (TextUtils.equals(versionBeen.getResult(), "true")) {
                    view.showVersions(versionBeen);
                    TGConfig.setNeedUpgrade(true);
                } else {
                    TGConfig.setNeedUpgrade(false);
                }
            }

            @Override
            public void onFaild(String message) {
                TGConfig.setNeedUpgrade(false);
            }
        });
    }

    @Override
    public void getActivities() {
        model.getActivities(Edition, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult activitiesResult) {
                view.showActivities(activitiesResult);
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }

    @Override
    public void addActiveCount(int activeId, int activityType) {
        model.addActiveCount(activeId, activityType, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult activitiesResult) {
                DebugUtil.d("TGMainActivity", "添加活动统计成功了");
            }

            @Override
            public void onFaild(String message) {
            }
        });
    }

    @Override
    public void getHaveXieYi() {
        model.getHaveXieYi(new TGOnHttpCallBack<HttpResponse<HaveXieYiInfo>>() {

            @Override
            public void onSuccessful(HttpResponse<HaveXieYiInfo> haveXieYiInfo) {
                // A missing response or missing data is handled like a failed request: the view
                // receives 0 as the agreement status.
                if (null == haveXieYiInfo || null == haveXieYiInfo.getData()) {
                    view.showHaveXieYi(0);
                } else {
                    view.showHaveXieYi(haveXieYiInfo.getData().getIsQianDingXieYi());
                }
            }

            @Override
            public void onFaild(String message) {
                view.showHaveXieYi(0);
            }
        });
    }

    @Override
    public void doGetFreePlayCount() {
        // The locally stored count is sent to the server. The server's value replaces it only when
        // the reply carries data; otherwise, or on failure, the local value stays as it was.
        int freePlay = TGConfig.getFreePlayCount();
        model.getFreePlayCount(freePlay, new TGOnHttpCallBack<HttpResponse<FreePlayInfo>>() {
            @Override
            public void onSuccessful(HttpResponse<FreePlayInfo> freePlayHttpResponse) {
                if (null != freePlayHttpResponse && null != freePlayHttpResponse.getData()) {
                    TGConfig.saveFreePlayCount(freePlayHttpResponse.getData().getFreePlayCount());
                }
            }

            @Override
            public void onFaild(String message) {

            }
        });
    }

    /**
     * Id of the last scroll bar entry received; -1 means none has arrived yet, so the first
     * response can never be flagged as a repeat.
     */
    private int hintId = -1;
    @Override
    public void doGetScrollBarPeiZhi() {

        model.getScrollBarPeiZhi(new TGOnHttpCallBack<HttpResponse<ScrollBarInfo>>() {
            @Override
            public void onSuccessful(HttpResponse<ScrollBarInfo> response) {
                // Example: the first response with id 5 gives false, because hintId is -1; a later
                // response with id 5 gives true, and one with id 6 gives false.
                boolean isRepeat = hintId != -1 && hintId == response.getData().getId();

                if (null != view) {
                    view.showScrollInfo(isRepeat, response.getData());
                }
                // Stored after the view call, so the comparison above always uses the previous id.
                hintId = response.getData().getId();
            }

            @Override
            public void onFaild(String message) {
                if (null != view) {
                    // On failure the view gets isRepeat true with null info, the same flag a
                    // repeated entry gets.
                    view.showScrollInfo(true, null);
                }
            }
        });
    }
}
