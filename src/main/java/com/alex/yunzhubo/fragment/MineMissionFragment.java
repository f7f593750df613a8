/*
 * Shows the user's missions grouped by status in a tab strip and pager, with one page per
 * StatusTitle. It opens on the tab that matches the status passed in the activity's "from" intent
 * extra. initEvent builds the title list and reads that extra, initView hands the list to
 * MineMissionPagerAdapter and picks the page, and release empties the list.
 */
package com.alex.yunzhubo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.MineMissionPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineMissionFragment extends BaseStatusFragment {

    private ImageView mBack;
    private TabLayout mMissionTabLayout;
    private ViewPager mMissionViewPager;
    private int mFrom;
    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine_mission;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initEvent() {
        // Status codes and labels in tab order. A title's position in this list is the page index
        // used by the switch in initView.
        StatusTitle mission0 = new StatusTitle(10, "待完成");
        StatusTitle mission1 = new StatusTitle(20, "待审核");
        StatusTitle mission2 = new StatusTitle(30, "审核失败");
        StatusTitle mission3 = new StatusTitle(40, "已完成");
        StatusTitle mission4 = new StatusTitle(-10, "已取消");
        mStatusTitles.add(mission0);
        mStatusTitles.add(mission1);
        mStatusTitles.add(mission2);
        mStatusTitles.add(mission3);
        mStatusTitles.add(mission4);
        // Without extras mFrom stays 0. With extras but no "from" key, getInt also returns 0, so
        // both cases open the first tab.
        Bundle fromExtra = mActivity.getIntent().getExtras();

        if (fromExtra != null){
            mFrom =  fromExtra.getInt("from");
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View rootView) {
        // No data is fetched here, so the state is set to success at once.
        setUpstate(State.SUCCESS);
        mBack = rootView.findViewById(R.id.back);

        mMissionTabLayout = rootView.findViewById(R.id.mine_mission_tab);
        mMissionViewPager = rootView.findViewById(R.id.mission_view_pager);
        mMissionTabLayout.setupWithViewPager(mMissionViewPager);
        MineMissionPagerAdapter missionAdapter = new MineMissionPagerAdapter(getChildFragmentManager());
        // The list must already hold the five titles when this runs, because the adapter receives
        // it here.
        missionAdapter.setData(mStatusTitles);
        mMissionViewPager.setAdapter(missionAdapter);

        //根据传入的任务状态选中对应的标签页
        switch (mFrom){
            // Both 0 and 10 open the first tab. A value of -10, or any other value, matches no
            // case and leaves the pager on its default first page, so the cancelled tab is never
            // selected this way.
            case 0:
            case 10:
                mMissionViewPager.setCurrentItem(0);
                break;
            case 20:
                mMissionViewPager.setCurrentItem(1);
                break;
            case 30:
                mMissionViewPager.setCurrentItem(2);
                break;
            case 40:
                mMissionViewPager.setCurrentItem(3);
                break;
        }

    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected void release() {
        super.release();
        // Clearing keeps a later initEvent on this instance from appending a second set of five
        // titles.
        mStatusTitles.clear();
    }
}
