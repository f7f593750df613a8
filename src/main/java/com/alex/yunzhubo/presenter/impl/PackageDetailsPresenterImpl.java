/*
 * Fetches the details of a sample package by id and hands the whole response body to one
 * registered callback. Only a 200 reply notifies the view. Other status codes and transport
 * failures are only logged, and no status flag inside the body is checked.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.PackageDetails;
import com.alex.yunzhubo.presenter.IPackageDetailsPresenter;
import com.alex.yunzhubo.view.IPackageDetailsCallback;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PackageDetailsPresenterImpl implements IPackageDetailsPresenter {

    private static final String TAG = "PackageDetailsPresenter";
    /**
     * Single listener. It is null when none is registered, and notification is skipped in that
     * case.
     */
    private IPackageDetailsCallback mCallback = null;

    @Override
    public void getPackageDetails(int id) {

        // Logs the requested package id to help trace which item triggered the request.
        Log.d(TAG, "点击查看的样品包的id为" + id);

        // A new Retrofit client with the Gson converter is built for each request.
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = build.create(Api.class);
        api.getPackageDetails(id)
                .enqueue(new Callback<PackageDetails>() {
                    @Override
                    public void onResponse(Call<PackageDetails> call, Response<PackageDetails> response) {
                        int code = response.code();
                        // The body is read before the code check. Retrofit returns a null body for
                        // non-2xx replies, but the value is used only on the 200 path.
                        PackageDetails packageDetails = response.body();
                        if (code == HttpURLConnection.HTTP_OK) {

                            if (mCallback != null) {
                                // The full PackageDetails object is passed through as returned,
                                // with no empty or status check.
                                mCallback.onPackageDetailsLoaded(packageDetails);
                            }

                        } else {

                            Log.d(TAG, "请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<PackageDetails> call, Throwable e) {
                        // Failures are logged only, and the view receives no callback.
                        Log.d(TAG, "请求错误：" + e.toString());
                    }
                });
    }

    @Override
    public void registerCallback(IPackageDetailsCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(IPackageDetailsCallback callback) {
        // Clears the listener whatever argument is passed.
        mCallback = null;
    }
}
