/*
 * Supplies the order confirmation screen with the area list and the user's saved address, each
 * through its own Retrofit request. getAreaList notifies the callback only on success. A 200 reply
 * without the error flag passes the area list on, and every other outcome is only logged.
 * getUserAddress maps its reply to loaded, empty or error callbacks, using the same status checks
 * as the other presenters. A single callback is set and cleared through registerCallBack and
 * unregisterCallBack.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.UserAddress;
import com.alex.yunzhubo.presenter.IOrderConfirmPresenter;
import com.alex.yunzhubo.view.IOrderConfirmCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderConfirmPresenterImpl implements IOrderConfirmPresenter {

    private static final String TAG = "OrderConfirm";
    /**
     * Single listener. It is null until registered and again after unregistering, so each
     * notification checks it first.
     */
    private IOrderConfirmCallback mCallback = null;

    @Override
    public void getAreaList() {
        Api api = getApi();
        api.getArea().enqueue(new Callback<Area>() {
            @Override
            public void onResponse(Call<Area> call, Response<Area> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {

                    // The Area model carries an error flag, not a status flag, so false here means
                    // success.
                    boolean error = response.body().isIsError();
                    if (!error) {

                        // The area list is handed on without an empty check.
                        List<Area.AreaListBean> areaList = response.body().getAreaList();
                        if (mCallback != null) {
                            mCallback.onAreaListLoaded(areaList);
                        }
                    }

                } else {
                    // For the area request, non-200 replies and failures are only logged, and the
                    // view gets no callback.
                    Log.d(TAG, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<Area> call, Throwable e) {
                Log.d(TAG, "请求错误:" + e.toString());
            }
        });

    }

    private Api getApi() {
        //2.创建Retrofit对象
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //3.创建Api对象
        return build.create(Api.class);
    }

    @Override
    public void getUserAddress(int id) {
        Api api = getApi();
        // id selects whose address is fetched.
        api.getUserAddress(id).enqueue(new Callback<UserAddress>() {

            @Override
            public void onResponse(Call<UserAddress> call, Response<UserAddress> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {

                    boolean status = response.body().isStatus();

                    // A false status in a 200 reply becomes onAddressLoadedError.
                    if (status) {

                        UserAddress.DataBean data = response.body().getData();

                        // A null data object means the user has no address and is reported as
                        // empty.
                        if (data != null) {
                            if (mCallback != null) {
                                mCallback.onOrderConfirmLoaded(data);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onAddressLoadedEmpty();
                            }
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onAddressLoadedError();
                        }
                    }
                } else {
                    // Non-200 codes are logged and reported as address errors.
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onAddressLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAddress> call, Throwable e) {

                Log.d(TAG, "请求错误:" + e.toString());
                if (mCallback != null) {
                    mCallback.onAddressLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallBack(IOrderConfirmCallback callBack) {
        // Replaces any earlier listener.
        this.mCallback = callBack;
    }

    @Override
    public void unregisterCallBack(IOrderConfirmCallback callBack) {
        // Clears the listener whatever argument is passed.
        mCallback = null;
    }
}
