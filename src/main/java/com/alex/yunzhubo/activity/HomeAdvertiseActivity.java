/*
 * Shows an advertisement page made of a header image and a list fragment for one numeric tag.
 * initEvent pulls the tag number out of the "tag" extra, initFragment passes it on to
 * HomeAdvertiseFragment as a string argument, and loadData parses it to ask
 * HomeAdvertisePresenterImpl for the header image. The presenter answers through the
 * IHomeAdvertiseCallback methods here. A loaded list shows its first image with Glide, while an
 * empty or error result puts a fallback picture and a visible error tip in its place.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.HomeAdvertiseFragment;
import com.alex.yunzhubo.model.HomeAdvertiseItem;
import com.alex.yunzhubo.model.HomeAdvertiseTitleImage;
import com.alex.yunzhubo.presenter.impl.HomeAdvertisePresenterImpl;
import com.alex.yunzhubo.view.IHomeAdvertiseCallback;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页广告页面
 */
public class HomeAdvertiseActivity extends BaseActivity implements IHomeAdvertiseCallback {

    private static final String TAG = "HomeAdvertiseActivity";
    private ImageView mBack;
    private ImageView mTitleImage;
    private HomeAdvertisePresenterImpl mAdvertisePresenter;
    private String mTagNum;
    //地址出错提示
    private TextView mErrorTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_advertise);

        // initEvent must run before initFragment and loadData, because both of them read mTagNum.
        initEvent();

        initView();

        if (savedInstanceState == null) {
            initFragment();
        }

        // initPresenter must come before loadData, which calls the presenter.
        initPresenter();

        initListener();

        loadData();
    }

    private void initEvent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String tag = extras.getString("tag");
            Log.d(TAG, "tag is  " + tag);
            // Only a tag containing tag_goods?tag= sets mTagNum; replace removes that text
            // wherever it occurs, so tag_goods?tag=12 yields "12". Any other tag, or no extras at
            // all, leaves mTagNum null.
            if (tag != null && tag.contains("tag_goods?tag=")) {
                mTagNum = tag.replace("tag_goods?tag=", "");
                Log.d(TAG, "tagNum is " + mTagNum);
            }
        }
    }

    /**
     * Requires mTagNum to be a decimal integer string; parseInt throws NumberFormatException when
     * it is null or holds anything else, such as "12a".
     */
    private void loadData() {
        //加载广告版头图片
        int tag = Integer.parseInt(mTagNum);
        mAdvertisePresenter.getAdvertiseTitleImage(tag);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPresenter() {
        mAdvertisePresenter = new HomeAdvertisePresenterImpl();
        mAdvertisePresenter.registerCallback(this);
    }

    private void initFragment() {
        HomeAdvertiseFragment advertiseFragment = new HomeAdvertiseFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the unparsed string under the key tag, which may be null.
        bundle.putString("tag", mTagNum);
        advertiseFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.home_advertise_fragment, advertiseFragment);
        transaction.commit();
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
        mTitleImage = this.findViewById(R.id.advertise_title_image);
        mErrorTips = this.findViewById(R.id.pic_error_tips);
        // The error tip starts hidden and is shown only by the empty and error callbacks.
        mErrorTips.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before initPresenter ran; this call pairs
        // with registerCallback in initPresenter.
        if (mAdvertisePresenter != null) {
            mAdvertisePresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onAdvertiseTitleImageLoaded(List<HomeAdvertiseTitleImage.DataBean> adTitleImages) {
        // Only the first entry is used, so the list must not be empty; an empty list throws
        // IndexOutOfBoundsException here.
        String pictureUrl = adTitleImages.get(0).getImageUrl();
        // Glide.with(this) ties the image load to this activity's lifecycle.
        Glide.with(this).load(pictureUrl).into(mTitleImage);
    }


    @Override
    public void onAdvertiseInfoLoaded(List<HomeAdvertiseItem.DataBean.RowsBean> contents) {

    }

    @Override
    public void onLoaderMore(List<HomeAdvertiseItem.DataBean.RowsBean> contents) {

    }

    @Override
    public void onLoaderMoreEmpty() {

    }

    @Override
    public void onLoaderMoreError() {

    }

    @Override
    public void onLoadedEmpty() {
        // An empty result and an error are shown the same way, with the fallback picture and the
        // visible tip.
        mTitleImage.setImageResource(R.mipmap.pic_error);
        mErrorTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedError() {
        mTitleImage.setImageResource(R.mipmap.pic_error);
        mErrorTips.setVisibility(View.VISIBLE);
    }
}
