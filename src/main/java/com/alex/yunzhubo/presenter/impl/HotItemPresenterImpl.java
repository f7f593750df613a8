/*
 * Loads the hot-item list from the Product service page by page and reports it to one registered
 * IHotItemCallback. getHotItems restarts at page 1, and loaderMore moves the shared mCurrentIndex
 * forward one page per call. Both build the same getHotItem request with the fixed HOT_ITEM_NO
 * value and DEFAULT_PAGE_SIZE. Results arrive asynchronously, and each ends in one callback:
 * loaded, empty or error for the first page, and the loader-more variants for later ones.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.HotItem;
import com.alex.yunzhubo.presenter.IHotItemPresenter;
import com.alex.yunzhubo.view.IHotItemCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotItemPresenterImpl implements IHotItemPresenter {
    private static final String TAG = "HotItemPresenterImpl";
    private IHotItemCallback mCallback =null;
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Number of rows asked for in each page request.
     */
    private final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Fixed value passed as the first argument of every getHotItem call.
     */
    private final int HOT_ITEM_NO = 87;
    private int mCurrentIndex = DEFAULT_PAGE_INDEX;
    @Override
    public void getHotItems() {
        // Resetting makes this a refresh, so a following loaderMore asks for page 2.
        mCurrentIndex=DEFAULT_PAGE_INDEX;
        Api api = getApi();
        Call<HotItem> task = api.getHotItem(HOT_ITEM_NO, mCurrentIndex, DEFAULT_PAGE_SIZE);
        task.enqueue(new Callback<HotItem>() {
            @Override
            public void onResponse(Call<HotItem> call, Response<HotItem> response) {
                int code = response.code();
                // Only HTTP 200 is read further; any other code ends in onLoadedError.
                if(code == HttpURLConnection.HTTP_OK){
                    // The body's status flag must also be true before the rows are used.
                    boolean status = response.body().isStatus();
                    if(status){
                        List<HotItem.DataBean.RowsBean> rows = response.body().getData().getRows();
                        // An empty first page is reported through onLoadedEmpty rather than as an
                        // error.
                        if(rows.size()!=0){
                            //通知UI更新
                            if(mCallback!=null){
                                mCallback.onHotItemsLoaded(rows);
                            }
                        }else {
                            //数据为空
                            if(mCallback!=null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else {
                        if(mCallback!=null){
                            mCallback.onLoadedError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    if(mCallback!=null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotItem> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                if(mCallback!=null){
                    mCallback.onLoadedError();
                }
            }
        });

    }

    /**
     * Builds a fresh Retrofit client for each request, with Gson converting the body into HotItem.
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
    public void registerCallback(IHotItemCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IHotItemCallback callback) {
        // Clears the listener whatever argument is given.
        this.mCallback = null;
    }

    @Override
    public void loaderMore() {
        // Incremented before the request so the new page number is sent; e.g. right after
        // getHotItems the counter goes from 1 to 2.
        mCurrentIndex++;
        Api api = getApi();
        Call<HotItem> task = api.getHotItem(HOT_ITEM_NO, mCurrentIndex, DEFAULT_PAGE_SIZE);
        task.enqueue(new Callback<HotItem>() {
            @Override
            public void onResponse(Call<HotItem> call, Response<HotItem> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    boolean status = response.body().isStatus();
                    if(status){
                        List<HotItem.DataBean.RowsBean> rows = response.body().getData().getRows();
                        if(rows.size()!=0){
                            //通知UI更新
                            if(mCallback!=null){
                                // Later pages go to onLoaderMore, a callback separate from the
                                // onHotItemsLoaded used for the first page.
                                mCallback.onLoaderMore(rows);
                            }
                        }else {
                            //数据为空
                            if(mCallback!=null){
                                mCallback.onLoaderMoreEmpty();
                            }
                        }
                    }else {
                        Log.d(TAG,"请求失败");
                        if(mCallback!=null){
                            mCallback.onLoaderMoreError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    // Steps the counter back so the next loaderMore asks for the same page again;
                    // e.g. a failed page 3 request leaves the counter at 2.
                    mCurrentIndex--;
                    if(mCallback!=null){
                        mCallback.onLoaderMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotItem> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                // Transport errors step the counter back the same way as a bad HTTP code.
                mCurrentIndex--;
                if(mCallback!=null){
                    mCallback.onLoaderMoreError();
                }
            }
        });
    }
}
