/*
 * Runs a keyword search of questions for a user, one page at a time, through SearchModel and hands
 * matching results to the view. Progress wraps the request, and outcomes are logged under the
 * activity's tag.
 */
package com.welmevia.androidapp.presenter;

import com.welmevia.androidapp.activity.SearchActivity;
import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.contract.SearchActivityContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.model.SearchModel;
import com.welmevia.androidapp.utils.DebugUtil;

public class SearchPresenter implements SearchActivityContract.ISearchPresenter {

    /**
     * The tag is taken from SearchActivity, so these log lines appear under the activity's name
     * rather than the presenter's.
     */
    private static final String TAG = SearchActivity.class.getSimpleName();
    private SearchActivityContract.ISearchModel mModel;
    private SearchActivityContract.ISearchView view;

    public SearchPresenter(SearchActivityContract.ISearchView view) {
        this.view = view;
        mModel = new SearchModel();
    }

    @Override
    public void getSearchDate(int pageSize, int pageIndex, int userId, String keyword) {
        view.showProgress();
        mModel.getSearchDate(pageSize, pageIndex, userId, keyword, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean tiKuKaoShiBeb) {
                view.hideProgress();
                // Only code "001" reaches showSearchData. Any other code is logged, and after
                // hiding progress the view gets nothing more.
                if (tiKuKaoShiBeb.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG, "搜索试题成功");
                    view.showSearchData(tiKuKaoShiBeb);
                } else {
                    DebugUtil.d(TAG, "搜索试题失败");
                }
            }

            // Network failures reach the view, which ends its refresh or load-more.
            @Override
            public void onFaild(String message) {
                view.hideProgress();
                DebugUtil.d(TAG, "搜索试题失败");
                view.showErrorMessage(message);
            }
        });
    }
}
