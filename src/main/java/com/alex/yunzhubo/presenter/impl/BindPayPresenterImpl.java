/*
 * Sends one request to bind a payment account and reports the outcome to a single registered view
 * callback. getBindPayResult builds a Retrofit client with a Gson converter, sends the call
 * asynchronously and routes the reply. A 200 reply with a true status yields onBindResult. A 200
 * reply with a false status passes the server's message and code to onLoadedError. Any other code,
 * or a transport failure, reports onLoadedError with code 0.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.BindResult;
import com.alex.yunzhubo.presenter.IBindPayPresenter;
import com.alex.yunzhubo.view.IBindPayCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindPayPresenterImpl implements IBindPayPresenter {

    private static final String TAG = "BindPayPresenter";

    @Override
    public void getBindPayResult(int sysNo, int bindType, int payType, String account, String bankName, String bankNo, String realName, String phone) {
        // A new Retrofit client is built on every call, and the Gson converter turns the JSON body
        // into a BindResult.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.livehub.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<BindResult> bindResultCall = api.getBindResult(sysNo, bindType, payType, account, bankName, bankNo, realName, phone);

        // enqueue returns at once and the callback methods run later, so results reach the view
        // only through mCallback, as it stands when the reply arrives.
        bindResultCall.enqueue(new Callback<BindResult>() {
            @Override
            public void onResponse(Call<BindResult> call, Response<BindResult> response) {
                if (response.code() == 200) {
                    Boolean status = response.body().getStatus();
                    String message = response.body().getMessage();
                    Integer statusCode = response.body().getStatusCode();
                    if (status) {
                        if (mCallback != null) {
                            mCallback.onBindResult();
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onLoadedError(message, statusCode);
                        }
                    }
                } else {
                    // A non-200 reply carries no server message to show, so a fixed text with code
                    // 0 is sent instead.
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError("网络异常，请重试", 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<BindResult> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());

                if (mCallback != null) {
                    mCallback.onLoadedError(t.toString(), 0);
                }
            }
        });
    }

    /**
     * Holds at most one listener; registering again replaces the previous one.
     */
    private IBindPayCallback mCallback = null;

    @Override
    public void registerCallback(IBindPayCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(IBindPayCallback callback) {
        // Clears the listener whatever argument is passed.
        mCallback = null;
    }
}
