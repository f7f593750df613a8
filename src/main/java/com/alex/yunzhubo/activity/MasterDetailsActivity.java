/*
 * Hosts a MasterDetailsFragment in the fragment_master_details container. The fragment is added
 * only on a fresh start, because after recreation the FragmentManager restores the one it already
 * holds and a second add would stack a duplicate.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.MasterDetailsFragment;

public class MasterDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_details);
        initView();
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {

        MasterDetailsFragment masterDetailsFragment = new MasterDetailsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fragment_master_details, masterDetailsFragment);
        fragmentTransaction.commit();
    }


    private void initView() {

    }
}
