/*
 * Runs keyword searches against the remote Api through the shared RetrofitManager instance and
 * keeps a local list of recent keywords in JsonCacheUtil under KEY_HISTORIES. doSearch resets
 * paging to the first page, and loaderMore moves one page ahead. Both record the keyword in the
 * history before sending an asynchronous request. Results, empty pages and errors go to the single
 * registered ISearchCallback, and each notification is skipped when no callback is registered.
 * mCurrentIndex is the paging state the two search methods share, so loaderMore continues from
 * whatever page doSearch or earlier loaderMore calls left.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Histories;
import com.alex.yunzhubo.model.HomeContent;
import com.alex.yunzhubo.presenter.ISearchPresenter;
import com.alex.yunzhubo.utils.JsonCacheUtil;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.ISearchCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 搜索模块
 *
 * p层：实现方法，调用接口返回搜索到的结果
 */

public class SearchPresenterImpl implements ISearchPresenter {

    /**
     * Only one view is held at a time; registering another replaces it.
     */
    private ISearchCallback mCallback = null;
    /**
     * Reassigned from JsonCacheUtil.getInstance() at the start of each history method, so it never
     * has to be set up before those methods run.
     */
    private JsonCacheUtil mJsonCacheUtil;

    /**
     * Public key, so other code can read or clear the same stored Histories entry.
     */
    public static final String KEY_HISTORIES = "KEY_HISTORIES";
    private static final String TAG = "SearchPresenterImpl";
    private static final int DEFAULT_HISTORIES_SIZE = 10;
    /**
     * Limit used when trimming the history list in saveHistory; it starts at
     * DEFAULT_HISTORIES_SIZE, that is 10.
     */
    private int historiesMaxSize = DEFAULT_HISTORIES_SIZE;
    private final int DEFAULT_PAGE_INDEX = 1 ;//搜索的起始页
    private final int DEFAULT_PAGE_SIZE = 10 ;
    /**
     * Page number of the most recently requested page, 1-based like DEFAULT_PAGE_INDEX.
     */
    private int mCurrentIndex = DEFAULT_PAGE_INDEX ;

    @Override
    public void doSearch(String keyword) {
        //加载第一页
        mCurrentIndex = DEFAULT_PAGE_INDEX ;

        //创建Retrofit
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);

        //用于保存搜索历史
        saveHistory(keyword);

        // Because the index was just reset, this always asks for page 1 with 10 rows.
        Call<HomeContent> task = api.doSearch(keyword , mCurrentIndex , DEFAULT_PAGE_SIZE);

        //异步请求
        /*****************************执行搜索*******************************/
        task.enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                int responseCode = response.code() ;
                HomeContent homeContent = response.body();
                //将返回结果通过接口回调给UI
                if(responseCode == 200){
                    Log.d(TAG, "请求成功");
                    // getData is logged before the body status is checked below.
                    Log.d(TAG, "搜索到的数据为"+ homeContent.getData());
                    //判断返回状态
                    if(response.body().isStatus()){
                        List<HomeContent.DataBean.RowsBean> rowsBeans = response.body().getData().getRows();
                        // An empty rows list is a valid answer and goes to onLoadedEmpty, so the
                        // view can show a no-results state instead of an error.
                        if(rowsBeans.size() == 0){
                            if(mCallback != null){
                                mCallback.onLoadedEmpty();
                            }
                        }else{
                            if(mCallback != null){
                                //接口回调（结果被加载出来）
                                mCallback.onSearchResultLoaded(rowsBeans);
                            }
                        }
                    }else{
                        if(mCallback != null){
                            mCallback.onLoadedError();
                        }
                    }
                }else{
                    Log.d(TAG, "请求失败");
                    if(mCallback != null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {
                // Reached when no usable HTTP response was obtained, for example on a network
                // error. It is reported the same way as a server-side error.
                Log.d(TAG, "请求错误：" + t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void saveHistory(String history) {
        mJsonCacheUtil = JsonCacheUtil.getInstance();
        // The null checks below handle the case where nothing has been stored under this key yet.
        Histories histories = mJsonCacheUtil.getValue(KEY_HISTORIES, Histories.class);

        List<String> historiesList = null ;

        //如果有记录的话，取出来之前的记录
        if((histories != null) && (histories.getHistories() != null)){
            historiesList = histories.getHistories();

            //去掉重复的记录
            if(historiesList.contains(history)){
                historiesList.remove(history);
            }
        }

        // Reached when no history list was stored.
        if(historiesList == null){
            //没有记录时新建列表
            historiesList = new ArrayList<>();
        }

        // A new Histories object wraps the new list, so the append below lands in the object that
        // is then saved.
        if(histories == null){
            histories = new Histories();
            histories.setHistories(historiesList);
        }

        // Drops the oldest entries from the front. With 12 stored and historiesMaxSize 10,
        // subList(0, 2) is cleared, leaving 10 before the new keyword is appended.
        if(historiesList.size() > historiesMaxSize){
            historiesList.subList(0, historiesList.size() - historiesMaxSize).clear();
        }

        //存放数据
        historiesList.add(history);
        //保存到本地
        mJsonCacheUtil.saveCache(KEY_HISTORIES,histories);
    }

    //加载搜索历史记录
    @Override
    public void getHistory() {
        mJsonCacheUtil = JsonCacheUtil.getInstance();
        // This may be null when no history has been saved. It is passed to the view unchanged, so
        // the view must cope with null.
        Histories histories = mJsonCacheUtil.getValue(KEY_HISTORIES, Histories.class);
        //返回数据的接口回调
        if(mCallback != null){
            mCallback.onHistoriesLoaded(histories);
        }
    }

    @Override
    public void delHistory() {
        mJsonCacheUtil = JsonCacheUtil.getInstance();
        // Removes the whole stored list, so the next saveHistory starts a fresh one.
        mJsonCacheUtil.delCache(KEY_HISTORIES);
        if(mCallback != null){
            mCallback.onHistoriesDeleted();
        }
    }

    @Override
    public void registerCallback(ISearchCallback callback) {
        mCallback = callback ;
    }

    @Override
    public void unregisterCallback(ISearchCallback callback) {
        // Clears the held callback whatever argument is passed.
        mCallback = null ;
    }

    @Override
    public void loaderMore(String keyword) {
        // Moves to the next page before the request. Each failure branch below subtracts one
        // again, so a retry asks for the same page.
        mCurrentIndex++;
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit() ;
        Api api = retrofit.create(Api.class);
        // Like doSearch, this records the keyword again; a repeat just moves it to the end of the
        // history.
        saveHistory(keyword);
        Call<HomeContent> task = api.doSearch(keyword,mCurrentIndex,DEFAULT_PAGE_SIZE);
        task.enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                int code = response.code() ;
                //请求成功
                if(code == 200){
                    //判断返回状态
                    if(response.body().isStatus()){
                        List<HomeContent.DataBean.RowsBean> rowsBeans = response.body().getData().getRows();
                        //判断数据是否为空
                        if(rowsBeans.size() != 0){
                            if(mCallback != null) {
                                mCallback.onLoaderMore(rowsBeans);
                            }
                        }else{
                            if(mCallback != null) {
                                mCallback.onLoaderMoreEmpty();
                            }
                        }
                    }else{
                        // A false body status steps the page back, so the next loaderMore requests
                        // this page again.
                        mCurrentIndex--;
                        if(mCallback != null) {
                            mCallback.onLoaderMoreError();
                        }
                    }
                    //请求失败
                }else{
                    Log.d(TAG, "请求失败");
                    mCurrentIndex--;
                    if(mCallback != null) {
                        mCallback.onLoaderMoreError();
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {
                Log.d(TAG, "请求错误：" + t.toString());
                // A network failure also undoes the increment. For example, on page 2 a failure
                // returns the index to 1, and the next call asks for 2 again.
                mCurrentIndex--;
                if(mCallback != null) {
                    mCallback.onLoaderMoreError();
                }
            }
        });
    }
}
