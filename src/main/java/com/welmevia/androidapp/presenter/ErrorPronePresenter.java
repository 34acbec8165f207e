/*
 * Presenter for the daily error-prone questions: it reads the user's auth key and id from
 * TGConfig, asks ErrorProneModel for the questions of the set exam, and routes the reply to the
 * view by its message code. setExamId must come before getErrorProneDate, or examId is sent as the
 * int default 0.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.ErrorProneContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.ErrorProneModel;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;

public class ErrorPronePresenter implements ErrorProneContract.IErrorPronePresenter {
    private static final String TAG = "ErrorPronePresenter";
    private ErrorProneContract.IErrorProneView view;
    private ErrorProneContract.IErrorProneModel mModel;
    private int examId;
    public ErrorPronePresenter(ErrorProneContract.IErrorProneView view) {
        this.view = view;
        mModel = new ErrorProneModel();
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    @Override
    public void getErrorProneDate() {
        view.showProgress();
        String sz_userAuthKey = TGConfig.getUserAuthKey();
        int userId;
        String sz_UserId = TGConfig.getUserTableId();
        // An empty or null stored id is sent as 0, and a non-numeric id makes Integer.parseInt
        // throw NumberFormatException before the request.
        if (sz_UserId != null && !TextUtils.isEmpty(sz_UserId)) {
            userId = Integer.parseInt(sz_UserId);
        } else {
            userId = 0;
        }
        mModel.getErrorProneDate(sz_userAuthKey, userId, examId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                view.hideProgress();
                // Message codes are compared as strings. "001" shows the data, "009" shows the
                // non-VIP dialog, "100" logs the user out with MsgContent, and any other code
                // shows MsgContent as an error.
                if (bean.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG, "获取每日易错题目成功");
                    view.showdata(bean);
                } else if (bean.getMsgCode().equals("009")) {
                    DebugUtil.d(TAG, "获取每日易错题目用户不是VIP用户");
                    view.showNoVipDialog();
                } else if (bean.getMsgCode().equals("100")) {
                    DebugUtil.d(TAG, "获取每日易错题目被踢");
                    view.exitLogin(bean.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "获取每日易错题目失败");
                    view.showErrorMessage(bean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String error) {
                DebugUtil.d(TAG, "获取每日易错题目失败：" + error);
                // Transport failures also hide progress and reach showErrorMessage, the same view
                // method used for an unknown message code.
                view.hideProgress();
                view.showErrorMessage(error);
            }
        });
    }


}
