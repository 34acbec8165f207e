/*
 * Loads question explanations for a report and adds a question to a collection. Each method builds
 * a parameter payload from TGConfig's user key and id and posts it to API_URL. Instead of a
 * TGSubscriber, each method subscribes an inline Subscriber that passes a result to onSuccessful
 * or turns any failure into one of four fixed messages for onFaild. Requests start on a new thread
 * and the callbacks run on the Android main thread. The two explanation methods send identical
 * payloads and differ only in the action string.
 */
package com.welmevia.androidapp.model;

import android.text.TextUtils;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.TGMockExplainContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MockExplainModel implements TGMockExplainContract.IMockExplainModel {
    @Override
    public void getMockExplainData(String reportID, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for null as well as "", so a null id is added as an empty
        // string; a non-empty id passes through unchanged.
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }

        // The table id is sent under the name UserID here, not UserTableId as in the other models.
        parameters.add("UserAuthKey", userAuthKey);
        parameters.add("UserID", userTableId);
        parameters.add("ReportID", reportID);
        // Edition and ImageTiQuGeShiHua are fixed at "1" for every call.
        parameters.add("Edition", "1");
        parameters.add("ImageTiQuGeShiHua", "1");
        String json = parameters.getJson(parameters);

        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // In RxJava 1, subscribeOn acts on the source wherever it sits in the chain, so the
        // request still runs on the new thread while onNext and onError are moved to the main
        // thread.
        t.getWrongSubjectsExplain("Android.SpecialExam.GetWrongSubjectsExplain", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    // Nothing is needed on completion because the single result has already been
                    // handed over in onNext.
                    @Override

                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the mapping, so the original exception
                        // stays in the log while the callback only gets a message.
                        e.printStackTrace();
                        // Retrofit raises HttpException for a non-2xx response. Because 500, 404
                        // and every other code fall into the same branch, a 401 also yields the
                        // server-error message.
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            switch (code) {
                                case 500:
                                case 404:
                                default:
                                    callBack.onFaild("服务器出错");
                                    break;
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");  //   连接超时

                        } else {
                            // Any other exception ends here, for example one thrown while the
                            // response body is converted, so this message covers every failure not
                            // matched above.
                            callBack.onFaild("网络解析异常，请重试");   //  解析数据异常

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean result) {
                        // The bean is passed on as received; any status field inside it is left
                        // for the callback to check.
                        callBack.onSuccessful(result);
                    }
                });
    }

    @Override
    public void getMockAllExplainData(String reportID, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }

        parameters.add("UserAuthKey", userAuthKey);
        parameters.add("UserID", userTableId);
        parameters.add("ReportID", reportID);
        parameters.add("Edition", "1");
        parameters.add("ImageTiQuGeShiHua", "1");
        String json = parameters.getJson(parameters);
        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        t.getAllWrongSubjectsExplain("Android.SpecialExam.GetAllSubjectsExplain", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any HTTP status code maps to the server-error message, exactly as in
                        // getMockExplainData.
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            switch (code) {
                                case 500:
                                case 404:
                                default:
                                    callBack.onFaild("服务器出错");
                                    break;
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");  //   连接超时


                        } else {
                            callBack.onFaild("网络解析异常，请重试");   //  解析数据异常

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean result) {
                        callBack.onSuccessful(result);
                    }
                });
    }

    /**
     * Both ids arrive as strings and are parsed before the request is built. A null or non-numeric
     * id throws NumberFormatException straight to the caller, with no request sent and no onFaild
     * call.
     */
    public void addCollect(String paperID, String sbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();

        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }


        parameters.add("UserAuthKey", userAuthKey);
        parameters.add("UserID", userTableId);
        parameters.add("PaperID", Integer.parseInt(paperID));
        parameters.add("SbjId", Integer.parseInt(sbjId));
        // TimeStamp is added here as a long, while the other models in this package add it as a
        // decimal string.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        TGAPIService t = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        t.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            switch (code) {
                                case 500:
                                case 404:
                                default:
                                    callBack.onFaild("服务器出错");
                                    break;
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");  //   连接超时

                        } else {
                            callBack.onFaild("网络解析异常，请重试");   //  解析数据异常

                        }
                    }

                    @Override
                    public void onNext(TiKuResult result) {
                        // The TiKuResult is handed over as received, without checking any status
                        // inside it.
                        callBack.onSuccessful(result);
                    }
                });
    }
}
