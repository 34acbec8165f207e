/*
 * Defines the roles of the agreement list: presenter and model take the same user id and type, the
 * model's callback result goes to showMyAgreement, and the view also gets progress and message
 * calls.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.MyAgreementResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGMyAgreementContract {
    public interface IMyAgreementModel {
        /**
         * type 0 lists the agreements still to sign, 1 the signed ones.
         */
        void getMyAgreement(int userId, int type, TGOnHttpCallBack<MyAgreementResult> onHttpCallBack);
    }

    public interface IMyAgreementPresenter {
        void getMyAgreement(int userId, int type);
    }

    public interface IMyAgreementView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showMyAgreement(MyAgreementResult result);
    }
}
