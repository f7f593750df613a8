/*
 * Lets the user type a withdrawal password twice, show or mask it, ask for an SMS verification
 * code for a phone number and check the typed code. Asking for a code starts a 60-second countdown
 * that locks the resend button. At the same time it sends an asynchronous Retrofit call, and a
 * successful response stores the server's code in mVerifyCode. The confirm button compares the
 * typed code with that stored value. The click listeners use views bound in initView and the
 * controller found in initEvent, so both must have run before any click; release stops the
 * countdown.
 */
package com.alex.yunzhubo.fragment;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.VerifyCode;
import com.alex.yunzhubo.utils.ClickHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindWithdrawalPWDFragment extends BaseStatusFragment {

    private static final String TAG = "BindWithdrawalPWD";
    private ImageView mBack;
    private EditText mPassword;
    private EditText mConfirmPassword;
    private TextView mPasswordConfirmTips;
    private CheckBox mShowOrHidePwd;
    private NavController mController;
    private EditText mUserPhoneNum;
    private TextView mGetVerifyCode;
    private EditText mVerifyCodeTv;
    /**
     * Code returned by the server; null until a successful response, and equals(null) is false, so
     * confirm reports a wrong code until then.
     */
    private String mVerifyCode;
    private TextView mConfirm;

    /**
     * One instance is reused: 60000 ms in total with ticks about every 1000 ms, so the label
     * counts down from about 60 to 1.
     */
    TimeCount timeCount = new TimeCount(60000, 1000);

    @Override
    protected void initEvent() {
        mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
    }

    @Override
    protected void initView(View rootView) {
        setUpstate(State.SUCCESS);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        mPassword = rootView.findViewById(R.id.user_password_et);
        mConfirmPassword = rootView.findViewById(R.id.user_password_2_et);
        mUserPhoneNum = rootView.findViewById(R.id.user_phone_num);
        mVerifyCodeTv = rootView.findViewById(R.id.input_verify_code);
        mGetVerifyCode = rootView.findViewById(R.id.get_verify_code);
        mConfirm = rootView.findViewById(R.id.confirm_btn);
        mPasswordConfirmTips = (TextView) rootView.findViewById(R.id.password_confirm_tips);
        mShowOrHidePwd = rootView.findViewById(R.id.show_or_hide_pwd);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickHelper reports as fast double clicks are ignored here and in
                // every other listener.
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigateUp();
                }
            }
        });
        mShowOrHidePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    boolean isChecked = mShowOrHidePwd.isChecked();
                    Editable passwordText = mPassword.getText();
                    Editable confirmPasswordText = mConfirmPassword.getText();
                    // Checked shows both password fields as plain text; unchecked masks both, so
                    // the two fields always match.
                    if (isChecked) {
                        mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        mConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Moves each cursor to the end of its text after the transformation change, so
                    // typing continues after the last character.
                    mPassword.setSelection(passwordText.length());
                    mConfirmPassword.setSelection(confirmPasswordText.length());
                }
            }
        });
        mGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Only an empty field is rejected; no format check is done, so a
                    // whitespace-only number passes.
                    if (!mUserPhoneNum.getText().toString().equals("")) {
                        // The countdown starts before the request, so the button stays locked for
                        // 60 s even if the request fails.
                        timeCount.start();
                        String phoneNum = mUserPhoneNum.getText().toString();
                        Log.d(TAG, "用户输入的手机号为：" + phoneNum);
                        // A new Retrofit instance is built on each tap.
                        Api api = getApi("http://service.example/Account/AccountService.svc/rest/");
                        Call<VerifyCode> codeCall = api.getVerifyCode(phoneNum, 0);
                        codeCall.enqueue(new Callback<VerifyCode>() {
                            @Override
                            public void onResponse(Call<VerifyCode> call, Response<VerifyCode> response) {
                                int code = response.code();
                                Log.d(TAG, "getVerifyCode code --> " + code);
                                // Only HTTP 200 reads the body; any other code shows a network
                                // error. With isError true, the server's errMsg is shown instead
                                // of storing a code.
                                if (code == 200) {
                                    boolean isError = response.body().isIsError();
                                    String errMsg = response.body().getErrMsg();
                                    if (!isError) {
                                        if (response.body() != null) {
                                            mVerifyCode = response.body().getCode();
                                            Log.d(TAG, "请求成功,mVerifyCode is " + mVerifyCodeTv);
                                        }
                                    } else {
                                        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Log.d(TAG, "请求失败");
                                    Toast.makeText(mActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<VerifyCode> call, Throwable t) {
                                Log.d(TAG, "错误信息：" + t.toString());
                                Toast.makeText(mActivity, "发生错误，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(getContext(), "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    String verifyCode = mVerifyCodeTv.getText().toString().trim();
                    // Compares the trimmed input with the stored code; only the mismatch case
                    // gives feedback in this handler.
                    if (!verifyCode.equals(mVerifyCode)) {
                        Toast.makeText(getContext(), "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds a Retrofit client with a Gson converter for the given base URL; Retrofit requires
     * that URL to end with a slash.
     */
    private Api getApi(String url) {
        Retrofit build = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = build.create(Api.class);
        return api;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_bind_withdrawal_pwd;
    }

    @Override
    protected void release() {
        // Cancelling stops later ticks and onFinish from touching this fragment's views after
        // release.
        timeCount.cancel();
    }

    /**
     * Drives the resend button label, showing remaining seconds while it runs and restoring the
     * button at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // getResources throws on a fragment that is not attached, so ticks are skipped while
            // detached.
            if (isAdded()) {
                mGetVerifyCode.setClickable(false);
                // Integer division truncates: 45800 ms left shows "(45)", and 999 ms shows "(0)".
                mGetVerifyCode.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
                mGetVerifyCode.setTextColor(getResources().getColor(R.color.ff666666));
            }
        }

        @Override
        public void onFinish() {
            // Restores the button text and makes it clickable again so another code can be
            // requested.
            mGetVerifyCode.setText("重新获取验证码");
            mGetVerifyCode.setClickable(true);
        }
    }
}
