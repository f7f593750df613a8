/*
 * Asks the server to check an account and passes the answer to one registered view callback. A
 * Retrofit client with a Gson converter is built for each call, and the request runs
 * asynchronously. On a 200 reply the body's error flag is forwarded as it is through
 * onResultLoaded. Other codes and transport failures go to onLoadedError with a message.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.CheckAccountResult;
import com.alex.yunzhubo.presenter.ICheckAccountPresenter;
import com.alex.yunzhubo.view.ICheckAccountCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckAccountPresenterImpl implements ICheckAccountPresenter {

    private static final String TAG = "CheckAccount";

    @Override
    public void getCheckResult(String account) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.shopmall.example/Account/AccountService.svc/rest/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<CheckAccountResult> checkAccountResult = api.checkAccount(account);

        checkAccountResult.enqueue(new Callback<CheckAccountResult>() {
            @Override
            public void onResponse(Call<CheckAccountResult> call, Response<CheckAccountResult> response) {
                if (response.code() == 200) {
                    // The value sent to the view is the raw error flag from the body, and the view
                    // decides what true or false means.
                    Boolean result = response.body().getError();
                    if (mCallback != null) {
                        mCallback.onResultLoaded(result);
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    // 非 200 响应没有 body
                    String errMsg = response.body() != null ? response.body().getErrMsg() : response.message();

                    if (mCallback != null) {
                        mCallback.onLoadedError(errMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckAccountResult> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());

                if (mCallback != null) {
                    // The exception's text is shown as the error message.
                    mCallback.onLoadedError(t.toString());
                }
            }
        });
    }

    /**
     * One listener slot; registering replaces it, and unregistering clears it whatever argument is
     * passed.
     */
    private ICheckAccountCallback mCallback = null;

    @Override
    public void registerCallback(ICheckAccountCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(ICheckAccountCallback callback) {
        mCallback = null;
    }
}
