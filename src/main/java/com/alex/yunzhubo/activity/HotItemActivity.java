/*
 * Shows a screen that embeds a HotItemFragment in the hot_item_fragment container and closes when
 * its back image is tapped. onCreate binds the back view first, adds the fragment only on a fresh
 * start, then attaches the back listener; the presenter and data hooks have empty bodies.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.fragment.HotItemFragment;

public class HotItemActivity extends AppCompatActivity {

    private static final String TAG = "HotItemActivity";

    private ImageView mHotItemBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_item);
        initView();
        // On recreation the FragmentManager restores the fragment it already holds, so adding it
        // again here would stack a second copy in the same container.
        if (savedInstanceState == null) {
            initFragment();
        }
        initPresenter();
        initListener();
        loadData();
    }

    private void initFragment() {
        HotItemFragment hotItemFragment = new HotItemFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.hot_item_fragment,hotItemFragment);
        transaction.commit();
    }


    private void loadData() {

    }

    private void initListener() {
        mHotItemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPresenter() {

    }

    private void initView() {
        mHotItemBack = findViewById(R.id.hot_item_back);
    }

}
