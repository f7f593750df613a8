/*
 * Sends the given link to a server endpoint and hands the link string returned in the reply to one
 * registered view callback. Each call builds its own Retrofit client and enqueues the request. A
 * 200 reply with a true status delivers the body's data through onResultLinkLoaded, and a false
 * status delivers the server message through onLoadedError. Other HTTP codes send fixed text, and
 * transport failures send the exception text, both through onLoadedError.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ClearWaterMarkResult;
import com.alex.yunzhubo.presenter.IClearWaterMarkPresenter;
import com.alex.yunzhubo.view.IClearWaterMarkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClearWaterMarkPresenterImpl implements IClearWaterMarkPresenter {

    private static final String TAG = "ClearWaterMark";

    @Override
    public void getNoWaterMarkLink(String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.shopmall.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<ClearWaterMarkResult> noWaterMarkLink = api.getNoWaterMarkLink(url);

        // The input link is logged before the request is enqueued.
        Log.d(TAG, "URL is " + url);

        noWaterMarkLink.enqueue(new Callback<ClearWaterMarkResult>() {
            @Override
            public void onResponse(Call<ClearWaterMarkResult> call, Response<ClearWaterMarkResult> response) {
                if (response.code() == 200) {
                    boolean status = response.body().isStatus();
                    if (status) {
                        // This local url shadows the method parameter; it holds the link from the
                        // reply body, not the one that was sent.
                        String url = response.body().getData();
                        if (mCallback != null) {
                            mCallback.onResultLinkLoaded(url);
                        }
                    } else {
                        String message = response.body().getMessage();
                        if (mCallback != null) {
                            mCallback.onLoadedError(message);
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        // A non-200 reply gets fixed retry text, since no server message is
                        // available.
                        mCallback.onLoadedError("网络错误，请重试");
                    }
                }
            }

            @Override
            public void onFailure(Call<ClearWaterMarkResult> call, Throwable t) {
                Log.d(TAG, "请求错误" + t.toString());

                if (mCallback != null) {
                    mCallback.onLoadedError(t.toString());
                }
            }
        });
    }

    /**
     * Single listener slot; replies that arrive while it is null are dropped.
     */
    private IClearWaterMarkCallback mCallback = null;

    @Override
    public void registerCallback(IClearWaterMarkCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(IClearWaterMarkCallback callback) {
        mCallback = null;
    }
}
