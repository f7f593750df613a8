/*
 * Loads a user's payment card list for one pay type and delivers it only to registered callbacks
 * whose getPayType matches that type. Unlike the other presenters, it keeps a list of callbacks,
 * so several views can listen at once, for example one per pay type, and each sees only results
 * for its own type. Each request builds its own Retrofit and runs asynchronously. The outcome is
 * reported as loaded, empty or error.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.UserPayInfo;
import com.alex.yunzhubo.presenter.IUserPayInfoPresenter;
import com.alex.yunzhubo.view.IUserPayInfoCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 我的支付信息
 */

public class UserPayInfoPresenterImpl implements IUserPayInfoPresenter {

    private static final String TAG = "UserPayInfoPresenter";
    /**
     * Registered listeners. Duplicates are skipped on register, and each is notified only for its
     * own pay type.
     */
    private List<IUserPayInfoCallback> mCallbacks = new ArrayList<>();

    @Override
    public void getUserCardList(int userID, final int payType) {
        Retrofit userPayInfo = new Retrofit.Builder()
                .baseUrl("https://service.app.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = userPayInfo.create(Api.class);
        Call<UserPayInfo> task = api.getUserCardList(userID,payType);
        task.enqueue(new Callback<UserPayInfo>() {
            @Override
            public void onResponse(Call<UserPayInfo> call, Response<UserPayInfo> response) {
                int code = response.code();
                if(code == 200){
                    if(response.body().getStatus()){
                        List<UserPayInfo.Data> payInfo = response.body().getData() ;
                        //判断获取的数据是否为空
                        if(payInfo.size() != 0){

                            // Only callbacks whose getPayType equals this request's payType are
                            // notified. For example, a request for type 2 skips a callback that
                            // reports type 1.
                            for(IUserPayInfoCallback callback :mCallbacks){
                                if(callback.getPayType() == payType) {
                                    callback.onUserPayInfoLoaded(payInfo);
                                }
                            }
                        }else{
                            for(IUserPayInfoCallback callback :mCallbacks){
                                if(callback.getPayType() == payType) {
                                    // The empty list itself is handed to onLoadedEmpty, unlike the
                                    // other presenters' parameterless empty callbacks.
                                    callback.onLoadedEmpty(payInfo);
                                }
                            }
                        }
                    }else {
                        for(IUserPayInfoCallback callback :mCallbacks){
                            if(callback.getPayType() == payType) {
                                callback.onLoadedError();
                            }
                        }
                    }
                }else{
                    Log.d(TAG, "请求失败");
                        // Non-200 codes are routed by pay type the same way as results.
                        for (IUserPayInfoCallback callback : mCallbacks) {
                            if (callback.getPayType() == payType) {
                                callback.onLoadedError();
                            }
                        }
                }
            }

            @Override
            public void onFailure(Call<UserPayInfo> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                    // Network failures are also sent only to listeners registered for this pay
                    // type.
                    for(IUserPayInfoCallback callback :mCallbacks){
                        if(callback.getPayType() == payType) {
                            callback.onLoadedError();
                        }
                    }
            }
        });
    }

    @Override
    public void registerCallback(IUserPayInfoCallback callback) {
        // contains compares with equals, so the same listener is not added twice and is not
        // notified twice for one result.
        if(!mCallbacks.contains(callback)){
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IUserPayInfoCallback callback) {
        // remove does nothing if the callback was never registered.
        mCallbacks.remove(callback);
    }
}
