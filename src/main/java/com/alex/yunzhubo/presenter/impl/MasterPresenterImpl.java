/*
 * Serves a screen that shows an ad list, a paged list of recommended anchors, an area list and
 * product categories, and delivers each to one registered IMasterCallback. Each request builds its
 * own Retrofit client through getApi and is enqueued, so results arrive asynchronously and in any
 * order. The paging counter mCurrentIndex is shared: getRecommendAnchor resets it to the first
 * page, and loaderMoreRecommendAnchor moves it forward one page and steps it back when a load
 * fails. Because the constructor also starts at 1, a load-more without a prior getRecommendAnchor
 * still asks for page 2. The area and category requests notify the view only on success.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.MasterAdResult;
import com.alex.yunzhubo.model.PdCategoryType;
import com.alex.yunzhubo.model.RecommendTalentList;
import com.alex.yunzhubo.presenter.IMasterPresenter;
import com.alex.yunzhubo.view.IMasterCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MasterPresenterImpl implements IMasterPresenter {

    private static final String TAG = "MasterPresenterImpl";
    /**
     * One listener for every request in this class; null drops all results.
     */
    private IMasterCallback mCallback = null;
    /**
     * Page number of the recommended-anchor list last loaded; starts at 1.
     */
    private int mCurrentIndex;//当前页面
    /**
     * First page number used by the constructor; getRecommendAnchor resets to the literal 1, which
     * has the same value.
     */
    private final int DEFAULT_PAGER_INDEX = 1;//默认从第一页开始

    /**
     * Starts paging at the first page so the first load-more requests page 2.
     */
    public MasterPresenterImpl() {
        mCurrentIndex = DEFAULT_PAGER_INDEX;
    }

    @Override
    public void getMasterAd() {
        Api api = getApi();
        Call<MasterAdResult> call = api.getMasterAd();
        call.enqueue(new Callback<MasterAdResult>() {
            @Override
            public void onResponse(Call<MasterAdResult> call, Response<MasterAdResult> response) {
                if (response.code() == 200) {//成功
                    if (response.body().isStatus()) {//返回状态为true
                        List<MasterAdResult.DataBean> data = response.body().getData();//业务逻辑成功
                        if (data.size() != 0) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onMasterAdLoaded(data);
                            }
                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {//返回状态不为true
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {//请求失败
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<MasterAdResult> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    @Override
    public void getRecommendAnchor() {
        // Resetting here makes a refresh always restart from page 1, so later load-more calls
        // continue from page 2.
        mCurrentIndex = 1;//当前页面重新置为1
        Api api = getApi();
        Call<RecommendTalentList> call = api.getRecommendList(mCurrentIndex);
        call.enqueue(new Callback<RecommendTalentList>() {
            @Override
            public void onResponse(Call<RecommendTalentList> call, Response<RecommendTalentList> response) {
                if (response.code() == 200) {//成功
                    if (response.body().isStatus()) {//返回状态为true
                        List<RecommendTalentList.DataBean.RowsBean> rows = response.body().getData().getRows();
                        // On the first page, an empty result means the whole list is empty, so it
                        // goes to onLoadedEmpty rather than to the load-more callbacks.
                        if (rows.size() != 0) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onRecommendAnchorLoaded(rows);
                            }
                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoadedEmpty();
                            }
                        }
                    } else {//返回状态不为true
                        if (mCallback != null) {
                            mCallback.onLoadedError();
                        }
                    }
                } else {//请求失败
                    Log.d(TAG, "请求失败");
                    if (mCallback != null) {
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendTalentList> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                if (mCallback != null) {
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void loaderMoreRecommendAnchor() {
        // Incremented before the request and rolled back on error, so each call asks for the page
        // after the last one loaded. For example, after getRecommendAnchor (page 1), the first call
        // here asks for page 2.
        mCurrentIndex++;//当前页面自动加1
        Api api = getApi();
        Call<RecommendTalentList> call = api.getRecommendList(mCurrentIndex);
        call.enqueue(new Callback<RecommendTalentList>() {
            @Override
            public void onResponse(Call<RecommendTalentList> call, Response<RecommendTalentList> response) {
                if (response.code() == 200) {//成功
                    if (response.body().isStatus()) {//返回状态为true
                        List<RecommendTalentList.DataBean.RowsBean> rows = response.body().getData().getRows();
                        // An empty page is not rolled back: if page 3 comes back empty, the
                        // counter stays at 3 and the next call asks for page 4.
                        if (rows.size() != 0) {//数据不为空
                            if (mCallback != null) {
                                mCallback.onLoaderMore(rows);
                            }
                        } else {//数据为空
                            if (mCallback != null) {
                                mCallback.onLoaderMoreEmpty();
                            }
                        }
                    } else {//返回状态不为true
                        // Rolls the counter back so a retry asks for the same page: if page 3
                        // fails, the counter returns to 2 and the next call asks for 3 again.
                        mCurrentIndex--;
                        if (mCallback != null) {
                            mCallback.onLoaderMoreError();
                        }
                    }
                } else {//请求失败
                    Log.d(TAG, "请求失败");
                    mCurrentIndex--;
                    if (mCallback != null) {
                        mCallback.onLoaderMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendTalentList> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // A transport failure rolls back the same way as a non-200 code or a false status
                // flag.
                mCurrentIndex--;
                if (mCallback != null) {
                    mCallback.onLoaderMoreError();
                }
            }
        });
    }

    @Override
    public void getArea() {
        Api api = getApi();
        Call<Area> call = api.getArea();
        call.enqueue(new Callback<Area>() {
            @Override
            public void onResponse(Call<Area> call, Response<Area> response) {
                if (response.code() == 200) {//成功
                    // This response signals failure through an error flag instead of a status
                    // flag; when the flag is true or the code is not 200, the callback gets
                    // nothing and the view is not told.
                    if (!response.body().isIsError()) {//错误为false
                        Area body = response.body();
                        // The list is forwarded without an emptiness check, so a zero-length area
                        // list still goes to onAreaLoaded.
                        List<Area.AreaListBean> areaList = body.getAreaList();//搜索返回的信息
                        if (mCallback != null) {
                            mCallback.onAreaLoaded(areaList);
                        }
                    }

                } else {//请求失败
                    Log.d(TAG, "请求失败");

                }
            }

            @Override
            public void onFailure(Call<Area> call, Throwable t) {
                Log.d(TAG, "请求错误:" + t.toString());

            }
        });
    }

    @Override
    public void getPdCategoryType() {
        Api api = getApi();
        Call<PdCategoryType> call = api.GetPdCategoryType();
        call.enqueue(new Callback<PdCategoryType>() {
            @Override
            public void onResponse(Call<PdCategoryType> call, Response<PdCategoryType> response) {
                // Categories are reported only on HTTP 200 with a true status; any other result
                // reaches neither the callback nor the log.
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        List<PdCategoryType.DataBean> data = response.body().getData();
                        if (mCallback != null) {
                            mCallback.onPdCategoryLoaded(data);
                        }
                    }
                }
            }

            // A transport failure is dropped here without a log line or a callback.
            @Override
            public void onFailure(Call<PdCategoryType> call, Throwable t) {

            }
        });
    }

    @Override
    public void registerCallback(IMasterCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IMasterCallback callback) {
        // The argument is ignored; the registered callback is cleared.
        this.mCallback = null;
    }

}
