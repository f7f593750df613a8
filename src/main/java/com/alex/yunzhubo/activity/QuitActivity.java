/*
 * A settings screen that shows the stored app version, opens the user agreement and logs the user
 * out. Logging out sends the stored phone number and token to the server through Retrofit. Only an
 * HTTP 200 reply clears the isLogin flag, opens LoginActivity, broadcasts action_main and finishes
 * this activity. Any other status or a network error is only logged, and the user stays signed in.
 * initEvent must run before initView because the version label is filled from the value it reads.
 */
package com.alex.yunzhubo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.QuitLogin;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuitActivity extends BaseActivity {

    private static final String TAG = "QuitActivity";
    private ImageView mQuitBack;
    private RelativeLayout mQuitLogin;
    /**
     * Version text from the versionNum preference, empty when unset; initView shows it.
     */
    private String mVersionNum1;
    private String mPhoneNumber;
    private View mUserAgreement;
    private TextView mVersionNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 更多设置 activity
        setContentView(R.layout.activity_quit);
        initEvent();
        initView();
        initListener();
    }

    private void initEvent() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        mVersionNum1 = sharedPreferences.getString("versionNum", "");
    }

    private void initListener() {
        mQuitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQuitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    QuitLogin();
                }
            }
        });
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent toAgreement = new Intent(QuitActivity.this, AgreementActivity.class);
                    startActivity(toAgreement);
                }
            }
        });
    }

    /**
     * The call is enqueued, so the method returns at once and Retrofit delivers the callbacks
     * later on the Android main thread.
     */
    private void QuitLogin() {
        Api api = RetrofitManager.getInstance().getRetrofit().create(Api.class);
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // Missing values default to empty strings and are still sent.
        String mPhoneNum = sharedPreferences.getString("phoneNum", "");
        String token = sharedPreferences.getString("token", "");
        // Logs only whether a token exists, masking its value.
        Log.d(TAG,"获取的token是" + (token.isEmpty() ? "" : "***"));
        // The editor is created up front and captured by the callback; its change is applied only
        // on success.
        SharedPreferences.Editor edit = getSharedPreferences(
                "data", MODE_PRIVATE).edit();
        Call<QuitLogin> call = api.quitLogin(mPhoneNum, token);

        call.enqueue(new Callback<QuitLogin>() {
            @Override
            public void onResponse(Call<QuitLogin> call, Response<QuitLogin> response) {
                int code = response.code();
                Log.d(TAG,"code is -- > " + code);
                // Only the HTTP status is checked, and the QuitLogin body is not read.
                if(code == 200){
                    // 清空之前存储的 “用户登陆状态” 数据
                    edit.putBoolean("isLogin", false);
                    // apply writes to disk asynchronously, but reads of the preferences in memory
                    // see false straight away.
                    edit.apply();
                    Intent toLogin = new Intent(QuitActivity.this, LoginActivity.class);
                    // LoginActivity is started first, so a screen is showing once this activity
                    // and the main one finish.
                    startActivity(toLogin);
                    //关闭 MainActivity
                    sendFinishActivityBroadcast(getApplicationContext());
                    finish();
                }else{
                    // Nothing is shown on screen, and the stored login state is left as it was.
                    Log.d(TAG,"请求失败");
                }
            }

            @Override
            public void onFailure(Call<QuitLogin> call, Throwable t) {
                // Network or parsing failures are only logged, and the user stays logged in.
                Log.d(TAG,"请求错误");
            }
        });
    }

    private void initView() {
        mQuitBack = findViewById(R.id.quit_back);
        mQuitLogin = findViewById(R.id.quit_login);
        mUserAgreement = findViewById(R.id.user_agreement);
        mVersionNum = findViewById(R.id.version_num);
        mVersionNum.setText("当前版本" + ":" + mVersionNum1);
    }

    /**
     * 发送关闭页面的广播
     * @param context Context
     */
    public static void sendFinishActivityBroadcast(Context context){
        // Static, so any Context can send it; the intent carries only the action and no extras.
        Intent intent = new Intent("action_main");
        context.sendBroadcast(intent);
    }
}
