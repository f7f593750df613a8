/*
 * Hosts DetailFragment in the detail_fragment container beneath a back button that closes the
 * activity but ignores presses that ClickHelper reports as a fast double click.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.DetailFragment;
import com.alex.yunzhubo.utils.ClickHelper;

/**
 * 明细页面
 */
public class DetailIncomeActivity extends BaseActivity {

    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_income);

        initView();

        if (savedInstanceState == null) {
            // Adding only on first creation avoids a second DetailFragment, because the
            // FragmentManager re-attaches the saved one on recreation.
            initFragment();
        }

        initListener();
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
    }

    private void initFragment() {
        DetailFragment detailFragment = new DetailFragment();
        FragmentTransaction detailTransaction = getSupportFragmentManager().beginTransaction();
        detailTransaction.add(R.id.detail_fragment,detailFragment);
        detailTransaction.commit();
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press is ignored whenever ClickHelper.isFastDoubleClick returns true, so a
                // rapid second tap does nothing.
                if (!ClickHelper.isFastDoubleClick()){
                    finish();
                }
            }
        });
    }
}
