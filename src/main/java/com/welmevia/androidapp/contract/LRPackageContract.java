/*
 * Declares the MVP contract for two subject-keyed package queries: getLRPackage and
 * getLRPackageShiChang each take a subjectId and produce an LRChooseClass, shown through separate
 * view methods showData and showDataShiChang.
 */
package com.welmevia.androidapp.contract;

import com.welmevia.androidapp.been.LRChooseClass;
import com.welmevia.androidapp.http.TGOnHttpCallBack;

public class LRPackageContract {


    public interface ILRPackagePresenter {
        void getLRPackage(int subjectId);

        void getLRPackageShiChang(int subjectId);
    }

    public interface ILRPackageModel {

        void getLRPackage(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack);

        void getLRPackageShiChang(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack);

    }

    public interface ILRPackageView {
        void showData(LRChooseClass data);

        void showDataShiChang(LRChooseClass data);

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void exitLogin(String msg);

        /**
         * Takes a boolean flag rather than data, alongside showDataShiChang.
         */
        void showNODataShiChang(boolean isShow);
    }
}
