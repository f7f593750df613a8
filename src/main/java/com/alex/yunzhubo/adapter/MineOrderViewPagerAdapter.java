/*
 * Supplies a tabbed pager of order pages, one tab per StatusTitle in the list. Each tab is
 * labelled by getTitle and backed by a MineOrderContentFragment created for that entry's
 * getStatus. setDataList replaces the whole list and notifies the pager, so the count and titles
 * follow the latest list passed in.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.MineOrderContentFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.ArrayList;
import java.util.List;

public class MineOrderViewPagerAdapter extends FragmentPagerAdapter {

    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    public MineOrderViewPagerAdapter(@NonNull FragmentManager fm) {
        // Only the selected page is moved to the resumed state; the other pages the pager keeps
        // are held at most in the started state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mStatusTitles.get(position).getTitle();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return MineOrderContentFragment.newInstance(mStatusTitles.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return mStatusTitles.size();
    }

    public void setDataList(List<StatusTitle> items) {
        mStatusTitles.clear();
        mStatusTitles.addAll(items);
        notifyDataSetChanged();
    }
}
