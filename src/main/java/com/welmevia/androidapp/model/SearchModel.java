package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.SearchActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches questions by keyword, one page at a time, for the given user.
 */
public class SearchModel implements SearchActivityContract.ISearchModel{
    @Override
    public void getSearchDate(int pageSize, int pageIndex, int userId, String keyword, TGOnHttpCallBack<TiKuKaoShiBean> onHttpCallBack) {
        // pageSize, pageIndex and userId are positional ints. A swap still compiles, so keep the
        // order in step with getSearchDate on the API.
        TGRequest.getInstance().getTgApi().getSearchDate(pageSize,pageIndex,userId,keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
