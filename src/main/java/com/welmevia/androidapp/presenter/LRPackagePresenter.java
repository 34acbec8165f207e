/*
 * Fetches package data for a subject through LRPackageModel and routes each reply to the view.
 * Both requests share the one view and the one model set up in the constructor. getLRPackage wraps
 * its call in showProgress and hideProgress, while getLRPackageShiChang runs without a progress
 * indicator. Replies are checked in a fixed order: error code "100" first, then a non-empty error
 * message, then non-null result data.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.contract.LRPackageContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.LRPackageModel;

public class LRPackagePresenter implements LRPackageContract.ILRPackagePresenter {

    private LRPackageContract.ILRPackageView packageView;
    private LRPackageContract.ILRPackageModel packageModel;

    public LRPackagePresenter(LRPackageContract.ILRPackageView packageView) {
        this.packageView = packageView;
        packageModel = new LRPackageModel();
    }

    @Override
    public void getLRPackage(int subjectId) {
        packageView.showProgress();
        packageModel.getLRPackage(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass lrPackage) {
                packageView.hideProgress();
                // The order decides the outcome. A reply with code "100" and a message goes to
                // exitLogin, not showInfo. A reply with no code, an empty message and null result
                // data reaches no view method.
                if (lrPackage.getErrCode() != null && lrPackage.getErrCode().equals("100")) {
                    packageView.exitLogin(lrPackage.getErrMsg());
                } else if (lrPackage.getErrMsg() != null && !TextUtils.isEmpty(lrPackage.getErrMsg())) {
                    packageView.showInfo(lrPackage.getErrMsg());
                } else if (lrPackage.getResultData() != null) {
                    packageView.showData(lrPackage);
                }
            }

            @Override
            public void onFaild(String message) {
                packageView.hideProgress();
                packageView.showInfo(message);
                // When the main request fails, it reports false to the no-data hook, while the
                // success path of the other request reports true.
                packageView.showNODataShiChang(false);
            }
        });
    }

    @Override
    public void getLRPackageShiChang(int subjectId) {
        packageModel.getLRPackageShiChang(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass lrPackage) {
                if (lrPackage.getErrCode() != null && lrPackage.getErrCode().equals("100")) {
                    packageView.exitLogin(lrPackage.getErrMsg());
                } else if (lrPackage.getErrMsg() != null && !TextUtils.isEmpty(lrPackage.getErrMsg())) {
                    packageView.showInfo(lrPackage.getErrMsg());
                } else if (lrPackage.getResultData() != null) {
                    packageView.showDataShiChang(lrPackage);
                }
                // This runs after whichever branch above was taken, so every successful reply,
                // error or not, reports true.
                packageView.showNODataShiChang(true);
            }

            @Override
            public void onFaild(String message) {
                packageView.showInfo(message);
            }
        });
    }
}
