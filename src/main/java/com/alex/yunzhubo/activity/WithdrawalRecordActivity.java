/*
 * Hosts the exchange-record list and detail screens in a navigation host; the back image walks
 * back through that host before leaving the activity.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.utils.ClickHelper;

/**
 * 兑换记录：记录列表和明细在导航图 withdrawal_record_fragment 中，返回键先回到列表
 */
public class WithdrawalRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigateUp returns false once the list is the only page, so from the detail page
                // the first tap returns to the list and the second closes the activity. A fast
                // double tap is ignored, and the && short-circuits so navigateUp is not even
                // called then.
                if (!ClickHelper.isFastDoubleClick()
                        && !Navigation.findNavController(WithdrawalRecordActivity.this, R.id.withdrawal_record_fragment).navigateUp()) {
                    finish();
                }
            }
        });
    }
}
