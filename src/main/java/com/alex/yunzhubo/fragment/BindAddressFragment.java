/*
 * Shows the signed-in user's shipping addresses in a list and lets them add, edit, delete or mark
 * one as default. The user number comes from the "data" preferences. toLoadData switches the
 * status to LOADING and asks BindAddressPresenterImpl for that user's addresses. The presenter
 * answers through the IBindAddressCallback methods, which put the list into BindAddressAdapter and
 * restore SUCCESS. Delete and set-default call the Api directly through Retrofit and reload the
 * whole list when the server reports success, while add and edit both navigate to the same
 * add-address destination, with edit passing arguments.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.BindAddressAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.DeleteAddressResult;
import com.alex.yunzhubo.model.SetDefaultResult;
import com.alex.yunzhubo.model.UserAddressList;
import com.alex.yunzhubo.model.UserSingleAddressResult;
import com.alex.yunzhubo.presenter.impl.BindAddressPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IBindAddressCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BindAddressFragment extends BaseStatusFragment implements IBindAddressCallback {

    /**
     * Created and registered in initPresenter and unregistered in release; toLoadData checks it
     * for null, so a load before initPresenter only shows LOADING and sends nothing.
     */
    private BindAddressPresenterImpl mBindAddressPresenter;
    private NavController mController;
    private ImageView mBack;
    private RecyclerView mAddressList;
    private TextView mAddAddress;
    private BindAddressAdapter mAdapter;
    /**
     * User number read from preferences; it is 0 when no "userNo" key has been stored, and that 0
     * is then sent with every load and set-default request.
     */
    private int mUserNo;

    @Override
    protected void initEvent() {
        // Looks up the controller of the NavHost with id personal_center_fragment in the hosting
        // activity, so this fragment must live inside that host or the navigation calls below
        // fail.
        mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
        SharedPreferences pref = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = pref.getInt("userNo", 0);
    }

    @Override
    protected void initView(View root) {
        // Starts in SUCCESS so the layout shows at once; loadData later switches to LOADING while
        // the list is fetched.
        setUpstate(State.SUCCESS);
        mBack = root.findViewById(R.id.back);
        mAddressList = root.findViewById(R.id.address_list_rv);
        mAddAddress = root.findViewById(R.id.add_address);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAddressList.setLayoutManager(layoutManager);
        mAdapter = new BindAddressAdapter();
        mAddressList.setAdapter(mAdapter);
        // Adds 5dp above and below every row, so two neighbouring rows end up 10dp apart.
        mAddressList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(5);
                outRect.bottom = SizeUtils.dip2px(5);
            }
        });
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap handler here first asks ClickHelper.isFastDoubleClick and does nothing
                // when it returns true, so a quick second tap cannot navigate or send a request
                // twice.
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigateUp();
                }
            }
        });

        /**
         * 添加地址
         */
        mAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Opens the add-address destination with no arguments; the modify listener
                    // uses the same action but adds an address id and a modify flag.
                    mController.navigate(R.id.action_bindAddressFragment_to_addAddressFragment);
                }
            }
        });

        mAdapter.setOnDeleteClickListener(new BindAddressAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(Integer id) {
                if (!ClickHelper.isFastDoubleClick()) {
                   // A new Retrofit instance with a Gson converter is built on each tap, and the
                   // request is queued with enqueue, so the callback runs later, possibly after
                   // the fragment has left the screen.
                   Retrofit retrofit = new Retrofit.Builder()
                           .baseUrl("http://api.example/B2CApp/Common.svc/")
                           .addConverterFactory(GsonConverterFactory.create())
                           .build();
                    Api api = retrofit.create(Api.class);
                    api.deleteAddress(id)
                    .enqueue(new Callback<DeleteAddressResult>() {
                        @Override
                        public void onResponse(Call<DeleteAddressResult> call, Response<DeleteAddressResult> response) {
                            // The fragment may be detached by the time the response arrives;
                            // without a context no Toast can be shown, so the callback stops here.
                            if (getContext() == null) {
                                return;
                            }
                            // Only HTTP 200 reads the body; any other code, including other 2xx
                            // codes, shows the generic network error toast.
                            if (response.code() == 200) {
                                Boolean status = response.body().getStatus();
                                String message = response.body().getMessage();
                                // On a true status the list is fetched again from the server
                                // instead of removing the row locally, so the adapter shows the
                                // server's state; on false the server's own message is shown.
                                if (status) {
                                    Toast.makeText(BindAddressFragment.this.getContext(),"删除成功！",Toast.LENGTH_SHORT).show();
                                    toLoadData();
                                } else {
                                    Toast.makeText(BindAddressFragment.this.getContext(),message,Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(BindAddressFragment.this.getContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<DeleteAddressResult> call, Throwable t) {
                            if (getContext() == null) {
                                return;
                            }
                            // Transport failures such as no connection, a timeout or a body that
                            // cannot be parsed arrive here, and the exception text is shown as is.
                            Toast.makeText(BindAddressFragment.this.getContext(),t.toString(),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        mAdapter.setOnModifyClickListener(new BindAddressAdapter.OnModifyClickListener() {
            @Override
            public void onClick(Integer id) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Passes the tapped address id under "addressId" with "modify" set to true;
                    // this is the only thing that separates editing from adding, since both use
                    // the same navigation action.
                    Bundle bundle = new Bundle();
                    bundle.putInt("addressId",id);
                    bundle.putBoolean("modify",true);
                    mController.navigate(R.id.action_bindAddressFragment_to_addAddressFragment,bundle);
                }
            }
        });

        mAdapter.setOnSetDefaultClickListener(new BindAddressAdapter.OnSetDefaultClickListener() {
            @Override
            public void onClick(Integer id) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("http://api.example/B2CApp/Common.svc/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    Api api = retrofit.create(Api.class);
                    // Sends both the address id and the user number; after a true status the list
                    // is reloaded so the default marker moves to the chosen row.
                    api.setDefault(id,mUserNo)
                            .enqueue(new Callback<SetDefaultResult>() {
                                @Override
                                public void onResponse(Call<SetDefaultResult> call, Response<SetDefaultResult> response) {
                                    if (getContext() == null) {
                                        return;
                                    }
                                    if (response.code() == 200) {
                                        Boolean status = response.body().getStatus();
                                        String message = response.body().getMessage();
                                        if (status) {
                                            Toast.makeText(BindAddressFragment.this.getContext(),"设置成功！",Toast.LENGTH_SHORT).show();
                                            toLoadData();
                                        } else {
                                            Toast.makeText(BindAddressFragment.this.getContext(),message,Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(BindAddressFragment.this.getContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SetDefaultResult> call, Throwable t) {
                                    if (getContext() == null) {
                                        return;
                                    }
                                    Toast.makeText(BindAddressFragment.this.getContext(),t.toString(),Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mBindAddressPresenter = new BindAddressPresenterImpl();
        mBindAddressPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Shared by loadData and the delete and set-default callbacks: it shows LOADING, then the
     * presenter answers asynchronously through onAddressInfoLoaded or onLoadedEmpty, which restore
     * SUCCESS.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mBindAddressPresenter != null) {
            mBindAddressPresenter.getAddressInfo(mUserNo);
        }
    }

    @Override
    protected void release() {
        // Unregistering stops the presenter from calling back into this fragment after its views
        // are gone.
        if (mBindAddressPresenter != null) {
            mBindAddressPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    public void onAddressInfoLoaded(List<UserAddressList.Data> result) {
        setUpstate(State.SUCCESS);
        mAdapter.setData(result);
    }

    @Override
    public void onLoadedError() {

    }

    @Override
    public void onLoadedEmpty(List<UserAddressList.Data> result) {
        // An empty result is still handed to the adapter, so after the last address is deleted the
        // old rows are cleared instead of staying visible.
        setUpstate(State.SUCCESS);
        mAdapter.setData(result);
    }

    @Override
    public void onSingleAddressLoaded(UserSingleAddressResult.Data data) {

    }

    @Override
    public void onLoadedSingleError() {

    }

    @Override
    public void onLoadedSingleEmpty() {

    }



    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_bind_address;
    }

    @Override
    public void onAreaInfoLoaded(List<Area.AreaListBean> result) {
        // Only leaves the loading state; the area list itself is not used on this screen.
        setUpstate(State.SUCCESS);
    }
}
