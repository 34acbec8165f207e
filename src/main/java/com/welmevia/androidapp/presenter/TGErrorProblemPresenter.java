/*
 * Presenter that loads error-problem data for the current exam. User id and auth key come from
 * TGConfig at call time and examId comes from setExamId. The response's message code picks between
 * showing the data, an exit prompt and a generic error.
 */
package com.welmevia.androidapp.presenter;

import android.text.TextUtils;

import com.welmevia.androidapp.been.ThreeBean;
import com.welmevia.androidapp.contract.TGErrorProblemContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.TGErrorProblemModel;
import com.welmevia.androidapp.utils.TGConfig;

public class TGErrorProblemPresenter  implements TGErrorProblemContract.IErrorProblemPresenter{
    private TGErrorProblemContract.IErrorProblemView view;
    private final TGErrorProblemContract.IMockModel mModel;
    private int examId;

    public TGErrorProblemPresenter(TGErrorProblemContract.IErrorProblemView view) {
        this.view = view;
        mModel = new TGErrorProblemModel();

    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    @Override
    public void getErrorProblemData() {
        view.showProgress();
        String userTableId = TGConfig.getUserTableId();
        // A null or empty stored id sends 0. A non-numeric value makes parseInt throw
        // NumberFormatException before the request starts.
        int userID = 0 ;
        if (userTableId!= null && !TextUtils.isEmpty(userTableId)){
            userID = Integer.parseInt(userTableId);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        if (TextUtils.isEmpty(userAuthKey)){
            userAuthKey = "";
        }
        // The literal "yes" is passed unchanged as the third model argument.
        mModel.getErrorProblemData(userAuthKey, userID, "yes", examId, new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean bean) {
                view.hideProgress();
                // "001" shows the data and "100" shows the exit prompt with getErrMsg. Any other
                // code, including null, shows the generic error.
                if ("001".equals(bean.getMsgCode())){
                    view.showErrorProblemData(bean);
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
