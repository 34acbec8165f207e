package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.RereadListResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

/**
 * <pre>
 *     desc   : 复读申请记录-列表 契约类
 * </pre>
 */
public class TGApplyRereadListContract {

    /**
     * 复读申请记录-列表的Model层接口
     */
    public interface IApplyRereadListModel {
        /**
         * Takes a single user id and no paging values, unlike the other list contracts.
         */
        void getRereadList(int userTableId, TGOnHttpCallBack<RereadListResult> onHttpCallBack);
    }

    /**
     *  复读申请记录-列表的Presenter层接口
     */
    public interface IApplyRereadListPresenter {
        void getRereadList(int userTableId);
    }

    /**
     *
     复读申请记录-列表的Activity/Fragment 页面的回调接口
     */
    public interface IApplyRereadListView {

        /**
         * Receives the whole RereadListResult rather than an extracted list.
         */
        void showApplyRereadList(RereadListResult result);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

    }
}
