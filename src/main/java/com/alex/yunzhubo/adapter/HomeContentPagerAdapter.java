/*
 * Supplies one HomeContentFragment page per valid category of a HomePagerContent, with the
 * category name as the tab title. setCategories replaces the category list and notifies the pager.
 * getItem builds a fragment from the category's SysNo only when the FragmentManager has no
 * fragment for that position.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.HomeContentFragment;
import com.alex.yunzhubo.model.HomePagerContent;

import java.util.ArrayList;
import java.util.List;

public class HomeContentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list order defines page positions. getItem and getPageTitle index into it, so positions
     * must stay below getCount.
     */
    List<HomePagerContent.DataBean.ValidCategoryBean> mValidCategoryList = new ArrayList<>();

    public HomeContentPagerAdapter(@NonNull FragmentManager fm) {
        //BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT 只让当前 page 进入 resumed 状态，前后的 page 不会被 resume，
        // 此时需要自行处理refresh loading 的的问题
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keys fragments by position, so this runs only the first time a
        // position needs a fragment.
        return HomeContentFragment.newInstance(mValidCategoryList.get(position).getSysNo());
    }


    @Override
    public int getCount() {
        return mValidCategoryList.size();
    }

    public void setCategories(HomePagerContent content) {
        mValidCategoryList.clear();
        // content.getData() and its category list must be non-null. The list is cleared before
        // this line, so a failure here leaves the pager empty.
        List<HomePagerContent.DataBean.ValidCategoryBean> validCategory = content.getData().getValidCategory();
        mValidCategoryList.addAll(validCategory);
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the same entry as the page, so tabs and pages stay aligned.
        return mValidCategoryList.get(position).getCategoryName();
    }
}
