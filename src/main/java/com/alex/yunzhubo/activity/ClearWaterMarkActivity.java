/*
 * Hosts the watermark-removal screen, whose pages come from the activity_clear_water_mark layout;
 * the activity itself only wires the back image to finish, so any flow between pages lives in that
 * layout's fragments.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 抖音去水印页面，导航图从输入链接页开始，解析成功后进入无水印视频页
 */
public class ClearWaterMarkActivity extends BaseActivity {

    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_water_mark);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
