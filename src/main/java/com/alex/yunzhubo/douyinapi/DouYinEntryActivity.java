/*
 * Handles the result of a Douyin SDK share or authorization and sends the user to the next screen.
 * onCreate hands the launching intent to the SDK, which reports back through onResp. A share
 * result shows its error code and opens the main screen. A granted authorization code is saved to
 * the "data" preferences, then either carried back to order confirmation when "fromCode" is 1, or
 * sent with the saved phone number, invite code and verification code to the login endpoint. The
 * login reply then picks the main screen, the login screen or a new authorization request. Values
 * read from "data" fall back to 0 or an empty string when absent.
 */
package com.alex.yunzhubo.douyinapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alex.yunzhubo.activity.LoginActivity;
import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.activity.OrderConfirmActivity;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Login;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DouYinEntryActivity extends BaseActivity implements IApiEventHandler {
    private final static String TAG = "DouYinEntryActivity";

    /**
     * Kept as a field because the login callback reuses it to issue a second authorization request
     * when the server reports errCode 2.
     */
    DouYinOpenApi mDouYinOpenApi;
    private String mDyCode;
    private int mFromCode;
    private String mProductTitle;
    private int mGoodId;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDouYinOpenApi = DouYinOpenApiFactory.create(this);
        // The SDK parses the intent and calls back into the IApiEventHandler methods below, so all
        // routing starts from here.
        mDouYinOpenApi.handleIntent(getIntent(), this);

    }

    @Override
    public void onResp(BaseResp resp) {
        // 4: share response, 2: authorization response
        if (resp.getType() == 4) {
            // The cast depends on the type check above, since each response type arrives as the
            // same BaseResp.
            Share.Response response = (Share.Response) resp;
            Toast.makeText(DouYinEntryActivity.this, " code：" + response.errorCode + " 文案：" + response.errorMsg, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(DouYinEntryActivity.this, MainActivity.class));

        } else if (resp.getType() == 2) {
            Authorization.Response response = (Authorization.Response) resp;
            if (resp.isSuccess()) {
                //第一步，用户同意了你的授权申请,拿到code
                Log.d(TAG, "user_info authorized");
                // authCode is the one-time code granted by the user; it is persisted and also
                // forwarded directly, so later screens can read it either way.
                mDyCode = response.authCode;
                Log.d(TAG, "抖音返回了code");
                // The editor is kept in a field so the asynchronous login callback can later write
                // userNo, token and isLogin through the same instance.
                mEditor = getSharedPreferences("data", MODE_PRIVATE).edit();
                mEditor.putString("code", mDyCode);
                mEditor.putBoolean("bindDY", true);
                mEditor.apply();
                mPreferences = getSharedPreferences("data", MODE_PRIVATE);
                mFromCode = mPreferences.getInt("fromCode", 0);
                mGoodId = mPreferences.getInt("goodId", 0);
                mProductTitle = mPreferences.getString("productTitle", "");
                //判断是不是从申请跳转过来的
                if (mFromCode == 1) {
                    // Clearing the flag makes the next authorization take the login path instead
                    // of returning to order confirmation again.
                    mEditor.putInt("fromCode", 0);
                    mEditor.apply();
                    boolean fromMission = mPreferences.getBoolean("fromMission", false);
                    String typeName = mPreferences.getString("typeName", "");
                    int dsTaskId = mPreferences.getInt("dsTaskId", 0);

                    // The bundle rebuilds the order context saved before leaving for Douyin, plus
                    // the new dyCode, so OrderConfirmActivity can resume the application.
                    Bundle data = new Bundle();
                    data.putString("dyCode", mDyCode);
                    data.putInt("goodId", mGoodId);
                    data.putString("productTitle", mProductTitle);
                    data.putBoolean("fromMission", fromMission);
                    data.putString("typeName", typeName);
                    data.putInt("dsTaskId", dsTaskId);
                    data.putInt("packageId", mPreferences.getInt("packageId", 0));

                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    Log.d(TAG, "跳转回申请 goodId is " + mGoodId);
                    intent.putExtras(data);
                    Toast.makeText(this, "已授权", Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                    finish();
                } else {
                    //第二步，拿到手机号和抖音code
                    String phoneNum = mPreferences.getString("phoneNum", "");
                    int inviteCode = mPreferences.getInt("inviteCode", 0);
                    String vCode = mPreferences.getString("verifyCode", "");

                    //请求登录接口
                    Api loginInterface = RetrofitManager.getInstance().getRetrofit().create(Api.class);
                    // mDyCode is the code just received, so the server can link or verify the
                    // Douyin account during login.
                    Call<Login> task = loginInterface.login(phoneNum, mDyCode, "32", inviteCode, vCode);
                    task.enqueue(new Callback<Login>() {

                        @Override
                        public void onResponse(Call<Login> call, Response<Login> response) {
                            int code = response.code();
                            String token = null;
                            int errCode;
                            int sysNo;
                            // Retrofit leaves the body null for non-2xx replies or empty content,
                            // and those cases fall through to the login screen below.
                            if (response.body() != null) {
                                boolean isError = response.body().isIsError();

                                // isError is a server-side failure flag, separate from the HTTP
                                // status and errCode checked later.
                                if (isError) {
                                    String errMsg = response.body().getErrMsg();
                                    Log.d(TAG, "请求的参数为：" + phoneNum + " 32");
                                    Log.d(TAG, "返回的信息为：" + response.body().toString());
                                    Log.d(TAG, "错误信息为：" + errMsg);
                                    finish();
                                    Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                                } else {
                                    // token and userNo are saved before the status and errCode
                                    // checks, so they are stored even when errCode then leads back
                                    // to the login screen.
                                    errCode = response.body().getErrCode();
                                    token = response.body().getToken();
                                    sysNo = response.body().getSysNo();
                                    mEditor.putInt("userNo", sysNo);
                                    Log.d(TAG, "从服务器返回了token");
                                    mEditor.putString("token", token);
                                    mEditor.apply();

                                    // Only errCode 0, 1 and 2 are handled; any other value leaves
                                    // this activity open with nothing started.
                                    if (code == 200) {
                                        if (errCode == 0) {
                                            //登陆成功
                                            Intent intent = new Intent(DouYinEntryActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            mEditor.putBoolean("isLogin", true);
                                            mEditor.apply();
                                        } else if (errCode == 1) {
                                            Intent intent = new Intent(DouYinEntryActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        } else if (errCode == 2) {
                                            //抖音未绑定
                                            Authorization.Request request = new Authorization.Request();
                                            // Requests a wider scope than the basic user_info
                                            // grant, and the outcome comes back through onResp
                                            // again.
                                            request.scope = "user_info,data.external.user,fans.list,fans.data";
                                            mDouYinOpenApi.authorize(request);
                                            mEditor.putBoolean("isLogin", true);
                                            mEditor.apply();
                                        }
                                    }
                                }

                            } else {
                                Log.d(TAG, "登录请求返回码：" + code);
                                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(DouYinEntryActivity.this, LoginActivity.class));
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<Login> call, Throwable t) {
                            // onFailure covers network errors and replies that could not be
                            // converted into Login.
                            Log.d(TAG, "发生错误 -->" + t);
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(DouYinEntryActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                }
            } else {
                //第一步，授权未成功
                mPreferences = getSharedPreferences("data", MODE_PRIVATE);
                mFromCode = mPreferences.getInt("fromCode", 0);
                if (mFromCode == 1) {
                    mGoodId = mPreferences.getInt("goodId", 0);
                    mProductTitle = mPreferences.getString("productTitle", "");

                    // Unlike the success path, no dyCode is added because none was granted; the
                    // order screen receives only the product context.
                    Bundle data = new Bundle();
                    data.putInt("goodId", mGoodId);
                    data.putString("productTitle", mProductTitle);
                    data.putInt("packageId", mPreferences.getInt("packageId", 0));
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    Toast.makeText(this, response.errorMsg, Toast.LENGTH_LONG).show();
                    intent.putExtras(data);
                    startActivity(intent);
                    finish();
                } else {
                    //未授权抖音，跳转回登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    Toast.makeText(this, response.errorMsg, Toast.LENGTH_LONG).show();
                    startActivity(intent);
                    finish();
                }
            }
        }

    }


    /**
     * Only responses are expected here, so incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }

}
