/*
 * Defines uploading a picture for a user as an OkHttp multipart part, with the
 * UploadPictureDataResult going to showUploadPictureData.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

public class TGUploadPictureContract {
    public interface IUploadPictureModel{
        /**
         * picture is an okhttp3 MultipartBody.Part, so the caller builds the form part, name and
         * body included, before calling.
         */
        void getUploadPicture( int userId, MultipartBody.Part picture,  TGOnHttpCallBack<UploadPictureDataResult> selectResultTGOnHttpCallBack);
    }
    public interface IUploadPicturePresenter{
        void getUploadPicture(int userId,MultipartBody.Part picture);
    }
    public interface IUploadPictureView{
        void showUploadPictureData(UploadPictureDataResult uploadPictureDataResult);
        void showInfo(String info);
        void exitLogin(String info);
        void showProgress();
        void hideProgress();
    }
}
