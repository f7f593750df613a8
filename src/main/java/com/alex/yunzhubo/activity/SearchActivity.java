/*
 * Only sets the activity_search layout; all search behavior lives in the fragment that layout
 * declares, so the activity has no state of its own.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 搜索页面，内容由布局里的 SearchFragment 提供
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
