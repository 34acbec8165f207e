/*
 * Declares the MVP contract for a paged keyword search: presenter and model both take pageSize,
 * pageIndex, userId and keyword in that order, and the view shows a TiKuKaoShiBean or an error
 * message.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class SearchActivityContract {
    public interface ISearchView {
        void showSearchData(TiKuKaoShiBean data);

        void showProgress();

        void hideProgress();

        void showErrorMessage(String errormsg);
    }

    public interface ISearchModel {
        void getSearchDate(int pageSize, int pageIndex, int userId, String keyword, TGOnHttpCallBack<TiKuKaoShiBean> listener);
    }

    public interface ISearchPresenter {
        void getSearchDate(int pageSize, int pageIndex, int userId, String keyword);
    }
}
