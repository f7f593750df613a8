/*
 * Builds the invite poster from values cached in the "data" SharedPreferences file. onCreate reads
 * the user number and nickname before initView, which formats them into the greeting, the invite
 * code and the share link. Nothing is fetched from the network, so the poster shows only what was
 * saved there earlier.
 */
package com.alex.yunzhubo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 邀请海报：用户的昵称、专享邀请码和邀请链接
 */
public class MineShareActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mNickName;
    private TextView mInviteCode;
    private TextView mShareLink;
    private int mUserNo;
    private String mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_share);
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // With no saved user the defaults apply: user number 0 and an empty nickname, which gives
        // an invite code of 0 and a greeting that starts with a space.
        mUserNo = sharedPreferences.getInt("userNo", 0);
        mUserName = sharedPreferences.getString("nickName", "");
        initView();
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mNickName = findViewById(R.id.share_nick_name);
        mInviteCode = findViewById(R.id.share_invite_code);
        mShareLink = findViewById(R.id.share_link);

        mNickName.setText(mUserName + " 邀请你加入云主播");
        mInviteCode.setText("专享邀请码：" + mUserNo);
        //与“我的团队”页复制的邀请链接相同
        mShareLink.setText("http://wx.shop.example/h5/index.html?pid=" + mUserNo);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
