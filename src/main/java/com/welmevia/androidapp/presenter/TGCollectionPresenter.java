/*
 * Presenter that loads a collection list for the current exam and routes the server's message code
 * to the view. examId must be set through setExamId before getCollectionData is called, or the int
 * default 0 is sent. The user id and auth key are read from TGConfig at call time.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.contract.TGCollectionContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGCollectionModel;
import com.welmevia.androidapp.utils.TGConfig;

public class TGCollectionPresenter implements TGCollectionContract.ICollectionPresenter {
    private final TGCollectionContract.ICollectionModel mModel;
    private TGCollectionContract.ICollectionView view;
    private int examId;

    public TGCollectionPresenter(TGCollectionContract.ICollectionView view) {
        this.view = view;
        mModel = new TGCollectionModel();
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    @Override
    public void getCollectionData() {
        view.showProgress();
        String userTableId = TGConfig.getUserTableId();
        // A null or empty stored id leaves userID at 0. A non-numeric id makes Integer.parseInt
        // throw NumberFormatException before any request is made.
        int userID = 0 ;
        if (userTableId!= null && !TextUtils.isEmpty(userTableId)){
            userID = Integer.parseInt(userTableId);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        // TextUtils.isEmpty also covers null, so the model always receives a non-null key.
        if (TextUtils.isEmpty(userAuthKey)){
            userAuthKey = "";
        }
        mModel.getCollectionData(userAuthKey, userID, examId, new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean bean) {
                view.hideProgress();
                // Code "001" shows the data and "100" shows the exit prompt with the error text.
                // Any other code, including null, shows the generic error.
                if ("001".equals(bean.getMsgCode())){
                    view.showCollectionData(bean);
                } else if ("100".equals(bean.getMsgCode())){
                    view.showExit(bean.getErrMsg());
                } else {
                    view.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showErrorInfo();
            }
        });

    }
}
