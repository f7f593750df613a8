/*
 * Fetches three pieces of data, the area list, the product category types and a video URL looked
 * up by file name, each through its own enqueued Retrofit call, and forwards results to one
 * registered IApplyBeMasterCallback. Every request builds a fresh Api through getApi and runs
 * asynchronously, so the three can complete in any order. Area and category failures both go to
 * the shared onLoadedError, so the view cannot tell which request failed, while the video request
 * only logs failures. Each notification first checks that a callback is registered.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.PdCategoryType;
import com.alex.yunzhubo.model.VideoResponse;
import com.alex.yunzhubo.presenter.IApplyBeMasterPresenter;
import com.alex.yunzhubo.view.IApplyBeMasterCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplyToBeMasterPresenterImpl implements IApplyBeMasterPresenter{

    private static final String TAG = "ApplyTMasterPresenter";
    /**
     * Holds at most one view; registerCallback replaces it and unregisterCallback clears it
     * whatever argument is passed.
     */
    private IApplyBeMasterCallback mCallback = null;

    /**
     * Area responses signal failure with an isIsError flag instead of a status flag, so success
     * here means that flag is false; any other outcome reports onLoadedError.
     */
    @Override
    public void getAreaInfo() {
        Api api = getApi("http://api.example/B2CApp/Common.svc/");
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
     * Same flow as getAreaInfo, but success is the body's status being true and the payload is the
     * list returned by getData.
     */
    @Override
    public void getPdCategoryNo() {
        Api api = getApi("http://api.example/B2CApp/Common.svc/");
        Call<PdCategoryType> call = api.GetPdCategoryType();
        call.enqueue(new Callback<PdCategoryType>() {
            @Override
            public void onResponse(Call<PdCategoryType> call, Response<PdCategoryType> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<PdCategoryType.DataBean> categoryType = response.body().getData();
                        if (mCallback != null) {
                            mCallback.onPdCategoryNoLoaded(categoryType);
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
            public void onFailure(Call<PdCategoryType> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Only a 200 response with a true status reaches the view, as onVideoResponse with the string
     * from getData; a false status is ignored, and a non-200 code or a network failure is only
     * logged, so the view gets no callback in those cases.
     */
    @Override
    public void getVideoResponse(String fileName) {
        Api api = getApi("http://api.example/B2CApp/Common.svc/");
        Call<VideoResponse> call = api.getVideoResponse(fileName);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        String videUrl = response.body().getData();
                        if (mCallback != null) {
                            mCallback.onVideoResponse(videUrl);
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());
            }
        });
    }

    /**
     * Takes the base URL as a parameter, though every caller here passes the same one; a new
     * Retrofit instance with a Gson converter is built per request.
     */
    private Api getApi(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        return api;
    }

    @Override
    public void registerCallback(IApplyBeMasterCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IApplyBeMasterCallback callback) {
        this.mCallback = null;
    }
}
