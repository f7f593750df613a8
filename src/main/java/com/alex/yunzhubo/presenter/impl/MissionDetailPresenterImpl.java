/*
 * Requests the detail rows for a single mission id and reports them to one registered callback.
 * Fixed class id, type and page index are sent along with the id, so this request is never paged.
 * Each outcome first checks that mCallback is non-null, because unregisterCallback may clear it
 * before the asynchronous reply arrives.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MissionDetail;
import com.alex.yunzhubo.presenter.IMissionDetailPresenter;
import com.alex.yunzhubo.view.IMissionDetailCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MissionDetailPresenterImpl implements IMissionDetailPresenter {

    private static final int DEFAULT_CLASS_ID = 0;
    private static final int DEFAULT_TYPE = 0;
    //此处default page index 值为1
    private static final int DEFAULT_PAGE_INDEX = 1;
    private static final String TAG = "MissionDetailPresenter";
    /**
     * Single listener. registerCallback replaces any previous one, and unregisterCallback clears
     * it whatever argument is passed.
     */
    private IMissionDetailCallback mCallback = null;

    @Override
    public void getMissionDetail(int id) {

        //2.创建Retrofit对象
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //3.创建借口
        Api api = build.create(Api.class);
        // The fixed arguments are class id 0, page 1 and type 0. Only id varies between calls.
        Call<MissionDetail> missionDetailCall = api.getMissionDetail(DEFAULT_CLASS_ID, DEFAULT_PAGE_INDEX, DEFAULT_TYPE, id);

        missionDetailCall.enqueue(new Callback<MissionDetail>() {
            @Override
            public void onResponse(Call<MissionDetail> call, Response<MissionDetail> response) {

                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    Boolean status = response.body().getStatus();
                    // A 200 reply with a false status flag is treated as an error.
                    if (status) {
                        List<MissionDetail.Data.Rows> rows = response.body().getData().getRows();
                        // A zero-size rows list becomes onLoadedEmpty instead of passing an empty
                        // list.
                        if (rows.size() != 0) {
                            if (mCallback != null) {
                                mCallback.onMissionDetailLoaded(rows);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }

                    } else {
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {
                    // Non-200 codes are logged and reported as errors.
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MissionDetail> call, Throwable e) {
                // Transport or conversion failures end the same way as a non-200 reply.
                Log.d(TAG, "请求错误" + e.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });

    }

    @Override
    public void registerCallback(IMissionDetailCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(IMissionDetailCallback callback) {
        // The argument is ignored, so any call clears the current listener.
        mCallback = null;
    }
}
