/*
 * Loads address data for one registered IBindAddressCallback: the area list, a user's address list
 * by id, and a single address by id, each through its own enqueued Retrofit call on a freshly
 * built Api. The area and list requests share onLoadedError for failures, while the single-address
 * request has separate onLoadedSingleEmpty and onLoadedSingleError callbacks, so a view can tell
 * its outcomes apart. An empty address list is still passed along to onLoadedEmpty. Every
 * notification is skipped when no callback is registered.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.UserAddressList;
import com.alex.yunzhubo.model.UserSingleAddressResult;
import com.alex.yunzhubo.presenter.IBindAddressPresenter;
import com.alex.yunzhubo.view.IBindAddressCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindAddressPresenterImpl implements IBindAddressPresenter {

    private static final String TAG = "BindAddressPresenter";
    /**
     * One view at a time; registerCallback overwrites it and unregisterCallback sets it back to
     * null whatever argument is passed.
     */
    private IBindAddressCallback mCallback = null;

    /**
     * Success is the isIsError flag being false, so a 200 response flagged as an error still
     * reports onLoadedError.
     */
    @Override
    public void getAreaInfo() {
        Api api = getApi();
        Call<Area> call = api.getArea();
        call.enqueue(new Callback<Area>() {
            @Override
            public void onResponse(Call<Area> call, Response<Area> response) {
                if (response.code() == 200) {
                    if (!response.body().isIsError()) {
                        List<Area.AreaListBean> areaListBeans = response.body().getAreaList();

                        if (mCallback != null) {
                            mCallback.onAreaInfoLoaded(areaListBeans);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Area> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Loads the address list for the given id; a true status with entries reports loaded, a true
     * status with an empty list reports empty, and a false status, a non-200 code or a network
     * failure reports onLoadedError.
     */
    @Override
    public void getAddressInfo(int id) {
        Api api = getApi();
        Call<UserAddressList> call = api.getAddressList(id);

        call.enqueue(new Callback<UserAddressList>() {
            @Override
            public void onResponse(Call<UserAddressList> call, Response<UserAddressList> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus()) {
                        List<UserAddressList.Data> addressList = response.body().getData();
                        if (addressList.size() > 0) {
                            if (mCallback != null) {
                                mCallback.onAddressInfoLoaded(addressList);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty(addressList);
                            }
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAddressList> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Requests one address by id; unlike the list request, a missing payload is detected by a null
     * Data object rather than an empty list.
     */
    @Override
    public void getSingleAddress(int id) {
        Api api = getApi();
        Call<UserSingleAddressResult> call = api.getSingleAddress(id);

        call.enqueue(new Callback<UserSingleAddressResult>() {
            @Override
            public void onResponse(Call<UserSingleAddressResult> call, Response<UserSingleAddressResult> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus()) {
                        UserSingleAddressResult.Data data = response.body().getData();
                        // With a true status, a null Data goes to onLoadedSingleEmpty instead of
                        // onSingleAddressLoaded.
                        if (data != null) {
                            if (mCallback != null) {
                                mCallback.onSingleAddressLoaded(data);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onLoadedSingleEmpty();
                            }
                        }
                    } else {
                        // A false status, a non-200 code and a network failure all map to
                        // onLoadedSingleError, never to the shared onLoadedError.
                        if (mCallback != null) {
                            mCallback.onLoadedSingleError();
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedSingleError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserSingleAddressResult> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedSingleError();
                }
            }
        });
    }

    /**
     * All three requests use the same base URL and Gson converter; a new Retrofit instance is
     * built on each call.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        return api;
    }


    @Override
    public void registerCallback(IBindAddressCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IBindAddressCallback callback) {
        this.mCallback = null;
    }
}
