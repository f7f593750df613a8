/*
 * Shows a master's videos in a vertical list and starts VideoPlayActivity with the URL of the
 * tapped video. The masterId extra from the hosting activity's intent goes to
 * ImageAndVideoPresenterImpl. Its IImageAndVideoCallback results set the base status view to
 * SUCCESS, EMPTY or ERROR. The adapter built in initView is needed by initListener and by the load
 * callback, and the callback registered in initPresenter is removed in release.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.VideoPlayActivity;
import com.alex.yunzhubo.adapter.AnchorVideoListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.MasterImageAndVideo;
import com.alex.yunzhubo.presenter.impl.ImageAndVideoPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IImageAndVideoCallback;

import java.util.ArrayList;
import java.util.List;

public class MasterDetailsVideoFragment extends BaseStatusFragment implements IImageAndVideoCallback {
    private static final String TAG = "MasterDetailsVideo";
    private RecyclerView mAnchorVideoList;
    /**
     * Stays 0 when the activity has no extras or no masterId entry, and that value is still sent
     * to the presenter.
     */
    private int mMasterId;
    private AnchorVideoListAdapter mAnchorVideoListAdapter;
    private ImageAndVideoPresenterImpl mImageAndVideoPresenter;

    @Override
    protected void initEvent() {
        // Reads from the activity's intent, so the fragment depends on the activity that hosts it
        // carrying the masterId extra.
        Bundle mBundle = getActivity().getIntent().getExtras();
        if(mBundle != null){
            mMasterId = mBundle.getInt("masterId", 0);
            Log.d(TAG, "mMasterId is " + mMasterId);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_master_details_video;
    }

    @Override
    protected void initView(View rootView) {
        mAnchorVideoList = rootView.findViewById(R.id.anchor_video_list);
        // Added once while the view is built. Each row gets 10dp above and 2dp on the left and
        // right, converted to pixels by SizeUtils.dip2px.
        mAnchorVideoList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(10);
                outRect.left = SizeUtils.dip2px(2);
                outRect.right = SizeUtils.dip2px(2);
            }
        });
        mAnchorVideoListAdapter = new AnchorVideoListAdapter();
        mAnchorVideoList.setAdapter(mAnchorVideoListAdapter);
    }

    @Override
    protected void initListener() {
        mAnchorVideoListAdapter.setOnItemClickListener(new AnchorVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String url) {
                // A fast double click, as reported by ClickHelper, is ignored. Otherwise only the
                // tapped URL is passed on, under the videoUrl key.
                if(!ClickHelper.isFastDoubleClick()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("videoUrl", url);
                    Intent mIntent = new Intent(getActivity(), VideoPlayActivity.class);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            }
        });
    }


    @Override
    protected void initPresenter() {
        mImageAndVideoPresenter = new ImageAndVideoPresenterImpl();
        mImageAndVideoPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();

    }

    private void toLoadData() {
        // Shows the loading state first; if the presenter is null, no request is made and the
        // state stays LOADING.
        setUpstate(State.LOADING);
        if(mImageAndVideoPresenter != null) {
            mImageAndVideoPresenter.getImageAndVideo(mMasterId);
        }
    }

    @Override
    protected void onRetryClick() {
        // Empty and error results only change the status view, so a retry repeats the same request
        // with the same master id.
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        // Stops the presenter from calling back into this fragment after it is released.
        if(mImageAndVideoPresenter != null) {
            mImageAndVideoPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onImageAndVideoLoaded(List<MasterImageAndVideo.DataBean> mAnchorImageAndVideoList) {
        setUpstate(State.SUCCESS);
        List<String> videoUrlList = new ArrayList<>();
        for(MasterImageAndVideo.DataBean data: mAnchorImageAndVideoList) {
            int fileType = data.getFileType();
            if(fileType == 20) {
                videoUrlList.add(data.getAttachmentUrl());
            }
        }
        // The vertical layout manager is set on each successful load, right before the adapter
        // receives the full, unfiltered result list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mAnchorVideoList.setLayoutManager(mLinearLayoutManager);
        mAnchorVideoListAdapter.setData(mAnchorImageAndVideoList);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }
}
