/*
 * Builds the personal page: it reads the stored user number, loads that user's profile through a
 * presenter and fills the header, counters, membership label, invite code and phone number from
 * the result. Write access to external storage is requested while events are set up, and the
 * outcome, kept in hasPermission, decides whether the QR code dialog opens. Most rows on the page
 * only start another screen, each guarded by ClickHelper against fast repeat taps. The presenter
 * reports success, empty or error through the callback, which switches the status view, and retry
 * repeats the same request.
 */
package com.alex.yunzhubo.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ApplyToBeMasterActivity;
import com.alex.yunzhubo.activity.ClearWaterMarkActivity;
import com.alex.yunzhubo.activity.MineIncomeActivity;
import com.alex.yunzhubo.activity.MineMissionActivity;
import com.alex.yunzhubo.activity.MineSampleActivity;
import com.alex.yunzhubo.activity.MineSamplePackageActivity;
import com.alex.yunzhubo.activity.MineShareActivity;
import com.alex.yunzhubo.activity.QuitActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.WeChatDialog;
import com.alex.yunzhubo.model.UserInfo;
import com.alex.yunzhubo.presenter.impl.MineUserInfoPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IMineUserInfoCallback;
import com.bumptech.glide.Glide;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class MineFragment extends BaseStatusFragment implements IMineUserInfoCallback {

    private static final String TAG = "MineFragment";
    private TextView mOpenVip;
    //设置页面
    private RelativeLayout mMineSetting;
    //个人中心页面
    private View mPersonalCenter;
    //收入页面
    private View mMineIncome;
    //分享有赏页面
    private View mMineShare;
    //样品寄卖页面
    private View mMineSample;
    //分销商品页面
    private View mMinePackage;
    //用户头像
    private ImageView mUserPhoto;
    //用户的昵称
    private TextView mUserName;
    //喜欢数量
    private TextView mLikeNumber;
    //粉丝数量
    private TextView mFansNumber;
    //作品数量
    private TextView mWorksNumber;
    //会员服务
    private TextView mMemberInfo;
    //点击我的微信二维码图片，显示二维码动态图片
    private View mWeChat;
    //申请变身电商达人入口
    private View mApplySellReward;
    //申请变身直播达人入口
    private View mApplyLiveReward;
    //加入平台成为员工
    private View mApplyToBeColonel;
    //续费或开通会员
    private TextView mOpenOrRenewal;
    //文本邀请好友自动升级更高权益或者会员到期时间
    private TextView mTextOrDate;
    //申请成为自媒体达人
    private RelativeLayout mApplyToBeMaster;
    //去水印页面
    private RelativeLayout mClearWaterMark;
    //申请分销/直播佣金
    private LinearLayout mApplyReward;
    //我的带货任务
    private LinearLayout mBringGoodsMission;
    //申请转为自媒体达人
    private LinearLayout mToBeMaster;
    //申请转为员工
    private LinearLayout mToBeColonel;
    /**
     * Set to true only when a grant is seen in checkPermission or in the permission result
     * callback; read by the QR code button.
     */
    private boolean hasPermission;
    /**
     * User number from the private "data" preferences; it is 0 when nothing was saved, and that 0
     * is still sent to the presenter.
     */
    private int mUserNo;
    private TextView mMineInviteCode;
    //复制我的邀请码
    private TextView mCopyInviteCode;
    private MineUserInfoPresenterImpl mUserInfoPresenter;
    /**
     * First class name from the last profile load; it stays null when the list is empty or
     * missing.
     */
    private String mMember;
    private TextView mUserPhoneNum;
    private TextView mMemberDate;
    /**
     * Shared by the storage permission request and the settings screen launch;
     * onRequestPermissionsResult reacts only to this code.
     */
    private static final int REQUEST_CODE = 1;


    /**
     * The stored user number is read here so loadData and onRetryClick can send it, and the
     * permission check follows.
     */
    @Override
    protected void initEvent() {
        //1. 先获取到用户ID
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sp.getInt("userNo", 0);

        //2. 检测动态权限
        checkPermission();
    }


    /**
     * 检测动态权限
     */
    private void checkPermission() {
        // Calling checkSelfPermission on the activity needs API level 23 or later; when access is
        // already granted no request is made and the flag is set at once.
        if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有授予该权限，申请该权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        } else {
            // 已经授予该权限
            hasPermission = true;
        }
    }

    /**
     * 接收权限请求的结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied result is checked again against the live permission state, because the grant
        // array is empty when the request is interrupted.
        if (requestCode == REQUEST_CODE) {
            //接收回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意授权
                hasPermission = true;
            } else {
                //用户拒绝授权
                //判断当前是否已经授权
                if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有给权限
                    hasPermission = false;
                } else {
                    //已经授权
                    hasPermission = true;
                }

                //如果当前权限没有获取成功，而且不应该显示权限请求弹窗，也就是用户之前去勾选了不再询问
                if (!hasPermission && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //弹窗提示用户开启权限
                    Log.d(TAG, "用户之前勾选了不再询问...");
                    // Reached only when access is still missing and no rationale should be shown,
                    // which is the case after the user chose not to be asked again or when policy
                    // blocks the permission. The request dialog will not appear again, so the user
                    // is sent to the app's settings page instead.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("为了保证功能的正常使用，请前往设置开启权限")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转到应用详情页面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package URI points the settings intent at this app's own
                                    // details page, with the package name taken from ContextUtil.
                                    intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        mOpenVip = rootView.findViewById(R.id.open_vip);
        mMineSetting = rootView.findViewById(R.id.mine_setting);
        mPersonalCenter = rootView.findViewById(R.id.personal_center);
        mMineIncome = rootView.findViewById(R.id.mine_income);
        mMineShare = rootView.findViewById(R.id.mine_share);
        mMineSample = rootView.findViewById(R.id.mine_sample);
        mMinePackage = rootView.findViewById(R.id.mine_package);
        mUserPhoto = rootView.findViewById(R.id.user_photo);
        mUserName = rootView.findViewById(R.id.user_name);
        mLikeNumber = rootView.findViewById(R.id.like_number);
        mFansNumber = rootView.findViewById(R.id.fans_number);
        mWorksNumber = rootView.findViewById(R.id.works_number);
        mMemberInfo = rootView.findViewById(R.id.member_info);
        mWeChat = rootView.findViewById(R.id.wechat_btn);
        mApplySellReward = rootView.findViewById(R.id.apply_sell_reward);
        mApplyLiveReward = rootView.findViewById(R.id.apply_live_reward);
        mApplyToBeColonel = rootView.findViewById(R.id.apply_to_be_colonel);
        mOpenOrRenewal = rootView.findViewById(R.id.open_or_renewal);
        mTextOrDate = rootView.findViewById(R.id.text_or_date);
        mApplyToBeMaster = rootView.findViewById(R.id.apply_to_be_master);
        mClearWaterMark = rootView.findViewById(R.id.dy_clear_watermark);
        mApplyReward = rootView.findViewById(R.id.apply_reward);
        mBringGoodsMission = rootView.findViewById(R.id.bring_goods_mission);
        mToBeMaster = rootView.findViewById(R.id.to_be_master);
        mToBeColonel = rootView.findViewById(R.id.to_be_colonel);
        mMineInviteCode = rootView.findViewById(R.id.invite_code);
        mCopyInviteCode = rootView.findViewById(R.id.invite_code_copy);
        mUserPhoneNum = rootView.findViewById(R.id.user_phone_num);

    }

    /**
     * Each listener below first drops taps that ClickHelper flags as a fast repeat, so a double
     * tap cannot open the same screen twice.
     */
    @Override
    protected void initListener() {
        //开通会员按钮监听
        mOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                // The membership page is a navigation destination, not an activity, so it is
                // reached through the NavController found from the tapped view.
                Navigation.findNavController(v).navigate(R.id.vipFragment);
            }
        });
        //设置按钮监听
        mMineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), QuitActivity.class);
                startActivity(intent);
            }
        });
        //我的收入按钮监听
        mMineIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), MineIncomeActivity.class);
                startActivity(intent);
            }
        });
        //我的分享有赏按钮监听
        mMineShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), MineShareActivity.class);
                startActivity(intent);
            }
        });
        //我的样品寄卖按钮监听
        mMineSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), MineSampleActivity.class);
                startActivity(intent);
            }
        });
        //我的分销商品按钮监听
        mMinePackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), MineSamplePackageActivity.class);
                startActivity(intent);
            }
        });
        //我的微信二维码图片
        mWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                // The QR code dialog opens only when storage write access is held. Otherwise the
                // user just gets a toast asking to grant it first.
                if (hasPermission) {
                    WeChatDialog dialog = new WeChatDialog(v.getContext());
                    // The dialog content comes from dialog_wechat, and a touch outside the dialog
                    // closes it.
                    dialog.setContentView(R.layout.dialog_wechat);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), "请先授权后再保存图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //复制邀请码监听
        mCopyInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                // Copies the text the invite code view currently shows, which onMineUserInfoLoaded
                // fills from the user id.
                String mineInviteCode = mMineInviteCode.getText().toString();
                Log.d(TAG, "mineInviteCode is " + mineInviteCode);
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "mineInviteCode" only describes the clip; the value pasted elsewhere
                // is the plain text.
                ClipData clip = ClipData.newPlainText("mineInviteCode", mineInviteCode);
                clipboard.setPrimaryClip(clip);
                Log.d(TAG, "已复制，内容为： " + clip);
                Toast.makeText(getContext(), "邀请码已复制", Toast.LENGTH_SHORT).show();
            }
        });
        //去水印按钮监听
        mClearWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), ClearWaterMarkActivity.class);
                startActivity(intent);
            }
        });
        //带货任务按钮监听
        mBringGoodsMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), MineMissionActivity.class);
                startActivity(intent);
            }
        });
        //申请转为自媒体达人按钮监听
        mToBeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity(), ApplyToBeMasterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mUserInfoPresenter = new MineUserInfoPresenterImpl();
        mUserInfoPresenter.registerCallback(this);
    }

    /**
     * Shows the loading state, then asks for the profile of mUserNo; the result comes back through
     * onMineUserInfoLoaded, onLoadedEmpty or onLoadedError.
     */
    @Override
    protected void loadData() {
        setUpstate(State.LOADING);
        //获取记录的用户信息内容
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getMineUserInfo(mUserNo);
        }
    }

    /**
     * Switches to the success state, then fills every view from the loaded profile.
     */
    @Override
    public void onMineUserInfoLoaded(UserInfo userInfo) {
        setUpstate(State.SUCCESS);
        // The head image URL is saved in the same "data" preferences that hold userNo; apply
        // writes it in the background, so this callback is not blocked.
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String headImage = userInfo.getHeadImage();
        editor.putString("headImage", headImage);
        editor.apply();
        //设置头像
        Glide.with(this).load(headImage).into(mUserPhoto);
        //设置名字
        String nickName = userInfo.getNickName();
        mUserName.setText(nickName);
        //设置粉丝数量
        int fansNumber = userInfo.getFansNumber();
        // Each count is appended to a fixed prefix, so 12 fans show as 粉丝12.
        mFansNumber.setText("粉丝" + fansNumber);
        //设置点赞数量
        int likeNumber = userInfo.getLikeNumber();
        mLikeNumber.setText("点赞" + likeNumber);
        //设置作品数量
        int worksNumber = userInfo.getWorksNumber();
        mWorksNumber.setText("作品" + worksNumber);
        // The texts for an ordinary user are set first on every load, so a later load without
        // class names replaces a membership label that was shown before.
        mMemberInfo.setText(R.string.normal);
        mOpenOrRenewal.setText("购买产品升级云助播会员VIP");
        mTextOrDate.setText("邀请好友自动升级更高权益");
        mOpenVip.setText("会员中心");
        List<String> classNameList = userInfo.getClassNameList();
        // A non-empty class name list means the user has a membership or another role. Only its
        // first entry is shown, so a list of two names shows the first one.
        if (classNameList != null && classNameList.size() > 0) {
            //说明是会员,或者有其他身份
            mMember = classNameList.get(0);
            mMemberInfo.setText(mMember);
        }
        // The invite code shown is the user id; String.valueOf on a null Integer gives the text
        // "null".
        Integer inviteCode = userInfo.getId();
        mMineInviteCode.setText(String.valueOf(inviteCode));
        String phoneNumber = userInfo.getMobilePhoneNumber();
        mUserPhoneNum.setText(phoneNumber);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    /**
     * Unregisters the callback so that results arriving after release no longer update this
     * fragment's views.
     */
    @Override
    protected void release() {
        super.release();
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.unregisterCallback(this);
        }
    }

    /**
     * Repeats the request from loadData with the same stored user number.
     */
    @Override
    protected void onRetryClick() {
        setUpstate(State.LOADING);
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getMineUserInfo(mUserNo);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine;
    }
}
