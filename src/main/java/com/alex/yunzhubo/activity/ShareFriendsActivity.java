/*
 * An invite screen that hosts ShareFriendsFragment and offers three actions: go back, copy an
 * invite link built from the stored user number, and open MineShareActivity. The fragment is added
 * only on a first creation, because after a configuration change the fragment manager restores it,
 * and adding it again would stack a second copy. The user number is read in onCreate and used when
 * the copy button is clicked.
 */
package com.alex.yunzhubo.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.ShareFriendsFragment;
import com.alex.yunzhubo.utils.ClickHelper;

public class ShareFriendsActivity extends BaseActivity {

    private static final String TAG = "ShareFriendsActivity";
    private ImageView mBack;
    private TextView mCopyLink;
    private int mUserNo;
    private TextView mInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friends);
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        if (sharedPreferences != null){
            // userNo defaults to 0 when nothing is stored, and the copied link then carries pid=0.
            mUserNo = sharedPreferences.getInt("userNo", 0);
        }
        initView();
        if (savedInstanceState == null) {
            initFragment();
        }
        initListener();
        initPresenter();
        loadData();
    }

    private void initFragment() {

        ShareFriendsFragment shareFriendsFragment = new ShareFriendsFragment();

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        beginTransaction.add(R.id.share_friends_container, shareFriendsFragment);

        // commit schedules the add instead of running it at once; in onCreate no state has been
        // saved yet, so commit does not throw for state loss.
        beginTransaction.commit();
    }

    private void loadData() {
    }

    private void initPresenter() {
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mCopyLink = findViewById(R.id.copy_link);
        mInvite = findViewById(R.id.invite_pic);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is ignored on a fast double click, unlike the copy button, which reacts to
                // every click.
                if (!ClickHelper.isFastDoubleClick()) {
                    finish();
                }
            }
        });
        mCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制邀请分享链接
                String link = "http://wx.shop.example/h5/index.html?pid=" + mUserNo;
                // Each click replaces the current primary clip with a plain-text ClipData labelled
                // link.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("link", link);
                cmb.setPrimaryClip(clip);
                // Logs the ClipData object's toString, not just the link text.
                Log.d(TAG, "已复制，内容为： " + clip);
                Toast.makeText(getApplicationContext(), "链接已复制", Toast.LENGTH_SHORT).show();
            }
        });
        mInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Also guarded against fast double clicks, so a quick second tap does not open
                    // a second MineShareActivity.
                    Intent toMineShare = new Intent(ShareFriendsActivity.this, MineShareActivity.class);
                    startActivity(toMineShare);
                }
            }
        });
    }
}
