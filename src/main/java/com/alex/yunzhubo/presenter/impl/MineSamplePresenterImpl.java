/*
 * Loads a category's sample sales records in pages of ten and delivers them to registered views
 * whose category matches. getMineSampleInfo always starts from page 1. onLoaderMore increments the
 * shared index before its request and decrements it after a false status, a non-200 code or a
 * transport failure, so a retry asks for the same page. It uses the same getSampleInfo endpoint as
 * MinePackagePresenterImpl, with a larger page size and 10 as the fixed final argument. Outcomes
 * become loaded, empty or error events, with separate load-more variants.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MineSample;
import com.alex.yunzhubo.presenter.IMineSamplePresenter;
import com.alex.yunzhubo.view.IMineSampleCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MineSamplePresenterImpl implements IMineSamplePresenter {

    private static final String TAG = "MineSamplePresenterImpl";
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Sent as the page size on every request from this class.
     */
    private final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Fixed final argument of each request; the package presenter sends 20 here instead.
     */
    private final int SAMPLE_SALES_TYPE = 10;
    /**
     * One index for all categories; any first-page load resets it to 1.
     */
    private int mCurrentIndex = DEFAULT_PAGE_INDEX;

    /**
     * Views receive events only when their getCategoryId equals the requested category.
     */
    private List<IMineSampleCallback> mCallbacks = new ArrayList<>();

    @Override
    public void getMineSampleInfo(int page, final int categoryId) {
        // A fresh load discards earlier paging, so after pages 1 to 4 the next load-more asks for
        // page 2 again.
        mCurrentIndex = DEFAULT_PAGE_INDEX;
        // Arguments go in this order: page index, page size, the caller's page and category, then
        // the fixed type value.
        getApi().getSampleInfo(mCurrentIndex,DEFAULT_PAGE_SIZE,page,categoryId,SAMPLE_SALES_TYPE).enqueue(new Callback<MineSample>() {
            @Override
            public void onResponse(Call<MineSample> call, Response<MineSample> response) {
                // Only exactly 200 is treated as success; other codes take the error branch.
                if (response.code() == 200) {
                    // A false status flag inside a 200 reply is reported as an error.
                    if (response.body().isStatus()) {
                        List<MineSample.DataBeanX.DataBean> data = response.body().getData().getData();
                        //如果数据不为0，讲数据给UI页面
                        if (data.size() != 0) {
                            for (IMineSampleCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onMineSampleInfoLoaded(data);
                                }
                            }
                        } else {
                            //如果数据为空，则提示页面，用户没有上传任何样品销售信息
                            for (IMineSampleCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        // A rejected reply on the first page sends the error event, and the index
                        // needs no rollback because it is still 1.
                        for (IMineSampleCallback callback : mCallbacks){
                            if (callback.getCategoryId() == categoryId) {
                                callback.onLoadedError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败...");
                    // Non-200 replies are reported as errors to the matching views.
                    for (IMineSampleCallback callback : mCallbacks){
                        if (callback.getCategoryId() == categoryId) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineSample> call, Throwable t) {
                Log.d(TAG, "请求错误..." + t.toString());
                // Transport or conversion failures map to the same error event.
                for (IMineSampleCallback callback : mCallbacks){
                    if (callback.getCategoryId() == categoryId) {
                        callback.onLoadedError();
                    }
                }
            }
        });
    }

    /**
     * Builds a new Retrofit instance with a Gson converter on each call; the base URL ends with
     * the slash Retrofit requires.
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
    public void registerCallback(IMineSampleCallback callback) {
        // Ignoring duplicates keeps a view from getting each event twice.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IMineSampleCallback callback) {
        // Removing an unregistered view is a no-op.
        mCallbacks.remove(callback);
    }

    @Override
    public void onLoaderMore(int page, final int categoryId) {

        // Advance before the request so it asks for the next page: after a first load, 1 becomes
        // 2.
        mCurrentIndex ++;
        // Logs the page about to be requested, which helps when following the increments and
        // rollbacks.
        Log.d(TAG, "mCurrentIndex is " + mCurrentIndex);
        getApi().getSampleInfo(mCurrentIndex,DEFAULT_PAGE_SIZE,page,categoryId,SAMPLE_SALES_TYPE).enqueue(new Callback<MineSample>() {
            @Override
            public void onResponse(Call<MineSample> call, Response<MineSample> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<MineSample.DataBeanX.DataBean> data = response.body().getData().getData();
                        // Non-empty pages go to onLoaderMore, which is separate from the
                        // first-load event.
                        if (data.size() != 0) {
                            for (IMineSampleCallback callback : mCallbacks){
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoaderMore(data);
                                }
                            }
                        } else {
                            // An empty page keeps the advanced index, so a further load-more asks
                            // for the page after it.
                            for (IMineSampleCallback callback : mCallbacks){
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoaderMoreEmpty();
                                }
                            }
                        }
                    } else {
                        // Undo the advance so the next attempt requests the same page instead of
                        // skipping it.
                        mCurrentIndex--;
                        for (IMineSampleCallback callback : mCallbacks){
                            if (callback.getCategoryId() == categoryId) {
                                callback.onLoaderMoreError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    // Non-200 codes roll the index back just like a false status flag.
                    mCurrentIndex--;
                    for (IMineSampleCallback callback : mCallbacks){
                        if (callback.getCategoryId() == categoryId) {
                            callback.onLoaderMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineSample> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // A transport failure also rolls back, so the index never runs ahead of the pages
                // that were fetched.
                mCurrentIndex--;
                for (IMineSampleCallback callback : mCallbacks){
                    if (callback.getCategoryId() == categoryId) {
                        callback.onLoaderMoreError();
                    }
                }
            }
        });
    }
}
