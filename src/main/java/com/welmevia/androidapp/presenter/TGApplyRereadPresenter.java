/*
 * Drives the reread application flow against one TGApplyRereadModel: reading a student's reread
 * state, fetching reread classes, uploading a multipart exam result, submitting the application
 * and acknowledging a result. Each request is independent and the presenter keeps no state between
 * them, so the caller must keep any order the screen needs. Every reply goes to the view without
 * inspection, and every failure message goes to showInfo.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.been.ApplyRereadSubmitRequest;
import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.been.OfferedClassResult;
import com.welmevia.androidapp.been.RereadStateResult;
import com.welmevia.androidapp.been.UploadPictureDataResult;
import com.welmevia.androidapp.contract.TGApplyRereadContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGApplyRereadModel;

import okhttp3.MultipartBody;

public class TGApplyRereadPresenter implements TGApplyRereadContract.IApplyRereadPresenter {

    private TGApplyRereadContract.IApplyRereadView view;
    private TGApplyRereadContract.IApplyRereadModel model;

    public TGApplyRereadPresenter(TGApplyRereadContract.IApplyRereadView view) {
        this.view = view;
        model = new TGApplyRereadModel();
    }

    @Override
    public void getRereadState(int studentId) {
        // The first four requests share one pattern: showProgress before the call and hideProgress
        // first in both callbacks, so the indicator is cleared on either outcome.
        view.showProgress();
        model.getRereadState(studentId, new TGOnHttpCallBack<RereadStateResult>() {
            @Override
            public void onSuccessful(RereadStateResult rereadStateResult) {
                view.hideProgress();
                view.showRereadState(rereadStateResult);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void getRereadClass(int studentId) {
        view.showProgress();
        model.getRereadClass(studentId, new TGOnHttpCallBack<OfferedClassResult>() {
            @Override
            public void onSuccessful(OfferedClassResult offeredClassResult) {
                view.hideProgress();
                view.showRereadClass(offeredClassResult);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void uploadExamResult(int studentId, MultipartBody.Part multipartBody) {
        view.showProgress();
        // The multipart part is forwarded exactly as the caller built it; its form name and body
        // must be set before this call.
        model.uploadExamResult(studentId, multipartBody, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult uploadPictureDataResult) {
                view.hideProgress();
                view.showUploadResult(uploadPictureDataResult);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void applyCSubmit(ApplyRereadSubmitRequest request) {
        view.showProgress();
        // The submit result goes to showApplyCSubmit even when it carries an error, because no
        // code is checked here.
        model.applyCSubmit(request, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew baseResult) {
                view.hideProgress();
                view.showApplyCSubmit(baseResult);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void applyIKnow(int applicationId) {
        // Unlike the other four requests, this acknowledgement neither shows nor hides a progress
        // indicator.
        model.applyIKnow(applicationId, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew baseResult) {
                view.showIKnow(baseResult);
            }

            @Override
            public void onFaild(String message) {
                // Failure reaches showInfo, and no hideProgress is needed because none was shown.
                view.showInfo(message);
            }
        });
    }
}
