/*
 * Pages a list of image URLs in a ViewPager, one full-size ImageView per page with Glide loading
 * the picture. setData replaces the list and refreshes the pager. instantiateItem builds and
 * attaches a view for a position and returns that same view as the page key, which
 * isViewFromObject matches by identity and destroyItem later removes from the container.
 */
package com.alex.yunzhubo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LargeImageAdapter extends PagerAdapter {
    /**
     * Owned by the adapter; setData copies the caller's entries into it rather than keeping the
     * caller's list.
     */
    private List<String> mImageList = new ArrayList<>();
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is always below getCount, which is the list size, so this lookup stays in
        // range.
        String s = mImageList.get(position);
        ImageView imageView = new ImageView(container.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(params);
        Glide.with(container.getContext()).load(s).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    public void setData(List<String> data) {
        mImageList.clear();
        mImageList.addAll(data);
        notifyDataSetChanged();
    }
}
