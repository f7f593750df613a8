/*
 * Lets the user add or edit a payout account, given as a name and an account number. The arguments
 * choose the mode. In edit mode ("modify") the card id both prefills the fields through the
 * single-card presenter and is sent as the id on save; in add mode the id sent is 0. Saving goes
 * through the bind presenter, whose callbacks either pop back on success or report an error. One
 * status value instead opens a dialog that ends the session on the server, clears the local login
 * flag and opens the login screen. The user number and token come from the "data" preferences, and
 * the token is re-read on every resume.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.LoginActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.QuitLogin;
import com.alex.yunzhubo.model.UserCardInfo;
import com.alex.yunzhubo.presenter.impl.BindPayPresenterImpl;
import com.alex.yunzhubo.presenter.impl.UserSingleCardPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IBindPayCallback;
import com.alex.yunzhubo.view.IUserSingleCardCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindingPayZFragment extends BaseStatusFragment implements IBindPayCallback, IUserSingleCardCallback {
    private static final String TAG = "BindingPayZFragment";

    /**
     * Card id sent when adding a new account, and the fallback user number when the preferences
     * hold none.
     */
    private static final int DEFAULT_ID = 0;

    /**
     * Fallback token; here an empty token only changes the log text.
     */
    private static final String DEFAULT = "";

    private SharedPreferences mPreferences;
    private EditText mUserName, mUserAccount;
    private TextView mConfirmAdd;
    private BindPayPresenterImpl mBindPayPresenter;
    private boolean mModify;
    private int mUserNo;
    private NavController mController;
    private int mCardId;
    private ImageView mBack;
    private UserSingleCardPresenterImpl mUserSingleCardPresenter;
    private String mToken;
    /**
     * Status from the bind presenter that opens the re-login dialog; any other status just shows
     * its message as a toast.
     */
    private Integer reLoginStatus=1000;

    /**
     * Chooses which navigation host this fragment pops back through, so that it returns to the
     * screen that opened it.
     */
    private boolean mFromApply;

    @Override
    protected void initEvent() {
        mPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = mPreferences.getInt("userNo", DEFAULT_ID);
        mToken = mPreferences.getString("token", DEFAULT);
        Log.d(TAG, "token is  " + (mToken.isEmpty() ? "empty" : "present"));
        // Without arguments all three fields keep their defaults, so the screen opens in add mode
        // with card id 0 and pops back through the personal-center host.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            mModify = arguments.getBoolean("modify");
            mCardId = arguments.getInt("cardId");
            mFromApply = arguments.getBoolean("fromApply", false);
        }
        // The controller is looked up from the activity by host view id, so the flag must match
        // the host this fragment was shown in.
        if (mFromApply){
            mController=Navigation.findNavController(mActivity, R.id.apply_cash_fragment);
        }else {
            mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
        }
    }

    @Override
    protected void initView(View view) {
        // Starts in the content state; only loadData switches to loading, and only in edit mode.
        setUpstate(State.SUCCESS);
        mUserName = view.findViewById(R.id.user_name_et);
        mUserAccount = view.findViewById(R.id.user_account_et);
        mConfirmAdd = view.findViewById(R.id.confirm_add);
        mBack = view.findViewById(R.id.back);
        // Reads mModify, so the arguments must already have been parsed in initEvent when this
        // runs.
        if (mModify) {
            mConfirmAdd.setText("确认修改");
        } else {
            mConfirmAdd.setText("确认添加");
        }

    }


    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击返回按钮
                if (!ClickHelper.isFastDoubleClick()){
                    mController.navigateUp();
                }
            }
        });
        mConfirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (!ClickHelper.isFastDoubleClick()){
                    // Both fields are trimmed and sent as they are; nothing here rejects empty
                    // input, so any check is left to the presenter or server.
                    String userAccount = mUserAccount.getText().toString().trim();
                    String userName = mUserName.getText().toString().trim();
                    if (mBindPayPresenter != null) {
                        // Add mode sends DEFAULT_ID (0) as the card id and edit mode sends the
                        // card id from the arguments; every other argument is identical in the two
                        // calls.
                        if (!mModify) {
                            mBindPayPresenter.getBindPayResult(DEFAULT_ID, mUserNo, 10, "", userAccount, "", userName,mToken);
                        } else {
                            mBindPayPresenter.getBindPayResult(mCardId, mUserNo, 10, "", userAccount, "", userName,mToken);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mBindPayPresenter = new BindPayPresenterImpl();
        mBindPayPresenter.registerCallback(this);
        // The single-card presenter exists only in edit mode, and loadData calls it only under the
        // same flag, so the two checks must stay in step.
        if (mModify) {
            mUserSingleCardPresenter = new UserSingleCardPresenterImpl();
            mUserSingleCardPresenter.registerCallback(this);
        }
    }

    @Override
    protected void loadData() {
        // For example, opened with modify=true and cardId=5, the screen shows loading and
        // onSingleCardInfoLoaded later fills both fields with the stored name and account.
        if (mModify) {
            setUpstate(State.LOADING);
            mUserSingleCardPresenter.getSingleCardInfo(mCardId);
        }
    }

    @Override
    protected void release() {
        super.release();
        // Either presenter may be null (the single-card one always is in add mode), hence the
        // separate checks.
        if (mBindPayPresenter != null) {
            mBindPayPresenter.unregisterCallback(this);
        }
        if (mUserSingleCardPresenter != null) {
            mUserSingleCardPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a token written while this screen was paused, such as after signing in again
        // from the dialog, so the next save sends the current token.
        mToken = mPreferences.getString("token", DEFAULT);
        Log.d(TAG, "onResume token is  " + (mToken.isEmpty() ? "empty" : "present"));
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_binding_pay_zfb;
    }

    @Override
    public void onBindResult() {
        Toast.makeText(getContext(), "绑定成功！", Toast.LENGTH_SHORT).show();
        mController.navigateUp();
    }

    @Override
    public void onSingleCardInfoLoaded(UserCardInfo.Data data) {
        setUpstate(State.SUCCESS);
        String account = data.getReceiptAccountNumber();
        String name = data.getReceiptName();
        mUserName.setText(name);
        mUserAccount.setText(account);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.SUCCESS);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), "获取信息失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedError(String msg, Integer status) {
        setUpstate(State.SUCCESS);
        // Only the re-login status opens a dialog; cancel just closes it, and confirm calls
        // QuitLogin.
        if (status.equals(reLoginStatus)){
            //提示需要重新登录
            AlertDialog.Builder builder=new AlertDialog.Builder(requireContext());
            builder.setTitle("绑定失败");
            builder.setMessage(msg);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //移除已登录状态，跳转到登录页面重新登录
                    QuitLogin();
                }
            });
            AlertDialog dialog=builder.create();
            dialog.show();
        }else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the phone number and token fresh from the preferences, then asks the server to end the
     * session. Only an HTTP 200 reply clears the local login flag and opens LoginActivity with
     * reLogin=true. Any other code, or a network failure, is only logged and leaves the login
     * state as it was.
     */
    private void QuitLogin() {
        Api api = RetrofitManager.getInstance().getRetrofit().create(Api.class);
        SharedPreferences mPreferences=mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String mPhoneNum=mPreferences.getString("phoneNum","");
        String mToken=mPreferences.getString("token","");
        Log.d(TAG, "获取的token是"+(mToken.isEmpty() ? "empty" : "present"));
        SharedPreferences.Editor mEditor=mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        api.quitLogin(mPhoneNum,mToken).enqueue(new Callback<QuitLogin>() {
            @Override
            public void onResponse(Call<QuitLogin> call, Response<QuitLogin> response) {
                int code = response.code();
                Log.d(TAG, "code is -- > " + code);
                if (code == 200) {
                    // apply writes in the background, so the flag is saved while the login screen
                    // opens.
                    mEditor.putBoolean("isLogin", false);
                    mEditor.apply();
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("reLogin",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Log.d(TAG, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<QuitLogin> call, Throwable t) {
                Log.d(TAG, "请求错误");
            }
        });

    }
}
