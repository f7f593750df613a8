/*
 * Loads three independent data sets for the mission screen: the ad list, the recommended missions
 * and the mission types for an id. Each comes from its own Retrofit call and has dedicated loaded,
 * empty and error methods on the single registered callback. All three follow the same order of
 * checks. onFailure or a non-200 code gives an error, and a 200 reply with a false status also
 * gives an error. A true status with an empty list gives empty, and anything else is loaded. The
 * calls share no state except the callback, so they can be issued in any order, and their replies
 * arrive in whatever order the server answers.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MineMissionAd;
import com.alex.yunzhubo.model.MissionTypeResult;
import com.alex.yunzhubo.model.RecommendMission;
import com.alex.yunzhubo.presenter.IMissionPresenter;
import com.alex.yunzhubo.view.IMissionCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MissionPresenterImpl implements IMissionPresenter {

    private static final String TAG = "MissionPresenter";
    /**
     * Single listener, null when none is registered. Every notification checks it, because it may
     * be cleared while a request is in flight.
     */
    private IMissionCallback mCallback = null;

    @Override
    public void getMineMissionAd() {

        // Each load method builds its own Api proxy through getApi.
        Api api = getApi();
        api.getMineMissionAd().enqueue(new Callback<MineMissionAd>() {
            @Override
            public void onResponse(Call<MineMissionAd> call, Response<MineMissionAd> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    // The server's status flag decides between data and error before the list is
                    // looked at.
                    if (response.body().isStatus()) {
                        List<MineMissionAd.DataBean> data = response.body().getData();
                        // An empty ad list is reported through onMissionAdLoadedEmpty rather than
                        // as loaded data.
                        if (data.size() > 0){

                            if (mCallback != null) {
                                mCallback.onMissionAdLoaded(data);
                            }
                        } else {

                            if (mCallback != null) {
                                mCallback.onMissionAdLoadedEmpty();
                            }
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onMissionAdLoadedError();
                        }
                    }

                } else {
                    Log.d(TAG, "onResponse: 请求失败");

                    if (mCallback != null) {
                        mCallback.onMissionAdLoadedError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MineMissionAd> call, Throwable e) {

                // Network or conversion failure reaches the same error callback as a non-200
                // reply.
                Log.d(TAG, "onFailure: 请求错误" + e.toString());

                if (mCallback != null) {
                    mCallback.onMissionAdLoadedError();
                }

            }
        });

    }

    /**
     * Creates a new Retrofit client with the Gson converter and returns its Api proxy. It is
     * called once per request.
     */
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
    public void getRecommendMission() {
        Api api = getApi();
        api.getRecommendMission().enqueue(new Callback<RecommendMission>() {
            @Override
            public void onResponse(Call<RecommendMission> call, Response<RecommendMission> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    if (response.body().isStatus()) {
                        List<RecommendMission.DataBean> data = response.body().getData();
                        // Zero recommended items goes to the empty callback.
                        if (data.size() > 0) {
                            if (mCallback != null) {
                                mCallback.onRecommendMissionLoaded(data);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onRecommendMissionLoadedEmpty();
                            }

                        }

                    } else {
                        // A false status is reported as an error even though the HTTP exchange
                        // succeeded.
                        if (mCallback != null) {
                            mCallback.onRecommendMissionLoadedError();
                        }

                    }

                } else {
                    Log.d(TAG, "onResponse: 请求失败");
                    if (mCallback != null) {
                        mCallback.onRecommendMissionLoadedError();
                    }

                }
            }

            @Override
            public void onFailure(Call<RecommendMission> call, Throwable e) {

                Log.d(TAG, "onFailure: 请求错误" + e.toString());

                if (mCallback != null) {
                    mCallback.onRecommendMissionLoadedError();
                }


            }
        });
    }

    @Override
    public void getMissionType(int id) {
        Api api = getApi();
        // id selects which mission types are fetched and is passed to the API unchanged.
        api.getMissionType(id).enqueue(new Callback<MissionTypeResult>() {
            @Override
            public void onResponse(Call<MissionTypeResult> call, Response<MissionTypeResult> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    // status is a Boolean read from the body and unboxed by the if test.
                    Boolean status = response.body().getStatus();
                    if (status) {
                        List<MissionTypeResult.Data> data = response.body().getData();
                        // Zero types is reported as empty. Otherwise the whole list is passed on.
                        if (data.size() != 0) {
                            if (mCallback != null) {
                                mCallback.onMissionTypeLoaded(data);
                            }
                        } else {
                            if (mCallback!= null){
                                mCallback.onMissionTypeLoadedEmpty();
                            }
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onMissionTypeLoadedError();
                        }
                    }
                } else {
                    // Non-200 replies are logged and then reported through
                    // onMissionTypeLoadedError.
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onMissionTypeLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<MissionTypeResult> call, Throwable e) {

                Log.d(TAG, "请求错误" + e.toString());
                if (mCallback != null) {
                    mCallback.onMissionTypeLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IMissionCallback callback) {
        // Replaces any earlier listener. Only one view receives results at a time.
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(IMissionCallback callback) {
        // Clears the listener whatever argument is passed.
        mCallback = null;
    }
}
