/*
 * Drives a banner that appears to scroll endlessly. Whenever any ad exists, the pager is told
 * there are 100 pages, and each page position is folded onto the real ad list with a remainder.
 * Every page creates a new rounded image view and loads the ad image with placeholder and error
 * images. A tap on a page passes that ad's link URL to the registered listener. getDataSize
 * exposes the real ad count, which differs from getCount.
 */
package com.alex.yunzhubo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.MineMissionAd;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MissionLooperPagerAdapter extends PagerAdapter {

    private RoundRectImageView mImageView;
    private List<MineMissionAd.DataBean> mList = new ArrayList<>();
    private OnLooperPagerClickListener mClickListener = null;

    // 返回真实的数据集合长度
    public int getDataSize() {
        return mList.size();
    }

    public interface OnLooperPagerClickListener {
        // item点击时，传递图片的跳转链接
        void onItemClickListener(String url);
    }

    @Override
    public int getCount() {
        // 有数据时返回100页，配合取余实现循环滑动
        return mList.isEmpty() ? 0 : 100;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is its view itself, because instantiateItem returns the view it
        // added to the container.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mImageView = new RoundRectImageView(container.getContext(), null);
        // Example: with 3 ads, position 7 maps to ad 1 and position 99 to ad 0. getCount returns 0
        // for an empty list, so the pager never reaches this remainder by zero.
        int realPosition = position % mList.size();
        String pic_url = mList.get(realPosition).getImageUrl();
        // Glide
        Glide
                .with(container.getContext())
                .load(pic_url)
                .placeholder(R.mipmap.goods_img_bg)
                .error(R.mipmap.pic_error)
                .into(mImageView);
        // 图片点击事件
        mImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            // The link is looked up at tap time, so it reflects the list as it is
                            // then rather than when the page was built.
                            String linkUrl = mList.get(realPosition).getLinkUrl();
                            mClickListener.onItemClickListener(linkUrl);
                        }
                    }
                }
        );
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setData(List<MineMissionAd.DataBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnLooperPagerClickListener(OnLooperPagerClickListener clickListener) {
        mClickListener = clickListener;
    }
}
