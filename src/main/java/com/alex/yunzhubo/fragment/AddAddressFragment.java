/*
 * Form for adding or editing a shipping address, with a three-level area picker. initEvent reads
 * the user number and the addressId and modify arguments, and mModify has to be set there before
 * initView labels the confirm button. loadData asks the presenter for the area tree and, when
 * editing, the existing address. Their callbacks flatten the tree into picker lists and fill the
 * form. Confirm builds a Retrofit client and sends bindAddress, with id 0 for a new address or the
 * loaded id and default flag for an edit, then navigates up on success. release unregisters the
 * presenter callback and cancels the pending request.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.BindAddressResult;
import com.alex.yunzhubo.model.UserAddressList;
import com.alex.yunzhubo.model.UserSingleAddressResult;
import com.alex.yunzhubo.presenter.impl.BindAddressPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.KeyBoardUtils;
import com.alex.yunzhubo.view.IBindAddressCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddAddressFragment extends BaseStatusFragment implements IBindAddressCallback {
    /**
     * Sent as the address id when adding, which separates a new address from an edit that sends
     * mAddressId.
     */
    private static final int DEFAULT_ID = 0;
    private static final int IS_DEFAULT = 0;
    private static final int DEFAULT_GENDER = 0;

    private ImageView mBack;
    private EditText mUserName;
    private EditText mUserPhone;
    private TextView mSelectAddress;
    private EditText mDetailAddress;
    private TextView mConfirm;

    private NavController mController;
    private OptionsPickerView mPickerView;
    /**
     * The three picker lists run in parallel: options2Items.get(i) holds the second-level names
     * under options1Items.get(i), and options3Items.get(i).get(j) holds the third-level names
     * under that second-level entry.
     */
    private List<Area.AreaListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Id of the chosen third-level area, sent as the area in bindAddress. It is 0 when the picked
     * branch has no matching third-level entry.
     */
    private int mAreaSysNo;
    private BindAddressPresenterImpl mBindAddressPresenter;
    private List<Area.AreaListBean> mAreaList;
    private int mUserNo;
    private Call<BindAddressResult> mTask;
    private int mAddressId;
    private boolean mModify;
    /**
     * An Integer filled from the loaded address, so an edit sends back the address's existing
     * default flag; the add path always sends IS_DEFAULT.
     */
    private Integer mIsDefault;

    @Override
    protected void initEvent() {
        SharedPreferences preferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Falls back to 0 when no user number has been stored.
        mUserNo = preferences.getInt("userNo", 0);
        mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments both fields keep their defaults, so the fragment opens in add
            // mode.
            mAddressId = bundle.getInt("addressId");
            mModify = bundle.getBoolean("modify");
        }
    }

    @Override
    protected void initView(View view) {
        // The state is set to success at once, so the form shows without waiting for the area
        // data.
        setUpstate(State.SUCCESS);
        mBack = view.findViewById(R.id.back);
        mUserName = view.findViewById(R.id.user_name_et);
        mUserPhone = view.findViewById(R.id.user_phone_num);
        mSelectAddress = view.findViewById(R.id.select_address);
        mDetailAddress = view.findViewById(R.id.detail_address);
        mConfirm = view.findViewById(R.id.confirm_btn);
        if (!mModify) {
            mConfirm.setText("确认");
        } else {
            mConfirm.setText("确认修改");
        }

    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops repeated taps, so one tap cannot trigger navigateUp
                // twice.
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                } else {
                    mController.navigateUp();
                }
            }
        });
        mSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                } else {
                    showPickerView();
                    // The keyboard is hidden so it does not cover the picker that was just shown.
                    KeyBoardUtils.hide(v.getContext(), v);
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                } else {
                    // Inputs are only trimmed. Validation is left to the server, whose message is
                    // shown when status is false.
                    String name = mUserName.getText().toString().trim();
                    String phone = mUserPhone.getText().toString().trim();
                    String detailAddress = mDetailAddress.getText().toString().trim();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl("http://service.shop.example/B2CApp/Common.svc/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    Api addAddressService = retrofit.create(Api.class);

                    // Add mode sends DEFAULT_ID and IS_DEFAULT. Modify mode sends the loaded
                    // address id and its existing default flag.
                    if (!mModify) {
                        mTask = addAddressService.bindAddress(
                                DEFAULT_ID,
                                mAreaSysNo,
                                mUserNo,
                                name,
                                DEFAULT_GENDER,
                                phone,
                                detailAddress,
                                "",
                                IS_DEFAULT
                        );
                    } else {
                        mTask = addAddressService.bindAddress(
                                mAddressId,
                                mAreaSysNo,
                                mUserNo,
                                name,
                                DEFAULT_GENDER,
                                phone,
                                detailAddress,
                                "",
                                mIsDefault
                        );
                    }

                    // The call is kept in mTask so release can cancel it if the fragment is torn
                    // down before the reply.
                    mTask.enqueue(new Callback<BindAddressResult>() {
                        @Override
                        public void onResponse(Call<BindAddressResult> call, Response<BindAddressResult> response) {
                            if (response.code() == 200) {
                                Boolean status = response.body().getStatus();
                                String message = response.body().getMessage();
                                // Only a true status leaves the form; a false status keeps the
                                // user's input and shows the server message.
                                if (status) {
                                    if (!mModify) {
                                        Toast.makeText(getContext(), "添加成功！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "修改成功！", Toast.LENGTH_SHORT).show();
                                    }
                                    mController.navigateUp();
                                } else {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BindAddressResult> call, Throwable t) {
                            // A canceled call comes from release, when the fragment is going away,
                            // so no toast is shown.
                            if (call.isCanceled()) {
                                return;
                            }
                            Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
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

        if (mBindAddressPresenter != null) {
            mBindAddressPresenter.getAreaInfo();
        }
        if (mModify) {
            // The address is fetched only in modify mode, and its callback fills the form fields
            // and mAreaSysNo.
            mBindAddressPresenter.getSingleAddress(mAddressId);
        }
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    protected void release() {
        if (mBindAddressPresenter != null) {
            mBindAddressPresenter.unregisterCallback(this);
        }
        if (mTask != null) {
            mTask.cancel();
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_add_address;
    }


    /**
     * A new picker is built on each tap from the current lists, so it is empty if the area data
     * has not arrived yet.
     */
    private void showPickerView() {
        mPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx1 = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";
                String tx2 = (options2Items.size() > 0 &&
                        options2Items.get(options1).size() > 0)
                        ? options2Items.get(options1).get(options2)
                        : "";
                String tx3 = (options2Items.size() > 0 &&
                        options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(options2).size() > 0)
                        ? options3Items.get(options1).get(options2).get(options3)
                        : "";
                String tx = tx1 + tx2 + tx3;
                mSelectAddress.setText(tx);

                // The id comes from the raw area tree, not the string lists. If the chosen city
                // has fewer districts than options3, for example none, mAreaSysNo becomes 0.
                if (options1Items.get(options1).getChilds().get(options2).getChilds().size() > options3) {
                    mAreaSysNo = options1Items.get(options1).getChilds().get(options2).getChilds().get(options3).getId();
                } else {
                    mAreaSysNo = 0;
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        mPickerView.setPicker(options1Items, options2Items, options3Items);
        mPickerView.show();
    }


    /**
     * Flattens mAreaList into the three parallel name lists. A province with 2 cities of 3
     * districts each adds one 2-name list to options2Items and two 3-name lists to options3Items.
     */
    private void getSelectInfo() {
        // The first level reuses the area objects themselves, with getPickerViewText supplying
        // their display text.
        options1Items = mAreaList;

        for (int i = 0; i < mAreaList.size(); i++) {
            ArrayList<String> temp1 = new ArrayList<>();
            ArrayList<ArrayList<String>> temp2 = new ArrayList<>();

            for (int j = 0; j < mAreaList.get(i).getChilds().size(); j++) {
                temp1.add(mAreaList.get(i).getChilds().get(j).getName());
                ArrayList<String> temp = new ArrayList<>();
                for (int k = 0; k < mAreaList.get(i).getChilds().get(j).getChilds().size(); k++) {
                    temp.add(mAreaList.get(i).getChilds().get(j).getChilds().get(k).getName());
                }
                temp2.add(temp);

            }
            // New rows are appended to the existing lists, which are never cleared here.
            options2Items.add(temp1);
            options3Items.add(temp2);
        }

    }

    /**
     * The address-list callbacks of the shared interface are not needed by this form.
     */
    @Override
    public void onAddressInfoLoaded(List<UserAddressList.Data> addressResult) {

    }

    @Override
    public void onLoadedEmpty(List<UserAddressList.Data> addressEmptyResult) {

    }


    @Override
    public void onLoadedError() {
    }

    /**
     * The area tree must arrive before the picker has anything to show, since getSelectInfo builds
     * the lists from it.
     */
    @Override
    public void onAreaInfoLoaded(List<Area.AreaListBean> areaResult) {
        setUpstate(State.SUCCESS);
        mAreaList = areaResult;
        //转换数组格式
        getSelectInfo();
    }

    @Override
    public void onSingleAddressLoaded(UserSingleAddressResult.Data singleAddress) {
        setUpstate(State.SUCCESS);
        String name = singleAddress.getName();
        String phone = singleAddress.getMobilePhoneNumber();
        Integer areaSysNo = singleAddress.getAreaSysNo();
        mIsDefault = singleAddress.getIsDefault();
        if (mModify) {
            // Using the loaded area id means saving without reopening the picker keeps the
            // original area.
            mAreaSysNo = areaSysNo;
        }
        // Line breaks are stripped so province, city and region join into one line for the address
        // field.
        String province = singleAddress.getProvince().replace("\r", "").replace("\n", "");
        String city = singleAddress.getCity().replace("\r", "").replace("\n", "");
        String region = singleAddress.getRegion().replace("\r", "").replace("\n", "");
        String detailAddress = singleAddress.getStreetAddress();
        String address = province + city + region;
        mUserName.setText(name);
        mUserPhone.setText(phone);
        mSelectAddress.setText(address);
        mDetailAddress.setText(detailAddress);
    }

    @Override
    public void onLoadedSingleEmpty() {
        // Even on an empty or failed load the state is set to success, so the form stays usable
        // for manual entry.
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), "收货地址为空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedSingleError() {
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), "获取收货地址失败", Toast.LENGTH_SHORT).show();
    }
}
