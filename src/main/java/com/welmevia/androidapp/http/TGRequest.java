/*
 * Builds the one Retrofit client the app uses to reach the server. getInstance returns a lazily
 * created singleton. getTgApi assembles an OkHttp client with a body-level logger and a header
 * interceptor, wraps it in Retrofit over TGConsts.BASE_URL with a lenient Gson converter and
 * RxJava adapter, and caches the resulting TGApi. HttpParamInterceptor stamps app, version and
 * user headers onto each outgoing request.
 */
package com.welmevia.androidapp.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welmevia.androidapp.utils.SystemUtils;
import com.welmevia.androidapp.utils.TGConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TGRequest {

    /**
     * Guards the static tgApi so that two threads cannot each build a client; the first caller's
     * instance is the one kept.
     */
    protected static final Object monitor = new Object();
    private static TGApi tgApi;
    private Gson gson;

    /**
     * Not synchronized itself; it is only reached from getTgApi while monitor is held. Lenient
     * mode tolerates slightly malformed JSON, and serializeNulls writes null fields into request
     * bodies.
     */
    private Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // json宽松解析
            gsonBuilder.setLenient();
            // 显示结果null
            gsonBuilder.serializeNulls();
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final TGRequest INSTANCE = new TGRequest();
    }

    public static TGRequest getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public TGApi getTgApi() {
        synchronized (monitor) {
            if (tgApi == null) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                    }
                });

                // BODY sends headers and bodies to the logger, whose log method discards every
                // message.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                HttpParamInterceptor paramInterceptor = new HttpParamInterceptor();
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true) // 是否重联
                        .connectTimeout(10, TimeUnit.SECONDS) // 设置连接超时时间
                        .readTimeout(10, TimeUnit.SECONDS) // 设置读取超时时间
                        .addInterceptor(logging) // 日志拦截器
                        .addInterceptor(paramInterceptor) // 添加参数拦截器
                        .build();
                        Retrofit retrofit = new Retrofit.Builder().baseUrl(TGConsts.BASE_URL)
                                .client(httpClient)
                                .addConverterFactory(GsonConverterFactory.create(getGson()))
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .build();
                tgApi = retrofit.create(TGApi.class);
            }
        }
        return tgApi;
    }

    /**
     * 为每个请求统一添加应用、版本及用户信息的请求头。
     */
    public class HttpParamInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            // header() overwrites these four. UserTableId and UserAuthKey are added only when
            // TGConfig returns non-empty values, so logged-out requests carry neither.
            requestBuilder.header("User-Agent", "android")
                    .header("AppId", String.valueOf(TGConsts.APP_ID))
                    .header("versionName", SystemUtils.getVerName())
                    .header("versionCode", String.valueOf(SystemUtils.getVerCode()));
            if(!TextUtils.isEmpty(TGConfig.getUserTableId())){
                requestBuilder.addHeader("UserTableId", TGConfig.getUserTableId());
            }
            if(!TextUtils.isEmpty(TGConfig.getUserAuthKey())){
                requestBuilder.addHeader("UserAuthKey", TGConfig.getUserAuthKey());
            }
            // Reusing the original method and body keeps POST and multipart payloads intact; only
            // the headers change.
            Request newRequest = requestBuilder.method(request.method(), request.body()).build();
            return chain.proceed(newRequest);
        }
    }
}
