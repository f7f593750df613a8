/*
 * Hosts an OrderConfirmFragment and chooses the screen title from a "fromMission" flag in the
 * intent extras. initEvent reads the flag before initView sets the title, the fragment is added
 * only on a first start, and the back icon closes the screen.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.OrderConfirmFragment;

public class OrderConfirmActivity extends BaseActivity {

    private ImageView mAddressBack;
    /**
     * False when the intent has no extras or no "fromMission" key, and in that case the
     * order-confirm title is shown.
     */
    private boolean mFromMission;
    private static final String TAG = "OrderConfirmActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Must come before initView, because the title choice there reads mFromMission.
        initEvent();
        initView();
        if (savedInstanceState == null) {
            initFragment();
        }
        initListener();
    }

    private void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromMission = bundle.getBoolean("fromMission", false);
        }
    }

    private void initFragment() {
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.order_confirm_fragment,fragment).commit();
    }

    private void initView() {
        mAddressBack = findViewById(R.id.address_back);
        TextView orderConfirmTitle = findViewById(R.id.confirm_title);
        // For example, an intent with fromMission=true shows 领取任务, and any other case uses the
        // order_confirm string resource.
        if (mFromMission) {
            orderConfirmTitle.setText("领取任务");
        } else {
            orderConfirmTitle.setText(R.string.order_confirm);
        }
    }

    private void initListener() {
        mAddressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
