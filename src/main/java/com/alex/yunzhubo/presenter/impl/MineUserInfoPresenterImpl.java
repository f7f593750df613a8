/*
 * Fetches one user's profile through the shared RetrofitManager client and hands it to the single
 * registered view. A 200 reply whose error flag is false yields the loaded event. An error flag,
 * another status code or a transport failure yields the error event. Each delivery first checks
 * that a callback is registered, so a reply that arrives after unregistering is dropped.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.UserInfo;
import com.alex.yunzhubo.presenter.IMineUserInfoPresenter;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IMineUserInfoCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineUserInfoPresenterImpl implements IMineUserInfoPresenter {
    private static final String TAG = "UserInfoPresenterImpl";
    /**
     * Only one listener is held, and registering another one replaces it.
     */
    private IMineUserInfoCallback mCallback = null;

    @Override
    public void getMineUserInfo(int userId) {
        // Unlike the paging presenters, this one takes its client from
        // RetrofitManager.getInstance() instead of building one.
        RetrofitManager.getInstance().getRetrofit()
                .create(Api.class)
                .getUserInfo(userId)
                .enqueue(new Callback<UserInfo>() {
                    @Override
                    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                        if (response.code() == 200) {
                            UserInfo info = response.body();
                            // This body carries an error flag rather than a status flag, so false
                            // here means success.
                            if (!response.body().getError()) {
                                // The view may have unregistered while the request was in flight,
                                // leaving this null.
                                if (mCallback != null) {
                                    mCallback.onMineUserInfoLoaded(info);
                                }
                            } else {
                                if (mCallback != null) {
                                    mCallback.onLoadedError();
                                }
                            }
                        } else {
                            Log.d(TAG, "请求错误");
                            if (mCallback != null) {
                                mCallback.onLoadedError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfo> call, Throwable t) {
                        Log.d(TAG, "请求错误:" + t.toString());
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                });
    }

    @Override
    public void registerCallback(IMineUserInfoCallback callback) {
        // Replaces any earlier listener instead of adding to a list.
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IMineUserInfoCallback callback) {
        // The argument is not compared, so any call clears the current listener, even a call made
        // for a different view.
        this.mCallback = null;
    }
}
