/*
 * Loads a user's withdrawal records a page at a time and reports them to one registered view
 * callback. getWithdrawalRecord resets to the first page and answers through the first-load
 * callbacks, while onLoaderMore advances the page and answers through the load-more callbacks.
 * currentPage is the state the two share. A failed load-more rolls it back so the next attempt
 * asks for the same page again, and a new first load resets it. Each request builds its own
 * Retrofit client through getApi.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.WithdrawalResult;
import com.alex.yunzhubo.presenter.IWithdrawalRecordPresenter;
import com.alex.yunzhubo.view.IWithdrawalRecordCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawalRecordPresenterImpl implements IWithdrawalRecordPresenter {
    private IWithdrawalRecordCallback mCallback = null;
    private static final String TAG = "WithdrawalPresenterImpl";
    /**
     * First page number sent to the server; currentPage starts here and returns here on every
     * first load.
     */
    private static final int DEFAULT_PAGE = 1;
    private static final int DEFAULT_STATUS = 0;
    private int currentPage = DEFAULT_PAGE;
    /**
     * Sent with every request; no method in this class changes it, so requests always carry
     * DEFAULT_STATUS.
     */
    private int status = DEFAULT_STATUS;


    @Override
    public void getWithdrawalRecord(int userId) {
        // Resetting here makes a reload start over: after pages 1 to 3 have been loaded
        // currentPage is 3, and this call asks for page 1 again.
        currentPage = DEFAULT_PAGE;
        getApi().getWithdrawalResult(userId, currentPage, status).enqueue(new Callback<WithdrawalResult>() {
            @Override
            public void onResponse(Call<WithdrawalResult> call, Response<WithdrawalResult> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    //请求成功
                    if (response.body().isStatus()) {
                        List<WithdrawalResult.DataBean.PredepositCashListBean> predepositCashList =
                                response.body().getData().getPredepositCashList();
                        // An empty first page means the user has no records and shows as empty,
                        // not as an error.
                        if (predepositCashList.size() != 0) {
                            //说明有数据
                            if (mCallback != null) {
                                mCallback.onWithdrawalRecordLoaded(predepositCashList);
                            }
                        } else {
                            //这是说没数据
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {
                        //请求失败
                        Log.d(TAG, "请求失败");
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {
                    //请求失败
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<WithdrawalResult> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Builds a new client per request with Gson conversion; both the first-load and load-more
     * requests go through it.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://wx.shop.example/Ajax/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    @Override
    public void registerCallback(IWithdrawalRecordCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IWithdrawalRecordCallback callback) {
        this.mCallback = null;
    }

    /**
     * The counter is bumped before the request, so the call asks for the next page; on a fresh
     * presenter it asks for page 2, since currentPage starts at 1.
     */
    @Override
    public void onLoaderMore(int userId) {
        //页数增加
        currentPage++;

        getApi().getWithdrawalResult(userId, currentPage, status).enqueue(new Callback<WithdrawalResult>() {
            @Override
            public void onResponse(Call<WithdrawalResult> call, Response<WithdrawalResult> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    //请求成功
                    if (response.body().isStatus()) {
                        List<WithdrawalResult.DataBean.PredepositCashListBean> predepositCashList =
                                response.body().getData().getPredepositCashList();
                        // An empty page means no more records; the counter is not rolled back
                        // here, so with page 3 empty a further call asks for page 4.
                        if (predepositCashList.size() != 0) {
                            //说明有数据
                            if (mCallback != null) {
                                mCallback.onLoadedMore(predepositCashList);
                            }
                        } else {
                            //这是说没数据
                            if (mCallback != null) {
                                mCallback.onLoadedMoreEmpty();
                            }
                        }
                    } else {
                        //请求失败
                        currentPage--;
                        if (mCallback != null) {
                            mCallback.onLoadedMoreError();
                        }
                    }
                } else {
                    //请求失败
                    Log.d(TAG, "请求失败");
                    // Undoing the increment means a retry asks for the same page: with pages 1 and
                    // 2 loaded, a failed request for 3 leaves currentPage at 2, so the next call
                    // asks for 3 again.
                    currentPage--;
                    if (mCallback != null) {
                        mCallback.onLoadedMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<WithdrawalResult> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // Transport or conversion failures roll the page back the same way.
                currentPage--;
                if (mCallback != null) {
                    mCallback.onLoadedMoreError();
                }
            }
        });
    }
}
