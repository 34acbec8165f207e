/*
 * Declares the MVP contract for a paged red envelope list: the presenter passes type, pageIndex
 * and pageSize, the model also takes a userId, and the view shows the resulting entries.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.RedEnvelopesBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class RedEnvelopesContract {

    public interface IRedEnvelopesPresenter {

        void getRedEnvelopesList( int type, int pageIndex, int pageSize);

    }

    public interface IRedEnvelopesModel{

        void getRedEnvelopesList(int type, int userId, int pageIndex, int pageSize, TGOnHttpCallBack<RedEnvelopesBean> onHttpCallBack);

    }

    public interface IRedEnvelopesView {

        /**
         * Receives the InfoBean list from RedEnvelopesBean together with an int code, not the
         * whole bean.
         */
        void showdata(List<RedEnvelopesBean.InfoBean> list,int code);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);


    }
}
