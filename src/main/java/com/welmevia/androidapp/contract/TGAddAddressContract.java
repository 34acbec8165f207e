/*
 * Declares the MVP contract for adding an address: the presenter passes an AddAddressRequest to
 * the model, which answers with a BaseResult, and the view has progress, exitLogin and a result
 * notice.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.AddAddressRequest;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGAddAddressContract {

    public interface IAddAddressPresenter {

        void getAddAddressResult(AddAddressRequest request);

    }

    public interface IAddAddressModel {
        void getAddAddressResult(AddAddressRequest request, TGOnHttpCallBack<BaseResult> callBack);
    }

    public interface IAddAddressView {

        void showProgress();

        void hideProgress();

        void exitLogin(String msg);

        /**
         * Takes no argument, so the BaseResult from the model is not handed to the view through
         * this method.
         */
        void showAddAddressResult();



    }
}
