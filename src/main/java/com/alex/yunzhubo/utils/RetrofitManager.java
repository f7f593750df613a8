/*
 * Builds one Retrofit with Gson conversion on first use and gives that same instance to every
 * caller that creates API interfaces.
 */
package com.alex.yunzhubo.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局的 Retrofit，基础地址为服务器根目录，接口路径以 "Account/"、"B2CApp/" 开头
 */
public class RetrofitManager {

    /**
     * Retrofit requires a base URL that ends in a slash, and relative endpoint paths resolve
     * against it.
     */
    private static final String BASE_URL = "http://service.example/";

    /**
     * Volatile so other threads see the fully built instance that was created under the lock.
     */
    private static volatile RetrofitManager sInstance = null;
    private final Retrofit mRetrofit;

    private RetrofitManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
