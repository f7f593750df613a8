/*
 * Shows the user's profile page from values cached in the "data" preferences. initEvent reads the
 * avatar URL, nickname and phone number and finds the navigation controller. initView then fills
 * the views, loading the avatar with Glide and masking part of the phone number. Row clicks for
 * pay type, address and withdrawal password navigate to their binding screens through that
 * controller, and the back arrow finishes the host activity. Nothing is loaded over the network,
 * so the base fragment goes straight into its success state. initEvent must run before initView
 * and initListener, which use the values and the controller it sets.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.RoundImageView;
import com.alex.yunzhubo.utils.ClickHelper;
import com.bumptech.glide.Glide;

/*
	个人中心
*/
public class PersonalCenterFragment extends BaseStatusFragment {

    private ImageView mPersonalBack;
    private RoundImageView mUserPhoto;
    private TextView mUserName;
    private TextView mUserPhoneNum;
    private TextView mRealName;
    private TextView mWithdrawalPassword;
    private TextView mUserPayType;
    private TextView mUserAddress;
    private RelativeLayout mModifyUserName;
    private RelativeLayout mModifyUserPhone;
    private RelativeLayout mModifyRealName;
    private RelativeLayout mModifyWithdrawalPassword;
    private RelativeLayout mModifyUserPayType;
    private RelativeLayout mModifyUserAddress;
    private String mHeadImage;
    private String mNickName;
    private String mPhoneNum;
    /**
     * Controller of the navigation host with id personal_center_fragment in the host activity;
     * that view must already exist when initEvent runs.
     */
    private NavController mController;

    @Override
    protected void initEvent() {
        mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null, so the name and phone views show
        // blank text instead of failing.
        mHeadImage = sharedPreferences.getString("headImage", "");
        mNickName = sharedPreferences.getString("nickName", "");
        mPhoneNum = sharedPreferences.getString("phoneNum", "");
    }

    @Override
    protected void initView(View rootView) {
        // No data is fetched here, so the success state is set at once instead of waiting on a
        // callback.
        setUpstate(State.SUCCESS);
        mPersonalBack = rootView.findViewById(R.id.back);
        mUserPhoto = rootView.findViewById(R.id.user_photo);
        mUserName = rootView.findViewById(R.id.user_name);
        mUserPhoneNum = rootView.findViewById(R.id.user_phone_num);
        mRealName = rootView.findViewById(R.id.real_name);
        mWithdrawalPassword = rootView.findViewById(R.id.withdrawal_password);
        mUserPayType = rootView.findViewById(R.id.user_pay_type);
        mUserAddress = rootView.findViewById(R.id.user_address);
        mModifyUserName = rootView.findViewById(R.id.modify_user_name);
        mModifyUserPhone = rootView.findViewById(R.id.modify_user_phone);
        mModifyRealName = rootView.findViewById(R.id.modify_real_name);
        mModifyWithdrawalPassword = rootView.findViewById(R.id.modify_withdrawal_password);
        mModifyUserPayType = rootView.findViewById(R.id.modify_user_pay_type);
        mModifyUserAddress = rootView.findViewById(R.id.modify_user_address);
        // Glide ties the request to the root view's lifecycle; the URL comes from the "headImage"
        // preference.
        Glide.with(rootView)
                .load(mHeadImage)
                .into(mUserPhoto);
        mUserName.setText(mNickName);
        //手机号中间四位隐藏
        String maskedPhoneNum = mPhoneNum.length() >= 7
                ? mPhoneNum.substring(0, 3) + "****" + mPhoneNum.substring(7)
                : mPhoneNum;
        // The masked text keeps characters 0 to 2 and everything from index 7 on. For example,
        // "13812345678" becomes "138****5678", a 7-character value ends in the stars, and values
        // under 7 characters are shown as stored.
        mUserPhoneNum.setText(maskedPhoneNum);
    }

    @Override
    protected void initListener() {
        mPersonalBack.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                // Finishing the activity closes the whole personal center, not just this
                // destination.
                mActivity.finish();
            }
        });
        //跳转绑定收款方式
        mModifyUserPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored, so one tap leads to a single navigate call and the
                // binding screen is not opened twice.
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigate(R.id.action_personalCenterFragment_to_bindPayTypeFragment);
                }
            }
        });
        //跳转绑定收货地址
        mModifyUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigate(R.id.action_personalCenterFragment_to_bindAddressFragment);
                }
            }
        });
        //提现密码设置
        mModifyWithdrawalPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigate(R.id.action_personalCenterFragment_to_bindWithdrawalPWDFragment);
                }
            }
        });
    }

    /**
     * These overrides only call the base class; this page has no presenter, remote data or retry
     * action of its own.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void release() {
        super.release();
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_personal_center;
    }
}
