/*
 * Submits a cash withdrawal request built from the given account, amount and fee fields, and
 * reports the result to one registered view callback. The request is sent asynchronously through a
 * Retrofit client built per call. On a 200 reply the body's status chooses between
 * onCashResultLoaded with the server message and onCashResultError with the server's message and
 * status code. Other HTTP codes and transport failures both go to onCashResultError with code 0.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.CashResult;
import com.alex.yunzhubo.presenter.ICashResultPresenter;
import com.alex.yunzhubo.view.ICashResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CashResultPresenterImpl implements ICashResultPresenter {

    private static final String TAG = "CashResultPresenterImpl";

    @Override
    public void getCashResultLoaded(String sign, int type, String remark, String account, String bankNo, String bankName, int sysNo, int board, String tiXianFine, int tiXianSum) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://wx.livehub.example/Ajax/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<CashResult> cashResult = api.getCashResult(sign, type, remark, account, bankNo, bankName, sysNo, board, tiXianFine, tiXianSum);

        cashResult.enqueue(new Callback<CashResult>() {
            @Override
            public void onResponse(Call<CashResult> call, Response<CashResult> response) {
                int code = response.code();

                // 非 200 响应没有 body
                String message = response.body() != null ? response.body().getMessage() : response.message();
                if (code == 200) {
                    boolean status = response.body().isStatus();

                    int statusCode = response.body().getStatusCode();

                    // On success the server's own message is passed to the view rather than fixed
                    // text.
                    if (status) {
                        if (mCallback != null) {
                            mCallback.onCashResultLoaded(message);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onCashResultError(message, statusCode);
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        // Code 0 marks a failure that did not come from the server's status code.
                        mCallback.onCashResultError(message, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<CashResult> call, Throwable t) {
                // Transport errors such as timeouts land here, and the exception text becomes the
                // message shown.
                Log.d(TAG, "请求错误:" + t.toString());

                if (mCallback != null) {
                    mCallback.onCashResultError(t.toString(), 0);
                }
            }
        });
    }

    /**
     * Single listener slot; unregisterCallback nulls it whatever callback is passed, and replies
     * that arrive afterwards are dropped by the null checks.
     */
    private ICashResultCallback mCallback = null;

    @Override
    public void registerCallback(ICashResultCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(ICashResultCallback callback) {
        mCallback = null;
    }
}
