/*
 * Shows one kind of payout account as a list the user can add to, edit or delete from; the kind is
 * chosen by a status code given to newInstance. Code 10 means Alipay and 30 means bank card. The
 * code picks the add-button text and the navigation action for add and edit, and it is sent with
 * the user number to UserPayInfoPresenterImpl. The presenter reports back through
 * IUserPayInfoCallback and can read the code through getPayType. Deleting calls the Api directly
 * and reloads the list on success.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.PayTypeListAdapter;
import com.alex.yunzhubo.base.BaseApplication;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.DeletePayResult;
import com.alex.yunzhubo.model.UserPayInfo;
import com.alex.yunzhubo.presenter.impl.UserPayInfoPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IUserPayInfoCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindPayTypeContentFragment extends BaseStatusFragment implements IUserPayInfoCallback {

    /**
     * Pay type code read from the arguments; it stays 0 when no arguments are set, in which case
     * no switch below matches, so the add button keeps its layout text and add and edit taps do
     * nothing.
     */
    private int mStatus;
    private int mUserNo;
    private NavController mController;
    private RecyclerView mPayTypeList;
    private PayTypeListAdapter mAdapter;
    private UserPayInfoPresenterImpl mUserPayInfoPresenter;
    private TextView mAddPayType;
    private Handler mHandler;

    public BindPayTypeContentFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the code in the arguments bundle rather than only in a field, so it survives when the
     * system recreates the fragment through the empty constructor.
     */
    public static BindPayTypeContentFragment newInstance(int status) {
        BindPayTypeContentFragment fragment = new BindPayTypeContentFragment();
        Bundle args = new Bundle();
        args.putInt("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The switch in initView reads mStatus, so the arguments have to be read before the
            // view is built.
            mStatus = bundle.getInt("status");
        }
        mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
        SharedPreferences pref = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = pref.getInt("userNo", 0);
        mHandler = BaseApplication.getHandler();
    }

    @Override
    protected void initView(View root) {
        setUpstate(State.SUCCESS);
        mAddPayType = root.findViewById(R.id.add_pay_type);
        // 10 = Alipay, 30 = bank card
        switch (mStatus) {
            case 10:
                mAddPayType.setText("添加兑换支付宝");
                break;
            case 30:
                mAddPayType.setText("添加兑换银行卡");
                break;
        }
        mPayTypeList = root.findViewById(R.id.pay_type_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mPayTypeList.setLayoutManager(layoutManager);
        mAdapter = new PayTypeListAdapter();
        mPayTypeList.setAdapter(mAdapter);
        // Adds 5dp above and below each row, giving 10dp between neighbouring rows.
        mPayTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(5);
                outRect.bottom = SizeUtils.dip2px(5);
            }
        });
    }

    @Override
    protected void initListener() {
        mAddPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // 10 opens the Alipay binding screen and 30 the bank card one; any other value
                    // matches no case and nothing happens.
                    switch (mStatus) {
                        case 10:
                            mController.navigate(R.id.action_bindPayTypeFragment_to_bindingPayZFragment);
                            break;
                        case 30:
                            mController.navigate(R.id.action_bindPayTypeFragment_to_bindingPayBFragment);
                            break;
                     }
                }
            }
        });

        mAdapter.setOnDeleteClickListener(new PayTypeListAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(Integer id) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // getApi builds a fresh Retrofit client for this one request, and the response
                    // arrives asynchronously through enqueue.
                    getApi().deletePayType(id)
                    .enqueue(new Callback<DeletePayResult>() {
                        @Override
                        public void onResponse(Call<DeletePayResult> call, Response<DeletePayResult> response) {
                            // Skips toasts and reloads when the fragment is no longer attached to
                            // a context.
                            if (getContext() == null) {
                                return;
                            }
                            // Only HTTP 200 is handled and other codes end the callback with no
                            // message; on a true status the list is fetched again so the deleted
                            // entry disappears.
                            if (response.code() == 200) {
                                Boolean isSuccess = response.body().getStatus();
                                if (isSuccess) {
                                    Toast.makeText(BindPayTypeContentFragment.this.getContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                                    toLoadData();
                                } else {
                                    String message = response.body().getMessage();
                                    Toast.makeText(BindPayTypeContentFragment.this.getContext(),message,Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DeletePayResult> call, Throwable t) {
                            if (getContext() == null) {
                                return;
                            }
                            Toast.makeText(BindPayTypeContentFragment.this.getContext(),t.toString(),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        mAdapter.setOnModifyClickListener(new PayTypeListAdapter.OnModifyClickListener() {
            @Override
            public void onClick(Integer id) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Edit sends the card id under "cardId" with "modify" set to true, over the
                    // same two actions the add button uses.
                    bundle.putInt("cardId",id);
                    bundle.putBoolean("modify",true);
                    switch (mStatus) {
                        case 10:
                            mController.navigate(R.id.action_bindPayTypeFragment_to_bindingPayZFragment,bundle);
                            break;
                        case 30:
                            mController.navigate(R.id.action_bindPayTypeFragment_to_bindingPayBFragment,bundle);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds a client against the service base URL with Gson conversion; no instance is kept, so
     * each call builds a new one.
     */
    private Api getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        return api;
    }

    @Override
    protected void initPresenter() {
        mUserPayInfoPresenter = new UserPayInfoPresenterImpl();
        mUserPayInfoPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Shows LOADING and asks for this user's accounts of type mStatus; onUserPayInfoLoaded,
     * onLoadedEmpty or onLoadedError then sets the final state.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mUserPayInfoPresenter != null) {
            mUserPayInfoPresenter.getUserCardList(mUserNo,mStatus);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (mUserPayInfoPresenter != null) {
            mUserPayInfoPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_bind_pay_type_content;
    }

    @Override
    public void onUserPayInfoLoaded(List<UserPayInfo.Data> result) {
        setUpstate(State.SUCCESS);
        // The type code goes along with the data because the same adapter renders both Alipay and
        // bank card rows.
        mAdapter.setData(result,mStatus);
    }

    @Override
    public int getPayType() {
        // Lets the presenter read which pay type this instance lists.
        return mStatus;
    }

    @Override
    public void onLoadedError() {
        // Switches to the error view provided by BaseStatusFragment.
        setUpstate(State.ERROR);
    }

    @Override
    public void onLoadedEmpty(List<UserPayInfo.Data> result) {
        // An empty result still replaces the adapter's rows, so a list emptied by a delete is
        // cleared on screen.
        setUpstate(State.SUCCESS);
        mAdapter.setData(result,mStatus);
    }
}
