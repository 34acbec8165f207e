/*
 * Backs an application flow with five requests through TGRequest's API object: reading a student's
 * state, listing offered classes, uploading a multipart file part, submitting an application
 * request object and acknowledging an entry by id. Each starts on a new thread and reports to the
 * caller's callback on the Android main thread through a TGSubscriber. The class holds no fields,
 * so the order of the steps is left entirely to the caller.
 */
package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.ApplyRereadSubmitRequest;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.OfferedClassResult;
import com.welmevia.androidapp.been.RereadStateResult;
import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.contract.TGApplyRereadContract;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyRereadModel implements TGApplyRereadContract.IApplyRereadModel {
    @Override
    public void getRereadState(int studentId, TGOnHttpCallBack<RereadStateResult> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().getRereadState(studentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }

    @Override
    public void getRereadClass(int studentId, TGOnHttpCallBack<OfferedClassResult> onHttpCallBack) {
        // Of the five requests here, this is the only one that also sends the app id alongside the
        // student id.
        TGRequest.getInstance().getTgApi().getRereadClass(studentId, TGConsts.APP_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }

    @Override
    public void uploadExamResult(int studentId, MultipartBody.Part body, TGOnHttpCallBack<UploadPictureDataResult> onHttpCallBack) {
        // The 1 after studentId is fixed. body is the multipart file part, which the caller builds.
        TGRequest.getInstance().getTgApi().PostUploadPicture(studentId,1,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<UploadPictureDataResult>(onHttpCallBack));
    }

    @Override
    public void applyCSubmit(ApplyRereadSubmitRequest applyRereadSubmitRequest, TGOnHttpCallBack<BaseResultNew> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().applyCSubmit(applyRereadSubmitRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(onHttpCallBack));
    }

    /**
     * Issues the same request as TGApplyResultModel.applyIKnow, so a change to this call should be
     * made in both places.
     */
    @Override
    public void applyIKnow(int id, TGOnHttpCallBack<BaseResultNew> onHttpCallBack) {
        TGRequest.getInstance().getTgApi().applyIKnow(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(onHttpCallBack));
    }
}
