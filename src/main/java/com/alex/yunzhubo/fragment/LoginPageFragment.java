/*
 * First login screen: it resets the stored login state, lets the user move on to phone-number
 * login, and reacts to an account check reported by CheckAccountPresenterImpl. At startup it
 * writes isLogin and bindDY as false in the "data" preferences. When onResultLoaded reports no
 * account, it logs in directly with mPhoneNumber and then either stores the session or asks the
 * Douyin open API for authorization. When an account exists, it navigates to the verification-code
 * screen with that number and finishes the activity two seconds later. Login errors appear in a
 * TipsDialog that onClickListener dismisses.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.base.BaseApplication;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.TipsDialog;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Login;
import com.alex.yunzhubo.presenter.impl.CheckAccountPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.ICheckAccountCallback;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页的主界面
 */
public class LoginPageFragment extends BaseStatusFragment implements TipsDialog.onDialogClickListener, ICheckAccountCallback {
    private TextView mOneStepLogin;
    /**
     * Device type constant sent with the login request.
     */
    private final String DEVICE_TYPE = "32";
    private TextView mOthersLogin;
    private TextView mMyPhoneNum;
    private boolean isFromH5;
    private DouYinOpenApi mDouYinOpenApi;
    /**
     * Application-wide handler from BaseApplication, used to finish the activity after a delay.
     */
    private Handler mHandler;
    private TipsDialog mTipsDialog;
    /**
     * Read from the activity intent's "reLogin" extra here, not from fragment arguments as on the
     * code page.
     */
    private boolean mReLogin;
    /**
     * Delivers onResultLoaded and onLoadedError; it is registered in initPresenter and
     * unregistered in release.
     */
    private CheckAccountPresenterImpl mCheckAccountPresenter;
    private NavController mController;
    private String mPhoneNumber;
    private static final String TAG = "LoginActivity";

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_login_page;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        Bundle extras = mActivity.getIntent().getExtras();
        if (extras != null) {
            isFromH5 = extras.getBoolean("fromH5", false);
            mReLogin = extras.getBoolean("reLogin", false);
        }
        //创建抖音api
        mDouYinOpenApi = DouYinOpenApiFactory.create(mActivity);
        //重置登录状态
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = data.edit();
        // Each start of this screen marks the stored session as logged out and not Douyin-bound,
        // so a later successful login has to set isLogin again.
        edit.putBoolean("isLogin", false);
        edit.putBoolean("bindDY", false);
        edit.apply();

        //获取NavController
        mController = Navigation.findNavController(mActivity, R.id.fragment_login_nav);
        // Kept for the delayed finish in onResultLoaded.
        mHandler = BaseApplication.getHandler();
    }

    @Override
    protected void initView(View view) {
        setUpstate(State.SUCCESS);
        mOthersLogin = view.findViewById(R.id.others_btn);
    }

    @Override
    protected void initListener() {
        mOthersLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are ignored so the navigation action fires only once.
                if (!ClickHelper.isFastDoubleClick()){
                    //手机号登录
                    mController.navigate(R.id.action_loginPageFragment_to_loginPhonePagerFragment);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mCheckAccountPresenter = new CheckAccountPresenterImpl();
        mCheckAccountPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void release() {
        super.release();
        if (mCheckAccountPresenter != null) {
            mCheckAccountPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
    }

    //验证码登录
    private void OneStepLogin() {
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = data.edit();
        RetrofitManager instance = RetrofitManager.getInstance();
        // Same login endpoint as the code page, but the code argument is a constant string rather
        // than user input.
        instance.getRetrofit()
                .create(Api.class)
                .login(mPhoneNumber, null, DEVICE_TYPE, 0, "1234")
                .enqueue(new Callback<Login>() {
                    @Override
                    public void onResponse(@NonNull Call<Login> call, @NonNull Response<Login> response) {
                        int code = response.code();
                        Log.d(TAG, "code -->" + code);
                        // A non-200 status only shows a toast, and nothing is stored.
                        if (code == 200) {
                            boolean isError = response.body().isIsError();
                            //登录出错
                            if (isError) {
                                //原因
                                String errMsg = response.body().getErrMsg();
                                showDialog(errMsg);
                            } else {
                                //验证码登录成功
                                int errCode = response.body().getErrCode();
                                // errCode 2 stores only the phone number and starts Douyin
                                // authorization; any other value stores token, userNo and
                                // isLogin=true.
                                if (errCode == 2) {
                                    //手机号没有注册过云主播，持久化存储手机号
                                    edit.putString("phoneNum", mPhoneNumber);
                                    edit.apply();
                                    Log.d(TAG, "调用抖音登录接口");
                                    DouYinLogin();
                                } else {
                                    //注册过云主播
                                    int sysNo = response.body().getSysNo();
                                    String token = response.body().getToken();
                                    //存储token和用户编号
                                    edit.putString("token", token);
                                    edit.putInt("userNo", sysNo);
                                    //持久化保存是否登录
                                    edit.putBoolean("isLogin", true);
                                    edit.apply();
                                    // With reLogin set, the activity finishes without opening
                                    // MainActivity.
                                    if (!mReLogin) {
                                        //完成登录
                                        Intent intent = new Intent(mActivity, MainActivity.class);
                                        startActivity(intent);
                                    }
                                    //关闭登录Activity
                                    mActivity.finish();
                                }
                            }
                        } else {
                            Log.d(TAG, "请求失败 ");
                            Toast.makeText(mActivity, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Login> call, @NonNull Throwable t) {
                        Log.d(TAG, "发生错误 -->" + t);
                        Toast.makeText(mActivity, "发生错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //抖音登录
    private void DouYinLogin() {
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info,data.external.user,fans.list,fans.data";
        mDouYinOpenApi.authorize(request);
    }

    private void showDialog(String errMsg) {
        mTipsDialog = new TipsDialog(mActivity);
        mTipsDialog.setCanceledOnTouchOutside(true);
        mTipsDialog.setOnDialogClickListener(this);
        mTipsDialog.show();
        mTipsDialog.setData(errMsg);
    }

    @Override
    public void onClickListener() {
        mTipsDialog.dismiss();
    }

    /**
     * Static helper that sends the "action_main" broadcast; onResultLoaded uses it in the H5 case.
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent intent = new Intent("action_main");
        context.sendBroadcast(intent);
    }

    @Override
    public void onResultLoaded(Boolean isAccount) {
        setUpstate(State.SUCCESS);
        // No account leads to the direct login; in the H5 case the broadcast goes out right after
        // the request is queued.
        if (!isAccount) {
            //没有账号，直接登录或者是手机号未注册过
            if (isFromH5) {
                //是从h5界面过来的，发送广播将主页面注销掉
                OneStepLogin();
                sendFinishActivityBroadcast(requireContext());
            } else {
                //验证码一键登录
                OneStepLogin();
            }
        } else {
            //已经存在，前往验证码登录页
            Bundle bundle = new Bundle();
            // Stored under "userPhoneNum", the key LoginCodePageFragment reads in initEvent.
            bundle.putString("userPhoneNum", mPhoneNumber);
            mController.navigate(R.id.action_loginPhonePagerFragment_to_verifyLoginActivity, bundle);
            //延迟关闭当前Activity
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 2000);
        }
    }

    @Override
    public void onLoadedError(String errMsg) {
        //出错
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
    }
}
