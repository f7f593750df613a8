/*
 * Form for adding a new bank card or changing an existing one. initEvent starts the bank-name
 * fetch, reads userNo and token from the "data" preferences, and reads the arguments modify,
 * cardId and fromApply. These arguments decide the button label, whether one card is loaded into
 * the form, and which navigation host the back and success paths use. Confirm passes the trimmed
 * fields to BindPayPresenterImpl, with card id 0 for a new card, and results come back through the
 * IBindPayCallback and IUserSingleCardCallback methods. An error with status 1000 offers re-login,
 * which logs out on the server, clears isLogin and opens LoginActivity.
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.LoginActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.MissionPopWindow;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.BankResult;
import com.alex.yunzhubo.model.QuitLogin;
import com.alex.yunzhubo.model.UserCardInfo;
import com.alex.yunzhubo.presenter.impl.BindPayPresenterImpl;
import com.alex.yunzhubo.presenter.impl.UserSingleCardPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IBindPayCallback;
import com.alex.yunzhubo.view.IUserSingleCardCallback;
import com.example.library.BandCardEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 绑定银行卡fragment
 * 包含新增银行卡、修改银行卡
 */

public class BindingPayBFragment extends BaseStatusFragment
        implements IBindPayCallback, IUserSingleCardCallback {

    private static final String TAG = "BindingPayBFragment";
    private NavController mController;
    private ImageView mBack;
    private EditText mUserName;
    private BandCardEditText mUserAccount;  //  银行卡卡号
    private EditText mBranchBankName;   // 支行名称
    private TextView mConfirmAdd;   // 确认添加
    private TextView mBankType; // 银行类型
    private MissionPopWindow mMissionPopWindow;
    /**
     * Filled asynchronously by getBankList; opening the bank picker before the response arrives
     * passes an empty list.
     */
    private List<String> mBankList = new ArrayList<>(); // 银行列表
    private int mUserNo;
    private SharedPreferences mPreferences;
    private boolean mModify;// 是否是修改银行卡还是增加
    private ImageView mTipsImage;// 提示卡号查看银行卡位置
    /**
     * Card id sent when adding a card, as opposed to mCardId when modifying.
     */
    private static final int DEFAULT_ID = 0;
    private BindPayPresenterImpl mBindPayPresenter;
    private boolean mFromApply; // 是否从申请提现界面点过来
    private int mCardId;
    private UserSingleCardPresenterImpl mUserSingleCardPresenter;// 获取单个银行卡信息
    private String mToken;

    /**
     * Status code that triggers the re-login dialog; it is compared with equals because == on
     * Integer objects tests identity, not value.
     */
    private Integer reLoginStatus = 1000;

    @Override
    protected void initEvent() {
        getBankList();
        // 获取后台接口请求需要的参数
        mPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Missing keys give userNo 0 and an empty token, which are still sent with the bind
        // request.
        mUserNo = mPreferences.getInt("userNo", 0);
        mToken = mPreferences.getString("token", "");
        Log.d(TAG, "token is  " + (mToken.isEmpty() ? "empty" : "present"));

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys give modify false and cardId 0, so a fragment opened without arguments
            // acts as "add card". initView reads mModify, so it only has the argument value once
            // this method has run.
            mModify = arguments.getBoolean("modify");
            mCardId = arguments.getInt("cardId");
            mFromApply = arguments.getBoolean("fromApply", false);
        }
        // The controller must come from the host the fragment was opened in, or navigateUp would
        // act on the wrong back stack.
        if (mFromApply) {
            mController = Navigation.findNavController(mActivity, R.id.apply_cash_fragment);
        } else
            mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://service.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = build.create(Api.class);
        Call<BankResult> bankList = api.getBankList();
        bankList.enqueue(new Callback<BankResult>() {
            @Override
            public void onResponse(Call<BankResult> call, Response<BankResult> response) {
                // A null context means the fragment is no longer attached, so the response is
                // dropped instead of showing a toast.
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200){
                    // HTTP 200 alone is not success; the body's status must also be true before
                    // the data is parsed.
                    if (response.body().getStatus()){
                        String bankResult = response.body().getData();
                        if (bankResult != null && !bankResult.equals("")){
                            // The data is a comma-separated list: "A,B,C" gives three entries and
                            // "A" gives one. With "A,B," split drops the trailing empty string,
                            // giving two.
                            if (bankResult.contains(",")){
                                // 有多个银行
                                String[] resultArray = bankResult.split(",");
                                mBankList.addAll(Arrays.asList(resultArray));
                            }else
                                mBankList.add(bankResult);
                        }else
                            Toast.makeText(getContext(),"获取银行列表为空",Toast.LENGTH_SHORT).show();
                    }else
                        Toast.makeText(getContext(),"获取银行列表失败",Toast.LENGTH_SHORT).show();
                }else
                    Toast.makeText(getContext(),"网络异常，请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BankResult> call, Throwable t) {
                 if (getContext() == null) {
                     return;
                 }
                 Toast.makeText(getContext(),t.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        setUpstate(State.SUCCESS);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        mUserName = (EditText) rootView.findViewById(R.id.user_name_et);
        mUserAccount = (BandCardEditText) rootView.findViewById(R.id.user_account_et);
        mBankType = (TextView) rootView.findViewById(R.id.bank_type);
        mBranchBankName = (EditText) rootView.findViewById(R.id.branch_bank_name_et);
        mConfirmAdd = rootView.findViewById(R.id.confirm_add);
        mTipsImage = (ImageView) rootView.findViewById(R.id.tips);
        // Label depends on mModify, which initEvent sets from the arguments.
        if (!mModify) {
            mConfirmAdd.setText("确认添加");
        } else {
            mConfirmAdd.setText("确认修改");
        }
    }

    @Override
    protected void initListener() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigateUp();
                }
            }
        });

        mBankType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // A new pop-up is built on each tap, anchored below the bank field with a 170
                    // dp horizontal offset converted to pixels.
                    mMissionPopWindow = new MissionPopWindow(v);
                    mMissionPopWindow.showAsDropDown(mBankType, SizeUtils.dip2px(170), 0);
                    mMissionPopWindow.setDegreeList(mBankList);
                    mMissionPopWindow.setOnPopDegreeClickListener(new MissionPopWindow.OnPopDegreeClickListener() {
                        @Override
                        public void onDegreeClickListener(String degree) {
                            // The chosen name goes into mBankType, which the confirm handler later
                            // reads as the bank type.
                            mBankType.setText(degree);
                            mMissionPopWindow.dismiss();
                        }
                    });
                    mMissionPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            }
        });

        mConfirmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Fields are only trimmed; no local check is made, so empty values are passed
                    // to the presenter. 30 is passed unchanged as the third argument.
                    String userAccount = mUserAccount.getText().toString().trim();
                    String userName = mUserName.getText().toString().trim();
                    String bankType = mBankType.getText().toString().trim();
                    String branchBankName = mBranchBankName.getText().toString().trim();

                    if (mBindPayPresenter != null) {
                        // Adding sends DEFAULT_ID (0); modifying sends the cardId from the
                        // arguments so the existing card is targeted.
                        if (!mModify) {
                            mBindPayPresenter.getBindPayResult(
                                    DEFAULT_ID, mUserNo, 30, bankType, userAccount,
                                    branchBankName, userName,mToken);
                        } else {
                            mBindPayPresenter.getBindPayResult(
                                    mCardId, mUserNo, 30, bankType, userAccount,
                                    branchBankName, userName,mToken);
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
        // The single-card presenter exists only in modify mode, so it stays null otherwise and
        // loadData and release only touch it in that case.
        if (mModify) {
            mUserSingleCardPresenter = new UserSingleCardPresenterImpl();
            mUserSingleCardPresenter.registerCallback(this);
        }
    }

    @Override
    protected void loadData() {
        if (mModify) {
            // Loading state stays until one of the load callbacks resets it to SUCCESS.
            setUpstate(State.LOADING);
            mUserSingleCardPresenter.getSingleCardInfo(mCardId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the token again on each resume, so a token saved while this fragment was paused is
        // used by the next confirm.
        mToken = mPreferences.getString("token", "");
        Log.d(TAG,"onResume token is  " + (mToken.isEmpty() ? "empty" : "present"));
    }

    @Override
    protected void release() {
        // Both presenters are null-checked because the single-card one is never created when
        // adding.
        if (mBindPayPresenter != null)
            mBindPayPresenter.unregisterCallback(this);
        if (mUserSingleCardPresenter != null)
            mUserSingleCardPresenter.unregisterCallback(this);
    }

    @Override
    public void onBindResult() {    // 绑定成功
        Toast.makeText(getContext(), "绑定成功！", Toast.LENGTH_SHORT).show();
        // After a successful bind, returns to the screen this fragment was opened from.
        mController.navigateUp();
    }

    @Override
    public void onSingleCardInfoLoaded(UserCardInfo.Data card) {
        // 获取的单个银行卡的信息
        setUpstate(State.SUCCESS);
        // Copies the loaded card's number, holder name, bank and branch into the form so the user
        // edits existing values.
        String account = card.getReceiptAccountNumber();
        String name = card.getReceiptName();
        String type = card.getReceiptBankName();
        String givenBranch = card.getReceiptBranchBankName();
        mUserName.setText(name);
        mUserAccount.setText(account);
        mBankType.setText(type);
        mBranchBankName.setText(givenBranch);
    }

    @Override
    public void onLoadedEmpty() {
        // With no card data the form stays blank and editable.
        setUpstate(State.SUCCESS);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), "获取信息失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedError(String errorMsg, Integer statusMsg) {
        setUpstate(State.SUCCESS);

        // Status 1000 opens a dialog with cancel and re-login choices; any other status only shows
        // the message as a toast.
        if (statusMsg.equals(reLoginStatus)){
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle("绑定失败");
            dialog.setMessage(errorMsg);
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QuitLogin();
                }
            });
            dialog.create().show();
        }else {
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads phoneNum and token from the "data" preferences and calls the logout endpoint. Only on
     * HTTP 200 does it set isLogin to false and start LoginActivity with reLogin true; other codes
     * and failures are only logged.
     */
    private void QuitLogin() {
        RetrofitManager manager = RetrofitManager.getInstance();
        Retrofit retrofit = manager.getRetrofit();
        Api api = retrofit.create(Api.class);

        SharedPreferences preferences
                = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);

        String phoneNum = preferences.getString("phoneNum","");
        String token = preferences.getString("token","");
        Log.d(TAG,"获取的token是" + (token.isEmpty() ? "empty" : "present"));


        // The editor is taken before the call so the response callback can write isLogin through
        // it.
        SharedPreferences.Editor editor
                = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();

        Call<QuitLogin> quitLoginCall = api.quitLogin(phoneNum, token);
        quitLoginCall.enqueue(new Callback<QuitLogin>() {
            @Override
            public void onResponse(Call<QuitLogin> call, Response<QuitLogin> response) {
                int code = response.code();

                Log.d(TAG,"code is -- > "+code);
                if (code == 200){
                    editor.putBoolean("isLogin",false);
                    editor.apply();
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("reLogin",true);
                    intent.putExtras(bundle);
                    // The extra reLogin true is put in the intent's extras before LoginActivity
                    // starts.
                    startActivity(intent);
                } else
                    Log.d(TAG,"请求失败");
            }

            @Override
            public void onFailure(Call<QuitLogin> call, Throwable t) {
                Log.d(TAG,"请求错误");
            }
        });
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_binding_pay_bank;
    }

    @Override
    protected void onRetryClick() {

    }
}
