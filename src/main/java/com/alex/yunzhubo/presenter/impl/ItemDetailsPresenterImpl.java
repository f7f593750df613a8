/*
 * Fetches the details for one studio id over the network and reports the outcome to a single
 * registered view callback. getItemDetails takes the shared Retrofit instance from
 * RetrofitManager, builds an Api from it and enqueues the call, so the result arrives later in
 * onResponse or onFailure. Those handlers read mCallback only when the result arrives, so
 * registering or unregistering while a request is in flight decides who hears the result. A
 * non-200 code, a false status flag and a transport failure are each reported as onLoadedError.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ItemDetails;
import com.alex.yunzhubo.presenter.IItemDetailsPresenter;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IItemDetailsCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ItemDetailsPresenterImpl implements IItemDetailsPresenter {

    private static final String TAG = "DetailsPresenterImpl";
    /**
     * Holds one listener only: registering replaces any earlier one, and while it is null, results
     * are dropped without notice.
     */
    private IItemDetailsCallback mCallback = null;

    @Override
    public void getItemDetails(int studioId) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        Call<ItemDetails> call = api.getItemDetails(studioId);
        call.enqueue(new Callback<ItemDetails>() {
            @Override
            public void onResponse(Call<ItemDetails> call, Response<ItemDetails> response) {
                // Only exactly 200 counts as success, so another 2xx code such as 204 takes the
                // error branch.
                if (response.code() == 200) {//成功
                    // The status flag in the body separates a server-side business failure from a
                    // successful HTTP exchange.
                    if (response.body().isStatus()) {//业务逻辑成功
                        ItemDetails.DataBean data = response.body().getData();
                        if (mCallback != null) {
                            mCallback.onItemDetailsLoaded(data);
                        }
                    } else {//业务逻辑错误
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {//请求失败
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemDetails> call, Throwable t) {
                Log.d(TAG, "请求错误");
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IItemDetailsCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IItemDetailsCallback callback) {
        // The argument is ignored: the registered callback is cleared even if a different instance
        // was passed.
        this.mCallback = null;
    }

}
