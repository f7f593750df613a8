/*
 * Loads paged lists of subordinate users for an id and a category from the Common service. Each
 * result goes to every registered IInviteListCallback whose getCategoryId matches the requested
 * category, so several views can listen at once, each for its own category, and a reply for one
 * category never reaches listeners of another. getInviteList restarts at page 1 and loaderMore
 * moves forward one page. A single mCurrentIndex serves all categories, so a getInviteList for any
 * category resets paging for the rest, while an empty or failed later page steps the counter back
 * so the same page is asked for next time.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Subordinate;
import com.alex.yunzhubo.presenter.IInviteListPresenter;
import com.alex.yunzhubo.view.IInviteListCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InviteListPresenterImpl implements IInviteListPresenter {
    private static final String TAG = "InviteListPresenterImpl";
    /**
     * Page last requested; one counter for all categories, changed by both request methods and by
     * their callbacks.
     */
    private int mCurrentIndex = 1;
    private static final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Listeners in registration order; registerCallback keeps out duplicates, so each listener is
     * called at most once per result.
     */
    private List<IInviteListCallback> mCallbacks = new ArrayList<>();

    @Override
    public void getInviteList(int id, int category) {
        Api api = getApi();
        // Starts again from the first page, so a later loaderMore continues from here.
        mCurrentIndex = DEFAULT_PAGE_INDEX;
        Call<Subordinate> task = api.getSubordinate(id, mCurrentIndex, category);
        task.enqueue(new Callback<Subordinate>() {
            @Override
            public void onResponse(Call<Subordinate> call, Response<Subordinate> response) {
                int code = response.code();
                // Only HTTP 200 is read further; any other code goes to onLoadedError of the
                // matching listeners.
                if(code == HttpURLConnection.HTTP_OK){
                    boolean status = response.body().isStatus();
                    if (status){
                        List<Subordinate.DataBean.RowsBean> rows = response.body().getData().getRows();
                        if(rows.size()!=0){
                            // The whole data object, not just its rows, is handed on, so listeners
                            // also get the fields around the rows.
                            Subordinate.DataBean dataBean = response.body().getData();
                            //Note:遍历所有mCallback，根据类型type来识别传给哪个UI
                            for (IInviteListCallback mCallback :mCallbacks){
                                // Filters by category; e.g. with listeners for categories 1 and 2,
                                // a request for category 2 reaches only the second.
                                if(mCallback.getCategoryId() == category){
                                    mCallback.onInviteListLoaded(dataBean);
                                }
                            }
                        }else {
                            //Note:遍历所有mCallback，根据类型type来识别传给哪个UI
                            for (IInviteListCallback mCallback :mCallbacks){
                                if(mCallback.getCategoryId() == category){
                                    //数据为空
                                    mCallback.onLoadedEmpty();
                                }
                            }
                        }
                    }else {
                        //Note:遍历所有mCallback，根据类型type来识别传给哪个UI
                        for (IInviteListCallback mCallback :mCallbacks){
                            if(mCallback.getCategoryId() == category){
                                mCallback.onLoadedError();
                            }
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    //Note:遍历所有mCallback，根据类型type来识别传给哪个UI
                    for (IInviteListCallback mCallback :mCallbacks){
                        if(mCallback.getCategoryId() == category){
                            mCallback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Subordinate> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                //Note:遍历所有mCallback，根据类型type来识别传给哪个UI
                for (IInviteListCallback mCallback :mCallbacks){
                    if(mCallback.getCategoryId() == category){
                        mCallback.onLoadedError();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh Retrofit client for each request, with Gson converting the body into
     * Subordinate.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.alpha.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        return api;
    }

    @Override
    public void registerCallback(IInviteListCallback callback) {
        // Skips a callback already in the list, so registering twice still gives one notification
        // per result.
        if(!mCallbacks.contains(callback)){
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IInviteListCallback callback) {
        // Removes only the given callback, and other listeners keep receiving results; removing
        // one that was never registered changes nothing.
        mCallbacks.remove(callback);
    }

    @Override
    public void loaderMore(int id, int category) {
        // Advanced before the request so the new page is sent; e.g. right after getInviteList the
        // counter goes from 1 to 2.
        mCurrentIndex++;
        Api api = getApi();
        Call<Subordinate> task = api.getSubordinate(id, mCurrentIndex, category);
        task.enqueue(new Callback<Subordinate>() {
            @Override
            public void onResponse(Call<Subordinate> call, Response<Subordinate> response) {
                int code = response.code();
                if(code == HttpURLConnection.HTTP_OK){
                    boolean status = response.body().isStatus();
                    if(status){
                        int totalRows = response.body().getData().getTotalRows();
                        List<Subordinate.DataBean.RowsBean> rows = response.body().getData().getRows();
                        if(rows.size()!=0){
                            Subordinate.DataBean dataBean = response.body().getData();
                            for (IInviteListCallback mCallback :mCallbacks){
                                if(mCallback.getCategoryId() == category){
                                    mCallback.onLoadedMore(dataBean);
                                }
                            }
                        }else {
                            // An empty later page also steps the counter back, so the next
                            // loaderMore asks for the same page again; e.g. an empty page 3 leaves
                            // the counter at 2.
                            mCurrentIndex--;
                            for (IInviteListCallback mCallback :mCallbacks){
                                if(mCallback.getCategoryId() == category){
                                    //数据为空
                                    mCallback.onLoadedMoreEmpty();
                                }
                            }
                        }
                    }else {
                        // A false status flag steps back the same way and reports
                        // onLoadedMoreError.
                        mCurrentIndex--;
                        for (IInviteListCallback mCallback :mCallbacks){
                            if(mCallback.getCategoryId() == category){
                                mCallback.onLoadedMoreError();
                            }
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    mCurrentIndex--;
                    for (IInviteListCallback mCallback :mCallbacks){
                        if(mCallback.getCategoryId() == category){
                            mCallback.onLoadedMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Subordinate> call, Throwable t) {
                Log.d(TAG,"请求错误:"+t.toString());
                // Transport errors step back too, keeping the counter on the last page that
                // loaded.
                mCurrentIndex--;
                for (IInviteListCallback mCallback :mCallbacks){
                    if(mCallback.getCategoryId() == category){
                        mCallback.onLoadedMoreError();
                    }
                }
            }
        });
    }
}
