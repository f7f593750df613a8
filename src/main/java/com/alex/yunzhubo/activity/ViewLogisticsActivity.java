/*
 * Only inflates activity_view_logistics; it leaves the launching intent untouched so the fragments
 * hosted by that layout can read their arguments from it.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 查看物流页面：物流列表 → 物流详情（导航图 logistics_navigation），
 * 订单、任务、样品传来的参数由 LogisticsFragment 从 getIntent() 读取
 */
public class ViewLogisticsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_logistics);
    }
}
