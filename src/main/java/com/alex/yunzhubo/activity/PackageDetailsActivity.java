/*
 * Shows the details of one package in a two-column grid and lets the user go on to confirm an
 * order for it. onCreate sets up the views, reads the package id from the intent, registers this
 * activity with the presenter and then asks it for the data. The data comes back through
 * onPackageDetailsLoaded and is handed to the adapter. The claim button opens OrderConfirmActivity
 * with the same id, and onDestroy unregisters the callback.
 */
package com.alex.yunzhubo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.PackageDetailsAdapter;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.model.PackageDetails;
import com.alex.yunzhubo.presenter.impl.PackageDetailsPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IPackageDetailsCallback;

public class PackageDetailsActivity extends BaseActivity implements IPackageDetailsCallback {

    private static final String TAG = "PackageDetailsActivity";
    /**
     * Number of columns in the grid.
     */
    public static final int DEFAULT_SPAN_COUNT = 2;
    private ImageView mPackageBack;
    private TextView mWelfareTips;
    private TextView mImmediatelyReceive;
    private PackageDetailsPresenterImpl mDetailsPresenter;
    private RecyclerView mPackageRecyclerView;
    private PackageDetailsAdapter mPackageDetailsAdapter;
    private int mPackageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 套餐详情 activity
        setContentView(R.layout.sample_package);

        initView();
        // getExtras() is used without a null check, so the activity must be started with a Bundle;
        // getInt returns 0 when the id key is missing.
        mPackageId = getIntent().getExtras().getInt("id");
        Log.d(TAG,"mPackageId is " + mPackageId);
        // The presenter must exist and hold this callback before loadData runs, since loadData
        // calls it and the result is reported back to this activity.
        initPresenter();
        initListener();
        loadData();
    }

    private void loadData() {
        mDetailsPresenter.getPackageDetails(mPackageId);
    }

    private void initPresenter() {
        mDetailsPresenter = new PackageDetailsPresenterImpl();
        mDetailsPresenter.registerCallback(this);
    }

    private void initView() {
        mPackageBack = findViewById(R.id.address_back);
        mPackageRecyclerView = findViewById(R.id.package_recycler_view);
        GridLayoutManager gridLayoutManager = new
                GridLayoutManager(getApplicationContext(), DEFAULT_SPAN_COUNT);
        mPackageRecyclerView.setLayoutManager(gridLayoutManager);
        mPackageDetailsAdapter = new PackageDetailsAdapter();
        mPackageRecyclerView.setAdapter(mPackageDetailsAdapter);
        mWelfareTips = findViewById(R.id.welfare_tips);
        mImmediatelyReceive = findViewById(R.id.immediately_receive);
        // The first ten characters, 开通会员/合伙人权限, are enlarged and coloured; the two spaces and 免费领取
        // keep the default style.
        SpannableString welfareTips = new SpannableString("开通会员/合伙人权限  免费领取");
        // Parsed as ARGB: fully opaque orange.
        ForegroundColorSpan colorSpanOrange= new ForegroundColorSpan(Color.parseColor("#FFFF4900"));
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 0 takes the style, while text
        // inserted at index 10 does not.
        welfareTips.setSpan(new RelativeSizeSpan(1.25f),0,10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 放大字体
        welfareTips.setSpan(colorSpanOrange, 0,10,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置前景，变色
        mWelfareTips.setText(welfareTips);
        mImmediatelyReceive.setEnabled(true);
    }

    private void initListener() {
        mPackageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmediatelyReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored when ClickHelper reports a fast double click.
                if (!ClickHelper.isFastDoubleClick()) {
                    // 需确认权益信息
                    Intent toOrderConfirm = new Intent(PackageDetailsActivity.this, OrderConfirmActivity.class);
                    // Sent under the key packageId, a different key from the id this activity
                    // received.
                    toOrderConfirm.putExtra("packageId", mPackageId);
                    startActivity(toOrderConfirm);
                }
            }
        });
    }

    @Override
    public void onPackageDetailsLoaded(PackageDetails packageDetails) {
        // Called by the presenter after getPackageDetails; the adapter receives the whole
        // PackageDetails object to fill the grid.
        mPackageDetailsAdapter.setData(packageDetails);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before initPresenter ran; unregistering
        // stops the presenter calling back into a destroyed activity.
        if (mDetailsPresenter != null) {
            mDetailsPresenter.unregisterCallback(this);
        }
        super.onDestroy();
    }
}
