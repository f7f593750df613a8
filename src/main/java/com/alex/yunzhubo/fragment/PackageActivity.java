/*
 * Activity that lists packages in a RecyclerView backed by SamplePackageAdapter and has a back
 * button that closes it. onCreate sets the content view before initView, because findViewById
 * finds views only after that. initView runs before initListener, so mPackageBack is not null when
 * its listener is attached.
 */
package com.alex.yunzhubo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.SamplePackageAdapter;

public class PackageActivity extends AppCompatActivity {

    private ImageView mPackageBack;//返回
    private TextView mViewAndGet;//查看领取
    private RecyclerView mPackageRecyclerView;//套餐列表
    private SamplePackageAdapter mPackageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_package);
        //初始化控件
        initView();

        //初始化监听器
        initListener();
    }


    private void initView() {
        mPackageBack = findViewById(R.id.package_back);
        mViewAndGet = findViewById(R.id.view_and_get_package);
        mPackageRecyclerView = findViewById(R.id.sample_package_recycler_view);
        // LinearLayoutManager defaults to vertical orientation, which gives a single-column
        // scrolling list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        mPackageRecyclerView.setLayoutManager(linearLayoutManager);
        mPackageAdapter = new SamplePackageAdapter();
        mPackageRecyclerView.setAdapter(mPackageAdapter);
    }

    private void initListener() {
        mPackageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes this activity and returns to the previous one on the back stack.
                finish();
            }
        });
    }
}
