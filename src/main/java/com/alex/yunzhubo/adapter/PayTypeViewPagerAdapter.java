/*
 * Supplies one page fragment and tab title for each status/title entry given to setData. Each page
 * is a BindPayTypeContentFragment built for that entry's status.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.BindPayTypeContentFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.ArrayList;
import java.util.List;

public class PayTypeViewPagerAdapter extends FragmentPagerAdapter {

    private List<StatusTitle> mTitleList = new ArrayList<>();

    public PayTypeViewPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the visible page's fragment reaches the resumed state, while the
        // others stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position).getTitle();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built here whenever the pager asks for a position it does not already
        // hold.
        return BindPayTypeContentFragment.newInstance(mTitleList.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    /**
     * Clears and then copies the titles, so the adapter keeps its own list, and the page count
     * follows the new size.
     */
    public void setData(List<StatusTitle> titles) {
        mTitleList.clear();
        mTitleList.addAll(titles);
        notifyDataSetChanged();
    }
}
