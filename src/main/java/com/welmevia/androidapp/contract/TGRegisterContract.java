/*
 * Defines requesting a code for a mobile number, whose TGSMSCode result the view receives in
 * showData.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TGSMSCode;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGRegisterContract {
    public interface IRegisterModel{
       void getYanZhengMa( String mobile , TGOnHttpCallBack<TGSMSCode> onHttpCallBack);
    }
    public interface IRegisterPresenter{
       /**
        * Takes no mobile, so the presenter must read it from elsewhere before calling the model.
        */
       void getYanZhengMa();
    }
    public interface IRegisterView{
        void showData(TGSMSCode codeData);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
    }
}
