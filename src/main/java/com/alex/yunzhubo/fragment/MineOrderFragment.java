/*
 * Hosts the order tabs. Three status titles with ids 0, 1 and 2 are built once, handed to
 * MineOrderViewPagerAdapter as pages, and the TabLayout is bound to that ViewPager. It loads no
 * data and has no presenter of its own. The back button finishes the host activity.
 */
package com.alex.yunzhubo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.MineOrderViewPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineOrderFragment extends BaseStatusFragment{
    private ImageView mBack;
    /**
     * Filled in initEvent and passed to the pager adapter in initView.
     */
    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    @Override
    protected void initEvent() {
        //获取titles数据
        StatusTitle statusTitle0 = new StatusTitle(0, "全部订单");
        // Each id is the status value for one tab: all orders, awaiting receipt, received.
        StatusTitle statusTitle1 = new StatusTitle(1, "待收货");
        StatusTitle statusTitle2 = new StatusTitle(2, "已收货");

        mStatusTitles.add(statusTitle0);
        mStatusTitles.add(statusTitle1);
        mStatusTitles.add(statusTitle2);

    }

    @Override
    protected void initView(View view) {
        // Set to success at once, since this screen fetches nothing itself.
        setUpstate(State.SUCCESS);
        mBack = view.findViewById(R.id.back);

        TabLayout tabLayout = view.findViewById(R.id.mine_order_tabLayout);
        ViewPager viewPager = view.findViewById(R.id.mine_order_view);
        tabLayout.setupWithViewPager(viewPager);

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        MineOrderViewPagerAdapter mineOrderViewPagerAdapter = new MineOrderViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mineOrderViewPagerAdapter);

        mineOrderViewPagerAdapter.setDataList(mStatusTitles);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    protected void release() {

    }


}
