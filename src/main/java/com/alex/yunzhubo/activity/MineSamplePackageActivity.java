/*
 * Shows a tabbed screen of package pages in the same way as the sample screen: a fixed list of
 * five status titles is built, passed to a PackageAdapter on a ViewPager, and the TabLayout is
 * linked to that pager. onCreate runs initStatus before initView because the adapter receives the
 * list there.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.PackageAdapter;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.presenter.impl.MinePackagePresenterImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineSamplePackageActivity extends BaseActivity {

    private TabLayout mPackageTab;
    private ImageView mBack;
    private MinePackagePresenterImpl mPackagePresenter;
    private ViewPager mPackageViewPager;
    private PackageAdapter mPackageAdapter;
    /**
     * Package-private, unlike the other fields; it holds the five titles that initStatus adds
     * before initView passes them to the adapter.
     */
    List<StatusTitle> mStatusTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_sample_package_layout);
        // Must come before initView, or the adapter would get the list while it is still empty.
        initStatus();
        initView();
        initPresenter();
        initListener();
        loadData();
    }

    private void initStatus() {
        // Same five code and label pairs as the sample screen, in the same order.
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
        // This layout uses the same view ids as the sample screen, so both screens' lookups rely
        // on those ids existing in their own layouts.
        mPackageTab = findViewById(R.id.mine_sample_tab);
        mPackageViewPager = findViewById(R.id.sample_view_pager);
        mPackageAdapter = new PackageAdapter(getSupportFragmentManager());
        mPackageAdapter.setCategory(mStatusTitles);
        mPackageViewPager.setAdapter(mPackageAdapter);
        // Linking happens after setAdapter so the tabs can be built from the adapter's pages.
        mPackageTab.setupWithViewPager(mPackageViewPager);
    }
}
