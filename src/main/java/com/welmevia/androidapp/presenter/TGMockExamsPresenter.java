/*
 * Presenter for the mock exam screen that signs the user up for a paper and loads the paper's home
 * data. Both methods read the user's table id and auth key from TGConfig, and sign-up also reads
 * the nickname; the id is converted to an int and defaults to 0 when null or empty. Message code
 * "001" means success. On sign-up "100" leads to exit; on loading "102" leads to login; any other
 * code shows a generic error. getMockData sends the examId field, which stays 0 unless setExamId
 * is called first.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.MockBean;
import com.welmevia.androidapp.been.MockSingUpResult;
import com.welmevia.androidapp.contract.TGMockExamsContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGMockModel;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.TGConfig;

public class TGMockExamsPresenter implements TGMockExamsContract.IMockPresenter {

    public static final String TAG = "TGMockExamsPresenter";
    private TGMockExamsContract.IMockExamsView mIMockExamsView;
    private TGMockExamsContract.IMockModel mModel;
    private int examId;

    public TGMockExamsPresenter(TGMockExamsContract.IMockExamsView iMockExamsView) {
        mIMockExamsView = iMockExamsView;
        mModel = new TGMockModel();
    }

    public void setExamId(int id) {
        examId = id;
    }

    @Override
    public void toSingUp(final int paperId) {
      String userId1 = TGConfig.getUserTableId();
        int userId=0;
        // A null or empty id leaves userId at 0; a non-numeric id such as "abc" makes
        // Integer.parseInt throw NumberFormatException.
        if(null != userId1 && !TextUtils.isEmpty(userId1)){
            userId = Integer.parseInt(userId1);
        }
        String key = TGConfig.getUserAuthKey();
        String nickName = TGConfig.getNickName();
        mModel.toSingUp(paperId,userId,nickName,key, new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult mockSingUpResult) {
                // Unlike getMockData, sign-up shows no progress and no server reply hides it; only
                // a transport failure calls hideProgress.
                if ((mockSingUpResult.getMsgCode() != null && mockSingUpResult.getMsgCode().equals("001"))) {
                    mIMockExamsView.showSignUp(mockSingUpResult);
                    DebugUtil.d(TAG, "报名接口成功" + mockSingUpResult.toString());
                } else if ((mockSingUpResult.getMsgCode() != null && mockSingUpResult.getMsgCode().equals("100"))) {
                    mIMockExamsView.showExit(mockSingUpResult.getErrMsg());
                } else {
                    mIMockExamsView.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String message) {
                mIMockExamsView.hideProgress();
                mIMockExamsView.showErrorInfo();
            }
        });
    }

    @Override
    public void getMockData(int paperId) {
        mIMockExamsView.showProgress();
        String userId1 = TGConfig.getUserTableId();
        int userId=0;
        if(null != userId1 && !TextUtils.isEmpty(userId1)){
            userId = Integer.parseInt(userId1);
        }
        String key = TGConfig.getUserAuthKey();
        mModel.getMockData(paperId,userId,examId,key, new TGOnHttpCallBack<MockBean>() {
            @Override
            public void onSuccessful(MockBean mockBean) {
                mIMockExamsView.hideProgress();
                if ((mockBean.getMsgCode() != null && mockBean.getMsgCode().equals("001"))) {
                    mIMockExamsView.showMockData(mockBean);
                    DebugUtil.d(TAG, "模考首页数据成功" + mockBean.toString());
                }else if("102".equals(mockBean.getMsgCode())){
                    mIMockExamsView.showLogin();
                } else {
                    mIMockExamsView.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String message) {
                mIMockExamsView.hideProgress();
                mIMockExamsView.showErrorInfo();
            }
        });
    }
}
