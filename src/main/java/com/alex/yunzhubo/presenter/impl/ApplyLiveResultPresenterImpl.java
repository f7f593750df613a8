/*
 * Submits a live-stream application through one Retrofit call and reports only success or failure
 * to a single registered IApplyLiveResultCallback. The request builds its own Retrofit instance,
 * enqueues the call, and on return checks the HTTP code and then the body's status flag. Each
 * notification is skipped when no callback is registered, so a view that unregistered before the
 * answer arrives is not called.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplyLiveResult;
import com.alex.yunzhubo.presenter.IApplyLiveResultPresenter;
import com.alex.yunzhubo.view.IApplyLiveResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplyLiveResultPresenterImpl implements IApplyLiveResultPresenter {

    /**
     * Holds at most one view; a new registerCallback replaces any earlier one.
     */
    private IApplyLiveResultCallback mCallback = null;
    private static final String TAG = "ApplyLiveResult";

    /**
     * Passes every argument straight through to Api.getApplyLiveResult; the success notification
     * carries no data, only the fact that the status flag was true, and any other outcome goes to
     * onResultLoadedError.
     */
    @Override
    public void getApplyLiveResult(String accessToken, int type, int room, String url, String host, String diamond,
                                   String offlineTime) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<ApplyLiveResult> call = api.getApplyLiveResult(accessToken,type, room, url, host, diamond, offlineTime);

        call.enqueue(new Callback<ApplyLiveResult>() {
            @Override
            public void onResponse(Call<ApplyLiveResult> call, Response<ApplyLiveResult> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        if (mCallback != null) {
                            mCallback.onApplyLiveResultLoaded();
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onResultLoadedError();
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onResultLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyLiveResult> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onResultLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IApplyLiveResultCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IApplyLiveResultCallback callback) {
        // Clears the slot whatever callback is passed, even one that was never registered.
        this.mCallback = null;
    }
}
