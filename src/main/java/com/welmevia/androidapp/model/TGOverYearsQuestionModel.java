package com.welmevia.androidapp.model;

import com.welmevia.androidapp.been.OverYearsProvincesBean;
import com.welmevia.androidapp.contract.TGOverYearsQuestionContract;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Provinces that have papers of one paper type for an exam.
 */
public class TGOverYearsQuestionModel implements TGOverYearsQuestionContract.IOverYearsQuestionModel {
    @Override
    public void getOverYearsQuestionData(int pageType, int examId, TGOnHttpCallBack<OverYearsProvincesBean> onHttpCallBack) {
        // The timestamp keeps every request distinct, so no cache answers it.
        TGRequest.getInstance().getTgApi().getOverYearsQuestionData(pageType, examId, System.currentTimeMillis())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<OverYearsProvincesBean>(onHttpCallBack));
    }
}
