/*
 * Defines one request for a LuBo list, whose LuBoAndHuiFangListBean result goes to the view's
 * showLuBoListData.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.LuBoAndHuiFangListBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGRecordClassDetailContract {
    public interface IRecordClassDetailModel{
        void getLuBoListData(String categoryId,String userId,String token, TGOnHttpCallBack<LuBoAndHuiFangListBean> luBoAndHuiFangListBeanTGOnHttpCallBack);
    }
    public interface IRecordClassDetailPresenter{
        /**
         * Takes only userId, while the model also needs categoryId and token as Strings, so the
         * presenter must supply those two itself.
         */
        void getLuBoListData(String userId);
    }
    public interface IRecordClassDetailView{
        void showLuBoListData(LuBoAndHuiFangListBean abstractCategoryResult);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
        void exitLogin(String info);
    }
}
