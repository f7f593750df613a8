/*
 * Shows the mine_income layout when created; any further behavior comes from BaseActivity.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

public class MineIncomeActivity extends BaseActivity {

    private static final String TAG = "MineIncomeActivity";

    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_income);
    }
}
