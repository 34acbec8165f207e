package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.contract.TGUploadPictureContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads the user's avatar. opType 0 marks an avatar (the reread screen uploads exam results with
 * 1); the answer's Info is the stored image path.
 */
public class TGUploadPictureModel implements TGUploadPictureContract.IUploadPictureModel {
    @Override
    public void getUploadPicture(int userId, MultipartBody.Part picture, TGOnHttpCallBack<UploadPictureDataResult> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().PostUploadPicture(userId, 0, picture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<UploadPictureDataResult>(onHttpCallBack));
    }
}
