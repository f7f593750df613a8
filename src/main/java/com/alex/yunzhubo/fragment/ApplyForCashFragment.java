/*
 * Lets the user request a cash exchange of an amount passed in through the hosting activity's
 * intent extras, paid to one of their saved payment accounts. initEvent reads the extras and the
 * "data" preferences, and initView builds two lists backed by PayListRvAdapter. initListener
 * relies on those adapters and the NavController already existing. loadData asks the list
 * presenter for both lists, and each result fills one adapter. Selecting an account copies its
 * fields into the payment fields and clears the other list. The apply button sends those fields to
 * the cash presenter; success shows ApplyCashDialog, and error code -100 offers a re-login that
 * logs out through the Api and opens LoginActivity.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.LoginActivity;
import com.alex.yunzhubo.adapter.PayListRvAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.ApplyCashDialog;
import com.alex.yunzhubo.custom.LoadingView;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.QuitLogin;
import com.alex.yunzhubo.model.UserPayInfo;
import com.alex.yunzhubo.presenter.impl.CashResultPresenterImpl;
import com.alex.yunzhubo.presenter.impl.GetApplyPayPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.ICashResultCallback;
import com.alex.yunzhubo.view.IGetApplyPayCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 1.PayListRvAdapter适配器，点击FootItem时跳转到添加支付页面
 *
 */
public class ApplyForCashFragment extends BaseStatusFragment implements IGetApplyPayCallback, ICashResultCallback, ApplyCashDialog.onDialogClickListener {

    private static final String TAG = "ApplyForCashFragment";
    /**
     * Starting value of every payment field, button text while a request is pending, and fallback
     * for preference reads in QuitLogin.
     */
    private static final String DEFAULT = "";
    /**
     * Error code that onCashResultError answers with a re-login dialog instead of a toast.
     */
    private static final int reLoginStatus = -100;
    private NavController mController;
    private ImageView mBack;
    private RelativeLayout mChooseZfb, mChooseBank;
    private RecyclerView mZfbListRv, mBankListRv;
    private ImageView mShowZfb, mShowBank;
    private TextView mApplyCash;
    private TextView mCashMoney;
    private PayListRvAdapter mZfbAdapter, mBankAdapter;
    private GetApplyPayPresenterImpl mGetApplyPayPresenter;
    private CashResultPresenterImpl mCashResultPresenter;
    /**
     * Filled only by the account item listeners and sent unchanged by the apply button. Until an
     * account is picked they stay empty.
     */
    private String mPayCode = DEFAULT, mAccountNum = DEFAULT, mAccountName = DEFAULT, mBankName = DEFAULT;
    private LoadingView mLoading;
    private double mCash;
    /**
     * Chooses the two label texts in initView and is also sent with the cash request.
     */
    private int mGenre;
    private double mTotalCash, mBeforeCash;
    private TextView mTotalCashTv, mBeforeCashTv;
    /**
     * Server id of the selected account, unboxed from UserPayInfo.Data.getId().
     */
    private int mCardId;
    /**
     * Gate for the apply button. Only the item listeners change it, and they only ever set it to
     * true.
     */
    private boolean isChecked = false;
    private SharedPreferences mPreferences;
    private String mToken;
    private int mUserNo;
    /**
     * Replaced on every successful request; onClickListener dismisses the most recent one.
     */
    private ApplyCashDialog mApplyCashDialog;
    /**
     * Constant sent as the last argument of every cash request.
     */
    private final int isIos = 1;

    @Override
    protected void initEvent() {
        // Without extras, the amounts and genre keep their default 0 values.
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            // 获取可体现分润
            mCash = bundle.getDouble("cash", 0D);
            mGenre = bundle.getInt("genre", 0);
            mTotalCash = bundle.getDouble("totalCash", 0);
            mBeforeCash = bundle.getDouble("beforeCash", 0);
        }
        // Same preferences file that QuitLogin later reads and edits.
        mPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = mPreferences.getInt("userNo", 0);
        // 获取token
        mToken = mPreferences.getString("token", "");
        Log.d(TAG, "token loaded");
        // 获取导航器，用于实现页面的跳转
        mController = Navigation.findNavController(mActivity, R.id.apply_cash_fragment);
    }

    @Override
    protected void initView(View view) {
        // Shows content right away; toLoadData switches to LOADING once the requests start.
        setUpstate(State.SUCCESS);
        mBack = view.findViewById(R.id.back);
        mCashMoney = view.findViewById(R.id.cash_money);
        mChooseZfb = view.findViewById(R.id.choose_zfb_pay);
        mZfbListRv = view.findViewById(R.id.account_zfb_list);
        mChooseBank = view.findViewById(R.id.choose_union_pay);
        mBankListRv = view.findViewById(R.id.account_bank_list);
        mShowZfb = view.findViewById(R.id.zfb_show_image);
        mShowBank = view.findViewById(R.id.union_show_image);
        mApplyCash = view.findViewById(R.id.apply_cash_btn);
        mLoading = view.findViewById(R.id.loading);
        mTotalCashTv = view.findViewById(R.id.total);
        mBeforeCashTv = view.findViewById(R.id.before_cash);

        // Example: a cash extra of 12.5 displays as "当前可兑换：12.5".
        mCashMoney.setText("当前可兑换：" + mCash);
        String total = DEFAULT;
        String before = DEFAULT;
        // A genre outside 3–6 leaves both labels empty, so only the numbers appear (e.g. "0.0").
        switch (mGenre){
            case 3:
                total = getString(R.string.total_share);
                before = getString(R.string.before_total_share);
                break;
            case 4:
                total = getString(R.string.total_mission);
                before = getString(R.string.before_total_mission);
                break;
            case 5:
                total = getString(R.string.total_team_share);
                before = getString(R.string.before_team_share);
                break;
            case 6:
                total = getString(R.string.total_team_mission);
                before = getString(R.string.before_team_mission);
                break;
        }
        mTotalCashTv.setText(total + mTotalCash);
        mBeforeCashTv.setText(before + mBeforeCash);
        // 为支付方式列表的RecycleView设置布局管理器
        LinearLayoutManager zfbLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager bankLayoutManager = new LinearLayoutManager(getContext());
        mZfbListRv.setLayoutManager(zfbLayoutManager);
        mBankListRv.setLayoutManager(bankLayoutManager);
        // 构建两个适配器，分别为支付宝支付和银行卡支付的适配器
        mZfbAdapter = new PayListRvAdapter();
        mBankAdapter = new PayListRvAdapter();
        mZfbListRv.setAdapter(mZfbAdapter);
        mBankListRv.setAdapter(mBankAdapter);

        // 设置适配器的支付渠道
        mZfbAdapter.setZfbData(10);
        mBankAdapter.setBankData(30);

    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too soon, so finish() is not called twice.
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                mActivity.finish();
            }
        });
        // 当点击最后一个Item时跳转到添加支付界面
        // zfb 的添加添加支付
        mZfbAdapter.setOnFootItemClickListener(new PayListRvAdapter.OnFootItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Tells the binding screen it was opened from this flow.
                bundle.putBoolean("fromApply", true);
                mController.navigate(R.id.action_applyForCashFragment_to_bindingPayZFragment2,bundle);
            }
        });
        // 银行卡的添加支付
        mBankAdapter.setOnFootItemClickListener(new PayListRvAdapter.OnFootItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromApply", true);
                mController.navigate(R.id.action_applyForCashFragment_to_bindingPayBFragment2, bundle);
            }
        });
        // 选择支付宝支付时的item监听
        mZfbAdapter.setOnPayItemClickListener(new PayListRvAdapter.OnPayItemClickListener() {
            @Override
            public void onClick(UserPayInfo.Data data, boolean isSelected, int pos) {

                // When the tap is a deselection, the stored payment fields and isChecked keep
                // their previous values.
                if (isSelected) {
                    isChecked = true;
                    Integer receiptType = data.getReceiptType();
                    String receiptName = data.getReceiptName();
                    String receiptAccountNumber = data.getReceiptAccountNumber();
                    String receiptBankName = data.getReceiptBankName();
                    String receiptBranchBankName = data.getReceiptBranchBankName();
                    Integer id = data.getId();

                    // Both cases copy the same fields and differ only in the pay code string. Any
                    // other receiptType leaves the old fields in place even though isChecked is
                    // now true.
                    switch (receiptType) {
                        case 10:
                            mPayCode = "alipay";
                            mCardId = id;
                            mAccountName = receiptName;
                            mAccountNum = receiptAccountNumber;
                            // Bank and branch names are joined with no separator, e.g.
                            // "BankA"+"Branch1" becomes "BankABranch1".
                            mBankName = receiptBankName + receiptBranchBankName;
                            Log.d(TAG, "mPayCode ->" + mPayCode + " mAccountName ->" + mAccountName + " mAccountNum ->" + mAccountNum);
                            break;
                        case 30:
                            mPayCode = "chinabank";
                            mCardId = id;
                            mAccountName = receiptName;
                            mAccountNum = receiptAccountNumber;
                            mBankName = receiptBankName + receiptBranchBankName;
                            break;
                    }
                }
                // 此操作实现单item选择
                mZfbAdapter.setOtherItemSelected(pos);
                mBankAdapter.setCancelSelected();
            }
        });
        // 选择银行卡支付时的item监听
        mBankAdapter.setOnPayItemClickListener(new PayListRvAdapter.OnPayItemClickListener() {
            @Override
            public void onClick(UserPayInfo.Data data, boolean isSelected, int pos) {
                // Mirrors the first list's listener, so an account's type, not which list holds
                // it, decides the pay code.
                if (isSelected) {
                    isChecked = true;
                    Integer receiptType = data.getReceiptType();
                    String receiptName = data.getReceiptName();
                    String receiptAccountNumber = data.getReceiptAccountNumber();
                    String receiptBankName = data.getReceiptBankName();
                    Integer id = data.getId();
                    String receiptBranchBankName = data.getReceiptBranchBankName();

                    switch (receiptType) {
                        case 10:
                            mPayCode = "alipay";
                            mCardId = id;
                            mAccountName = receiptName;
                            mAccountNum = receiptAccountNumber;
                            mBankName = receiptBankName + receiptBranchBankName;
                            break;
                        case 30:
                            mPayCode = "chinabank";
                            mCardId = id;
                            mAccountName = receiptName;
                            mAccountNum = receiptAccountNumber;
                            mBankName = receiptBankName + receiptBranchBankName;
                            Log.d(TAG, "mPayCode ->" + mPayCode + " mAccountName ->" + mAccountName + " mAccountNum ->" + mAccountNum + " mBankName ->" + mBankName);
                            break;
                    }

                }
                // 此操作实现单item的选择
                mBankAdapter.setOtherItemSelected(pos);
                mZfbAdapter.setCancelSelected();
            }
        });

        // ali支付列表的显示和隐藏，通过改变布局的高度完成
        mChooseZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                LinearLayout.LayoutParams params;
                // A height of 0 counts as collapsed. Any other value, including WRAP_CONTENT (-2),
                // is treated as expanded and collapses on the next tap.
                int height = mZfbListRv.getLayoutParams().height;
                if (height == 0) {
                    // 高度为0时显示列表
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 更改图标显示
                    mShowZfb.setImageResource(R.mipmap.hide_list);
                } else {

                    // New LinearLayout params replace the old ones, so the parent is expected to
                    // be a LinearLayout; dip2px(0.0f) gives the collapsed height.
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dip2px(0.0f));
                    // 更改图标显示
                    mShowZfb.setImageResource(R.mipmap.show_list);
                }
                mZfbListRv.setLayoutParams(params);
            }
        });

        // 银行卡列表显示隐藏
        mChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                LinearLayout.LayoutParams params;
                // Same toggle as the first list, applied to the bank list and its arrow icon.
                int height = mBankListRv.getLayoutParams().height;
                if (height == 0) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 更改图标显示
                    mShowBank.setImageResource(R.mipmap.hide_list);
                } else {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dip2px(0.0f));
                    // 更改图标显示
                    mShowBank.setImageResource(R.mipmap.show_list);
                }
                mBankListRv.setLayoutParams(params);
            }
        });

        // 申请提现请求
        mApplyCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }

                // Without a selected account, only a toast appears and no request is sent.
                if (isChecked) {
                    if (mCashResultPresenter != null) {
                        mLoading.setVisibility(View.VISIBLE);
                        // The label is cleared and the button disabled while the request runs.
                        // Both onCashResultLoaded and onCashResultError restore them, which blocks
                        // duplicate submissions.
                        mApplyCash.setText(DEFAULT);
                        // Sends the fields captured at selection time, DEFAULT in the sixth
                        // position, and the token last read in initEvent or onResume.
                        mCashResultPresenter.getCashResultLoaded(mPayCode, mUserNo, mAccountNum, mAccountName, mBankName, DEFAULT, mCardId, mGenre, mToken, isIos);
                        mApplyCash.setEnabled(false);
                    }
                }else{
                    Toast.makeText(getContext(), "请选择兑换方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Registered here and unregistered in release, so callbacks stop reaching this fragment
        // once it is released.
        mGetApplyPayPresenter = new GetApplyPayPresenterImpl();
        mGetApplyPayPresenter.registerCallback(this);
        mCashResultPresenter = new CashResultPresenterImpl();
        mCashResultPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Fires both list requests together. Each success callback sets SUCCESS independently, so
     * whichever returns first ends the loading state.
     */
    private void toLoadData(){
        setUpstate(State.LOADING);
        if (mGetApplyPayPresenter != null) {
            mGetApplyPayPresenter.getZfbList(mUserNo, 10);
            mGetApplyPayPresenter.getBankList(mUserNo, 30);
        }
    }

    @Override
    protected void release() {
        // Calls the base release first, then detaches from both presenters.
        super.release();
        if (mGetApplyPayPresenter != null) {
            mGetApplyPayPresenter.unregisterCallback(this);
        }
        if (mCashResultPresenter != null) {
            mCashResultPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_apply_for_cash;
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // Reruns both list requests after the error view's retry.
        toLoadData();
    }

    @Override
    public void onZfbListLoaded(List<UserPayInfo.Data> datas) {
        setUpstate(State.SUCCESS);
        // Feeds the first list's adapter; the bank list is filled separately in onBankListLoaded.
        mZfbAdapter.setData(datas);
    }

    @Override
    public void onBankListLoaded(List<UserPayInfo.Data> datas) {
        setUpstate(State.SUCCESS);
        mBankAdapter.setData(datas);
    }

    @Override
    public void onLoadedEmpty() {
        // An empty result still shows the page; that list simply has no account items.
        setUpstate(State.SUCCESS);
    }

    @Override
    public void onLoadedError() {
        // One failing list request shows the error view for the whole page, even if the other list
        // loaded.
        setUpstate(State.ERROR);
    }

    @Override
    public void onCashResultLoaded(String msg) {
        // Restores the button that the apply click cleared and disabled, then shows the result
        // dialog.
        mLoading.setVisibility(View.GONE);
        mApplyCash.setText(R.string.apply_cash);
        showDialog(); // 供显示的弹窗
        mApplyCash.setEnabled(true);
    }

    private void showDialog() {
        // A new dialog per success; touching outside cannot close it, only its own click callback
        // can.
        mApplyCashDialog = new ApplyCashDialog(mActivity);
        mApplyCashDialog.setCanceledOnTouchOutside(false);
        mApplyCashDialog.setOnDialogClickListener(this);
        mApplyCashDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the token each time the fragment resumes, e.g. after returning from
        // LoginActivity, so later requests use the stored value.
        mToken = mPreferences.getString("token", "");
        Log.d(TAG, "onResume token loaded");
    }

    @Override
    public void onCashResultError(String msg,int code) {
        // Only code -100 offers re-login. Every other error just shows the server message as a
        // toast.
        if (code == reLoginStatus) {
            // 构建AlertDialog提示弹窗
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle("兑换失败");
            dialog.setMessage(msg);
            //设置取消按钮，使对话框消失
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // 设置确定按钮，触发事件，跳转到登录页面，重新登录
            dialog.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts the logout request; the dialog itself is not dismissed here.
                    QuitLogin();
                }
            });
            // 创建并显示
            dialog.create().show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        // Runs for both branches, so the button is usable again whether the dialog or the toast
        // was shown.
        mLoading.setVisibility(View.GONE);
        mApplyCash.setText(R.string.apply_cash);
        mApplyCash.setEnabled(true);
    }

    @Override
    public void onClickListener() {
        // Callback from ApplyCashDialog; dismisses the dialog created in showDialog.
        mApplyCashDialog.dismiss();
    }


    private void QuitLogin(){
        // Logs out with the stored phone number and token. Only an HTTP 200 marks the user logged
        // out and opens LoginActivity. Other codes and network failures are just logged, and the
        // user stays on this screen.
        Api api = RetrofitManager.getInstance().getRetrofit().create(Api.class);
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        String mPhoneNum = sharedPreferences.getString("phoneNum", DEFAULT);
        String token = sharedPreferences.getString("token", DEFAULT);
        Log.d(TAG, "已获取token");
        // The editor is created before the call and used inside the callback; apply() writes
        // asynchronously.
        SharedPreferences.Editor edit = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        api.quitLogin(mPhoneNum, token).enqueue(new Callback<QuitLogin>() {
            @Override
            public void onResponse(Call<QuitLogin> call, Response<QuitLogin> response) {
                int code = response.code();
                Log.d(TAG, "code is -- > " + code);
                if (code == 200) {
                    edit.putBoolean("isLogin", false);
                    edit.apply();
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    // Tells LoginActivity it was opened for a re-login. This fragment's activity
                    // is not finished here.
                    bundle.putBoolean("reLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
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
