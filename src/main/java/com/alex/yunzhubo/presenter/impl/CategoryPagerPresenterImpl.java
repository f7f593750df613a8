/*
 * Loads paged content lists for categories and sends each reply to the registered views that show
 * that category. One shared instance holds a list of callbacks and a map from category id to the
 * last page that returned rows. getContentByCategoryId resets a category to page 1 and fetches it.
 * loaderMore reads the saved index, requests the next page, and advances the saved index only when
 * that page comes back non-empty. Each reply is matched to views by comparing the id captured with
 * the request against callback.getCategoryId(), so several pagers can share one presenter.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.HomeContent;
import com.alex.yunzhubo.presenter.ICategoryPagerPresenter;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.ICategoryPagerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CategoryPagerPresenterImpl implements ICategoryPagerPresenter {

    private static final String TAG = "CategoryPresenterImpl";

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static ICategoryPagerPresenter sInstance = null;

    /**
     * Page numbering starts at 1, and each request asks for 10 rows.
     */
    private final int DEFAULT_INDEX = 1;
    private final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Scratch value shared by both load paths; the position kept for each category lives in
     * mPageIndexes.
     */
    private int mCurrentPageIndex = DEFAULT_INDEX;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    /**
     * Maps a category id to the last page that was delivered with rows; an absent entry is treated
     * as page 1.
     */
    private Map<Integer, Integer> mPageIndexes = new HashMap<>();

    /**
     * Views to notify; a callback gets a reply only if its getCategoryId() equals the request's
     * category.
     */
    private List<ICategoryPagerCallback> mCallbacks = new ArrayList<>();

    /**
     * Private so that callers go through getInstance.
     */
    private CategoryPagerPresenterImpl() {

    }

    public static ICategoryPagerPresenter getInstance() {
        if (sInstance == null) {
            sInstance = new CategoryPagerPresenterImpl();
        }
        return sInstance;
    }

    @Override
    public void getContentByCategoryId(final int id) {
        // A fresh load restarts this category at page 1, so a following loaderMore asks for page
        // 2.
        mCurrentPageIndex = DEFAULT_INDEX;
        mPageIndexes.put(id, DEFAULT_INDEX);

        // 这里需要处理网络
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        Retrofit retrofit = retrofitManager.getRetrofit();

        Api api = retrofit.create(Api.class);

        // Always requests the first page with the fixed page size.
        Call<HomeContent> homeContent = api.getHomeContent(id, mCurrentPageIndex, mPageSize);

        homeContent.enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                int code = response.code();
                if (code == 200) {
                    // 成功，返回数据
                    boolean status = response.body().isStatus();
                    if (status) {
                        List<HomeContent.DataBean.RowsBean> rows = response.body().getData().getRows();

                        // An empty rows list is reported as onLoadedEmpty instead of handing an
                        // empty list to the view.
                        if (rows.size() != 0) {
                            // 有数据，返回数据
                            for (ICategoryPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == id) {
                                    callback.onContentLoaded(rows);
                                }
                            }
                        } else {
                            // 没有数据，返回空
                            for (ICategoryPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == id) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        // A 200 reply whose status flag is false is reported the same way as a
                        // network error.
                        for (ICategoryPagerCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == id) {
                                callback.onLoadedError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败...");

                    for (ICategoryPagerCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == id) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {
                Log.d(TAG, "请求错误..." + t);

                for (ICategoryPagerCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == id) {
                        callback.onLoadedError();
                    }
                }
            }
        });
    }

    @Override
    public void registerCallback(ICategoryPagerCallback callback) {
        // A duplicate registration is ignored, so a view is not notified twice for one reply.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(ICategoryPagerCallback callback) {
        // Removing a callback that was never added leaves the list unchanged.
        mCallbacks.remove(callback);
    }

    @Override
    public void loaderMore(final int categoryId) {
        // Example: after getContentByCategoryId(5) stores 1, this reads 1 and requests page 2; if
        // that page has rows the map then holds 2, and the next call requests page 3.
        Integer savedIndex = mPageIndexes.get(categoryId);
        mCurrentPageIndex = savedIndex == null ? DEFAULT_INDEX : savedIndex;
        Log.d(TAG, "mCurrentPageIndex is " + mCurrentPageIndex);
        mCurrentPageIndex++;
        Log.d(TAG, "mCurrentPageIndex++ is " + mCurrentPageIndex);
        // The page number is copied into a final local because mCurrentPageIndex can be
        // overwritten by another request before this reply arrives.
        final int pageIndex = mCurrentPageIndex;

        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        Retrofit retrofit = retrofitManager.getRetrofit();

        Api api = retrofit.create(Api.class);
        Call<HomeContent> homeContent = api.getHomeContent(categoryId, mCurrentPageIndex, mPageSize);

        homeContent.enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                if (response.code() == 200) {
                    boolean status = response.body().isStatus();
                    if (status) {
                        List<HomeContent.DataBean.RowsBean> rows = response.body().getData().getRows();

                        if (rows.size() != 0) {
                            // Only a non-empty page advances the saved index; an empty or failed
                            // page leaves it, so the next loaderMore asks for the same page again.
                            mPageIndexes.put(categoryId, pageIndex);
                            for (ICategoryPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoaderMore(rows);
                                }
                            }
                        } else {
                            // An empty page means the category has no more rows, and views get
                            // onLoaderMoreEmpty.
                            for (ICategoryPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == categoryId) {
                                    callback.onLoaderMoreEmpty();
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "请求失败");

                        for (ICategoryPagerCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == categoryId) {
                                callback.onLoaderMoreError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败...");

                    for (ICategoryPagerCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == categoryId) {
                            callback.onLoaderMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {
                // A transport failure also leaves mPageIndexes unchanged.
                Log.d(TAG, "请求错误:" + t.toString());

                for (ICategoryPagerCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == categoryId) {
                        callback.onLoaderMoreError();
                    }
                }
            }
        });
    }

}
