/*
 * Defines paged loading of an elective list for an exam. The presenter takes the same examId,
 * pageIndex and pageSize as the model, and the ElectiveListResult goes to showElectiveListData.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.ElectiveListResult;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class TGXuanKeFragmentContract {
    public interface IXuanKeFragmentModel{
        void getElectiveListData(int examId,int pageIndex,int pageSize, TGOnHttpCallBack<ElectiveListResult> electiveListResultTGOnHttpCallBack);
    }
    public interface IXuanKeFragmentPresenter{
        void getElectiveListData(int examId,int pageIndex,int pageSize);
    }
    public interface IXuanKeFragmentView{
        void showElectiveListData(ElectiveListResult electiveListResults);
        void showInfo(String info);
        void showProgress();
        void hideProgress();
    }
}
