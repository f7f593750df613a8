/*
 * Gives a ViewPager one PackageStatusFragment per status tab. Both the tab titles and the status
 * passed to each fragment come from the list given to setCategory. setCategory must run before the
 * pager asks for the count or titles, because the list starts as null.
 */
package com.alex.yunzhubo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.PackageStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.List;

public class PackageAdapter extends FragmentPagerAdapter {


    private List<StatusTitle> mStatusTitles;

    public PackageAdapter(FragmentManager fm) {
        // Only the visible fragment is moved to the resumed state; the other pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * 返回 `ViewPager`的选项卡标题
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return mStatusTitles.get(position).getTitle();
    }

    /**
     * 根据position，决定item类别
     */
    @Override
    public Fragment getItem(int position) {
        return PackageStatusFragment.newInstance(mStatusTitles.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return mStatusTitles.size();
    }

    public void setCategory(List<StatusTitle> statusTitles) {
        mStatusTitles = statusTitles;

    }
}
