/*
 * Defines paged loading of a secondary elective list, keyed by examId and electiveId. Presenter
 * and model take the same four ints, and the model adds only the callback.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGXuanKeSecondaryContract {
    public interface IXuanKeSecondaryModel{
        /**
         * This is the fragment contract's call plus electiveId. Both views receive the same
         * ElectiveListResult type.
         */
        void getElectiveListData(int examId,int electiveId,int pageIndex,int pageSize, TGOnHttpCallBack<ElectiveListResult> electiveListResultTGOnHttpCallBack);
    }
    public interface IXuanKeSecondaryPresenter{
        /**
         * The order is examId, electiveId, pageIndex, pageSize; all four are ints, so swapped ids
         * or paging values compile without error.
         */
        void getElectiveListData(int examId,int electiveId,int pageIndex,int pageSize);
    }
    public interface IXuanKeSecondaryView{
        void showElectiveListData(ElectiveListResult electiveListResults);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
    }
}
