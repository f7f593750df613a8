/*
 * Displays the activity_mine_mission layout; any other behavior comes from BaseActivity.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

public class MineMissionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mission);
    }
}
