/*
 * Fetches the commission for one user id and passes the whole response object to one registered
 * callback. getUserCommission builds a new Retrofit client with a Gson converter on every call and
 * enqueues the request, so the result arrives later and goes to whichever listener is registered
 * then. Success needs HTTP 200 and a true status flag. A non-200 code, a false status and a
 * transport failure each end in onLoadedError, and only the first and last are logged.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Commission;
import com.alex.yunzhubo.presenter.IMineIncomePresenter;
import com.alex.yunzhubo.view.IMineIncomeCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MineIncomePresenterImpl implements IMineIncomePresenter {

    private static final String TAG = "MineIncomePresenterImpl";
    /**
     * Single listener; registering replaces it, and while it is null, outcomes are dropped.
     */
    private IMineIncomeCallback mCallback = null;

    @Override
    public void getUserCommission(int userId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Creates the Api proxy from this request's own client; no client is kept between calls.
        Api api = retrofit.create(Api.class);
        Call<Commission> call = api.getUserCommission(userId);
        call.enqueue(new Callback<Commission>() {
            @Override
            public void onResponse(Call<Commission> call, Response<Commission> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        // The whole response body is passed on, not an inner data field as in the
                        // other presenters.
                        Commission result = response.body();
                        if (mCallback != null) {
                            mCallback.onUserCommissionLoaded(result);
                        }
                    } else {
                        // A false status is reported as an error without a log line, unlike the
                        // non-200 branch below.
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Commission> call, Throwable t) {
                // The throwable text goes only to the log; the view receives just the generic
                // error call.
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IMineIncomeCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IMineIncomeCallback callback) {
        // The argument is ignored; whichever callback is registered is cleared.
        this.mCallback = null;
    }

}
