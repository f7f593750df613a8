/*
 * Feeds a ViewPager with full-size image pages, each an ImageView that Glide loads from one string
 * in mList. setImagesList replaces the sources and notifies the pager; pages are created on demand
 * and removed when the pager drops them.
 */
package com.alex.yunzhubo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DetailImagesAdapter extends PagerAdapter {
    private List<String> mList = new ArrayList<>();

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(container.getContext()).load(mList.get(position)).into(imageView);
        container.addView(imageView);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to a View.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setImagesList(List<String> imagesList) {
        mList.clear();
        mList.addAll(imagesList);
        notifyDataSetChanged();
    }

    public int getImagesSize() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
