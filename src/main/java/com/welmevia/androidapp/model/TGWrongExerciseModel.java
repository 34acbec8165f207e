/*
 * Sends three wrong-exercise requests to the API: loading a special-exam wrong-exercise set,
 * adding one subject to the collection, and uploading answer results. Each method reads the auth
 * key and user table id from TGConfig. It packs them with its own fields into a TGHttpParameters
 * JSON string. It then passes a method-name string, "1" and that JSON to a TGAPIService call built
 * on TGConsts.API_URL. The request runs on a new thread and its result is observed on the Android
 * main thread, so the caller's TGOnHttpCallBack receives onSuccessful or onFaild there; failures
 * are turned into user-facing text by exception type.
 */
package com.welmevia.androidapp.model;

import android.text.TextUtils;

import com.welmevia.androidapp.been.TiKuKaoShiBean;
import com.welmevia.androidapp.been.TiKuResult;
import com.welmevia.androidapp.been.UserAnswer;
import com.welmevia.androidapp.contract.TGTiKuWrongExerciseContract;
import com.welmevia.androidapp.http.TGAPIService;
import com.welmevia.androidapp.http.TGConsts;
import com.welmevia.androidapp.http.TGHttpParameters;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRetrofitUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONArray;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGWrongExerciseModel implements TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel {
    @Override
    public void getWrongExerciseData( String specialID, int specialLevel, int ExamId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String str_userID = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for both null and "", so a missing key or id is sent as an
        // empty string and the UserID and UserAuthKey fields are still present in the JSON.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey="";
        }
        if (TextUtils.isEmpty(str_userID)) {
            str_userID="";
        }
        parameters.add("SpecialID",  specialID);
        parameters.add("UserID", str_userID);
        parameters.add("UserAuthKey", userAuthKey);
        // Edition and ImageTiQuGeShiHua are fixed at "1" and 1 for this request; callers cannot
        // change them.
        parameters.add("Edition",  "1");
        parameters.add("SpecialLevel",  specialLevel);
        parameters.add("ImageTiQuGeShiHua",  1 );
        parameters.add("ExamId", ExamId);
        String Json = parameters.getJson(parameters);
        // A Retrofit service is built from TGRetrofitUtils on each call, and the subscription is
        // neither kept nor cancelled here, so the callback runs whenever the response arrives.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getWrongExerciseData("Android.SpecialExam.GetSpecialWrongExercise","1", Json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuKaoShiBean>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof HttpException) {     //   HTTP错误
                    HttpException httpException = (HttpException) e;
                    int statusCode = httpException.code(); // 错误码

                    // 500 and 404 are passed to the callback, both with the same server-error
                    // text. Other HTTP status codes reach the default branch and get that text too.
                    switch (statusCode) {
                        case 500:
                            callBack.onFaild("服务器出错");
                            break;
                        case 404:
                            callBack.onFaild("服务器出错");
                            break;
                        default:
                            callBack.onFaild("服务器出错");
                            break;
                    }

                } else if (e instanceof ConnectException) {   //  连接错误
                    // ConnectException and SocketTimeoutException are checked after HttpException;
                    // each gets its own message, and any other Throwable falls to the last branch.
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (e instanceof SocketTimeoutException) {    //  连接超时
                    callBack.onFaild("网络连接超时!!");
                } else {
                    // The exception message is appended to the text; when getMessage() returns
                    // null, Java string concatenation appends the word "null".
                    callBack.onFaild("发生未知错误" + e.getMessage());
                }
            }
            @Override
            public void onNext(TiKuKaoShiBean tiKuKaoShiBean) {
                callBack.onSuccessful(tiKuKaoShiBean);
            }
        });
    }

    @Override
    public void addCollect(String SbjId, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String UserAuthKey = TGConfig.getUserAuthKey();
        String str_userID = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(str_userID)) {
            str_userID="";
        }
        if (TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey="";
        }
        parameters.add("UserAuthKey",  UserAuthKey);
        parameters.add("UserID", str_userID);
        parameters.add("PaperID", Integer.parseInt("-1"));
        parameters.add("SbjId", Integer.parseInt(SbjId));
        String Json = parameters.getJson(parameters);

        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .addCollect("Android.SpecialExam.AddSpecialSubjectsCollection","1", Json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuResult>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // The stack trace is printed first, then exactly one onFaild call is made, chosen
                // by the exception type.
                e.printStackTrace();
                // Same mapping as the other requests: every HTTP error reaches onFaild.
                if (e instanceof HttpException) {     //   HTTP错误
                    HttpException httpException = (HttpException) e;
                    int statusCode = httpException.code(); // 错误码

                    switch (statusCode) {
                        case 500:
                            callBack.onFaild("服务器出错");
                            break;
                        case 404:
                            callBack.onFaild("服务器出错");
                            break;
                        default:
                            callBack.onFaild("服务器出错");
                            break;
                    }

                } else if (e instanceof ConnectException) {   //  连接错误
                    callBack.onFaild("网络断开,请打开网络!");
                } else if (e instanceof SocketTimeoutException) {    //  连接超时
                    callBack.onFaild("网络连接超时!!");
                } else {
                    callBack.onFaild("发生未知错误" + e.getMessage());
                }
            }
            @Override
            public void onNext(TiKuResult tiKuKaoShiBean) {
                callBack.onSuccessful(tiKuKaoShiBean);
            }
        });
    }

    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjectsBeen, TGOnHttpCallBack<TiKuResult> callBack) {
        JSONArray jsonArray = new JSONArray();
        for (UserAnswer.LstTExamSubjectsBean bean :LstTExamSubjectsBeen) {
            TGHttpParameters parameter = new TGHttpParameters();
            parameter.add("SbjId", bean.getSbjId());
            parameter.add("ReplyAnswer", bean.getReplyAnswer());
            parameter.add("DefineNO", bean.getDefineNO());
            parameter.add("JudgeResult", bean.getJudgeResult());
            String kaoShiJson = parameter.getKaoShiJson(parameter);
            // JSONArray.put receives a String here, so each element is stored as a JSON string
            // holding the answer's text, not as a nested object.
            jsonArray.put(kaoShiJson);
        }


        TGHttpParameters parameters = new TGHttpParameters();
        String UserAuthKey = TGConfig.getUserAuthKey();
        String str_userID = TGConfig.getUserTableId();
        // As in the other two methods, a missing id or key is sent as an empty string rather than
        // left out.
        if (TextUtils.isEmpty(str_userID)) {
            str_userID="";
        }
        if (TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey="";
        }
        parameters.add("UserAuthKey",  UserAuthKey);
        parameters.add("UserID", str_userID);
        parameters.add("LstTExamSubjects",jsonArray);
        String Json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .updateSpecialReportWrExc("Android.SpecialExam.UpdateSpecialReportWrExc", "1", Json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int statusCode = httpException.code(); // 错误码
                            // Every HTTP status code is reported to the callback.
                            switch (statusCode) {
                                case 500:
                                    callBack.onFaild("服务器出错");
                                    break;
                                case 404:
                                    callBack.onFaild("服务器出错");
                                    break;
                                default:
                                    callBack.onFaild("服务器出错");
                                    break;
                            }
                        } else if (e instanceof ConnectException) {   //  连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {    //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(TiKuResult tiKuKaoShiBean) {
                        // The parsed TiKuResult is forwarded unchanged; any result code inside it
                        // is left to the callback.
                        callBack.onSuccessful(tiKuKaoShiBean);
                    }
                });
    }
}
