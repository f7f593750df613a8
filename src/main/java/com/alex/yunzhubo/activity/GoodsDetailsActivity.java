/*
 * Places a new GoodsDetailsFragment in the goods_details_fragment container when the activity is
 * first created; the other setup calls in onCreate run every time, in the order shown.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.GoodsDetailsFragment;

/**
 * 商详页面
 */
public class GoodsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);

        initView();

        if (savedInstanceState == null) {
            // Skipped when state is being restored, because the FragmentManager brings back the
            // earlier fragment itself and a second add would stack two copies.
            initFragment();
        }

        initPresenter();

        initListener();

        loadData();
    }

    private void initFragment() {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.goods_details_fragment,fragment);
        transaction.commit();
    }

    private void loadData() {

    }

    private void initListener() {
    }

    private void initPresenter() {

    }

    private void initView() {

    }
}
