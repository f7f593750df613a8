/*
 * Fetches a talent's detail record and, in a separate request, a string value from
 * getImageVideoNum, both keyed by the talent id. Both results go to the same single
 * ITalentDetailsCallback. The two requests are independent and may finish in either order. Both
 * report failures through onLoadedError, so the view cannot tell which request failed. Each
 * request builds its own Retrofit through getApi.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ImageVideoNum;
import com.alex.yunzhubo.model.TalentDetails;
import com.alex.yunzhubo.presenter.ITalentDetailsPresenter;
import com.alex.yunzhubo.view.ITalentDetailsCallback;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TalentPresenterImpl implements ITalentDetailsPresenter {

    private static final String TAG = "TalentPresenterImpl";
    /**
     * Shared by both requests. unregisterCallback clears it regardless of the argument.
     */
    private ITalentDetailsCallback mCallback = null ;

    @Override
    public void getTalentDetails(int talentId) {
        Api api = getApi();
        Call<TalentDetails> detailsCall = api.getTalentDetails(talentId);
        detailsCall.enqueue(new Callback<TalentDetails>() {
            @Override
            public void onResponse(Call<TalentDetails> call, Response<TalentDetails> response) {
                if(response.code() == HttpURLConnection.HTTP_OK){
                    if(response.body().isStatus()){
                        TalentDetails.DataBean talentDetails = response.body().getData();
                        // A 200 with a true status but no data object counts as empty, not as an
                        // error.
                        if(talentDetails != null){
                            if(mCallback != null){
                                mCallback.onTalentDetailsLoaded(talentDetails);
                            }
                        }else{
                            if(mCallback != null){
                                mCallback.onLoadedEmpty();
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
            public void onFailure(Call<TalentDetails> call, Throwable t) {
                // Connection or conversion failures go to the same onLoadedError as the other
                // error branches.
                Log.d(TAG, "请求错误：" + t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    /**
     * Builds a fresh Retrofit with Gson conversion on every call, so the two requests do not share
     * an instance.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.app.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    @Override
    public void getImageVideoNum(int talentId) {
        Api api = getApi();
        Call<ImageVideoNum> imageVideoCall = api.getImageVideoNum(talentId) ;
        imageVideoCall.enqueue(new Callback<ImageVideoNum>() {
            @Override
            public void onResponse(Call<ImageVideoNum> call, Response<ImageVideoNum> response) {
                if(response.code() == HttpURLConnection.HTTP_OK){
                    if(response.body().isStatus()){
                        String imageVideo = response.body().getData();
                        // A null value ends this request with no callback at all. Unlike
                        // getTalentDetails, no onLoadedEmpty is sent here.
                        if(imageVideo != null && mCallback != null){
                            mCallback.onImageVideoNumLoaded(imageVideo);
                        }
                    }else{
                        // Errors from this request use the same onLoadedError as the details
                        // request.
                        if(mCallback != null){
                            mCallback.onLoadedError();
                        }
                    }
                }else {
                    Log.d(TAG , "请求失败");
                    if(mCallback != null){
                        mCallback.onLoadedError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageVideoNum> call, Throwable t) {
                // Failures of this request are indistinguishable, to the view, from failures of
                // getTalentDetails.
                Log.d(TAG, "请求错误："+t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(ITalentDetailsCallback callback) {
        mCallback = callback ;
    }

    @Override
    public void unregisterCallback(ITalentDetailsCallback callback) {
        mCallback = null ;
    }
}
