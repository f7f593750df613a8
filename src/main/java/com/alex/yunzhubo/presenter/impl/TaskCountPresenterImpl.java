/*
 * Requests a task count for a user id and reports it as a String to one registered
 * ITaskCountCallback. Each call builds a new Retrofit, and the answer arrives asynchronously. A
 * 200 with a true status and non-null data goes to onTaskCountLoaded, and null data goes to
 * onLoadedEmpty. Non-200 codes, a false status and network failures go to onLoadedError.
 */
package com.alex.yunzhubo.presenter.impl;

import android.util.Log;

import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.TaskCountResult;
import com.alex.yunzhubo.presenter.ITaskCountPresenter;
import com.alex.yunzhubo.view.ITaskCountCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 任务数
 */

public class TaskCountPresenterImpl implements ITaskCountPresenter {

    private static final String TAG = "TaskCountPresenter";
    /**
     * Single listener. unregisterCallback clears it regardless of the argument.
     */
    private ITaskCountCallback mCallback = null ;

    @Override
    public void getTaskCount(int UserID) {
        Retrofit taskCounts = new Retrofit.Builder()
                .baseUrl("https://service.app.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = taskCounts.create(Api.class);
        Call<TaskCountResult> task = api.getTaskCount(UserID);
        task.enqueue(new Callback<TaskCountResult>() {
             @Override
            public void onResponse(Call<TaskCountResult> call, Response<TaskCountResult> response) {
                int code = response.code();
                if(code == 200){
                    // getStatus returns a boxed Boolean, which the if below unboxes.
                    Boolean status = response.body().getStatus() ;
                    // The message is read, but its value is not used.
                    response.body().getMessage();
                    if(status) {

                        String taskCount = response.body().getData();
                        // Only null counts as empty here. An empty string is passed on to
                        // onTaskCountLoaded as a count.
                        if(taskCount != null){
                            if(mCallback != null){
                                mCallback.onTaskCountLoaded(taskCount);
                            }
                        }else{
                            if(mCallback != null){
                                mCallback.onLoadedEmpty();
                            }
                        }
                    }else {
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
            public void onFailure(Call<TaskCountResult> call, Throwable t) {
                // Connection or conversion failures go to the same onLoadedError as a bad status.
                Log.d(TAG, "请求错误:" + t.toString());
                if(mCallback != null){
                    mCallback.onLoadedError();
                }
            }
        });

    }

    @Override
    public void registerCallback(ITaskCountCallback callback) {
        mCallback = callback;
    }

    @Override
    public void unregisterCallback(ITaskCountCallback callback) {
        mCallback = null;
    }
}
