/*
 * Loads a category's package sales records in pages of five and sends them to registered views for
 * that category. getMinePackageInfo resets the page index to 1. onLoaderMore advances it before
 * sending and steps it back after a false status, a non-200 code or a transport failure. Both
 * paths call the same getSampleInfo endpoint as MineSamplePresenterImpl, differing only in the
 * page size and the fixed final argument. Results become loaded, empty or error events, with
 * separate load-more variants.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MineSample;
import com.alex.yunzhubo.presenter.IMinePackagePresenter;
import com.alex.yunzhubo.view.IMinePackageCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MinePackagePresenterImpl implements IMinePackagePresenter {
    private static final String TAG = "MinePackageImpl";
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Sent as the page size on every request from this class.
     */
    private final int DEFAULT_PAGE_SIZE = 5;
    /**
     * Fixed final argument of every request here; MineSamplePresenterImpl sends 10 in this
     * position.
     */
    private final int PACKAGE_SALES_TYPE = 20;
    /**
     * A single index shared by all categories; a first-page load for any category resets it.
     */
    private int mCurrentIndex = DEFAULT_PAGE_INDEX;
    private List<IMinePackageCallback> mCallbacks = new ArrayList<>();

    @Override
    public void getMinePackageInfo(int page, final int categoryId) {
        mCurrentIndex = DEFAULT_PAGE_INDEX;
        // Argument order matters: page index, page size, then the caller's page and category, then
        // the fixed type value.
        getApi().getSampleInfo(mCurrentIndex,DEFAULT_PAGE_SIZE,page,categoryId,PACKAGE_SALES_TYPE).enqueue(new Callback<MineSample>() {
            @Override
            public void onResponse(Call<MineSample> call, Response<MineSample> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        // The records sit one level down, inside the body's data object.
                        List<MineSample.DataBeanX.DataBean> data = response.body().getData().getData();
                        // A successful reply with no records is reported as empty, not as an
                        // error.
                        if (data.size() != 0) {
                            for (IMinePackageCallback callback : mCallbacks){
                                // Only views for the requested category receive the records.
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onMinePackageInfoLoaded(data);
                                }
                            }
                        } else {
                            for (IMinePackageCallback callback : mCallbacks){
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        for (IMinePackageCallback callback : mCallbacks){
                            if (callback.getCategoryId() == categoryId) {
                                callback.onLoadedError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败...");
                    // Any HTTP code other than 200 lands here and sends the error event.
                    for (IMinePackageCallback callback : mCallbacks){
                        if (callback.getCategoryId() == categoryId) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineSample> call, Throwable t) {
                Log.d(TAG, "请求错误..." + t.toString());
                // A transport or conversion failure is reported like a rejected reply.
                for (IMinePackageCallback callback : mCallbacks){
                    if (callback.getCategoryId() == categoryId) {
                        callback.onLoadedError();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh Retrofit instance with a Gson converter each time it is called; Retrofit
     * needs the trailing slash on the base URL.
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
    public void registerCallback(IMinePackageCallback callback) {
        // The contains check stops a view from being added twice and getting each event twice.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IMinePackageCallback callback) {
        // Does nothing if the view is not in the list.
        mCallbacks.remove(callback);
    }

    @Override
    public void onLoaderMore(int page, final int categoryId) {
        // Advance first so the request asks for the next page: after the first load the index
        // becomes 2 and page 2 is requested.
        mCurrentIndex ++;
        getApi().getSampleInfo(mCurrentIndex,DEFAULT_PAGE_SIZE,page,categoryId,PACKAGE_SALES_TYPE).enqueue(new Callback<MineSample>() {
            @Override
            public void onResponse(Call<MineSample> call, Response<MineSample> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<MineSample.DataBeanX.DataBean> data = response.body().getData().getData();
                        if (data.size() != 0) {
                            for (IMinePackageCallback callback : mCallbacks){
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoadedMore(data);
                                }
                            }
                        } else {
                            // An empty page keeps the advanced index, so the next load-more moves
                            // on past it.
                            for (IMinePackageCallback callback : mCallbacks){
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoadedMoreEmpty();
                                }
                            }
                        }
                    } else {
                        // Roll back so a retry asks for the same page; a failed page 2 request
                        // leaves the index at 1.
                        mCurrentIndex--;
                        for (IMinePackageCallback callback : mCallbacks){
                            if (callback.getCategoryId() == categoryId) {
                                callback.onLoadedMoreError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败...");
                    mCurrentIndex--;
                    for (IMinePackageCallback callback : mCallbacks){
                        if (callback.getCategoryId() == categoryId) {
                            callback.onLoadedMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineSample> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // Transport failures undo the advance in the same way.
                mCurrentIndex--;
                for (IMinePackageCallback callback : mCallbacks){
                    if (callback.getCategoryId() == categoryId) {
                        callback.onLoadedMoreError();
                    }
                }
            }
        });
    }
}
