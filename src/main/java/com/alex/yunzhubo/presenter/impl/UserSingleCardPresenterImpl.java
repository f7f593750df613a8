/*
 * Fetches one card's pay information by id over HTTP and reports the outcome to a single
 * registered view callback. Each getSingleCardInfo call builds a Retrofit client with a Gson
 * converter and enqueues the request. The answer goes to exactly one of three callback methods:
 * data loaded, empty, or error. registerCallback fills the one listener slot and
 * unregisterCallback empties it, so an answer that arrives while the slot is empty is dropped.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.UserCardInfo;
import com.alex.yunzhubo.presenter.IUserSingleCardPresenter;
import com.alex.yunzhubo.view.IUserSingleCardCallback;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserSingleCardPresenterImpl implements IUserSingleCardPresenter {
    private static final String TAG = "UserSingleCard";
    private IUserSingleCardCallback mCallback = null;

    @Override
    public void getSingleCardInfo(int id) {
        // A fresh client is built on every call, so nothing is reused between requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.shop.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        api.getPayInfo(id).enqueue(new Callback<UserCardInfo>() {
            @Override
            public void onResponse(Call<UserCardInfo> call, Response<UserCardInfo> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    // Success needs both HTTP 200 and a true status flag; a 200 with a false flag
                    // is reported the same way as a non-200 code.
                    if (response.body().getStatus()) {
                        //请求成功
                        UserCardInfo.Data data = response.body().getData();
                        // A true status with null data means there is no record, which the view
                        // gets as empty rather than as an error.
                        if (data != null) {
                            //说明有数据
                            if (mCallback != null) {
                                mCallback.onSingleCardInfoLoaded(data);
                            }
                        } else {
                            //这是说没数据
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {//请求失败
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
            public void onFailure(Call<UserCardInfo> call, Throwable t) {
                // Reached when no HTTP response is obtained, such as on a network failure, or when
                // Retrofit cannot convert the body.
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IUserSingleCardCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IUserSingleCardCallback callback) {
        // The argument is not compared, so any call clears whichever callback is registered.
        this.mCallback = null;
    }
}
