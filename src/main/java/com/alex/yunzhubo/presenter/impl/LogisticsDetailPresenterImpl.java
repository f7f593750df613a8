/*
 * Loads the tracking entries for one logistics id and forwards them to one registered view
 * callback. getLogisticsDetail builds a fresh Retrofit client with a Gson converter on every call
 * and enqueues the request, so the outcome arrives asynchronously. The view receives one of three
 * results: the non-empty list, onLoadedEmpty for an empty list, or onLoadedError for a non-200
 * code, a false status flag or a transport failure.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.LogisticsDetailResult;
import com.alex.yunzhubo.presenter.ILogisticsDetailPresenter;
import com.alex.yunzhubo.view.ILogisticsDetailCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogisticsDetailPresenterImpl implements ILogisticsDetailPresenter {

    private static final String TAG = "LogisticsDetailPre";
    private ILogisticsDetailCallback mCallback = null;

    @Override
    public void getLogisticsDetail(int logisticsId) {
        // A new client and converter are built for each request, not shared; Retrofit requires the
        // base URL to end in "/" so the relative endpoint paths declared in Api resolve under it.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final Api api = retrofit.create(Api.class);
        Call<LogisticsDetailResult> call = api.getLogisticsDetail(logisticsId);
        call.enqueue(new Callback<LogisticsDetailResult>() {
            @Override
            public void onResponse(Call<LogisticsDetailResult> call, Response<LogisticsDetailResult> response) {
                if (response.code() == 200) {//成功
                    // The body's status flag is the server's business result; false is reported as
                    // an error even though HTTP succeeded.
                    if (response.body().getStatus()) {
                        List<LogisticsDetailResult.Data> logisticsDetailList = response.body().getData();//业务逻辑成功
                        // A successful call with zero entries is reported through onLoadedEmpty,
                        // separately from errors, so the view can tell "nothing yet" from
                        // "failed".
                        if (logisticsDetailList.size() != 0) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onLogisticsDetailInfoLoaded(logisticsDetailList);
                            }

                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }

                    } else {//业务逻辑错误
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {//请求失败
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<LogisticsDetailResult> call, Throwable t) {
                // The throwable text, for example a timeout or a lost connection, goes only to the
                // log; the view learns only that loading failed.
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(ILogisticsDetailCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(ILogisticsDetailCallback callback) {
        // The argument is ignored; whatever callback is registered is cleared.
        this.mCallback = null;
    }

}
