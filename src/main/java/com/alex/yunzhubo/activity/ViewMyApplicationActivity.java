/*
 * Shows the user's applications in one tab per review status. Each StatusTitle entry pairs a
 * status code with a tab title. The pager adapter creates one ApplicationFragment per entry with
 * that code, and setupWithViewPager takes the tab titles from getPageTitle, so the order of the
 * entries sets both the tabs and the pages.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.ApplicationFragment;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.utils.ClickHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的申请：按审核状态分页显示，奖励类型由 extra BusinessType 带入（ApplicationFragment 读取）
 */
public class ViewMyApplicationActivity extends BaseActivity {

    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_application);
        // Codes 10, 20 and -10 map to pending, reviewed and voided; each code is passed unchanged
        // to its fragment.
        mStatusTitles.add(new StatusTitle(10, "待审核"));
        mStatusTitles.add(new StatusTitle(20, "已审核"));
        mStatusTitles.add(new StatusTitle(-10, "已作废"));
        TabLayout tabLayout = findViewById(R.id.application_tab);
        ViewPager viewPager = findViewById(R.id.application_view_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed while its
        // neighbours stay started, so work done in onResume runs for the current tab only.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem is called only when the fragment manager has no fragment for that
                // position yet, so each tab's fragment is created once and then reused.
                return ApplicationFragment.newInstance(mStatusTitles.get(position).getStatus());
            }

            @Override
            public int getCount() {
                return mStatusTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mStatusTitles.get(position).getTitle();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the second of two quick taps so finish is not triggered twice.
                if (!ClickHelper.isFastDoubleClick()) {
                    finish();
                }
            }
        });
    }
}
