/*
 * Presenter for a live session screen that fetches a probe configuration, sends user feedback,
 * sends the viewer's phone request and fetches the multiple result, passing each successful result
 * to the view. sendUserPhone always ends by calling getLiveMultiple, so one call to it runs two
 * requests in sequence. Most failures are silent: the probe config and multiple requests ignore
 * them, and a failed feedback only hides progress.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.LeyuProbeConfig;
import com.welmevia.androidapp.been.MultipleRequest;
import com.welmevia.androidapp.been.MultipleResult;
import com.welmevia.androidapp.contract.TGLiveContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGLiveModel;

public class TGLivePresenter implements TGLiveContract.ILivePresenter {

    TGLiveContract.ILiveView view;
    TGLiveContract.ILiveModel model;


    public TGLivePresenter(TGLiveContract.ILiveView view) {
        this.view = view;
        model = new TGLiveModel();
    }

    @Override
    public void getLeyuProbeConfig() {
        model.getLeyuProbeConfig(new TGOnHttpCallBack<LeyuProbeConfig>() {
            @Override
            public void onSuccessful(LeyuProbeConfig leyuProbeConfig) {
                view.showLeyuProbeConfig(leyuProbeConfig);
            }

            // A failed request leaves the view untouched, so whatever probe config it already had,
            // or none, stays in place.
            @Override
            public void onFaild(String message) {

            }
        });
    }

    @Override
    public void sendFeedBack(String account, int deviceType, int classId, String Msg) {


        model.sendFeedBack(account, deviceType, classId, Msg, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                view.showFeedBackResult(result);
            }

            // Progress is hidden only here; the success path leaves that to showFeedBackResult,
            // and a failure is never reported to the user.
            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });

    }

    @Override
    public void sendUserPhone(MultipleRequest request) {
        // The response is dropped on both paths. Once it is in, the online count is asked for,
        // so that it includes this viewer.
        model.sendUserPhone(request, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                getLiveMultiple();
            }

            @Override
            public void onFaild(String message) {
                getLiveMultiple();
            }
        });

    }

    @Override
    public void getLiveMultiple() {
        // Failures are ignored, so the view is updated only when a result arrives; this runs
        // either when called directly or after sendUserPhone.
        model.getgetLiveMultiple(new TGOnHttpCallBack<MultipleResult>() {
            @Override
            public void onSuccessful(MultipleResult multipleResult) {
                view.showLiveMultiple(multipleResult);
            }

            @Override
            public void onFaild(String message) {

            }
        });
    }

}
