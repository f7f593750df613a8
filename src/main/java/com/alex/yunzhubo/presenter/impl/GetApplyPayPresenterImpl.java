/*
 * Loads a user's paged payment-account list from the Common service and reports it to one
 * registered IGetApplyPayCallback. getZfbList and getBankList both go through createTask, which
 * calls the same getUserCardList endpoint with the same id and page index, so they differ only in
 * which success method they call. Each request runs asynchronously through Retrofit's enqueue, and
 * its outcome goes to exactly one of a loaded, empty or error callback. The listener is held in a
 * single field, so registerCallback must come before a request if its result is to be seen.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.UserPayInfo;
import com.alex.yunzhubo.presenter.IGetApplyPayPresenter;
import com.alex.yunzhubo.view.IGetApplyPayCallback;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetApplyPayPresenterImpl implements IGetApplyPayPresenter {
    private static final String TAG = "GetApplyPayPresenter";
    /**
     * The single listener; while it is null, results are dropped, which is why every branch checks
     * it before calling.
     */
    private IGetApplyPayCallback mCallback = null;
    @Override
    public void getZfbList(int id, int pageIndex) {
        Call<UserPayInfo> task = createTask(id, pageIndex);
        // enqueue returns at once; onResponse or onFailure runs later, after the network reply or
        // error.
        task.enqueue(new Callback<UserPayInfo>() {
            @Override
            public void onResponse(Call<UserPayInfo> call, Response<UserPayInfo> response) {
                int code = response.code();
                // Only HTTP 200 is read further; any other code, such as 404 or 500, is reported
                // like a failed request.
                if(code == HttpsURLConnection.HTTP_OK){
                    // The body's own status flag decides success, so a 200 reply whose status is
                    // false still ends in onLoadedError.
                    if(response.body().getStatus()){
                        List<UserPayInfo.Data> data = response.body().getData();
                        // An empty list goes to onLoadedEmpty instead of the loaded callback.
                        if(data.size()>0){
                            if(mCallback!=null){
                                mCallback.onZfbListLoaded(data);
                            }
                        }else{
                            if(mCallback!=null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else{
                        if(mCallback!=null){
                            mCallback.onLoadedError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    if(mCallback!=null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserPayInfo> call, Throwable t) {
                Log.d(TAG,"请求错误："+t.toString());
                if(mCallback!=null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Builds a new Retrofit client on every call, with Gson turning the JSON body into
     * UserPayInfo; the returned Call has not been started yet.
     */
    private Call<UserPayInfo> createTask(int id,int pageIndex) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.alpha.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);
        Call<UserPayInfo> task = api.getUserCardList(id,pageIndex);
        return task;
    }

    @Override
    public void getBankList(int id, int pageIndex) {
        // Same request as getZfbList; only the success branch differs, handing the rows to
        // onBankListLoaded.
        Call<UserPayInfo> task = createTask(id, pageIndex);
        task.enqueue(new Callback<UserPayInfo>() {
            @Override
            public void onResponse(Call<UserPayInfo> call, Response<UserPayInfo> response) {
                int code = response.code();
                if(code == HttpsURLConnection.HTTP_OK){
                    if(response.body().getStatus()){
                        List<UserPayInfo.Data> data = response.body().getData();
                        if(data.size()>0){
                            if(mCallback!=null){
                                mCallback.onBankListLoaded(data);
                            }
                        }else{
                            if(mCallback!=null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else{
                        if(mCallback!=null){
                            mCallback.onLoadedError();
                        }
                    }
                }else {
                    Log.d(TAG,"请求失败");
                    if(mCallback!=null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserPayInfo> call, Throwable t) {
                Log.d(TAG,"请求错误："+t.toString());
                if(mCallback!=null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IGetApplyPayCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IGetApplyPayCallback callback) {
        // Clears the listener whatever callback is passed, so unregistering any object detaches
        // the current one.
        this.mCallback = null;
    }
}
