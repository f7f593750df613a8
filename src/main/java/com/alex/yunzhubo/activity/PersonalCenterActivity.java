/*
 * Only inflates activity_personal_center; all personal-center screens and their navigation come
 * from that layout, so this class holds no state or logic.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 个人中心，页面在导航图 personal_center_fragment 中
 */
public class PersonalCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
    }
}
