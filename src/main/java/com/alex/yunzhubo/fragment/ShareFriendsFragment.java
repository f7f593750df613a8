/*
 * Shows the current user's invited team. initEvent reads the user number from the "data"
 * preferences, and loadData asks the presenter for that user's counts. The answer is one
 * comma-separated string, which is split into a team total and three paid-status counts; these
 * become tab titles for a ViewPager. An empty answer shows a no-invite panel in place of the tabs.
 * mUserNo must be set by initEvent before loadData runs, or 0 is sent.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.ShareViewPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.presenter.impl.SubordinateCountPresenterImpl;
import com.alex.yunzhubo.view.ISubordinateCountCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareFriendsFragment extends BaseStatusFragment implements ISubordinateCountCallback {
    private static final String TAG = "ShareFriendsFragment";

    private TextView mInviteTitle;
    private LinearLayout mNoInvite;
    private LinearLayout mInviteList;
    private List <StatusTitle> mStatusTitles = new ArrayList <> ();
    private ShareViewPagerAdapter mShareViewPagerAdapter;
    /**
     * 0 when the preferences hold no "userNo".
     */
    private int mUserNo;
    private SubordinateCountPresenterImpl mCountPresenter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initEvent() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            mUserNo = sharedPreferences.getInt("userNo", 0);
        }
    }


    @Override
    protected void initView(View view) {
        mInviteTitle = view.findViewById (R.id.invite_title);
        // Placeholder text shown until the counts arrive.
        mInviteTitle.setText("我已邀请0人");
        mNoInvite = view.findViewById(R.id.no_invite);
        mInviteList = view.findViewById(R.id.invite_list);

        mTabLayout = view.findViewById(R.id.share_friends_tab_layout);
        mViewPager = view.findViewById(R.id.invite_view_pager);

        // Uses the child fragment manager because the pages live inside this fragment.
        mShareViewPagerAdapter = new ShareViewPagerAdapter(getChildFragmentManager());
    }


    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mCountPresenter != null) {
            mCountPresenter.getSubordinateCount(mUserNo);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    protected void initPresenter() {
        mCountPresenter = new SubordinateCountPresenterImpl();
        mCountPresenter.registerCallback(this);
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_share_friends;
    }

    @Override
    protected void release() {
        super.release();
        if (mCountPresenter != null) {
            mCountPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onSubordinateCountLoaded(String result) {
        mNoInvite.setVisibility(View.GONE);
        mInviteList.setVisibility(View.VISIBLE);

        // Expects four fields: total, unpaid, paid, team-paid. For example, "5,2,3,1" gives the
        // title 我的团队人数：5 and the tabs 已付费(3)人, 团队已付费(1)人 and 未付费(2)人.
        String[] data = result.split(",");
        String subordinateCount = data[0];
        mInviteTitle.setText("我的团队人数：" + subordinateCount);

        String noPaid = data[1];
        String paid = data[2];
        String teamPaid = data[3];

        StatusTitle noPaidStatusTitle = new StatusTitle(0, "未付费(" + noPaid + ")人");
        StatusTitle paidStatusTitle = new StatusTitle(1, "已付费(" + paid + ")人");
        StatusTitle TeamPaidStatusTitle = new StatusTitle(2, "团队已付费(" + teamPaid + ")人");

        // Clearing first keeps repeated loads from stacking duplicate tabs. The tabs run paid,
        // team-paid, unpaid, while ids 0, 1 and 2 stay tied to unpaid, paid and team-paid.
        mStatusTitles.clear();
        mStatusTitles.add(paidStatusTitle);
        mStatusTitles.add(TeamPaidStatusTitle);
        mStatusTitles.add(noPaidStatusTitle);

        // The titles are set before the adapter is attached, and setupWithViewPager then builds
        // one tab per adapter page.
        mShareViewPagerAdapter.setCategory(mStatusTitles);
        mViewPager.setAdapter(mShareViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        setUpstate(State.SUCCESS);
    }

    @Override
    public void onLoadedEmpty() {
        // Uses SUCCESS rather than EMPTY and shows the fragment's own no-invite panel, with the
        // title reset to zero invited.
        setUpstate(State.SUCCESS);
        mInviteTitle.setText("我已邀请0人");
        mNoInvite.setVisibility(View.VISIBLE);
        mInviteList.setVisibility(View.GONE);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }
}
