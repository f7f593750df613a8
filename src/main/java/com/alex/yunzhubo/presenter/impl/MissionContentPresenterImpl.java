/*
 * Loads pages of mission content through a Retrofit API and sends each result to the registered
 * callbacks whose category id equals the requested type. getMissionList resets the shared page
 * counter to the first page and fetches it. getMoreMissionList advances the counter and fetches
 * the next page, stepping it back when the request fails or the server reports a false status.
 * Rows, an empty list and errors each go to their own callback method, so the first-page and
 * follow-up paths stay separate for the view. Callbacks are kept in a list without duplicates, so
 * views for different categories can share one presenter.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MissionContentList;
import com.alex.yunzhubo.presenter.IMissionContentPresenter;
import com.alex.yunzhubo.view.IMissionContentCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MissionContentPresenterImpl implements IMissionContentPresenter {

    private static final String TAG = "MissionContentPresenter";
    private static final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Listeners for every category. Each response is sent only to entries whose getCategoryId()
     * equals the type passed to the load method.
     */
    private List<IMissionContentCallback> mCallbacks = new ArrayList<>();
    /**
     * Page counter shared by both load methods. getMissionList sets it to 1, and
     * getMoreMissionList raises it before each request and lowers it on error. Example: a first
     * load, then two successful "more" loads, then a failed one leaves it at 3.
     */
    private int PageIndex = DEFAULT_PAGE_INDEX;

    @Override
    public void getMissionList(int classId, final int type, int sort) {

        // A fresh load requests page 1, so a following getMoreMissionList continues from page 2.
        PageIndex = DEFAULT_PAGE_INDEX;

        Api api = getApi();
        // enqueue returns at once and the reply arrives later in the callback. type is final so
        // the anonymous class can capture it for filtering.
        api.getMissionContentList(classId, PageIndex, type, sort).enqueue(new Callback<MissionContentList>() {
            @Override
            public void onResponse(Call<MissionContentList> call, Response<MissionContentList> response) {

                int code = response.code();
                // Only HTTP 200 goes on to read the body. Any other code becomes onLoadedError for
                // the matching callbacks.
                if (code == HttpURLConnection.HTTP_OK) {
                    // A 200 reply can still carry a false status flag, which is reported as an
                    // error rather than as empty data.
                    if (response.body().isStatus()) {
                        List<MissionContentList.DataBean.RowsBean> mMission = response.body().getData().getRows();

                        // An empty rows list is reported through onLoadedEmpty instead of handing
                        // the view an empty list.
                        if (mMission.size() > 0) {
                            for (IMissionContentCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == type) {
                                    callback.onMissionContentLoaded(mMission);
                                }
                            }
                        } else {
                            for (IMissionContentCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == type) {
                                    callback.onLoadedEmpty();
                                }
                            }
                        }
                    } else {
                        for (IMissionContentCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == type) {
                                callback.onLoadedError();
                            }
                        }
                    }

                } else {
                    Log.d(TAG, "onResponse: 请求失败");
                    for (IMissionContentCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == type) {
                            callback.onLoadedError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MissionContentList> call, Throwable e) {
                // Reached when the request cannot complete or the body cannot be converted.
                // Matching callbacks get the same error as a non-200 reply.
                Log.d(TAG, "onResponse: 请求错误" + e.toString());
                for (IMissionContentCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == type) {
                        callback.onLoadedError();
                    }
                }
            }
        });
    }

    /**
     * Builds a new Retrofit instance and Api proxy on each call. The Gson converter turns JSON
     * bodies into the model classes.
     */
    private Api getApi() {
        //2.创建Retrofit对象
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //3.创建借口
        return build.create(Api.class);
    }

    @Override
    public void getMoreMissionList(int classId, final int type, int sort) {
        // The counter is raised before the request so it names the page being fetched. The error
        // branches below undo it, so a retry asks for the same page again. Example: at 1 it
        // becomes 2, a failure returns it to 1, and the next call requests 2 again.
        PageIndex++;
        Api api = getApi();
        api.getMissionContentList(classId, PageIndex, type, sort).enqueue(new Callback<MissionContentList>() {
            @Override
            public void onResponse(Call<MissionContentList> call, Response<MissionContentList> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    if (response.body().isStatus()) {
                        List<MissionContentList.DataBean.RowsBean> mMission = response.body().getData().getRows();
                        if (mMission.size() > 0) {

                            for (IMissionContentCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == type) {
                                    // Follow-up pages use separate callback methods so the view
                                    // can append them rather than replace the first page.
                                    callback.onMoreMissionContentLoaded(mMission);
                                }
                            }
                        } else {
                            for (IMissionContentCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == type) {
                                    callback.onLoadedMoreEmpty();
                                }
                            }
                        }
                    } else {
                        // Steps back the page counter because the server rejected this page.
                        PageIndex--;
                        for (IMissionContentCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == type) {
                                callback.onLoadedMoreError();
                            }
                        }
                    }

                } else {
                    Log.d(TAG, "onResponse: 请求失败");
                    PageIndex--;
                    for (IMissionContentCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == type) {
                            callback.onLoadedMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MissionContentList> call, Throwable e) {
                Log.d(TAG, "onResponse: 请求错误" + e.toString());
                PageIndex--;
                for (IMissionContentCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == type) {
                        callback.onLoadedMoreError();
                    }
                }
            }
        });

    }

    @Override
    public void registerCallback(IMissionContentCallback callback) {
        // The contains check stops duplicate registration, so each callback is notified at most
        // once per matching response.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IMissionContentCallback callback) {
        // Removing a callback that was never registered leaves the list unchanged.
        mCallbacks.remove(callback);
    }
}
