/*
 * Shows a master's images in a two-column grid and opens LargeImageActivity when one is tapped.
 * The master id comes from the hosting activity's intent extras and goes to
 * ImageAndVideoPresenterImpl. The presenter answers through the IImageAndVideoCallback methods,
 * and each of them sets the base status view to SUCCESS, EMPTY or ERROR. The adapter is created in
 * initView and used by both initListener and onImageAndVideoLoaded, so it must exist before either
 * of them runs. The callback registered in initPresenter is removed again in release.
 */
package com.alex.yunzhubo.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.LargeImageActivity;
import com.alex.yunzhubo.adapter.AnchorImageListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.MasterImageAndVideo;
import com.alex.yunzhubo.presenter.impl.ImageAndVideoPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IImageAndVideoCallback;
import com.bumptech.glide.Glide;

import java.util.List;

public class MasterDetailsImageFragment extends BaseStatusFragment implements IImageAndVideoCallback {
    private static final String TAG = "MasterDetailsImage";
    private ImageAndVideoPresenterImpl mImageAndVideoPresenter;
    private RecyclerView mAnchorShowList;
    /**
     * Stays 0 when the activity has no extras or no masterId entry, and that 0 is then passed to
     * the presenter as is.
     */
    private int mMasterId;
    private AnchorImageListAdapter mAnchorShowListAdapter;


    @Override
    protected void initEvent() {
        // Reads the activity's intent rather than fragment arguments, so the fragment must be
        // attached to an activity started with a masterId extra.
        Bundle mBundle = getActivity().getIntent().getExtras();
        if(mBundle != null) {
            mMasterId = mBundle.getInt("masterId", 0);
            Log.d(TAG, "mMasterId is " + mMasterId);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_master_details_pager;
    }

    @Override
    protected void initView(View rootView) {
        mAnchorShowList = rootView.findViewById(R.id.anchor_show_list);
        mAnchorShowListAdapter = new AnchorImageListAdapter();
        mAnchorShowList.setAdapter(mAnchorShowListAdapter);
    }

    @Override
    protected void initListener() {
        mAnchorShowListAdapter.setOnItemClickListener(new AnchorImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String imageUrl,final int position, List<String> imageList) {
                // The whole launch is skipped when ClickHelper reports a fast double click, so a
                // quick second tap does not open a second viewer.
                if(!ClickHelper.isFastDoubleClick()) {
                    Bundle mBundle = new Bundle();
                    List<String> mImageListString = mAnchorShowListAdapter.getImageListString();
                    Log.d(TAG, "imageListString is " + mImageListString);
                    // Flattens the list into one comma-separated string. For example, a list
                    // holding a and b prints as "[a, b]" and becomes "a, b" once the brackets are
                    // removed. The viewer gets that string together with the tapped index.
                    String imageUrlList = mImageListString.toString().replace("[", "").replace("]", "");
                    Log.d(TAG, "imageUrlList is " + imageUrlList);
                    mBundle.putString("imageList", imageUrlList);
                    mBundle.putInt("position", position);
                    Intent mIntent = new Intent(getActivity(), LargeImageActivity.class);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    // By this point imageUrlList has already been built and stored in the Bundle,
                    // so clearing the adapter's list here does not change what the viewer
                    // receives.
                    mImageListString.clear();
                }
            }
        });
    }
    private void showDialog(String imageUrl) {
        @SuppressLint("InflateParams") View mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo, null);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        ImageView mImageView = mDialogView.findViewById(R.id.large_image);
        Glide.with(getContext()).load(imageUrl).into(mImageView);
        mAlertDialog.setView(mDialogView);
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mAlertDialog.show();
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();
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
        // Shows the loading state before the request, and the presenter's callback replaces it
        // later. If the presenter is null, no request is made and the state stays LOADING.
        setUpstate(State.LOADING);
        if(mImageAndVideoPresenter != null) {
            mImageAndVideoPresenter.getImageAndVideo(mMasterId);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        // After this call the presenter no longer reports results to this fragment.
        if(mImageAndVideoPresenter != null) {
            mImageAndVideoPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onImageAndVideoLoaded(List<MasterImageAndVideo.DataBean> mAnchorImageAndVideoList) {
        setUpstate(State.SUCCESS);
        // Two columns; each cell gets 10dp above and 3dp to its left, converted to pixels by
        // SizeUtils.dip2px.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mAnchorShowList.setLayoutManager(mGridLayoutManager);

        mAnchorShowList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(10);
                outRect.left = SizeUtils.dip2px(3);

            }
        });
        // Hands the full result list to the adapter, since this method does no filtering of its
        // own.
        mAnchorShowListAdapter.setData(mAnchorImageAndVideoList);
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
