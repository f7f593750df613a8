/*
 * Loads a paged list of talents filtered by type and ordered by sort type and direction, and
 * reports to one registered ITalentListCallback. getTalentList restarts at page 1, and loaderMore
 * asks for the next page with the same filter arguments; both use mCurrentIndex as the page
 * counter. loaderMore undoes its increment on any error so the same page is tried again. An empty
 * page leaves the counter advanced. Each request builds its own Retrofit through getApi, and
 * responses arrive asynchronously.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.TalentListResult;
import com.alex.yunzhubo.presenter.ITalentListPresenter;
import com.alex.yunzhubo.view.ITalentListCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 达人列表
 */

public class TalentListPresenterImpl implements ITalentListPresenter {

    private static final String TAG = "TalentListPresenter";
    private final int DEFAULT_PAGER_INDEX = 1 ;
    /**
     * Last requested page, 1-based. It is reset by getTalentList and advanced by loaderMore.
     */
    private int mCurrentIndex = DEFAULT_PAGER_INDEX ;

    /**
     * Single listener. unregisterCallback clears it regardless of the argument passed.
     */
    private ITalentListCallback mCallback = null ;

    @Override
    public void getTalentList(int talentType , int sortType , int direction) {
        //加载第一页
        mCurrentIndex = DEFAULT_PAGER_INDEX ;
        Api api = getApi();

        // The page number is the second argument, between talentType and sortType.
        Call<TalentListResult> task = api.getTalentList(talentType,mCurrentIndex,sortType,direction);
        task.enqueue(new Callback<TalentListResult>() {
            @Override
            public void onResponse(Call<TalentListResult> call, Response<TalentListResult> response) {
                // HTTP_OK is 200. Even then, a false body status is treated as an error below.
                if(response.code() == HttpURLConnection.HTTP_OK){
                    //判断body的状态码
                    if(response.body().isStatus()){
                        List<TalentListResult.DataBean.RowsBean> rows = response.body().getData().getRows();
                        //数据为空的页面处理
                        if(rows.size() != 0){
                            if(mCallback != null){
                                mCallback.onTalentListLoaded(rows);
                            }
                        }else{
                            if(mCallback != null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else{
                        if(mCallback != null){
                            mCallback.onLoadedError();
                        }
                    }
                }else{
                    Log.d(TAG, "请求失败");
                    if(mCallback != null){
                        mCallback.onLoadedError();
                    }
                }

            }

            @Override
            public void onFailure(Call<TalentListResult> call, Throwable t) {
                // A network or conversion failure ends in the same onLoadedError as a bad status
                // or HTTP code.
                Log.d(TAG, "请求错误:" + t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });

    }

    /**
     * Creates a new Retrofit with Gson conversion and the fixed service base URL on every call, so
     * each request gets its own Api proxy.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.app.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }

    @Override
    public void registerCallback(ITalentListCallback callback) {
        mCallback = callback ;
    }

    @Override
    public void unregisterCallback(ITalentListCallback callback) {
        mCallback = null;
    }

    @Override
    public void loaderMore(int talentType, int sortType, int direction) {
        // After getTalentList loaded page 1, this requests page 2. If that request fails, the
        // counter drops back to 1, so the next loaderMore asks for 2 again.
        mCurrentIndex ++ ;
        Api api = getApi();
        // The filter arguments must match the ones given to getTalentList, or the new page belongs
        // to a different list.
        Call<TalentListResult> task = api.getTalentList(talentType, mCurrentIndex, sortType, direction);
        task.enqueue(new Callback<TalentListResult>() {
            @Override
            public void onResponse(Call<TalentListResult> call, Response<TalentListResult> response) {
                if(response.code() == HttpURLConnection.HTTP_OK){
                    //判断body的状态码
                    if(response.body().isStatus()){
                        List<TalentListResult.DataBean.RowsBean> rows = response.body().getData().getRows();
                        //数据为空的页面处理
                        if(rows.size()!= 0){
                            if(mCallback != null){
                                mCallback.onLoaderMore(rows);
                            }
                        }else{
                            // An empty page signals the end of the list. The counter is not rolled
                            // back here.
                            if(mCallback != null){
                                mCallback.onLoaderMoreEmpty();
                            }
                        }
                    }else{
                        // A false status undoes the page step so the same page can be retried.
                        mCurrentIndex -- ;
                        if(mCallback != null){
                            mCallback.onLoaderMoreError();
                        }
                    }
                }else{
                    Log.d(TAG, "请求失败");
                    mCurrentIndex -- ;
                    if(mCallback != null){
                        mCallback.onLoaderMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<TalentListResult> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                // A failed request likewise restores the previous page number.
                mCurrentIndex -- ;
                if(mCallback != null){
                    mCallback.onLoaderMoreError();
                }
            }
        });
    }
}
