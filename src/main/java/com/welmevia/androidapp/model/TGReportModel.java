/*
 * Sends exam-report requests and one add-to-collection request to a server and hands each result
 * to a callback supplied by the caller. Each method follows the same path. It reads the stored
 * auth key and user id from TGConfig and substitutes empty strings when either is missing. It adds
 * these with request-specific keys to a TGHttpParameters and serializes that to JSON. It then
 * passes the JSON, together with a method-name string and "1", to a TGAPIService created for
 * TGConsts.API_URL. The request runs on a new thread and is observed on the Android main thread,
 * and failures are turned into a message chosen by exception type and HTTP status.
 */
package com.welmevia.androidapp.model;

import android.text.TextUtils;

import com.welmevia.androidapp.been.TiKuJiXiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.contract.TGTiKuReportContract;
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

/**
 * The class has no fields, so one instance can serve any number of calls; each call builds its own
 * parameters, Retrofit helper and service.
 */
public class TGReportModel implements TGTiKuReportContract.IReportModel {
    /**
     * Requests the explanation data for one report under the "GetWrongSubjectsExplain" method
     * name. Nothing is returned directly: the parsed TiKuJiXiBean reaches callBack.onSuccessful,
     * and any failure reaches callBack.onFaild as a string.
     */
    @Override
    public void getWrongSubjectsExplain(String reportId, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // Empty-string defaults keep null out of the parameters. TextUtils.isEmpty treats null and
        // "" alike, so a missing stored value and an empty one both end up as "".
        String authKey = "";
        String tableId = "";
        if (!TextUtils.isEmpty(userTableId)) {
            tableId = userTableId;
        }
        if (!TextUtils.isEmpty(userAuthKey)) {
            authKey = userAuthKey;
        }
        httpParameters.add("UserAuthKey", authKey);
        httpParameters.add("UserID", tableId);
        httpParameters.add("ReportID",reportId);
        // Here Edition and ImageTiQuGeShiHua are added as the string "1", while getShouCang and
        // the two GetSpecial methods add ImageTiQuGeShiHua as the int 1. Keep each endpoint's type
        // as it is when editing, since the JSON output for each type is decided inside
        // TGHttpParameters.
        httpParameters.add("Edition","1");
        httpParameters.add("ImageTiQuGeShiHua","1");
        // Every parameter goes into this single JSON string, which the service takes as its third
        // argument after the method name and "1".
        String data = httpParameters.getJson(httpParameters);
        // A fresh helper and service are created on every call; nothing is cached between
        // requests.
        TGRetrofitUtils util = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = util.create(TGAPIService.class);
        // subscribeOn starts the request on a new thread from Schedulers.newThread, and observeOn
        // delivers onNext and onError on the Android main thread, so callBack runs on the main
        // thread.
        apiService.getWrongSubjectsExplain("Android.SpecialExam.GetWrongSubjectsExplain",
                "1", data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            // Completion is ignored; success reaches the caller only through onNext.
            @Override
            public void onCompleted() {
            }

            // Maps the failure to a message. HTTP 500 or 404 gives the server-error text. Any
            // other HTTP code, or an exception of an unlisted type, gives the unknown-error text
            // with getMessage appended. ConnectException gives the network-off text and
            // SocketTimeoutException the timeout text. For example, an HTTP 503 takes the inner
            // else branch, so its message ends with the exception's own message.
            @Override
            public void onError(Throwable throwable) {
                // The stack trace is printed before the mapping, so the original exception still
                // shows in the log even though the callback only receives a string.
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    int code = exception.code();
                    if (code == 500 || code == 404) {
                        callBack.onFaild("服务器出错");
                    } else {
                        callBack.onFaild("发生未知错误" + throwable.getMessage());
                    }
                } else if (throwable instanceof ConnectException) {
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + throwable.getMessage());
                }
            }

            // The parsed bean is passed on unchanged; no null or server status check is made here.
            @Override
            public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                callBack.onSuccessful(tiKuJiXiBean);
            }
        });
    }

    /**
     * Sends the same parameters as getWrongSubjectsExplain, but under the "GetAllSubjectsExplain"
     * method name, so only the server-side method differs.
     */
    @Override
    public void getAllWrongSubjectsExplain(String reportId, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        String authKey = "";
        String tableId = "";
        if (!TextUtils.isEmpty(userTableId)) {
            tableId = userTableId;
        }
        if (!TextUtils.isEmpty(userAuthKey)) {
            authKey = userAuthKey;
        }
        httpParameters.add("UserAuthKey", authKey);
        httpParameters.add("UserID", tableId);
        httpParameters.add("ReportID",reportId);
        httpParameters.add("Edition","1");
        httpParameters.add("ImageTiQuGeShiHua","1");
        String data = httpParameters.getJson(httpParameters);
        TGRetrofitUtils util = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = util.create(TGAPIService.class);
        apiService.getAllWrongSubjectsExplain("Android.SpecialExam.GetAllSubjectsExplain",
                "1", data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
            }

            // Uses the same mapping as getWrongSubjectsExplain. The six handlers are separate
            // copies, so a change to one message has to be repeated in each of them.
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    int code = exception.code();
                    if (code == 500 || code == 404) {
                        callBack.onFaild("服务器出错");
                    } else {
                        callBack.onFaild("发生未知错误" + throwable.getMessage());
                    }
                } else if (throwable instanceof ConnectException) {
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                callBack.onSuccessful(tiKuJiXiBean);
            }
        });
    }

    /**
     * Fetches collected items for a special, identified by specialId and specialLevel, rather than
     * for a report, so no ReportID is sent. The response is parsed into the same TiKuJiXiBean type
     * as the explanation requests.
     */
    @Override
    public void getShouCang(String specialId, int specialLevel, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        String authKey = "";
        String tableId = "";
        if (!TextUtils.isEmpty(userTableId)) {
            tableId = userTableId;
        }
        if (!TextUtils.isEmpty(userAuthKey)) {
            authKey = userAuthKey;
        }
        httpParameters.add("UserAuthKey", authKey);
        httpParameters.add("Edition","1");
        httpParameters.add("UserID", tableId);
        httpParameters.add("SpecialID",specialId);
        // SpecialLevel and ImageTiQuGeShiHua go into the JSON as ints, not strings.
        httpParameters.add("SpecialLevel",specialLevel);
        httpParameters.add("ImageTiQuGeShiHua",1);
        String data = httpParameters.getJson(httpParameters);
        TGRetrofitUtils util = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = util.create(TGAPIService.class);
        apiService.getShoucangData("Android.SpecialExam.GetSpecialSubjectsCollection",
                "1", data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    int code = exception.code();
                    if (code == 500 || code == 404) {
                        callBack.onFaild("服务器出错");
                    } else {
                        callBack.onFaild("发生未知错误" + throwable.getMessage());
                    }
                } else if (throwable instanceof ConnectException) {
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                callBack.onSuccessful(tiKuJiXiBean);
            }
        });
    }

    /**
     * Adds one subject of a paper to the collection, and the reply is parsed into a TiKuResult
     * rather than a TiKuJiXiBean. Unlike the other methods, it sends no Edition or
     * ImageTiQuGeShiHua and adds a TimeStamp instead.
     */
    @Override
    public void addCollect(int paperId, String sbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        String authKey = "";
        String tableId = "";
        if (!TextUtils.isEmpty(userTableId)) {
            tableId = userTableId;
        }
        if (!TextUtils.isEmpty(userAuthKey)) {
            authKey = userAuthKey;
        }
        httpParameters.add("UserAuthKey", authKey);
        httpParameters.add("UserID", tableId);
        // PaperID is added as an int, and SbjId below is converted to one, so both go into the
        // JSON as numbers.
        httpParameters.add("PaperID", paperId);
        // sbjId must be a decimal int. Otherwise parseInt throws NumberFormatException on the
        // calling thread before any request is made, and callBack is never invoked.
        httpParameters.add("SbjId", Integer.parseInt(sbjId));
        // TimeStamp is the current wall-clock time in milliseconds, added as a long, so two
        // requests that are otherwise identical still carry different JSON.
        httpParameters.add("TimeStamp", System.currentTimeMillis());
        String data = httpParameters.getJson(httpParameters);
        TGRetrofitUtils util = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = util.create(TGAPIService.class);
        apiService.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection",
                "1", data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuResult>() {
            @Override
            public void onCompleted() {
            }

            // Uses the same error mapping as the other methods, though the callback here is typed
            // for TiKuResult.
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    int code = exception.code();
                    if (code == 500 || code == 404) {
                        callBack.onFaild("服务器出错");
                    } else {
                        callBack.onFaild("发生未知错误" + throwable.getMessage());
                    }
                } else if (throwable instanceof ConnectException) {
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + throwable.getMessage());
                }
            }

            // Despite its name, the parameter holds the TiKuResult returned by the add request.
            @Override
            public void onNext(TiKuResult tiKuJiXiBean) {
                callBack.onSuccessful(tiKuJiXiBean);
            }
        });
    }

    /**
     * Requests the wrong-subject explanations of a special-exam report under
     * "GetSpecialWrongSubjectsExplain". The keys match getWrongSubjectsExplain, except that
     * ImageTiQuGeShiHua is the int 1.
     */
    @Override
    public void GetSpecialWrongSubjectsExplain(String reportId, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        String authKey = "";
        String tableId = "";
        if (!TextUtils.isEmpty(userTableId)) {
            tableId = userTableId;
        }
        if (!TextUtils.isEmpty(userAuthKey)) {
            authKey = userAuthKey;
        }
        httpParameters.add("UserAuthKey", authKey);
        httpParameters.add("UserID", tableId);
        httpParameters.add("ReportID",reportId);
        httpParameters.add("Edition","1");
        httpParameters.add("ImageTiQuGeShiHua",1);
        String data = httpParameters.getJson(httpParameters);
        TGRetrofitUtils util = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = util.create(TGAPIService.class);
        apiService.GetSpecialWrongSubjectsExplain("Android.SpecialExam.GetSpecialWrongSubjectsExplain",
                "1", data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
            }

            // Uses the same mapping as above; HTTP 500 and 404 are the only status codes given
            // their own message.
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    int code = exception.code();
                    if (code == 500 || code == 404) {
                        callBack.onFaild("服务器出错");
                    } else {
                        callBack.onFaild("发生未知错误" + throwable.getMessage());
                    }
                } else if (throwable instanceof ConnectException) {
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                callBack.onSuccessful(tiKuJiXiBean);
            }
        });
    }

    /**
     * Matches GetSpecialWrongSubjectsExplain in every parameter and differs only in the
     * "GetSpecialAllSubjectsExplain" method name sent to the service.
     */
    @Override
    public void GetSpecialAllSubjectsExplain(String reportId, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        String authKey = "";
        String tableId = "";
        if (!TextUtils.isEmpty(userTableId)) {
            tableId = userTableId;
        }
        if (!TextUtils.isEmpty(userAuthKey)) {
            authKey = userAuthKey;
        }
        httpParameters.add("UserAuthKey", authKey);
        httpParameters.add("UserID", tableId);
        httpParameters.add("ReportID",reportId);
        httpParameters.add("Edition","1");
        httpParameters.add("ImageTiQuGeShiHua",1);
        String data = httpParameters.getJson(httpParameters);
        TGRetrofitUtils util = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = util.create(TGAPIService.class);
        apiService.GetSpecialAllSubjectsExplain("Android.SpecialExam.GetSpecialAllSubjectsExplain",
                "1", data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
            }

            // Uses the same failure mapping; a ConnectException is checked before a
            // SocketTimeoutException, and each one ends in exactly one onFaild call.
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    int code = exception.code();
                    if (code == 500 || code == 404) {
                        callBack.onFaild("服务器出错");
                    } else {
                        callBack.onFaild("发生未知错误" + throwable.getMessage());
                    }
                } else if (throwable instanceof ConnectException) {
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                callBack.onSuccessful(tiKuJiXiBean);
            }
        });
    }
}
