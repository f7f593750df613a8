/*
 * Loads a category's mission rows from the remote service page by page and pushes each result to
 * the registered views. The first-page call resets the page counter to 1. Each load-more call
 * advances the counter before its request and steps it back when that request fails, so the
 * counter stays on the last page fetched. Every outcome goes only to callbacks whose getCategoryId
 * matches the requested category, as a loaded, empty or error event. Replies arrive asynchronously
 * through Retrofit's enqueue, so the counter can change between a call and its reply.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MineMission;
import com.alex.yunzhubo.presenter.IMineMissionPagerPresenter;
import com.alex.yunzhubo.view.IMineMissionPagerCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MineMissionPagerPresenterImpl implements IMineMissionPagerPresenter {

    private static final String TAG = "MineMissionPager";
    /**
     * Page numbers start at 1, and a fresh load always asks for this page.
     */
    private static final int DEFAULT_PAGER_INDEX = 1;
    /**
     * One counter for the whole presenter, shared by all categories, so a first-page request for
     * any category resets it.
     */
    private int pagerIndex = DEFAULT_PAGER_INDEX;

    /**
     * Views waiting for results; when an event is sent, each is filtered by its own category id.
     */
    private List<IMineMissionPagerCallback> mCallbacks = new ArrayList<>();
    @Override
    public void getMineMissionPager(int page, final int cagetoryId) {
        // Resetting here makes a refresh start over: after pages 1 to 3 were loaded, this call
        // asks for page 1 again and the next load-more asks for page 2.
        pagerIndex = DEFAULT_PAGER_INDEX;
        getApi().getMineMissionPager(page,cagetoryId,pagerIndex).enqueue(new Callback<MineMission>() {
            @Override
            public void onResponse(Call<MineMission> call, Response<MineMission> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the error branch below.
                if (response.code() == 200) {
                    // A 200 reply can still carry a false status flag, which is reported as an
                    // error rather than as empty data.
                    if (response.body().isStatus()) {
                        List<MineMission.DataBean.RowsBean> rows = response.body().getData().getRows();

                        // An empty row list is a valid answer and gets its own event, so the view
                        // can show an empty state instead of an error.
                        if (rows.size() > 0) {
                            for (IMineMissionPagerCallback callback : mCallbacks){
                                // Views for other categories skip this event, so each category's
                                // list receives only its own rows.
                                if (callback.getCategoryId() == cagetoryId) {
                                    callback.onMineMissionPagerLoaded(rows);
                                }
                            }
                        } else {
                            for (IMineMissionPagerCallback callback : mCallbacks){
                                if (callback.getCategoryId() == cagetoryId) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        for (IMineMissionPagerCallback callback : mCallbacks){
                            if (callback.getCategoryId() == cagetoryId) {
                                callback.onLoadedError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "onResponse: 请求失败");
                    for (IMineMissionPagerCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == cagetoryId) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineMission> call, Throwable t) {
                // onFailure runs when no HTTP response was obtained or the body could not be
                // converted, so it always maps to the error event.
                Log.d(TAG, "onResponse: 请求错误:" + t.toString());
                for (IMineMissionPagerCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == cagetoryId) {
                        callback.onLoadedError();
                    }
                }
            }
        });
    }

    /**
     * Builds a new Retrofit client on every request, with Gson turning JSON bodies into the model
     * types; Retrofit requires the base URL to end with a slash, as this one does.
     */
    private Api getApi() {
        Retrofit retrofit =new  Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        return api;
    }

    @Override
    public void getMoreMineMissionPager(int page, final int cagetoryId) {
        // Advance before sending so the request asks for the next page: after the first load
        // (index 1) this requests page 2.
        pagerIndex ++;
        getApi().getMineMissionPager(page,cagetoryId,pagerIndex).enqueue(new Callback<MineMission>() {
            @Override
            public void onResponse(Call<MineMission> call, Response<MineMission> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<MineMission.DataBean.RowsBean> rows = response.body().getData().getRows();

                        if (rows.size() > 0) {
                            for (IMineMissionPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == cagetoryId) {
                                    callback.onLoadedMore(rows);
                                }
                            }
                        } else {
                            // An empty page keeps the advanced index, so a further load-more asks
                            // for the page after it.
                            for (IMineMissionPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == cagetoryId) {
                                    callback.onLoadedMoreEmpty();
                                }
                            }
                        }
                    } else {
                        // Undo the advance on a rejected reply so a retry asks for the same page;
                        // a failed page 3 request leaves the index at 2, and the next call
                        // requests 3 again.
                        pagerIndex--;
                        for (IMineMissionPagerCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == cagetoryId) {
                                callback.onLoadedMoreError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "onResponse: 请求失败");
                    pagerIndex--;
                    for (IMineMissionPagerCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == cagetoryId) {
                            callback.onLoadedMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MineMission> call, Throwable t) {
                Log.d(TAG, "onResponse: 请求错误:" + t.toString());
                // The same rollback applies when the request never produced a response.
                pagerIndex--;
                for (IMineMissionPagerCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == cagetoryId) {
                        callback.onLoadedMoreError();
                    }
                }
            }
        });
    }

    @Override
    public void registerCallback(IMineMissionPagerCallback callback) {
        // The contains check keeps a view from being added twice, so it receives each event only
        // once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IMineMissionPagerCallback callback) {
        // Removing a view that was never registered does nothing.
        mCallbacks.remove(callback);
    }
}
