/*
 * Presenter for a video-class detail screen. The class id, user id and auth key are fixed at
 * construction and reused by each getDianBoDetailtData call, while the feedback and advertisement
 * requests run independently with their own arguments. Only the detail request shows progress, and
 * an errCode of "100" sends the view to exitLogin instead of rendering the detail.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.Advertisement;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.FreeClassDetailBean;
import com.welmevia.androidapp.contract.TGDianBoDetailContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGDianBoDetailModel;

public class TGDianBoDetailPresenter implements TGDianBoDetailContract.IDianBoDetailPresenter{

    TGDianBoDetailContract.IDianBoDetailView view;
    TGDianBoDetailContract.IDianBoDetailModel model;
    /**
     * These three strings are stored as given and have no setters, so another class or user needs
     * a new presenter.
     */
    String ClassID;
    String UserTableId;
    String UserAuthKey;

    public TGDianBoDetailPresenter(TGDianBoDetailContract.IDianBoDetailView view,String classId,String userTableId,String userAuthKey){
        this.view = view;
        model = new TGDianBoDetailModel();
        this.ClassID = classId;
        this.UserTableId = userTableId;
        this.UserAuthKey = userAuthKey;
    }

    @Override
    public void getDianBoDetailtData() {
        view.showProgress();
        model.getDianBoDetailtData(ClassID, UserTableId, UserAuthKey, new TGOnHttpCallBack<FreeClassDetailBean>() {
            @Override
            public void onSuccessful(FreeClassDetailBean bean) {
                view.hideProgress();
                // A null errCode counts as not "100", so the detail bean is shown.
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.exitLogin(bean.geterrMsg());
                } else {
                    view.showDianBoDetailtData(bean);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }



    @Override
    public void sendFeedBack(String userTableId, int typeId, String content) {
        // Uses the userTableId argument, not the stored UserTableId. Success shows the result
        // without touching progress, while failure calls hideProgress.
        model.sendFeedBack(userTableId, typeId, content, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                view.showFeedBackResult(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getAdvertisement() {
        model.getAdvertisement(new TGOnHttpCallBack<Advertisement>() {
            @Override
            public void onSuccessful(Advertisement advertisement) {
                view.showAdvertisement(advertisement);
            }

            // Advertisement failures are ignored, so the view keeps whatever it showed before.
            @Override
            public void onFaild(String message) {

            }
        });
    }
}
