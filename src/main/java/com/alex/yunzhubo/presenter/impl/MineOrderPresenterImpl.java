/*
 * Fetches a user's orders for one order status, a page at a time, and reports each result to
 * registered views whose getStatus matches that status. The first call always requests page 1 and
 * resets the page counter. The load-more call pre-increments the counter for its request and
 * decrements it again after a false status, a non-200 code or a transport failure. Each outcome
 * becomes a loaded, empty or error event, and the load-more path has its own set of these events.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.presenter.IMineOrderPresenter;
import com.alex.yunzhubo.view.IMineOrderCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MineOrderPresenterImpl implements IMineOrderPresenter {
    private static final String TAG = "MineOrderPresenterImpl";
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Shared by every status, so a first-page load for any status resets it.
     */
    private int pageIndex = DEFAULT_PAGE_INDEX;
    /**
     * When events go out, views are matched by order status rather than by category.
     */
    private List<IMineOrderCallback> mCallbacks = new ArrayList<>();

    @Override
    public void getMineOrderList(int uid, final int status) {
        // The request below passes the literal 1 instead of this field; both equal
        // DEFAULT_PAGE_INDEX, so the reset and the request agree.
        pageIndex = DEFAULT_PAGE_INDEX;
        getApi().getMineOrderInfo(uid,status,1).enqueue(new Callback<MineOrderInfo>() {
            @Override
            public void onResponse(Call<MineOrderInfo> call, Response<MineOrderInfo> response) {
                if (response.code() == 200) {
                    // A false status in a 200 reply is treated as an error, not as an empty list.
                    if (response.body().getStatus()) {
                        List<MineOrderInfo.Data.Rows> rows = response.body().getData().getRows();
                        // A successful reply with no rows produces the empty event rather than an
                        // error.
                        if (rows.size() != 0) {
                            for (IMineOrderCallback callback : mCallbacks) {
                                // Only views showing this status receive the rows.
                                if (callback.getStatus() == status) {
                                    callback.onMineOrderInfoLoaded(rows);
                                }
                            }
                        } else {
                            for (IMineOrderCallback callback : mCallbacks) {
                                if (callback.getStatus() == status) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        for (IMineOrderCallback callback : mCallbacks){
                            if (callback.getStatus() == status) {
                                callback.onLoadedError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    // Any code other than 200 ends here and sends the error event.
                    for (IMineOrderCallback callback : mCallbacks){
                        if (callback.getStatus() == status) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineOrderInfo> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                // A transport or conversion failure is reported the same way as a rejected reply.
                for (IMineOrderCallback callback : mCallbacks){
                    if (callback.getStatus() == status) {
                        callback.onLoadedError();
                    }
                }
            }
        });
    }

    /**
     * Same setup as the other presenters: a fresh Retrofit instance with a Gson converter for each
     * request.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        return api;
    }

    @Override
    public void getMineOrderListMore(int uid, final int status) {
        // The prefix increment means the request uses the new value: after a first load the index
        // goes from 1 to 2 and page 2 is requested.
        getApi().getMineOrderInfo(uid,status, ++pageIndex).enqueue(new Callback<MineOrderInfo>() {
            @Override
            public void onResponse(Call<MineOrderInfo> call, Response<MineOrderInfo> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus()) {
                        List<MineOrderInfo.Data.Rows> rows = response.body().getData().getRows();
                        if (rows.size() != 0) {
                            for (IMineOrderCallback callback : mCallbacks) {
                                if (callback.getStatus() == status) {
                                    callback.onLoadedMoreMineOrder(rows);
                                }
                            }
                        } else {
                            // The incremented index is kept, so the next load-more asks for the
                            // page after this empty one.
                            for (IMineOrderCallback callback : mCallbacks) {
                                if (callback.getStatus() == status) {
                                    callback.onLoadedMoreEmpty();
                                }
                            }
                        }
                    } else {
                        // Roll back so the next load-more retries the same page instead of
                        // skipping it.
                        pageIndex--;
                        for (IMineOrderCallback callback : mCallbacks) {
                            if (callback.getStatus() == status) {
                                callback.onLoadedMoreError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    pageIndex--;
                    for (IMineOrderCallback callback : mCallbacks) {
                        if (callback.getStatus() == status) {
                            callback.onLoadedMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineOrderInfo> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                // Transport failures roll back too, leaving the index on the last page requested
                // before this one.
                pageIndex--;
                for (IMineOrderCallback callback : mCallbacks){
                    if (callback.getStatus() == status) {
                        callback.onLoadedMoreError();
                    }
                }
            }
        });
    }

    @Override
    public void registerCallback(IMineOrderCallback callback) {
        // Duplicate registrations are ignored, so each view gets one copy of every event.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IMineOrderCallback callback) {
        // A view that was never registered is simply not found.
        mCallbacks.remove(callback);
    }
}
