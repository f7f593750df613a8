/*
 * Login screen offering one-step phone login behind a user-agreement checkbox, with a hand-off to
 * Douyin authorization. The one-step path sends the phone number, an optional numeric invite code
 * and a fixed device type through the Retrofit Api. The reply decides between three outcomes:
 * showing an error in a TipsDialog; saving the phone and invite code and then requesting Douyin
 * authorization; or storing the token, user number and login flag in the "data" SharedPreferences
 * and opening MainActivity. The click handlers read isConfirm, which mirrors the checkbox, before
 * they log in. onCreate sets the layout and hides the system bars.
 */
package com.alex.yunzhubo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.custom.TipsDialog;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Login;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends BaseActivity implements TipsDialog.onDialogClickListener {

    private static final String TAG = "LoginActivity";
    /**
     * Sent unchanged as the device type argument of every login request built in OneStepLogin.
     */
    private final String DEVICE_TYPE = "32";
    private TextView mMyPhoneNum;
    private TextView mOneStepLogin;
    private TextView mOthersBtn;
    private TextView mLoadingText;
    private TextView mAgreement;
    private TextView mAgreement1;
    private CheckBox mAgreementCheck;
    private EditText mInviteCode;
    private ImageView mLoadingImg;
    private ImageView mDouyinLoginBtn;
    private String mPhoneNumber;
    private DouYinOpenApi mDouYinOpenApi;
    private TipsDialog mTipsDialog;
    private int mUserInviteCode;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEdit;
    private int mUserNo;
    /**
     * When true, a one-step login also broadcasts action_main so an open MainActivity finishes,
     * and the other-login route passes fromH5 on to VerifyLoginActivity.
     */
    private boolean isFromH5;

    /**
     * Same text the newDialog builder shows; the one-step click puts it in mErrMsg when the
     * agreement is not checked.
     */
    private final String ERROR_TIPS = "请同意下方用户协议后在登录";
    private String mErrMsg;
    /**
     * Mirrors the agreement checkbox; starts false, matching the unchecked state initView sets.
     */
    private boolean isConfirm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideSystemUI();
    }

    //重新获得焦点时再次隐藏状态栏和导航栏
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Immersive flags can be cleared while the window is out of focus, for example behind a
        // dialog, so they are applied again each time focus returns.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    public void hideSystemUI() {
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again; the
        // LAYOUT_ flags lay content out as if the bars were absent, so it does not shift when they
        // appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void initEvent() {
        //一键登陆
        mOneStepLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler ignores taps that ClickHelper reports as a fast double click, so
                // one gesture cannot send two requests or open two screens.
                if (!ClickHelper.isFastDoubleClick()) {
                    // Without agreement no request is sent; the tip goes into mErrMsg and the
                    // TipsDialog shows it.
                    if (!isConfirm) {
                        mErrMsg = ERROR_TIPS;
                        showDialog();
                    } else {
                        if (isFromH5) {
                            OneStepLogin();
                            // The broadcast is sent as soon as the request has been queued, not
                            // after the reply arrives.
                            sendFinishActivityBroadcast(getApplicationContext());
                        }else {
                            OneStepLogin();
                        }
                    }
                }
            }
        });

        //其他方式登陆
        mOthersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(LoginActivity.this, VerifyLoginActivity.class);
                    //从 H5 页面跳转进来时带上标记
                    if (isFromH5){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fromH5",true);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                    // This screen finishes after starting the verification login, so pressing back
                    // there does not return here.
                    finish();
                }
            }
        });

        //是否同意用户协议
        mAgreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only records the choice; updateAllButton reads the same flag to enable or
                // disable the three login buttons.
                isConfirm = isChecked;
            }
        });

        //查看用户协议
        mAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                    startActivity(intent);
                }
            }
        });

        mAgreement1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void newDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setMessage("请同意下方用户协议后在登录")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog create = builder.create();
        // Tapping outside dismisses it as well as the confirm button.
        create.setCanceledOnTouchOutside(true);
        create.show();
    }

    //一键登录
    private void OneStepLogin() {
        // Swaps the button for the loading text and image, which also prevents a second tap until
        // a failure shows the button again.
        mOneStepLogin.setVisibility(View.GONE);
        mLoadingText.setVisibility(View.VISIBLE);
        mLoadingImg.setVisibility(View.VISIBLE);

        String inviteCode = mInviteCode.getText().toString().trim();
        //判断是否输入邀请码
        if (!inviteCode.isEmpty()) {
            // Integer.parseInt throws NumberFormatException for non-digit input or values beyond
            // int range; an empty field sends 0 instead.
            mUserInviteCode = Integer.parseInt(inviteCode);
        } else {
            mUserInviteCode = 0;
        }

        //获取 sharedpreference 的编辑器
        SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
        mEdit = data.edit();

        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();

        Api api = retrofit.create(Api.class);

        Call<Login> login = api.login(mPhoneNumber, null, DEVICE_TYPE, mUserInviteCode, "");


        // enqueue runs the call in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so the views can be changed directly.
        login.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                int code = response.code();

                Log.d(TAG, "code -->" + code);

                if (code == 200) {
                    //是否有错误
                    if (response.body().isIsError()) {
                        mErrMsg = response.body().getErrMsg();
                        showDialog();
                    } else {
                        // Error code 2 is the unauthorized case: the phone number and invite code
                        // are written to preferences before Douyin authorization is requested.
                        if (response.body().getErrCode() == 2) {
                            //未授权
                            //将凭证信息保存
                            mEdit.putString("phoneNum",mPhoneNumber);
                            mEdit.putInt("inviteCode",mUserInviteCode);
                            mEdit.apply();
                            Log.d(TAG, "调用抖音登录接口");
                            DouYinLogin();
                        } else {
                            // Success path: MainActivity is started, then the token, user number
                            // and isLogin=true are written with apply(), which updates memory at
                            // once and disk in the background, before this screen finishes.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            mUserNo = response.body().getSysNo();
                            String token = response.body().getToken();
                            mEdit.putString("token", token);
                            mEdit.putInt("userNo", mUserNo);
                            mEdit.putBoolean("isLogin",true);
                            mEdit.apply();
                            finish();
                        }
                    }

                } else {
                    // Any status other than 200, like the network failure below, brings the login
                    // button back so the user can retry.
                    Log.d(TAG, "请求失败 ");
                    mLoadingImg.setVisibility(View.GONE);
                    mOneStepLogin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                Log.d(TAG, "发生错误 -->" + t);
                mLoadingImg.setVisibility(View.GONE);
                mOneStepLogin.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static so any screen can trigger it with a Context; MainActivity registers a receiver for
     * action_main that calls finish().
     */
    public static void sendFinishActivityBroadcast(Context context){
        Intent intent = new Intent("action_main");
        context.sendBroadcast(intent);
    }

    private void showDialog() {
        // A new TipsDialog is built for each message and this activity is its click listener, so
        // onClickListener below dismisses the latest one.
        mTipsDialog = new TipsDialog(this);
        mTipsDialog.setCanceledOnTouchOutside(true);
        mTipsDialog.setOnDialogClickListener(this);
        mTipsDialog.show();
        mTipsDialog.setData(mErrMsg);
    }

    private void DouYinLogin() {
        Authorization.Request request = new Authorization.Request();
        // Comma-separated permission scopes requested from Douyin in a single authorization
        // prompt.
        request.scope = "user_info,data.external.user,fans.list,fans.data";
        mDouYinOpenApi.authorize(request);
    }

    private void updateAllButton() {
        // All three login entry points are switched together by the agreement flag.
        mOneStepLogin.setEnabled(isConfirm);
        mOthersBtn.setEnabled(isConfirm);
        mDouyinLoginBtn.setEnabled(isConfirm);
    }

    private void initView() {
        //初始化 Views

        // 手机号
        mMyPhoneNum = findViewById(R.id.my_phone_num);
        //截取需要的字符串
        if (mPhoneNumber != null) {
            // Masks the middle digits: for 13812345678, substring(0, 3) gives 138 and substring(7)
            // gives 5678, shown as 138****5678; a number shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            String substring = mPhoneNumber.substring(0, 3);
            String substring1 = mPhoneNumber.substring(7);
            String s = substring + "****" + substring1;
            mMyPhoneNum.setText(s);
        }

        // 一键登录
        mOneStepLogin = findViewById(R.id.login_one_step);

        // 其他方式登录
        mOthersBtn = findViewById(R.id.others_btn);

        // 登录 loading 图标
        mLoadingImg = findViewById(R.id.loading_img);

        // 登录 loading 文字
        mLoadingText = findViewById(R.id.loading_text);

        // 用户协议
        mAgreement = findViewById(R.id.login_agreement);
        SpannableString spannableString = new SpannableString(getString(R.string.agreement).toString());
        // Colors characters 7 through 15 of the agreement string blue (end index 16 is exclusive);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2384EF")), 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreement.setText(spannableString);

        mAgreement1 = findViewById(R.id.login_agreement1);
        mAgreement1.setText(R.string.agreement1);

        // 用户协议选择框
        mAgreementCheck = findViewById(R.id.agreement_check);
        // Starts unchecked so each visit requires an explicit agreement.
        mAgreementCheck.setChecked(false);

        // 抖音登录
        mDouyinLoginBtn = findViewById(R.id.douyin_login);

        // 邀请码
        mInviteCode = findViewById(R.id.invite_code);

    }

    @Override
    public void onClickListener() {
        mTipsDialog.dismiss();
    }
}
