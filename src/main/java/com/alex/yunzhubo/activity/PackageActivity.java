/*
 * Lists sample packages in a RecyclerView and opens PackageDetailsActivity for the tapped item.
 * The activity registers itself as the callback of a ViewPackagePresenterImpl, asks it for package
 * info, and fills the adapter when onPackageLoaded is called. The callback is unregistered in
 * onDestroy so the presenter stops reporting to a finished activity.
 */
package com.alex.yunzhubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.SamplePackageAdapter;
import com.alex.yunzhubo.model.Sample;
import com.alex.yunzhubo.presenter.impl.ViewPackagePresenterImpl;
import com.alex.yunzhubo.view.IViewPackageCallback;

public class PackageActivity extends AppCompatActivity implements IViewPackageCallback {

    private ImageView mPackageBack;
    private TextView mViewAndGet;
    /**
     * Created and registered in initPresenter, which must run before loadData calls
     * getPackageInfo.
     */
    private ViewPackagePresenterImpl mViewPackagePresenter;
    private RecyclerView mPackageRecyclerView;
    private SamplePackageAdapter mPackageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_package);
        initView();
        initPresenter();
        initListener();
        loadData();
    }

    private void loadData() {
        // Results arrive later through onPackageLoaded.
        mViewPackagePresenter.getPackageInfo();
    }

    private void initPresenter() {
        mViewPackagePresenter = new ViewPackagePresenterImpl();
        mViewPackagePresenter.registerCallback(this);
    }

    private void initView() {

        mPackageBack = findViewById(R.id.address_back);
        mViewAndGet = findViewById(R.id.view_and_get_package);
        mPackageRecyclerView = findViewById(R.id.sample_package_recycler_view);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        mPackageRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        mPackageAdapter = new SamplePackageAdapter();
        mPackageRecyclerView.setAdapter(mPackageAdapter);
    }

    private void initListener() {
        mPackageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Needs mPackageAdapter, which initView creates, so initListener has to run after
        // initView.
        mPackageAdapter.setOnItemClickListener(new SamplePackageAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(Sample.DataBeanX.DataBean data) {
                //传ID过去
                int id = data.getId();
                // Only the item's id is passed, under the key "id"; the details screen has to load
                // everything else from that id.
                Bundle mBundle = new Bundle();
                mBundle.putInt("id",id);
                Intent intent = new Intent(PackageActivity.this,PackageDetailsActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onPackageLoaded(Sample sample) {
        if (mPackageAdapter != null) {
            mPackageAdapter.setData(sample);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the presenter from calling back into this
        // destroyed activity; the null check covers a presenter that was never created.
        if (mViewPackagePresenter != null) {
            mViewPackagePresenter.unregisterCallback(this);
        }
        super.onDestroy();
    }
}
