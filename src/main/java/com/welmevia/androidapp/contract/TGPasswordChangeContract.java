package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TGSMSCode;

/**
 * Setting a new password after the SMS check. There is no model interface of its own: the
 * presenter sends through TGPasswordSettingContract.IPasswordSettingModel, whose arguments
 * (phone, code, new password, confirmation, method) are exactly those of a reset.
 */
public class TGPasswordChangeContract {
    public interface IPasswordChangePresenter {
        void changePassword();
    }

    public interface IPasswordChangeView {
        void showData(TGSMSCode codeData);

        void showInfo(String info);

        void showProgress();

        void hideProgress();
    }
}
