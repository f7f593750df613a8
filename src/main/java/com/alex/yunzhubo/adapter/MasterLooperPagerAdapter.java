/*
 * Feeds a looping ad carousel. It reports 100 virtual pages whenever data exists and wraps each
 * page index onto the real list with a modulo. Each page is a RoundRectImageView that Glide fills,
 * showing a placeholder while loading and an error image if loading fails. A tap sends the item's
 * link URL to the optional listener, and getDataSize exposes the real item count for callers.
 */
package com.alex.yunzhubo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.MasterAdResult;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MasterLooperPagerAdapter extends PagerAdapter {
    private List<MasterAdResult.DataBean> mList = new ArrayList<>();
    private RoundRectImageView mImageView;
    private OnLooperPagerClickListener mClickListener = null;
    /*
     *返回数据的长度
     *为了保证用户能够让Looper一直轮播下去,在使用的地方（且仅在使用的地方）对长度进行特别处理
     */
    public int getDataSize(){
        return mList.size();
    }

    @Override
    public int getCount() {
        // A count of 0 for an empty list keeps instantiateItem, and its modulo by the list size,
        // from running. Otherwise there are 100 virtual pages.
        return mList.isEmpty() ? 0 : 100;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mImageView = new RoundRectImageView(container.getContext(),null);
        // Example: with 4 items, page 99 maps to 99 % 4 = 3, the last item.
        int finalPosition = position % mList.size();
        String url = mList.get(finalPosition).getImageUrl();
        // The placeholder is shown while loading, and the error drawable replaces it if the load
        // fails.
        Glide.with(container.getContext()).load(url)
                .placeholder(R.mipmap.goods_img_bg)
                .error(R.mipmap.pic_error)
                .into(mImageView);
        /*
         *为轮播图片设置监听事件
         */
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked on each tap, so without one the tap is ignored.
                if (mClickListener != null){
                    String linkUrl = mList.get(finalPosition).getLinkUrl();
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

    public void setData(List<MasterAdResult.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void setOnLooperPagerClickListener(OnLooperPagerClickListener listener){
        mClickListener = listener;
    }

    public interface OnLooperPagerClickListener{
        void onItemClickListener(String url);
    }
}
