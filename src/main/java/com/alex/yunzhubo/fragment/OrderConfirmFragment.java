/*
 * Collects a receiver's name, phone, three-level region, street address and an optional Douyin
 * link, then submits an application through Retrofit. initEvent reads launch extras and the "data"
 * preferences, initView sets the title and shows or hides the link section, and the presenter then
 * loads the region tree and the user's saved address, whose callbacks fill the picker data and the
 * form. The region id actually submitted, mSubmitAreaSysNo, is shared state set by whichever ran
 * last: the loaded address, the stored fallback, or the picker. On a successful reply with
 * statusCode -1, launch values are saved to preferences and Douyin authorization starts before the
 * activity finishes.
 */
package com.alex.yunzhubo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplicationSample;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.UserAddress;
import com.alex.yunzhubo.presenter.impl.OrderConfirmPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.KeyBoardUtils;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IOrderConfirmCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderConfirmFragment extends BaseStatusFragment implements IOrderConfirmCallback {
    private EditText mReceiverName, mReceiverPhone, mAddressDetail, mDyLinkUrl;
    private TextView mAddressInput, mSubmit, mGetDyLinkUrl, mApplyTitle;
    private List<Area.AreaListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private List<Area.AreaListBean> mAreaList;//区号列表
    /**
     * mSubmitAreaSysNo is the region id sent with the application and saved as "areaSysNo"; it
     * stays 0 if no address, stored value or picker choice ever set it.
     */
    private int mRegionSysNo, mAreaSysNo, mUserNo, mMAreaSysNo, mSubmitAreaSysNo, mType, mDsTaskId, mDsDealerMallProductId, mPackageId;
    private int mPop;//控制抖音链接输入区域是否显示【1显示，2隐藏】
    private String mTypeName;
    /**
     * mIsDouYinLink comes from preferences and decides whether the link text is submitted at all.
     */
    private boolean mIsDouYinLink, mFromMission;
    /**
     * mCode comes from the launch extras and is cleared after any HTTP 200 reply, so a second
     * submit sends an empty code.
     */
    private String mCode, mDyLinkUrl1, mProductTitle;
    private DouYinOpenApi mDouYinOpenApi;
    private final static String TAG = "OrderConfirmFragment";
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditSave;
    private OptionsPickerView mPickerView;
    private OrderConfirmPresenterImpl mOrderConfirmPresenter;
    private LinearLayout mDyLinkPart;
    private Bundle mBundle;
    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_order_confiirm;
    }

    @Override
    protected void initEvent() {
        mDouYinOpenApi = DouYinOpenApiFactory.create(getActivity());
        // Extras may be null; then every bundle default is skipped and mPop keeps the field
        // default 0 rather than the bundle default 1.
        mBundle = mActivity.getIntent().getExtras();
        //取到保存的用户账号信息
        mPreferences = mActivity.getSharedPreferences("data",Context.MODE_PRIVATE);
        mUserNo = mPreferences.getInt("userNo",0);
        mIsDouYinLink = mPreferences.getBoolean("isDouYinLink",false);
        mDyLinkUrl1 = mPreferences.getString("dyLinkUrl","");
        if (mBundle != null) {
            mCode = mBundle.getString("dyCode","");
            mDsDealerMallProductId = mBundle.getInt("goodId");
            mPackageId = mBundle.getInt("packageId", 0);
            mProductTitle = mBundle.getString("productTitle");
            Log.d(TAG,"mProductTitle is "+mProductTitle);
            mFromMission = mBundle.getBoolean("fromMission",false);
            Log.d(TAG,"mFromMission is "+mFromMission);
            mTypeName = mBundle.getString("typeName","");
            // dsTaskId is only read when launched from a mission; otherwise 0 is submitted.
            mDsTaskId = mFromMission ? mBundle.getInt("dsTaskId", 0) : 0;
            mPop = mBundle.getInt("pop",1);
            Log.d(TAG,"mPop is "+mPop);
        }
        // This editor is kept for the submit click and its response callback; applying it here
        // with no puts writes nothing.
        mEditSave = mActivity.getSharedPreferences("data",Context.MODE_PRIVATE).edit();
        mEditSave.apply();
    }

    @Override
    protected void initView(View view) {
        mSubmit = view.findViewById(R.id.address_submit);
        mAddressInput = view.findViewById(R.id.address_input);
        mReceiverName = view.findViewById(R.id.receiver_name);
        mReceiverPhone = view.findViewById(R.id.receiver_phone);
        mAddressDetail = view.findViewById(R.id.address_details);
        mApplyTitle = view.findViewById(R.id.apply_title);
        //判断是否来自任务详情
        if(mFromMission){
            mApplyTitle.setText(mTypeName);
        }else {
            mApplyTitle.setText(mProductTitle);
        }
        mDyLinkPart = view.findViewById(R.id.douyin_link_part);
        //提交真实链接的情况
        switch (mPop){
            case 1:
                mDyLinkPart.setVisibility(View.VISIBLE);
                break;
            case 2:
                mDyLinkPart.setVisibility(View.GONE);
                break;
        }
        mGetDyLinkUrl = view.findViewById(R.id.get_dy_link_url);
        mDyLinkUrl = view.findViewById(R.id.douyin_link_url);
    }

    @Override
    protected void initListener() {
        mAddressInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                KeyBoardUtils.hide(requireContext(), v);
                // The picker reads the option lists, which stay empty until onAreaListLoaded has
                // run, so an early tap shows no choices.
                showPickerView();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickHelper.isFastDoubleClick()){
                    //从保存的信息中取到userNo
                    int id = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("userNo", 0);
                    String receiverName = mReceiverName.getText().toString();
                    String receiverPhone = mReceiverPhone.getText().toString();
                    String addressDetails = mAddressDetail.getText().toString();
                    // The type sent is 0 for mission launches and 10 otherwise.
                    if (mFromMission){
                        mType = 0;
                    }else {
                        mType = 10;
                    }
                    String dyLinkUrl = "";
                    // When the link flag is off, an empty link is both submitted and stored,
                    // replacing any saved link.
                    if (mIsDouYinLink){
                        dyLinkUrl = mDyLinkUrl.getText().toString();
                    }
                    // Form values are stored before the request, so they are kept even when the
                    // request fails and are what onAddressLoadedEmpty restores next time.
                    mEditSave.putString("userName",receiverName);
                    mEditSave.putString("userPhoneNum",receiverPhone);
                    String address = mAddressInput.getText().toString();
                    mEditSave.putString("userAddress",address);
                    mEditSave.putString("addressDetails",addressDetails);
                    mEditSave.putString("dyLinkUrl",dyLinkUrl);
                    mEditSave.putInt("areaSysNo",mSubmitAreaSysNo);
                    mEditSave.apply();
                    // The arguments are positional and must match the order declared in
                    // Api.sendApplication; the reply arrives asynchronously in the callback below.
                    RetrofitManager.getInstance().getRetrofit().create(Api.class)
                            .sendApplication(id, mDsDealerMallProductId, mPackageId, 0, 10, receiverName, receiverPhone, mSubmitAreaSysNo, addressDetails, mType, mCode, dyLinkUrl, mDsTaskId, mPop)
                            .enqueue(new Callback<ApplicationSample>() {
                                @Override
                                public void onResponse(Call<ApplicationSample> call, Response<ApplicationSample> response) {
                                    // Only HTTP 200 is examined, and its body is read without a
                                    // null check.
                                    if (response.code() == 200) {
                                        mCode = "";
                                        boolean mStatus = response.body().isStatus();
                                        String mMessage = response.body().getMessage();
                                        if (!mStatus) {
                                            Toast.makeText(mActivity,mMessage, Toast.LENGTH_SHORT).show();
                                            Log.d(TAG, "返回的错误信息为" + mMessage);
                                        } else {
                                            Toast.makeText(mActivity,mMessage, Toast.LENGTH_SHORT).show();
                                            Log.d(TAG, "返回的信息为" + mMessage);
                                            // On success with statusCode -1, the launch values are
                                            // written under the same keys the bundle uses, plus
                                            // fromCode 1, and applied before authorization starts
                                            // and the activity closes.
                                            if (response.body().getStatusCode() == -1) {
                                                mEditSave.putInt("fromCode",1);
                                                mEditSave.putString("productTitle",mProductTitle);
                                                mEditSave.putInt("goodId",mDsDealerMallProductId);
                                                mEditSave.putBoolean("fromMission",mFromMission);
                                                mEditSave.putString("typeName",mTypeName);
                                                mEditSave.putInt("dsTaskId",mDsTaskId);
                                                mEditSave.putInt("packageId",mPackageId);
                                                Log.d(TAG,"跳转抖音授权 goodId is "+mDsDealerMallProductId);
                                                mEditSave.apply();
                                                DouYinLogin();
                                                mActivity.finish();
                                            } else {
                                                mActivity.finish();
                                            }
                                        }
                                    } else {
                                        // Non-200 replies are only logged; the form stays open and
                                        // no message is shown.
                                        Log.d(TAG, "请求失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApplicationSample> call, Throwable t) {
                                    // Network or parsing failures are only logged.
                                    Log.d(TAG, "请求错误：" + t.toString());
                                }
                            });
                }
            }
        });

        mGetDyLinkUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickHelper.isFastDoubleClick()){
                    // A fresh dialog is built on each accepted click; touching outside closes it.
                    Dialog dialog = new Dialog(requireContext());
                    dialog.setContentView(R.layout.get_dylink_tips);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
        });

    }

    @Override
    protected void initPresenter() {
        //创建presenter
        mOrderConfirmPresenter = new OrderConfirmPresenterImpl();
        // The callback is registered here and removed in release, so the presenter's replies reach
        // this fragment only while it is registered.
        mOrderConfirmPresenter.registerCallBack(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // LOADING is left by the address callbacks or onLoadedEmpty; onAreaListLoaded does not
        // change the state.
        setUpstate(State.LOADING);
        if (mOrderConfirmPresenter != null) {
            //加载数据
            mOrderConfirmPresenter.getAreaList();
            mOrderConfirmPresenter.getUserAddress(mUserNo);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (mOrderConfirmPresenter != null) {
            mOrderConfirmPresenter.unregisterCallBack(this);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    private void showPickerView() {// 弹出选择器，选择城市
        mPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "") +
                        (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "") +
                        (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "");
                mAddressInput.setText(tx);
                //获取选择的区号
                mAreaSysNo = options1Items.size() > options1
                        && options1Items.get(options1).getChilds().size() > options2
                        && options1Items.get(options1).getChilds().get(options2).getChilds().size() > options3
                        ? options1Items.get(options1).getChilds().get(options2).getChilds().get(options3).getId() : 0;
                Log.d(TAG,"mAreaSysNo is "+mAreaSysNo);
                // A picker choice overrides any region id set by the loaded or stored address.
                mSubmitAreaSysNo = mAreaSysNo;
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists are parallel: options2Items.get(i) holds the cities of
        // options1Items.get(i), and options3Items.get(i).get(j) the counties of city j.
        mPickerView.setPicker(options1Items, options2Items, options3Items);
        mPickerView.show();

    }

    private void getSelectInfo() {//组装选择器的三级数据
        // options1Items points to the same list as mAreaList rather than a copy, and its items
        // supply their own picker text.
        options1Items = mAreaList;
        for (int i = 0; i < mAreaList.size(); i++) {
            ArrayList<String> options2Items1 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items1 = new ArrayList<>();
            // For each city the name goes into the second level and its counties' names into a new
            // third-level list, so a city with no counties still gets an empty list to keep the
            // indices aligned.
            for (int j = 0; j < mAreaList.get(i).getChilds().size(); j++) {
                options2Items1.add(mAreaList.get(i).getChilds().get(j).getName());
                ArrayList<String> options3Items2 = new ArrayList<>();
                for (int k = 0; k < mAreaList.get(i).getChilds().get(j).getChilds().size(); k++) {
                    options3Items2.add(mAreaList.get(i).getChilds().get(j).getChilds().get(k).getName());
                }
                options3Items1.add(options3Items2);
            }
            // Rows are appended to the existing lists, so each call adds a full set of provinces
            // after whatever is already there.
            options2Items.add(options2Items1);
            options3Items.add(options3Items1);
        }

    }

    private void DouYinLogin() {//抖音登录方法
        Authorization.Request douyinAdapter = new Authorization.Request();
        // The requested scopes are a comma-separated list in one string.
        douyinAdapter.scope = "user_info,data.external.user,fans.list,fans.data";
        mDouYinOpenApi.authorize(douyinAdapter);
    }

    @Override
    public void onOrderConfirmLoaded(UserAddress.DataBean dataBean) {
        //取到值，显示ui
        setUpstate(State.SUCCESS);
        // The form is filled only after the state becomes SUCCESS.
        setData(dataBean);
    }

    private void setData(UserAddress.DataBean dataBean) {
        String userPhoneNum = dataBean.getMobilePhoneNumber();
        String userName = dataBean.getName();
        String addressDetails = dataBean.getStreetAddress();
        // Line breaks are stripped from each part before joining; "A\r\n" + "B" + "C" shows as
        // "ABC".
        String userAddressProvince = dataBean.getProvince().replace("\r", "").replace("\n", "");
        String userAddressCity = dataBean.getCity().replace("\r", "").replace("\n", "");
        String userAddressCounty = dataBean.getRegion().replace("\r", "").replace("\n", "");
        String userAddress = userAddressProvince + userAddressCity + userAddressCounty;
        mReceiverName.setText(userName);
        mReceiverPhone.setText(userPhoneNum);
        mAddressInput.setText(userAddress);
        mAddressDetail.setText(addressDetails);
        // The server's region id becomes the submitted id until the picker changes it.
        mRegionSysNo = dataBean.getRegionSysNo();
        mSubmitAreaSysNo = mRegionSysNo;
        // The link field is prefilled from the link stored at the last submit.
        mDyLinkUrl.setText(mDyLinkUrl1);

    }

    @Override
    public void onAreaListLoaded(List<Area.AreaListBean> areaListBeans) {
        mAreaList = areaListBeans;
        // The picker data is built as soon as the tree arrives, independent of the address reply.
        getSelectInfo();
    }

    @Override
    public void onLoadedEmpty() {
        // An empty reply still ends loading with an unchanged form.
        setUpstate(State.SUCCESS);
    }

    @Override
    public void onAddressLoadedEmpty() {
        setUpstate(State.SUCCESS);
        // With no server address, the form is refilled from the values stored at the last submit,
        // defaulting to empty strings and region id 0.
        String userName = mPreferences.getString("userName", "");
        String userPhoneNum = mPreferences.getString("userPhoneNum", "");
        String userAddress = mPreferences.getString("userAddress", "");
        String addressDetails = mPreferences.getString("addressDetails", "");
        mMAreaSysNo = mPreferences.getInt("areaSysNo",0);
        mReceiverName.setText(userName);
        mReceiverPhone.setText(userPhoneNum);
        mAddressInput.setText(userAddress);
        mAddressDetail.setText(addressDetails);
        mDyLinkUrl.setText(mDyLinkUrl1);
        mSubmitAreaSysNo = mMAreaSysNo;
    }

    @Override
    public void onLoadedError() {
        // onRetryClick reloads both the region tree and the address from this ERROR state.
        setUpstate(State.ERROR);
    }

    @Override
    public void onAddressLoadedError() {
        // An address error shows the same error state, and a retry runs both requests again.
        setUpstate(State.ERROR);
    }
}
