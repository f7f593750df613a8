/*
 * Shows ApplyLiveSurrogateFragment in the fragment_apply_live_surrogate container and closes when
 * the back icon is tapped. onCreate sets the layout, looks up the back view, adds the fragment
 * only on a fresh start and then wires the listener, which relies on initView having set mBack.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.ApplyLiveSurrogateFragment;

public class ApplyLiveSurrogateActivity extends BaseActivity {
    /**
     * 退出当前页面
     */
    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_live_surrogate);
        initView();
        // On recreation the FragmentManager restores the earlier fragment itself, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            initFragment();
        }
        initListener();
    }

    private void initFragment() {
        ApplyLiveSurrogateFragment applyLiveSurrogateFragment = new ApplyLiveSurrogateFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_apply_live_surrogate,applyLiveSurrogateFragment);
        transaction.commit();
    }

    private void initView() {
        mBack = findViewById(R.id.back);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this activity, returning to the screen below it in the back stack.
                finish();
            }
        });
    }
}
