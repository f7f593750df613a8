/*
 * Loads a paged list of income details for a given number and type, and reports it to one
 * registered view callback. getDetailIncome resets the page to 1 and reports the first page as
 * loaded or empty, judged by the body's total row count. onLoaderMore advances the page first,
 * then reports the next page's rows, an empty page, or an error. Each call builds a Retrofit
 * client through getApi and runs asynchronously. Both paths share one page counter, so the
 * first-page call must come before loading more for page numbers to start from 2.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.DetailIncome;
import com.alex.yunzhubo.presenter.IDetailIncomePresenter;
import com.alex.yunzhubo.view.IDetailIncomeCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DetailIncomePresenterImpl implements IDetailIncomePresenter {

    private static final String TAG = "DetailPresenterImpl";

    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Page number of the most recent request, counted from 1.
     */
    private int mCurrentIndex = DEFAULT_PAGE_INDEX;

    @Override
    public void getDetailIncome(final int sysNo, final String type) {
        // Restarting at page 1 means the next onLoaderMore asks for page 2.
        mCurrentIndex = DEFAULT_PAGE_INDEX;
        Api api = getApi();

        Call<DetailIncome> detailIncome = api.getDetailIncome(mCurrentIndex, sysNo, type);

        detailIncome.enqueue(new Callback<DetailIncome>() {
            @Override
            public void onResponse(Call<DetailIncome> call, Response<DetailIncome> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        int totalRows = response.body().getData().getTotalRows();
                        // Empty is judged by totalRows from the server, not by the size of the row
                        // list, and the whole data object is passed even when it is empty.
                        if (totalRows != 0) {
                            if (mCallback != null) {
                                DetailIncome.DataBean data = response.body().getData();
                                mCallback.onDetailIncomeLoaded(data);
                            }
                        } else {
                            if (mCallback != null) {
                                DetailIncome.DataBean data = response.body().getData();
                                mCallback.onLoadedEmpty(data);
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
            public void onFailure(Call<DetailIncome> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());

                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Builds a new Retrofit client with a Gson converter on each call.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.livehub.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }

    private IDetailIncomeCallback mCallback = null;

    @Override
    public void registerCallback(IDetailIncomeCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(IDetailIncomeCallback callback) {
        mCallback = null;
    }

    @Override
    public void onLoaderMore(int sysNo, String type) {
        // The counter is raised before the request so that the number sent is the next page; for
        // example, 1 becomes 2 after a first-page load.
        mCurrentIndex++;

        Api api = getApi();

        Call<DetailIncome> detailIncome = api.getDetailIncome(mCurrentIndex, sysNo, type);

        detailIncome.enqueue(new Callback<DetailIncome>() {
            @Override
            public void onResponse(Call<DetailIncome> call, Response<DetailIncome> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<DetailIncome.DataBean.RowsBean> rows = response.body().getData().getRows();
                        // An empty row list means there are no more pages, and the counter keeps
                        // its raised value.
                        if (rows.size() != 0) {
                            if (mCallback != null) {
                                mCallback.onLoadedMore(rows);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onLoadedMoreEmpty();
                            }
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.onLoadedMoreError();
                        }
                    }
                } else {
                    Log.d(TAG, "请求失败");
                    // A non-200 reply steps the counter back, so a later call asks for the same
                    // page again; a 200 reply with a false status keeps the raised value.
                    mCurrentIndex--;
                    if (mCallback != null) {
                        mCallback.onLoadedMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailIncome> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // Same step back as the non-200 case; for example, a failed request for page 3
                // leaves the counter at 2.
                mCurrentIndex--;

                if (mCallback != null) {
                    mCallback.onLoadedMoreError();
                }
            }
        });
    }
}
