/*
 * Loads the home page content through Retrofit and reports it to one registered IHomeCallback. The
 * first load and pull-down refresh share one request. A flag set by the two public entry points
 * decides two things: whether a failure is reported as a load error or a refresh error, and
 * whether a refresh-done call follows a success. Every answer is dropped once the callback has
 * been unregistered.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.HomePagerContent;
import com.alex.yunzhubo.presenter.IHomePresenter;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IHomeCallback;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页内容：轮播图、中间广告、广告列表和商品分类
 */
public class HomePresenterImpl implements IHomePresenter {
    private static final String TAG = "HomePresenterImpl";
    /**
     * Holds at most one callback; registering another one replaces it.
     */
    private IHomeCallback mCallback = null;

    @Override
    public void getHomePagerContent() {
        loadHomePagerContent(false);
    }

    @Override
    public void homeRefresh() {
        loadHomePagerContent(true);
    }

    /**
     * 首次加载和下拉刷新走同一个接口，刷新时再通知刷新结束或刷新失败
     */
    private void loadHomePagerContent(final boolean isRefresh) {
        Api api = RetrofitManager.getInstance().getRetrofit().create(Api.class);
        Call<HomePagerContent> task = api.getHomePagerContent();
        task.enqueue(new Callback<HomePagerContent>() {
            @Override
            public void onResponse(Call<HomePagerContent> call, Response<HomePagerContent> response) {
                // An answer that arrives after unregisterCallback is dropped here. This also
                // covers onError, which calls mCallback without checking it.
                if (mCallback == null) {
                    return;
                }
                // A reply counts as success only with HTTP 200 and Status true; a 200 reply with
                // Status false also takes the error path.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body().isStatus()) {
                    HomePagerContent content = response.body();
                    if (content.getData() != null) {
                        //通知UI更新
                        mCallback.onHomePagerContentLoaded(content);
                        mCallback.onLooperListLoaded(content.getData().getFeAdvertItems());
                    } else {
                        //数据为空
                        mCallback.onLoadedEmpty();
                    }
                    // Refresh-done follows both the data case and the empty case, so the refresh
                    // indicator ends either way.
                    if (isRefresh) {
                        mCallback.onRefresh();
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    onError(isRefresh);
                }
            }

            @Override
            public void onFailure(Call<HomePagerContent> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    onError(isRefresh);
                }
            }
        });
    }

    private void onError(boolean isRefresh) {
        if (isRefresh) {
            mCallback.onRefreshError();
        } else {
            mCallback.onLoadedError();
        }
    }

    @Override
    public void registerCallback(IHomeCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IHomeCallback callback) {
        // Clears the callback whatever argument is passed.
        this.mCallback = null;
    }
}
