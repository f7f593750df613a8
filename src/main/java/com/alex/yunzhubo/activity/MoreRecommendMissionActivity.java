/*
 * Hosts a MoreRecommendMissionFragment in the fragment_more_mission container, under a top
 * background image and a back icon that closes the screen. initView sets up the views, the
 * fragment is added only on a first start, and initListener runs last because it needs mBack.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.MoreRecommendMissionFragment;

public class MoreRecommendMissionActivity extends BaseActivity {

    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_recommend_mission);
        initView();
        // Skipped after recreation because the FragmentManager brings back the earlier fragment,
        // and a second add would stack another copy.
        if (savedInstanceState == null) {
            initFragment();
        }
        initListener();
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        ImageView bgImage = findViewById(R.id.recommend_mission_top_bg);
        // The header image is set in code from a mipmap resource each time the activity is
        // created.
        bgImage.setImageResource(R.mipmap.recommend_mission_top_bg);
    }

    private void initFragment() {
        MoreRecommendMissionFragment fragment = new MoreRecommendMissionFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_more_mission,fragment).commit();
    }
    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
