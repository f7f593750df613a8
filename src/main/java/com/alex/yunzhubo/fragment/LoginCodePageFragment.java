/*
 * Second login step: the user requests a verification code for the phone number passed in the
 * arguments and signs in with it. Tapping the resend label starts a 60-second TimeCount that locks
 * the label, then sends a getVerifyCode request through a Retrofit client built on the spot.
 * Tapping the login button sends the typed code to the login endpoint through RetrofitManager. The
 * response then decides between two paths: the session is stored in the "data" preferences and the
 * activity closes, or the Douyin open API is asked for authorization. Server errors show as a
 * toast or as a TipsDialog, which this fragment dismisses in onClickListener.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.TipsDialog;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Login;
import com.alex.yunzhubo.model.VerifyCode;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginCodePageFragment extends BaseStatusFragment implements TipsDialog.onDialogClickListener {

    /**
     * Device type constant sent with every login request.
     */
    private final String DEVICE_TYPE = "32";
    private String mUserPhoneNum;
    private TextView mUserPhoneNumTv;
    private TextView mCodeLoginBtn;
    private TextView mGetVerifyCode;
    private NavController mController;
    private EditText mVerifyCodeTv;
    /**
     * Taken from the activity intent's "fromH5" extra; when true, a login tap also broadcasts
     * "action_main".
     */
    private boolean isFromH5;
    private DouYinOpenApi mDouYinOpenApi;
    /**
     * Taken from the "reLogin" argument; when true, a successful login only closes the activity
     * instead of opening MainActivity first.
     */
    private boolean mReLogin;
    private TipsDialog mTipsDialog;
    private TimeCount mTimeCount;
    private ImageView mBack;
    /**
     * Filled from a successful getVerifyCode response.
     */
    private String mVerifyCode;
    private static final String TAG = "LoginCodePageFragment";

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_login_code_page;
    }

    @Override
    protected void initEvent() {
        //创建抖音api
        mDouYinOpenApi = DouYinOpenApiFactory.create(mActivity);
        //获取NavController
        mController = Navigation.findNavController(mActivity, R.id.fragment_login_nav);
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            isFromH5 = bundle.getBoolean("fromH5", false);
        }

        //接收传来的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUserPhoneNum = arguments.getString("userPhoneNum");
            mReLogin = arguments.getBoolean("reLogin", false);
        }
    }

    @Override
    protected void initView(View view) {
        setUpstate(State.SUCCESS);
        mUserPhoneNumTv = view.findViewById(R.id.user_phone_num);
        mVerifyCodeTv = view.findViewById(R.id.input_verify_code);
        mGetVerifyCode = view.findViewById(R.id.get_verify_code);
        mCodeLoginBtn = view.findViewById(R.id.login_code_btn);
        // Shows the phone number from the arguments; both the code request and the login read the
        // number back from this view.
        mUserPhoneNumTv.setText(mUserPhoneNum);
        mBack = view.findViewById(R.id.back);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.navigateUp();
            }
        });
        //倒计时重发
        mTimeCount = new TimeCount(60000, 1000);
        mGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始计时
                mTimeCount.start();
                //获取显示的手机号
                String phoneNumber = mUserPhoneNumTv.getText().toString().trim();

                // Uses its own Retrofit client for the account service instead of the one from
                // RetrofitManager.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("http://service.example/Account/AccountService.svc/rest/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                Api api = retrofit.create(Api.class);
                api.getVerifyCode(phoneNumber, 0).enqueue(new Callback<VerifyCode>() {
                    @Override
                    public void onResponse(@NonNull Call<VerifyCode> call, @NonNull Response<VerifyCode> response) {
                        // The callback can arrive after the fragment is detached; with no context
                        // there is nothing to toast, so it returns.
                        if (getContext() == null) {
                            return;
                        }
                        //http请求成功
                        int code = response.code();
                        Log.d(TAG, "getVerifyCode code --> " + code);
                        // Only HTTP 200 is parsed; any other status shows the generic network
                        // toast.
                        if (code == 200) {
                            //判断是否出错
                            boolean isError = response.body().isIsError();
                            String errMsg = response.body().getErrMsg();
                            //没有出错时保存验证码
                            if (!isError) {
                                if (response.body() != null) {
                                    mVerifyCode = response.body().getCode();
                                    Log.d(TAG, "请求成功,mVerifyCode is " + mVerifyCodeTv);
                                }
                            } else {
                                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //http请求失败
                            Log.d(TAG, "请求失败");
                            Toast.makeText(getContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<VerifyCode> call, @NonNull Throwable t) {
                        if (getContext() == null) {
                            return;
                        }
                        Log.d(TAG, "错误信息：" + t.toString());
                        Toast.makeText(getContext(), "发生错误，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //验证码登录
        mCodeLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickHelper drops quick repeated taps so a single tap sends a single login.
                if (!ClickHelper.isFastDoubleClick()) {
                    String code = mVerifyCodeTv.getText().toString().trim();
                    // An empty code stops here with a prompt and no request.
                    if (!code.isEmpty()) {
                        //获取用户的手机号
                        String phoneNumber = mUserPhoneNumTv.getText().toString().trim();
                        // Both branches log in; on the H5 path the "action_main" broadcast is sent
                        // right after the request is queued, before any response arrives.
                        if (isFromH5) {
                            //进行登录
                            OneStepLogin(phoneNumber);
                            sendFinishActivityBroadcast(requireContext());
                        } else
                            OneStepLogin(phoneNumber);
                    } else {
                        Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mVerifyCodeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void release() {
        // Cancelling stops further ticks and the finish callback once the fragment is released.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    //验证码登录
    private void OneStepLogin(String userPhoneNum) {
        //获取用户输入的验证码
        String verifyCode = mVerifyCodeTv.getText().toString().trim();
        // The editor is created before the call and written inside the response callback.
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = data.edit();
        RetrofitManager instance = RetrofitManager.getInstance();
        instance.getRetrofit()
                .create(Api.class)
                .login(userPhoneNum, null, DEVICE_TYPE, 0, verifyCode)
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
                                //错误的原因
                                String errMsg = response.body().getErrMsg();
                                showDialog(errMsg);
                            } else {
                                //验证码登录成功
                                int errCode = response.body().getErrCode();
                                //持久化存储手机号
                                edit.putString("phoneNum", userPhoneNum);
                                edit.apply();
                                // errCode 2 means the number is not registered yet: the typed code
                                // is stored next to the phone number and Douyin authorization is
                                // requested instead of finishing the login.
                                if (errCode == 2) {
                                    //手机号没有注册过云主播
                                    //存储验证码
                                    edit.putString("verifyCode", verifyCode);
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
                                    // MainActivity is opened only when reLogin is false; in both
                                    // cases the login activity finishes.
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
                            Toast.makeText(mActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Login> call, @NonNull Throwable t) {
                        Log.d(TAG, "发生错误 -->" + t);
                        Toast.makeText(mActivity, "发生错误，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //抖音直接登录
    private void DouYinLogin() {
        Authorization.Request request = new Authorization.Request();
        // Comma-separated scopes asked of the Douyin authorization; nothing in this fragment
        // handles the authorization result.
        request.scope = "user_info,data.external.user,fans.list,fans.data";
        mDouYinOpenApi.authorize(request);
    }

    private void showDialog(String errMsg) {
        // A new dialog is built for each error; the field keeps the latest one so onClickListener
        // can dismiss it.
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
     * Drives the resend label: each tick disables it and shows the remaining whole seconds, and
     * finishing re-enables it with the retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时过程中回调，未结束按钮不可点击，灰色显示
            if (isAdded()) {
                mGetVerifyCode.setClickable(false);
                // Integer division truncates: 59999 ms left shows "(59) 秒后重发".
                mGetVerifyCode.setText("(" + millisUntilFinished / 1000 + ")" + " 秒后重发");
                mGetVerifyCode.setTextColor(getResources().getColor(R.color.ff666666));
            }
        }

        @Override
        public void onFinish() {
            //倒计时结束时调用
            mGetVerifyCode.setText("重新获取验证码");
            mGetVerifyCode.setClickable(true);
        }
    }

    /**
     * Static helper that sends a broadcast with the "action_main" action.
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent intent = new Intent("action_main");
        context.sendBroadcast(intent);
    }
}
