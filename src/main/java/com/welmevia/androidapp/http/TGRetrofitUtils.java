/*
 * newInstence builds a new Retrofit for the given base URL on each call, while all instances share
 * one OkHttpClient created lazily by getClient. create returns a service proxy whose requests pass
 * through that client and TGRequest's HttpParamInterceptor, return RxJava 1 Observables, and have
 * their bodies parsed by a lenient Gson.
 */
package com.welmevia.androidapp.http;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网关（TGAPIService）用的 Retrofit：Gson 宽松解析、RxJava 1，请求头与 TGRequest 相同。
 */
public class TGRetrofitUtils {

    /**
     * Created on first use under the class lock.
     */
    private static OkHttpClient httpClient;
    private final Retrofit retrofit;

    private TGRetrofitUtils(String baseUrl) {
        // A base URL with a path must end in '/', otherwise Retrofit.Builder.baseUrl throws
        // IllegalArgumentException.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static TGRetrofitUtils newInstence(String baseUrl) {
        return new TGRetrofitUtils(baseUrl);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 所有实例共用一个连接池；头部由 TGRequest 的拦截器统一添加。
     */
    private static synchronized OkHttpClient getClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(TGRequest.getInstance().new HttpParamInterceptor())
                    .build();
        }
        return httpClient;
    }
}
