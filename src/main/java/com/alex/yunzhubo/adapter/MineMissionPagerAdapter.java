/*
 * Builds one MineMissionPagerFragment tab per StatusTitle entry. The tab title comes from the
 * entry, and the entry's status code goes to newInstance. setData copies the list into the
 * adapter's own list and notifies the pager, and only the visible fragment is resumed.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.MineMissionPagerFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.ArrayList;
import java.util.List;

public class MineMissionPagerAdapter extends FragmentPagerAdapter {
    private List<StatusTitle> mList = new ArrayList<>();
    public MineMissionPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTitle();
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, and
        // each call creates a new instance for that status.
        return MineMissionPagerFragment.newInstance(mList.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setData(List<StatusTitle> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
