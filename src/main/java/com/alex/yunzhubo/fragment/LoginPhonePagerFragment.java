/*
 * Collects a phone number for login, asks the account-check presenter whether an account exists
 * for it, and routes by the answer. The reLogin flag comes from the host activity's intent extras.
 * The number is read from the field again when the result arrives. With no account, the code page
 * opens with the number and reLogin passed on. With an account, the verify-login screen opens and
 * the host activity finishes two seconds later.
 */
package com.alex.yunzhubo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseApplication;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.presenter.impl.CheckAccountPresenterImpl;
import com.alex.yunzhubo.view.ICheckAccountCallback;

public class LoginPhonePagerFragment extends BaseStatusFragment implements ICheckAccountCallback {

    private TextView mLoginConfirm;
    private EditText mUserPhoneNum;
    private ImageView mBack;
    private Handler mHandler;
    private NavController mController;
    private CheckAccountPresenterImpl mCheckAccountPresenter;
    /**
     * False when the host intent has no extras or no "reLogin" key; it is forwarded only on the
     * no-account path.
     */
    private boolean mReLogin;

    @Override
    protected void initEvent() {
        mHandler = BaseApplication.getHandler();
        // Looks up the login navigation host in the activity, not in this fragment's parent, so
        // that view id must be in the activity layout.
        mController = Navigation.findNavController(mActivity, R.id.fragment_login_nav);
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            mReLogin = bundle.getBoolean("reLogin", false);
        }

    }

    @Override
    protected void initView(View rootView) {
        // No request is made on entry, so the page goes straight to its loaded state.
        setUpstate(State.SUCCESS);
        mUserPhoneNum = rootView.findViewById(R.id.user_phone_num);
        mLoginConfirm = rootView.findViewById(R.id.login_confirm_btn);
        mBack = rootView.findViewById(R.id.back);


    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> {
            mController.navigateUp();
        });
        mLoginConfirm.setOnClickListener(v -> {
            // Trimmed, so surrounding spaces are dropped; an empty field is still sent to the
            // presenter.
            String checkPhoneNum = mUserPhoneNum.getText().toString().trim();
            // Null only if initPresenter has not run, in which case the tap does nothing.
            if (mCheckAccountPresenter != null) {
                mCheckAccountPresenter.getCheckResult(checkPhoneNum);
            }
        });
        mUserPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the background changes with the text length; the button stays clickable
                // while the field is empty.
                if (charSequence.length() > 0) {
                    mLoginConfirm.setBackground(getResources().getDrawable(R.drawable.login_confirm_btn_check_bg));
                } else {
                    mLoginConfirm.setBackground(getResources().getDrawable(R.drawable.login_confirm_btn_normal_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_login_phone_page;
    }

    @Override
    protected void initPresenter() {
        mCheckAccountPresenter = new CheckAccountPresenterImpl();
        mCheckAccountPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void release() {
        // Detaches this fragment so results arriving after release are not delivered to it.
        if (mCheckAccountPresenter != null) {
            mCheckAccountPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onResultLoaded(Boolean hasAccount) {
        setUpstate(State.SUCCESS);
        Bundle bundle = new Bundle();
        bundle.putString("userPhoneNum", mUserPhoneNum.getText().toString().trim());
        // False sends the user to the code page with reLogin carried over; true skips the code
        // page.
        if (!hasAccount) {
            bundle.putBoolean("reLogin", mReLogin);
            mController.navigate(R.id.action_loginPhonePagerFragment_to_loginCodePageFragment, bundle);
        } else {
            mController.navigate(R.id.action_loginPhonePagerFragment_to_verifyLoginActivity, bundle);
            // The host activity is finished 2000 ms later through the shared application handler,
            // not at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 2000);
        }
    }

    @Override
    public void onLoadedError(String errorMsg) {
        // Errors also reset to the loaded state so the form stays usable; the message is only
        // toasted.
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
