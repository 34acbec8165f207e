/*
 * Defines the roles that load the drawer's LanMuData: the model returns it through a callback, and
 * the view shows it or shows a message through showInfo.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.LanMuData;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGInterestContract {
    public interface IInterestModel {
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> onHttpCallBack);
    }

    public interface IInterestPresenter {
        void getDrawerLeftData();
    }

    public interface IInterestView {
        void showDrawerLeftData(LanMuData data);

        void showInfo(String msg);
    }
}
