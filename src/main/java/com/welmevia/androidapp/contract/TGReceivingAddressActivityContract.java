/*
 * Defines loading, deleting and default-switching of receiving addresses, plus province and city
 * data. The model's address call returns a whole ReceiverAddressBean, but showReceivingAddress
 * takes only its InfoBean list, so the bean must be unpacked in between. deleteAddress and
 * changeDefaultAddress both return BaseResult, the type showResult takes.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.AddressBean;
import com.welmevia.androidapp.been.BaseResult;
import com.welmevia.androidapp.been.ReceiverAddressBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGReceivingAddressActivityContract {
    public interface IReceivingAddressModel{
        void getReceivingAddressData(int userId,String token, TGOnHttpCallBack<ReceiverAddressBean> receiverAddressBeanTGOnHttpCallBack);
         void deleteAddress(int addressId, TGOnHttpCallBack<BaseResult> onHttpCallBack);
         void changeDefaultAddress(int addressId, int isDefaultAddress, TGOnHttpCallBack<BaseResult> onHttpCallBack);
         void getCityData(TGOnHttpCallBack<AddressBean> addressBeanTGOnHttpCallBack);

    }
    public interface IReceivingAddressPresenter{
        /**
         * Carries the same userId and token the model call needs, so this request needs no extra
         * state.
         */
        void getReceivingAddressData(int userId,String token);
        void deleteAddress(int addressId);
        void getCityData();
    }
    public interface IReceivingAddressView{
        void showReceivingAddress(List<ReceiverAddressBean.InfoBean> infoBeans);
        void showResult(BaseResult baseResult);
        void showProgress();
        void hideProgress();
        void exitLogin(String info);
        void showProvinceAndCity(AddressBean addressBean);
    }
}
