/*
 * Shows a tabbed screen of sample pages. initStatus first builds a fixed list of five status
 * titles, initView hands that list to a SampleAdapter that backs the ViewPager, and the TabLayout
 * is then linked to the pager. onCreate keeps this order because the adapter receives
 * mStatusTitles in initView, and initListener needs the views that initView looks up.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.SampleAdapter;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.presenter.impl.MineSamplePresenterImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineSampleActivity extends BaseActivity {

    private static final String TAG = "MineSampleActivity";
    private TabLayout mSampleTab;
    private ImageView mBack;
    private MineSamplePresenterImpl mSamplePresenter;
    private ViewPager mSampleViewPager;
    private SampleAdapter mSampleAdapter;
    /**
     * Filled only by initStatus on a fresh instance, so it holds exactly the five entries added
     * there before the adapter receives it.
     */
    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_sample_layout);
        // Must run before initView, which passes mStatusTitles to the adapter; swapping the two
        // calls would hand the adapter a still-empty list.
        initStatus();
        initView();
        initPresenter();
        initListener();
        loadData();
    }

    private void initStatus() {
        // Each StatusTitle pairs a numeric status code with its display label; the entries are
        // added in the order 0, 10, 20, 50, -10.
        StatusTitle statusTitle = new StatusTitle(0,"全部样品");
        StatusTitle statusTitle1 = new StatusTitle(10,"待审核");
        StatusTitle statusTitle2 = new StatusTitle(20,"待收货");
        StatusTitle statusTitle3 = new StatusTitle(50,"已完成");
        StatusTitle statusTitle4 = new StatusTitle(-10,"已取消");
        mStatusTitles.add(statusTitle);
        mStatusTitles.add(statusTitle1);
        mStatusTitles.add(statusTitle2);
        mStatusTitles.add(statusTitle3);
        mStatusTitles.add(statusTitle4);
    }

    private void initListener() {
        // Only logs the selected position, such as 2 for the third tab; the pages switch through
        // the link set up by setupWithViewPager in initView, not through this listener.
        mSampleTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Log.d(TAG, "position is " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The back icon only closes this screen, returning to whatever activity started it.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
    }

    private void initPresenter() {
    }

    private void initView() {
        mBack = findViewById(R.id.back);
         mSampleTab = findViewById(R.id.mine_sample_tab);
         mSampleViewPager = findViewById(R.id.sample_view_pager);
         mSampleAdapter = new SampleAdapter(getSupportFragmentManager());
         mSampleAdapter.setCategory(mStatusTitles);
        mSampleViewPager.setAdapter(mSampleAdapter);
        // The adapter is set on the pager first so that setupWithViewPager can create the tabs
        // from the pager's pages and keep tab and page selection in step.
        mSampleTab.setupWithViewPager(mSampleViewPager);

    }
}
