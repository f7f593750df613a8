/*
 * Loads three kinds of logistics data, by order id, by mission id and by master id, and routes
 * each to its own method on one registered ILogisticsCallback. All three follow the same path:
 * getApi builds a new Retrofit client, the call is enqueued, and the asynchronous result is
 * checked in turn for HTTP 200, a true status flag, then empty data. The three requests share
 * mCallback and its onLoadedEmpty and onLoadedError methods, so when more than one request is in
 * flight, those two calls do not say which request they came from. Each result goes to whichever
 * callback is registered when it arrives.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.LogisticsInfo;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.model.MissionLogisticsResult;
import com.alex.yunzhubo.presenter.ILogisticsPresenter;
import com.alex.yunzhubo.view.ILogisticsCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogisticsPresenterImpl implements ILogisticsPresenter {

    private static final String TAG = "LogisticsPresenterImpl";
    /**
     * Single listener shared by all three requests; null means results are dropped.
     */
    private ILogisticsCallback mCallback = null;

    @Override
    public void getLogisticsInfo(int ordersId) {
        Api api = getApi();
        Call<LogisticsInfo> call = api.getLogisticsInfo(ordersId);
        // enqueue returns at once; the callbacks below run later, after the request completes or
        // fails.
        call.enqueue(new Callback<LogisticsInfo>() {
            @Override
            public void onResponse(Call<LogisticsInfo> call, Response<LogisticsInfo> response) {
                if (response.code() == 200) {//成功
                    if (response.body().isStatus()) {//返回状态为true
                        List<LogisticsInfo.DataBean> data = response.body().getData();
                        // An empty list on a successful call goes to onLoadedEmpty instead of
                        // passing a zero-length list to onLogisticsInfoLoaded.
                        if (data.size() != 0) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onLogisticsInfoLoaded(data);
                            }
                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {//返回状态不为true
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
            public void onFailure(Call<LogisticsInfo> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Builds a new Retrofit client and Gson converter on every call; nothing is cached, so each
     * request pays for its own builder setup.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    @Override
    public void getMissionLogistics(int missionId) {
        Api api = getApi();
        Call<MissionLogisticsResult> call = api.getMissionLogistics(missionId);
        call.enqueue(new Callback<MissionLogisticsResult>() {
            @Override
            public void onResponse(Call<MissionLogisticsResult> call, Response<MissionLogisticsResult> response) {
                if (response.code() == 200) {//成功
                    if (response.body().isStatus()) {//返回状态为true
                        MissionLogisticsResult.DataBean data = response.body().getData();
                        // Because data is one object, emptiness is tested as null instead of size
                        // zero.
                        if (data != null) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onMissionLogisticsLoaded(data);
                            }
                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {//返回状态不为true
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
            public void onFailure(Call<MissionLogisticsResult> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void getMineOrderLogistics(int masterId) {
        Api api = getApi();
        Call<MineOrderInfo> call = api.getMineOrderLogistics(masterId);
        call.enqueue(new Callback<MineOrderInfo>() {
            @Override
            public void onResponse(Call<MineOrderInfo> call, Response<MineOrderInfo> response) {
                if (response.code() == 200) {//成功
                    if (response.body().getStatus()) {//返回状态为true
                        List<MineOrderInfo.Data.Rows> rows = response.body().getData().getRows();
                        // A true status with zero rows is reported as empty, not as an error.
                        if (rows.size() != 0) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onMineOrderLogisticsLoaded(rows);
                            }
                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {//返回状态不为true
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
            public void onFailure(Call<MineOrderInfo> call, Throwable t) {
                // Transport failures for all three requests end the same way: a log line and
                // onLoadedError.
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(ILogisticsCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(ILogisticsCallback callback) {
        // The argument is ignored; the registered callback is cleared regardless of which instance
        // is passed.
        this.mCallback = null;
    }

}
