/*
 * Backs the tabbed pager of the mission detail screen. Each StatusTitle yields a tab labelled by
 * its title and a MissionDetailPagerFragment created for its status. setList swaps in a new list
 * and notifies the pager, which then queries the count, titles and items again.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.MissionDetailPagerFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.ArrayList;
import java.util.List;

public class MissionDetailPagerAdapter extends FragmentPagerAdapter {

    // 指示器对应的集合
    private List<StatusTitle> mList = new ArrayList<>();

    public MissionDetailPagerAdapter(@NonNull FragmentManager fm) {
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
        // The pager calls getItem only when it holds no fragment for that position, so a later
        // setList does not rebuild pages already created.
        return MissionDetailPagerFragment.newInstance(mList.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setList(List<StatusTitle> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
