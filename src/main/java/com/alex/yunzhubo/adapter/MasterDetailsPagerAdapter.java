/*
 * Supplies fragment tabs from a list of StatusTitle entries. Each entry gives a tab title and a
 * status code that picks between a video fragment and an image fragment. The behavior flag passed
 * in the constructor limits the resumed lifecycle state to the page currently shown.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.MasterDetailsImageFragment;
import com.alex.yunzhubo.fragment.MasterDetailsVideoFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.ArrayList;
import java.util.List;

public class MasterDetailsPagerAdapter extends FragmentPagerAdapter {
    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    public MasterDetailsPagerAdapter(@NonNull FragmentManager fm) {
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
        // Status 10 selects MasterDetailsVideoFragment and every other status the image fragment.
        // Both are created on each call, and only one is returned.
        int mStatus = mStatusTitles.get(position).getStatus();
        MasterDetailsImageFragment imageFragment = new MasterDetailsImageFragment();
        MasterDetailsVideoFragment videoFragment = new MasterDetailsVideoFragment();
        if (mStatus == 10){
            return videoFragment;
        }
        return imageFragment;
    }

    @Override
    public int getCount() {
        return mStatusTitles.size();
    }

    public void setCategory(List<StatusTitle> statusTitles) {
        // Keeps the caller's list by reference instead of copying it into the adapter's own list.
        this.mStatusTitles = statusTitles;
    }
}
