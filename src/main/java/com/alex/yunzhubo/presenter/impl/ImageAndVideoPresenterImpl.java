/*
 * Fetches a list of image and video entries for one id from the Common service and hands it to a
 * single registered IImageAndVideoCallback. getImageAndVideo builds its own Retrofit client,
 * enqueues the request and turns the outcome into exactly one of onImageAndVideoLoaded,
 * onLoadedEmpty or onLoadedError; there is no paging and no state besides the listener.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.MasterImageAndVideo;
import com.alex.yunzhubo.presenter.IImageAndVideoPresenter;
import com.alex.yunzhubo.view.IImageAndVideoCallback;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageAndVideoPresenterImpl implements IImageAndVideoPresenter {
    private static final String TAG = "ImageAndVideo";
    private IImageAndVideoCallback mCallback = null;
    @Override
    public void getImageAndVideo(int id) {
        // A new client is built on every call, with Gson converting the JSON body into
        // MasterImageAndVideo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.alpha.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<MasterImageAndVideo> task = api.getImageAndVideo(id);
        task.enqueue(new Callback<MasterImageAndVideo>() {
            @Override
            public void onResponse(Call<MasterImageAndVideo> call, Response<MasterImageAndVideo> response) {
                int code = response.code();
                // Only HTTP 200 is read further; any other code becomes onLoadedError.
                if(code == HttpURLConnection.HTTP_OK){
                    // A 200 reply whose status flag is false is also reported as an error.
                    boolean status = response.body().isStatus();
                    if(status){
                        List<MasterImageAndVideo.DataBean> data = response.body().getData();
                        if(data.size()!=0){
                            if(mCallback!=null){
                                mCallback.onImageAndVideoLoaded(data);
                            }
                        }else {
                            //数据为空
                            if(mCallback!=null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else {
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
            public void onFailure(Call<MasterImageAndVideo> call, Throwable t) {
                Log.d(TAG,"请求错误："+t.toString());
                if(mCallback!=null){
                    mCallback.onLoadedError();
                }
            }
        });
    }

    @Override
    public void registerCallback(IImageAndVideoCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void unregisterCallback(IImageAndVideoCallback callback) {
        // Clears the listener whatever argument is given; the null checks then drop the results of
        // requests still in flight.
        this.mCallback = null;
    }
}
