/*
 * Declares the MVP contract for acknowledging an application by id; its applyIKnow signatures and
 * showIKnow view method match those in TGApplyRereadContract, without the upload, submit and query
 * calls.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.BaseResultNew;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGApplyResultContract {
    /**
     * 复读申请的Model层接口
     */
    public interface IApplyResultModel {
        void applyIKnow(int id, TGOnHttpCallBack<BaseResultNew> onHttpCallBack);
    }

    /**
     *  复读申请的Presenter层接口
     */
    public interface IApplyResultPresenter {
        void applyIKnow(int id);
    }

    /**
     *
     复读申请的Activity/Fragment 页面的回调接口
     */
    public interface IApplyResultView {

        void showIKnow(BaseResultNew result);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

    }
}
