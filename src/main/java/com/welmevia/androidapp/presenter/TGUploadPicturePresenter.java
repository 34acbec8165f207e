/*
 * Sends the avatar picture, already packed as a multipart part, with the user id to the model and
 * reports back to the view, showing progress for the whole request.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.contract.TGUploadPictureContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGUploadPictureModel;

import okhttp3.MultipartBody;

/**
 * Uploads a new avatar. The view reads the answer's MsgCode itself, except for "100" (signed out),
 * which goes to exitLogin.
 */
public class TGUploadPicturePresenter implements TGUploadPictureContract.IUploadPicturePresenter {

    private TGUploadPictureContract.IUploadPictureView view;
    private TGUploadPictureContract.IUploadPictureModel model;

    public TGUploadPicturePresenter(TGUploadPictureContract.IUploadPictureView view) {
        this.view = view;
        model = new TGUploadPictureModel();
    }

    @Override
    public void getUploadPicture(int userId, MultipartBody.Part picture) {
        view.showProgress();
        model.getUploadPicture(userId, picture, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult result) {
                view.hideProgress();
                // Only the sign-out code is handled here. Every other answer, success or not,
                // reaches showUploadPictureData whole, and a network failure shows its text
                // through showInfo.
                if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getErrMsg());
                } else {
                    view.showUploadPictureData(result);
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
