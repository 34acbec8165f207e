package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.SearchActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches questions by year, major, classification and keyword.
 */
public class SearchModel implements SearchActivityContract.ISearchModel{
    @Override
    public void getSearchDate(int year, int MajorId, int ClassifyId, String questionsKeywords, TGOnHttpCallBack<TiKuKaoShiBean> onHttpCallBack) {
        // year, MajorId and ClassifyId are positional ints. A swap still compiles, so keep the
        // order in step with getSearchDate on the API.
        TGRequest.getInstance().getTgApi().getSearchDate(year,MajorId,ClassifyId,questionsKeywords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(onHttpCallBack));
    }
}
