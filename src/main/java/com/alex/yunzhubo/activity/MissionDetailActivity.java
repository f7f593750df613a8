/*
 * Hosts a single MissionDetailFragment in the mission_detail_fragment container.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.MissionDetailFragment;

public class MissionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_detail);
        // The fragment is added only on a first start; after recreation the FragmentManager
        // restores the earlier fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        MissionDetailFragment missionDetailFragment = new MissionDetailFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.mission_detail_fragment,missionDetailFragment);
        transaction.commit();
    }
}
