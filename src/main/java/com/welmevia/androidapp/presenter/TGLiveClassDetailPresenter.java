/*
 * Presenter that loads a live class's detail and its replay list through its model and hands each
 * result to the view. Both requests follow the same path: the view shows progress, the model calls
 * back, and progress is hidden. A reply whose error code is "100" then goes to the view's
 * exit-login handler instead of the normal display. A transport failure only hides the progress,
 * and the view gets no message.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.LiveClassDetailBean;
import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.contract.TGLiveClassDetailContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGLiveClassDetailModel;

public class TGLiveClassDetailPresenter implements TGLiveClassDetailContract.ILiveClassDetailPresenter {
    TGLiveClassDetailContract.ILiveClassDetailView view;
    TGLiveClassDetailContract.ILiveClassDetailModel model;

    public TGLiveClassDetailPresenter(TGLiveClassDetailContract.ILiveClassDetailView view) {
        this.view = view;
        model = new TGLiveClassDetailModel();
    }

    @Override
    public void getLivingData(String classroomId, String userId, String authKey) {
        view.showProgress();
        model.getLivingData(classroomId, userId, authKey, new TGOnHttpCallBack<LiveClassDetailBean>() {

            @Override
            public void onSuccessful(LiveClassDetailBean liveClassDetailBean) {
                view.hideProgress();
                // The null check comes first, so a reply with no error code goes to the normal
                // display rather than throwing; only the exact string "100" takes the logout path.
                if (liveClassDetailBean.geterrCode() != null && liveClassDetailBean.geterrCode().equals("100")) {
                    view.exitLogin(liveClassDetailBean.geterrMsg());

                } else {
                    view.showLivingData(liveClassDetailBean);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });

    }

    /**
     * The model call below takes page first, then page size, class id and user id, which is a
     * different order from this method's own parameters.
     */
    @Override
    public void getHuiFangData(String classId, String page, String userId) {
        view.showProgress();
        // page size is fixed at 20
        model.getHuiFangData(page, "20", classId, userId, new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {
            @Override
            public void onSuccessful(LuBoAndHuiFangListBean liveClassDetailBean) {
                view.hideProgress();
                if (liveClassDetailBean.geterrCode() != null && liveClassDetailBean.geterrCode().equals("100")) {
                    view.exitLogin(liveClassDetailBean.geterrMsg());

                } else {
                    view.showHuiFangData(liveClassDetailBean);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }
}
