/*
 * Hosts ApplyToBeMasterFragment in the fragment_apply_to_be_master container, under a back button
 * that finishes the activity.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.ApplyToBeMasterFragment;

/**
 * 申请成为大v页面
 */
public class ApplyToBeMasterActivity extends BaseActivity{

    private static final String TAG = "ApplyToBeMaster";
    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_be_master);

        initView();

        // On recreation the FragmentManager restores the fragment added earlier, so adding it only
        // on first creation keeps a single copy.
        if (savedInstanceState == null) {
            initFragment();
        }

        initListener();
    }

    private void initFragment() {
        ApplyToBeMasterFragment masterFragment = new ApplyToBeMasterFragment();
        FragmentTransaction masterTransaction = getSupportFragmentManager().beginTransaction();
        masterTransaction.add(R.id.fragment_apply_to_be_master,masterFragment);
        masterTransaction.commit();
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity outright; there is no inner page history to step back
                // through here.
                finish();
            }
        });
    }
}
