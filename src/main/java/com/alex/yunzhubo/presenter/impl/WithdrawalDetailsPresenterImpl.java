/*
 * Fetches the list of withdrawal detail entries for a user, identified by user id and token, and
 * reports to one registered view callback. getWithdrawalDetails builds a Retrofit client with a
 * Gson converter on each call and enqueues the request. The answer becomes loaded, empty or error.
 * Error covers three cases: a non-200 code, a 200 with a false status flag, and a call that fails
 * outright.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.WithdrawalDetailsResult;
import com.alex.yunzhubo.presenter.IWithdrawalDetailsPresenter;
import com.alex.yunzhubo.view.IWithdrawalDetailsCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawalDetailsPresenterImpl implements IWithdrawalDetailsPresenter {
    private static final String TAG = "WithdrawalDetails";
    /**
     * One listener slot read by the async callbacks below; a later registerCallback replaces the
     * earlier one.
     */
    private IWithdrawalDetailsCallback mCallback = null;

    @Override
    public void getWithdrawalDetails(int userId, String token) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://wx.shop.example/Ajax/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        api.getWithdrawalDetails(userId, token).enqueue(new Callback<WithdrawalDetailsResult>() {
            @Override
            public void onResponse(Call<WithdrawalDetailsResult> call, Response<WithdrawalDetailsResult> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    //请求成功
                    if (response.body().isStatus()) {
                        List<WithdrawalDetailsResult.DataBean> dataBeans = response.body().getData();
                        // An empty list with a true status is a valid answer of no entries and
                        // goes to onLoadedEmpty; for example size 0 gives empty, and size 3
                        // delivers all three entries.
                        if (dataBeans.size() != 0) {
                            //说明有数据
                            if (mCallback != null) {
                                mCallback.onWithdrawalDetailsLoaded(dataBeans);
                            }
                        } else {
                            //这是说没数据
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {
                        // This branch notifies without logging, while the non-200 branch below
                        // logs first.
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
            public void onFailure(Call<WithdrawalDetailsResult> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IWithdrawalDetailsCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IWithdrawalDetailsCallback callback) {
        // Clears the slot whatever callback is passed, so results still in flight are dropped.
        this.mCallback = null;
    }
}
