/*
 * Fetches a single count value for a user id from the remote Api and hands it to the one
 * registered ISubordinateCountCallback. Each call builds a new Retrofit with a fixed base URL and
 * a Gson converter, and the result arrives asynchronously. A non-empty value goes to
 * onSubordinateCountLoaded and an empty string goes to onLoadedEmpty. Non-200 codes, a false body
 * status and network failures all go to onLoadedError.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.SubordinateCount;
import com.alex.yunzhubo.presenter.ISubordinateCountPresenter;
import com.alex.yunzhubo.view.ISubordinateCountCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 粉丝数
 */

public class SubordinateCountPresenterImpl implements ISubordinateCountPresenter {

    /**
     * Single listener. A later register replaces it, and unregister clears it regardless of the
     * argument.
     */
    private ISubordinateCountCallback mCallback = null;
    private static final String TAG = "CountPresenterImpl";


    @Override
    public void registerCallback(ISubordinateCountCallback callback) {
        mCallback = callback ;
    }

    @Override
    public void unregisterCallback(ISubordinateCountCallback callback) {
        mCallback = null;
    }

    @Override
    public void getSubordinateCount(int UserID) {
        // Built per request rather than shared, so every call creates a fresh Retrofit and Api
        // proxy.
        Retrofit subordinateCounts = new Retrofit.Builder()
                .baseUrl("https://service.app.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = subordinateCounts.create(Api.class);
        Call<SubordinateCount> task = api.getSubordinateCount(UserID);

        task.enqueue(new Callback<SubordinateCount>() {
            @Override
            public void onResponse(Call<SubordinateCount> call, Response<SubordinateCount> response) {
                int code = response.code();

                if(code == 200){
                    if(response.body().isStatus()){
                        // The count arrives as a String and is passed to the view without
                        // conversion.
                        String subordinateCount = response.body().getData();
                        //判断获取的数据是否为空
                        if(!subordinateCount.equals("")){
                            if(mCallback != null)
                                mCallback.onSubordinateCountLoaded(subordinateCount);
                        }else{
                            if(mCallback != null)
                                mCallback.onLoadedEmpty();
                        }
                    }else{
                        if(mCallback != null){
                            mCallback.onLoadedError();
                        }

                    }
                }else{
                    Log.d(TAG, "请求失败");
                    if(mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubordinateCount> call, Throwable t) {
                // Connection or conversion failures reach the view through the same onLoadedError
                // as a bad status.
                Log.d(TAG, "请求错误：" + t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

}
