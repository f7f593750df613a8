/*
 * Fetches home-page advertising data from the Product service and pushes it to one registered
 * IHomeAdvertiseCallback. getAdvertiseTitleImage loads the title images, while getAdvertiseInfo
 * and loaderMore page through advertise items using the shared mCurrentIndex counter.
 * getAdvertiseInfo resets that counter to the first page, and loaderMore advances it before each
 * request and steps it back when the request fails, so the same page is asked for again. Every
 * request is asynchronous and ends in one callback: loaded, empty or error for the first page, and
 * the matching loader-more variants for later pages.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.HomeAdvertiseItem;
import com.alex.yunzhubo.model.HomeAdvertiseTitleImage;
import com.alex.yunzhubo.presenter.IHomeAdvertisePresenter;
import com.alex.yunzhubo.view.IHomeAdvertiseCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeAdvertisePresenterImpl implements IHomeAdvertisePresenter {
    private static final String TAG = "AdvertisePresenter";
    private IHomeAdvertiseCallback mCallback = null;
    /**
     * First page number the service is asked for; getAdvertiseInfo resets the counter to it.
     */
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page last requested for the item list; loaderMore builds on whatever value getAdvertiseInfo
     * or an earlier loaderMore left here.
     */
    private int mCurrentIndex = DEFAULT_PAGE_INDEX;

    @Override
    public void getAdvertiseTitleImage(int id) {
        //广告图片获取
        Api api = getApi();
        Call<HomeAdvertiseTitleImage> task = api.getAdvertise(id);
        task.enqueue(new Callback<HomeAdvertiseTitleImage>() {
            @Override
            public void onResponse(Call<HomeAdvertiseTitleImage> call, Response<HomeAdvertiseTitleImage> response) {
                int status = response.code();
                // Only HTTP 200 is read further; any other code goes to onLoadedError.
                if(status == HttpURLConnection.HTTP_OK){
                    // A 200 reply still counts as failed when the body's status flag is false.
                    boolean status1 = response.body().isStatus();
                    if(status1){
                        List<HomeAdvertiseTitleImage.DataBean> data = response.body().getData();
                        if(data.size()!=0){
                            //通知UI更新
                            if(mCallback != null){
                                // Title images go to onAdvertiseTitleImageLoaded, a callback
                                // separate from the ones the item list uses.
                                mCallback.onAdvertiseTitleImageLoaded(data);
                            }
                        }else {
                            //数据为空
                            if(mCallback != null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else {
                        if(mCallback != null){
                            mCallback.onLoadedError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    if(mCallback != null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeAdvertiseTitleImage> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void getAdvertiseInfo(int id) {
        // Resetting here makes this a refresh: the next loaderMore asks for page 2.
        mCurrentIndex = DEFAULT_PAGE_INDEX;
        //广告信息获取
        Api api = getApi();
        Call<HomeAdvertiseItem> task = api.getAdvertiseItem(id, mCurrentIndex);
        task.enqueue(new Callback<HomeAdvertiseItem>() {
            @Override
            public void onResponse(Call<HomeAdvertiseItem> call, Response<HomeAdvertiseItem> response) {
                int status = response.code();
                if(status == HttpURLConnection.HTTP_OK){
                    boolean status1 = response.body().isStatus();
                    if(status1){
                        // Items sit one level deeper than the title images, in the rows of the
                        // data object.
                        List<HomeAdvertiseItem.DataBean.RowsBean> data = response.body().getData().getRows();
                        if(data.size()!=0){
                            //通知UI更新
                            if(mCallback != null){
                                mCallback.onAdvertiseInfoLoaded(data);
                            }
                        }else {
                            //数据为空
                            if(mCallback != null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else {
                        if(mCallback != null){
                            mCallback.onLoadedError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    if(mCallback != null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeAdvertiseItem> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Builds a new Retrofit client for each request against the Product service, with Gson
     * converting the JSON bodies.
     */
    private Api getApi() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.beta.example/B2CApp/Product.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        return api;
    }

    @Override
    public void loaderMore(int id) {
        // Advanced before the request so the new page number goes into the call; e.g. right after
        // getAdvertiseInfo the counter goes from 1 to 2 and page 2 is requested.
        mCurrentIndex++;
        //广告信息获取
        Api api = getApi();
        Call<HomeAdvertiseItem> task = api.getAdvertiseItem(id, mCurrentIndex);
        task.enqueue(new Callback<HomeAdvertiseItem>() {
            @Override
            public void onResponse(Call<HomeAdvertiseItem> call, Response<HomeAdvertiseItem> response) {
                int status = response.code();
                if(status == HttpURLConnection.HTTP_OK){
                    boolean status1 = response.body().isStatus();
                    if(status1){
                        List<HomeAdvertiseItem.DataBean.RowsBean> data = response.body().getData().getRows();
                        if(data.size()!=0){
                            //通知UI更新
                            if(mCallback != null){
                                mCallback.onLoaderMore(data);
                            }
                        }else {
                            //数据为空
                            if(mCallback != null){
                                // An empty page leaves the counter advanced; only the error
                                // branches below step it back.
                                mCallback.onLoaderMoreEmpty();
                            }
                        }
                    }else {
                        // Steps back so the next loaderMore retries the same page; e.g. a failed
                        // request for page 2 returns the counter to 1, and the retry asks for page
                        // 2 again.
                        mCurrentIndex--;
                        if(mCallback != null){
                            mCallback.onLoaderMoreError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    mCurrentIndex--;
                    if(mCallback != null){
                        mCallback.onLoaderMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeAdvertiseItem> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                // Transport errors step the counter back the same way as a false status or a bad
                // HTTP code.
                mCurrentIndex--;
                if(mCallback != null){
                    mCallback.onLoaderMoreError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IHomeAdvertiseCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IHomeAdvertiseCallback callback) {
        // Clears the listener whatever argument is given.
        this.mCallback = null;
    }
}
