/*
 * Feeds a looping banner carousel from a list of ad items. It reports a fixed count of 100 pages
 * and maps every page index back onto the real list with a modulo, so the pager can keep scrolling
 * past the last item. Each page is a center-cropped ImageView loaded by Glide. Tapping a page
 * passes that item's link URL to the listener registered with setOnLooperPagerClickListener, while
 * getDataSize gives callers the true item count.
 */
package com.alex.yunzhubo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alex.yunzhubo.model.HomePagerContent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LooperPagerAdapter extends PagerAdapter {
    private static final String TAG = "LooperPagerAdapter";
    private List<HomePagerContent.DataBean.FeAdvertItemsBean> mData = new ArrayList<>();

    /**
     * Holds only the most recently built page; each page's own view is the one returned from
     * instantiateItem.
     */
    private ImageView mImageView;
    private OnLooperPagerClickListener mClickListener = null;

    public LooperPagerAdapter() {

    }

    /*
     *返回数据的长度
     *为了保证用户能够让Looper一直轮播下去,在使用的地方（且仅在使用的地方）对长度进行特别处理
     */
    public int getDataSize(){
        return mData.size();
    }

    @Override
    public int getCount() {
        // An empty list reports 0, so instantiateItem and its modulo by the list size are never
        // reached. Otherwise 100 virtual pages cycle through the items.
        return mData.isEmpty() ? 0 : 100;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mImageView = new ImageView(container.getContext());
        // Example: with 3 items, page 58 maps to 58 % 3 = 1, the second item.
        int finalPosition = position % mData.size();
        String url = mData.get(finalPosition).getImageUrl();
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(url).into(mImageView);
        /*
        *为轮播图片设置监听事件
         */
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after the page was built still
                // receives the tap. With none set, the tap does nothing.
                if (mClickListener != null){
                    String linkUrl = mData.get(finalPosition).getLinkUrl();
                    mClickListener.onItemClickListener(linkUrl);
                }
            }
        });
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    public void setData(List<HomePagerContent.DataBean.FeAdvertItemsBean> contents) {
        mData.clear();
        mData.addAll(contents);
        notifyDataSetChanged();
    }

    public void setOnLooperPagerClickListener(OnLooperPagerClickListener listener){
        mClickListener = listener;
    }

    public interface OnLooperPagerClickListener{
        void onItemClickListener(String url);
    }

}
