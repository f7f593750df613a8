/*
 * Fetches one mission's detail record by id and passes the outcome to the registered callbacks
 * whose category id equals the status argument. createTask builds the Retrofit call, and
 * getMissionDetailPager enqueues it. The reply is then turned into a loaded, empty or error
 * notification. Callbacks sit in a list without duplicates, so several pages can listen while each
 * receives only its own results.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MissionDetailPagerResult;
import com.alex.yunzhubo.presenter.IMissionDetailPagerPresenter;
import com.alex.yunzhubo.view.IMissionDetailPagerCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MissionDetailPagerPresenterImpl implements IMissionDetailPagerPresenter {

    private static final String TAG = "MissionDetailPager";
    /**
     * Listeners for every status value. Each reply is sent only to those whose getCategoryId()
     * equals the status passed to the request.
     */
    private List<IMissionDetailPagerCallback> mCallbacks = new ArrayList<>();

    @Override
    public void getMissionDetailPager(int id, final int status) {

        // Each request gets its own Retrofit instance and Api proxy from createTask.
        Call<MissionDetailPagerResult> task = createTask(id);
        task.enqueue(new Callback<MissionDetailPagerResult>() {
            @Override
            public void onResponse(Call<MissionDetailPagerResult> call, Response<MissionDetailPagerResult> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    Boolean resultStatus = response.body().getStatus();
                    MissionDetailPagerResult.Data data = response.body().getData();
                    // A false status in a 200 reply is reported as an error, not as empty data.
                    if (resultStatus) {
                        // For this endpoint, empty means the data object is null, not an empty
                        // list.
                        if (data != null) {
                            for (IMissionDetailPagerCallback callback : mCallbacks) {
                                // status here is the caller's routing key, compared with each
                                // callback's category id. It is not the server's status flag.
                                if (callback.getCategoryId() == status) {
                                    callback.onMissionDetailPagerLoaded(data);
                                }
                            }

                        } else {
                            for (IMissionDetailPagerCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == status) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        for (IMissionDetailPagerCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == status) {
                                callback.onLoadedError();
                            }
                        }
                    }
                } else {
                    // Any non-200 code goes to onLoadedError for the matching callbacks.
                    Log.d(TAG, "请求失败");
                    for (IMissionDetailPagerCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == status) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MissionDetailPagerResult> call, Throwable e) {
                // Transport or conversion failures report the same error as a non-200 reply.
                Log.d(TAG, "请求错误：" + e.toString());
                for (IMissionDetailPagerCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == status) {
                        callback.onLoadedError();
                    }
                }
            }
        });

    }

    /**
     * Builds the Retrofit client with the Gson converter and returns an unstarted Call for the
     * given id. The caller must enqueue it.
     */
    private Call<MissionDetailPagerResult> createTask(int id) {

        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = build.create(Api.class);
        return api.getMissionDetailPagerResult(id);
    }

    @Override
    public void registerCallback(IMissionDetailPagerCallback callback) {

        // The contains check keeps each callback in the list only once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IMissionDetailPagerCallback callback) {
        mCallbacks.remove(callback);
    }
}
