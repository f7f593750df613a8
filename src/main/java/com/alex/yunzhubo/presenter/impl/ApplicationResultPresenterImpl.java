/*
 * Loads pages of application results through Retrofit and fans each outcome out to a list of
 * IApplyResultCallback views. getApplyResult always asks for page 1 and resets the shared page
 * counter mCurrentIndex; loaderMore advances that counter before requesting and steps it back on
 * any error, so a later retry asks for the same page again. The first load notifies every
 * registered callback, while loaderMore only notifies callbacks whose getCategoryId equals the
 * requested status, so several category views can share one presenter. Calling getApplyResult
 * after some loaderMore calls sends paging back to page 1.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplicationResult;
import com.alex.yunzhubo.presenter.IApplicationResultPresenter;
import com.alex.yunzhubo.view.IApplyResultCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationResultPresenterImpl implements IApplicationResultPresenter {

    /**
     * Registered views in registration order; registerCallback keeps duplicates out, and every
     * response branch below loops over this list.
     */
    private List<IApplyResultCallback> mCallbacks = new ArrayList<>();
    private static final String TAG = "ApplicationResult";
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page last requested, shared across all categories; after getApplyResult it is 1, two
     * successful loaderMore calls request pages 2 and 3, and a failed third call requests 4 and
     * then rolls back to 3.
     */
    private int mCurrentIndex = DEFAULT_PAGE_INDEX;

    /**
     * Requests page 1 for the given status and type, with type sent as a string; every registered
     * callback gets exactly one of loaded, empty or error, whatever its category id.
     */
    @Override
    public void getApplyResult(int type, final int status, int pageSize) {
        Api api = getApi();

        mCurrentIndex = DEFAULT_PAGE_INDEX;        //每次重新加载都默认初始化mCurrentIndex到1
        String pageIndex = String.valueOf(DEFAULT_PAGE_INDEX);
        Call<ApplicationResult> call = api.getApplyResult(status, String.valueOf(type), pageIndex, pageSize);

        call.enqueue(new Callback<ApplicationResult>() {
            @Override
            public void onResponse(Call<ApplicationResult> call, Response<ApplicationResult> response) {
                // HTTP 200 alone is not success: the body's status flag decides, and a true status
                // with zero rows is reported as empty rather than loaded.
                if (response.code() == 200) {
                    boolean isSuccess = response.body().isStatus();
                    for (IApplyResultCallback callback : mCallbacks) {
                        if (isSuccess) {
                            if (response.body().getData().getRows().size() != 0) {
                                callback.onApplyResultLoaded(response.body().getData());
                            } else {
                                callback.onLoadedEmpty();
                            }
                        } else {
                            callback.onLoadedError();
                        }
                    }
                } else {
                    for (IApplyResultCallback callback : mCallbacks) {
                        callback.onLoadedError();
                        Log.d(TAG, "请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplicationResult> call, Throwable t) {
                for (IApplyResultCallback callback : mCallbacks) {
                    callback.onLoadedError();
                    Log.d(TAG, "请求错误：" + t.toString());
                }
            }
        });
    }

    //封装一下这个api获取方法
    private Api getApi() {
        // Builds a new Retrofit instance with a Gson converter and a new Api proxy on every call;
        // nothing is cached between requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        return api;
    }

    @Override
    public void registerCallback(IApplyResultCallback callback) {
        // contains uses equals, so registering the same view twice leaves one entry and it is
        // notified once per response.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IApplyResultCallback callback) {
        // Removing a view that was never registered leaves the list unchanged.
        mCallbacks.remove(callback);
    }

    /**
     * Requests the next page for one category; rows, empty pages and errors go only to callbacks
     * whose category id equals status, leaving other categories' views untouched.
     */
    @Override
    public void loaderMore(final int type, final int status, int pageSize) {
        Api api = getApi();

        // The counter moves before the request is sent, so a second loaderMore fired before the
        // first answers asks for the page after it.
        String pageIndex = String.valueOf(++mCurrentIndex);     //前置++，先加1，再赋给pageIndex
        Call<ApplicationResult> call = api.getApplyResult(status, String.valueOf(type), pageIndex, pageSize);

        call.enqueue(new Callback<ApplicationResult>() {
            @Override
            public void onResponse(Call<ApplicationResult> call, Response<ApplicationResult> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<ApplicationResult.DataBean.RowsBean> rows = response.body().getData().getRows();
                        // An empty page keeps the advanced counter; only the error branches below
                        // step it back.
                        if (rows.size() != 0) {
                            for (IApplyResultCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == status) {
                                    callback.onLoaderMore(rows);
                                }
                            }
                        } else {
                            for (IApplyResultCallback callback : mCallbacks) {
                                if (callback.getCategoryId() == status) {
                                    callback.onLoaderMoreEmpty();
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "请求失败");
                        // Undo the advance so the next loaderMore asks for the same page; a
                        // failure on page 3 returns the counter to 2, and the retry requests 3
                        // again.
                        mCurrentIndex--;
                        for (IApplyResultCallback callback : mCallbacks) {
                            if (callback.getCategoryId() == status) {
                                callback.onLoaderMoreError();
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    mCurrentIndex--;
                    for (IApplyResultCallback callback : mCallbacks) {
                        if (callback.getCategoryId() == status) {
                            callback.onLoaderMoreError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplicationResult> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // A network failure rolls the counter back in the same way as the two error
                // branches above.
                mCurrentIndex--;
                for (IApplyResultCallback callback : mCallbacks) {
                    if (callback.getCategoryId() == status) {
                        callback.onLoaderMoreError();
                    }
                }
            }
        });
    }
}
