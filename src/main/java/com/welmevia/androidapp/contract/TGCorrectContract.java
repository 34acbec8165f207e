/*
 * Declares the MVP contract for sending a question correction: presenter and model take the
 * content, questionId, userTableId and userAuthKey Strings in the same order, and the model
 * answers with TiKuResult.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGCorrectContract {

    public interface IContrectPresenter {

        void senCorrectData(String correctContent,String questionId, String userTableId, String userAuthKey);

    }

    public interface IContrectModel {

        void senCorrectData(String content, String questionId, String userTableId, String userAuthKey, TGOnHttpCallBack<TiKuResult> onHttpCallBack);

    }

    public interface IContrectView {

        void showProgress();

        void hideProgress();

        /**
         * Both showInfo and showError take no arguments, so the view is not given the TiKuResult
         * or an error text.
         */
        void showInfo();

        void showError();

    }
}
