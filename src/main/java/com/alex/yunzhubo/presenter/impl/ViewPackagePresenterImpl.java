/*
 * Requests one fixed set of sample data and passes it to a registered view callback. The callback
 * is notified only on HTTP 200. A non-200 code or a failed call is only logged, so the view
 * receives nothing and cannot tell a failure from a request still in progress.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Sample;
import com.alex.yunzhubo.presenter.IViewPackagePresenter;
import com.alex.yunzhubo.view.IViewPackageCallback;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewPackagePresenterImpl implements IViewPackagePresenter {
    private IViewPackageCallback mCallback = null;

    private static final String TAG = "ViewPackagePresenterImpl";

    @Override
    public void getPackageInfo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.shop.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // The arguments are constants, so every call asks for the same data.
        api.getSample(1, 10, 0).enqueue(new Callback<Sample>() {
            @Override
            public void onResponse(Call<Sample> call, Response<Sample> response) {
                int code = response.code();
                // Read before the code check, but used only in the 200 branch.
                Sample pack = response.body();
                if (code == HttpURLConnection.HTTP_OK) {
                    //请求成功
                    if (mCallback != null) {
                        // The whole response object is forwarded without looking inside it, unlike
                        // the other presenters here that inspect a status flag first.
                        mCallback.onPackageLoaded(pack);
                    }
                } else {
                    //请求失败
                    Log.d(TAG, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<Sample> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
            }
        });

    }

    @Override
    public void registerCallback(IViewPackageCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IViewPackageCallback callback) {
        this.mCallback = null;
    }
}
