/*
 * Feeds the mission category tabs: each MissionTypeResult.Data in the list becomes one page titled
 * by its name and backed by a MissionContentFragment built from its id. setList replaces the list
 * and notifies the pager, so the tab count and titles are recomputed from the new categories.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.MissionContentFragment;
import com.alex.yunzhubo.model.MissionTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 任务内容类型页面使用适配器
 */
public class MissionContentPagerAdapter extends FragmentPagerAdapter {

    /**
     * 任务分类类型实体类
     */
    private List<MissionTypeResult.Data> mList = new ArrayList<>();

    public MissionContentPagerAdapter(@NonNull FragmentManager fm) {
        // Pages kept off screen are held below the resumed state, so only the selected category's
        // fragment is resumed.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // 依次传递任务类型指示器对应集合的数据
        return mList.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MissionTypeResult.Data data = mList.get(position);
        // 传递任务分类ID到对应的Fragment中去
        return MissionContentFragment.newInstance(data.getId());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setList(List<MissionTypeResult.Data> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


}
