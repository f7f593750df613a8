/*
 * Shows an anchor's profile and a form for requesting a live session with that anchor. The anchor
 * id arrives as the "masterId" intent extra, and the talent presenter fetches the details with it.
 * Its callbacks switch the status view between loading, success, empty and error, and a successful
 * load fills the header and records the anchor's own id in mId. Submitting checks that every form
 * field is filled, then passes the fields, the stored user number and mId to the apply presenter,
 * whose callbacks either toast and close the activity or toast an error.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.PdCategoryPopWindow;
import com.alex.yunzhubo.model.TalentDetails;
import com.alex.yunzhubo.presenter.impl.ApplyLiveResultPresenterImpl;
import com.alex.yunzhubo.presenter.impl.TalentPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.KeyBoardUtils;
import com.alex.yunzhubo.view.IApplyLiveResultCallback;
import com.alex.yunzhubo.view.ITalentDetailsCallback;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ApplyLiveSurrogateFragment extends BaseStatusFragment implements ITalentDetailsCallback, IApplyLiveResultCallback {
    private static final String TAG = "ApplyLiveSurrogate";
    /**
     * Anchor id read from the intent extras; stays 0 when there is no extras bundle or the key is
     * missing, and is the id the details request uses.
     */
    private int mMasterId;
    private ImageView mAnchorPhoto;
    private TextView mAnchorName;
    private TextView mAnchorArea;
    private TextView mAnchorSexAndAge;
    private TextView mAnchorHeight;
    private TextView mAnchorWeight;
    private TextView mAnchorPdCategory;
    private TextView mAnchorFeatures;
    private EditText mShopName;
    private TalentPresenterImpl mTalentPresenter;
    private EditText mUserPhone;
    private EditText mUserName;
    private EditText mUserWx;
    private EditText mExpectedDate;
    private TextView mSubmitBtn;
    /**
     * User number from the private "data" preferences, 0 if never saved; sent with every
     * application.
     */
    private int mUserNo;
    private EditText mSelectPlatform;
    private PopupMenu mPopupMenu;
    private ArrayList<String> platformList = new ArrayList<String>();
    private ApplyLiveResultPresenterImpl mApplyLiveResultPresenter;
    /**
     * Id taken from the loaded anchor details, separate from mMasterId; it stays 0 until setData
     * runs, so a submit before a successful load sends 0.
     */
    private int mId;
    private String mTime;
    private PdCategoryPopWindow mPlatformPopWindow;

    @Override
    protected void initEvent() {
        // Extras come from the hosting activity's intent, not from fragment arguments.
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            mMasterId = bundle.getInt("masterId", 0);
        }
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sharedPreferences.getInt("userNo", 0);

        platformList.add("淘宝");
        platformList.add("天猫");
        platformList.add("京东");
        platformList.add("拼多多");
        platformList.add("抖音小店");
    }

    @Override
    protected void initView(View view) {
        mAnchorPhoto = view.findViewById(R.id.anchor_photo);
        mAnchorName = view.findViewById(R.id.anchor_name);
        mAnchorArea = view.findViewById(R.id.anchor_area);
        mAnchorSexAndAge = view.findViewById(R.id.anchor_sexy_age);
        mAnchorHeight = view.findViewById(R.id.anchor_height);
        mAnchorWeight = view.findViewById(R.id.anchor_weight);
        mAnchorPdCategory = view.findViewById(R.id.anchor_pd_category);
        mAnchorFeatures = view.findViewById(R.id.anchor_features);
        mShopName = view.findViewById(R.id.shop_name);
        mUserPhone = view.findViewById(R.id.user_phone);
        mUserName = view.findViewById(R.id.user_name);
        mUserWx = view.findViewById(R.id.user_wechat);
        mExpectedDate = view.findViewById(R.id.expected_date);
        mSubmitBtn = view.findViewById(R.id.submit_btn);
        mSelectPlatform = view.findViewById(R.id.live_platform);
    }

    @Override
    protected void initListener() {
        // 选择期望直播日期
        mExpectedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelect();
                // 点击之后，收起键盘
                KeyBoardUtils.hide(requireContext(), v);
            }
        });

        // 提交表单
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickHelper treats as a fast repeat are ignored, so one press cannot
                // send the application twice.
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }

                // All six values are trimmed, so a field holding only spaces counts as empty in
                // the check below.
                String selectPlatform = mSelectPlatform.getText().toString().trim();
                String userPhone = mUserPhone.getText().toString().trim();
                String userName = mUserName.getText().toString().trim();
                String shopName = mShopName.getText().toString().trim();
                String expectedDate = mExpectedDate.getText().toString().trim();
                String userWx = mUserWx.getText().toString().trim();
                // Shop name and platform share one description field, joined by a single space;
                // for example, shop "Shop A" on 京东 gives "Shop A 京东".
                String userPhoneDes = shopName + " " + selectPlatform;

                if (userPhone.equals("") || userName.equals("") || shopName.equals("") || expectedDate.equals("") || userWx.equals("") || selectPlatform.equals("")) {
                    Toast.makeText(getContext(), "请将信息填写完整后再点击申请！", Toast.LENGTH_SHORT).show();
                } else {
                    // If initPresenter has not yet created the presenter, the tap does nothing.
                    if (mApplyLiveResultPresenter != null) {
                        mApplyLiveResultPresenter.getApplyLiveResult(userPhone, mUserNo, mId, userName, userPhoneDes, expectedDate, userWx);
                    }
                }
            }
        });

        // 选择拼播平台
        mSelectPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlatformMenu(v);
            }
        });
    }

    private void showPlatformMenu(View v) {
        // A new PopupMenu is built on each tap, anchored to the platform field, and the field
        // reference is overwritten.
        mPopupMenu = new PopupMenu(getContext(), v);
        mPopupMenu.getMenuInflater().inflate(R.menu.platform_list, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each known item writes its platform name into the field and dismisses the menu;
                // an unmatched id leaves the field unchanged.
                switch (item.getItemId()) {
                    case R.id.first_level:
                        // 淘宝平台
                        mSelectPlatform.setText("淘宝");
                        mPopupMenu.dismiss();
                        break;
                    case R.id.second_level:
                        // 天猫平台
                        mSelectPlatform.setText("天猫");
                        mPopupMenu.dismiss();
                        break;
                    case R.id.third_level:
                        // 京东平台
                        mSelectPlatform.setText("京东");
                        mPopupMenu.dismiss();
                        break;
                    case R.id.four_level:
                        // 拼多多平台
                        mSelectPlatform.setText("拼多多");
                        mPopupMenu.dismiss();
                        break;
                    case R.id.five_level:
                        // 抖音小店平台
                        mSelectPlatform.setText("抖音小店");
                        mPopupMenu.dismiss();
                        break;
                }
                // Returning false reports the click as not consumed; the text has already been set
                // above.
                return false;
            }
        });
        mPopupMenu.show();
    }

    @Override
    protected void initPresenter() {
        mTalentPresenter = new TalentPresenterImpl();
        mTalentPresenter.registerCallback(this);
        mApplyLiveResultPresenter = new ApplyLiveResultPresenterImpl();
        mApplyLiveResultPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // Loading state is set before the request, so the status view shows progress until one of
        // the talent callbacks replaces it.
        setUpstate(State.LOADING);
        if (mTalentPresenter != null) {
            mTalentPresenter.getTalentDetails(mMasterId);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_apply_live_surrogate;
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering both callbacks stops later presenter results from reaching this fragment
        // after release.
        if (mTalentPresenter != null) {
            mTalentPresenter.unregisterCallback(this);
        }
        if (mApplyLiveResultPresenter != null) {
            mApplyLiveResultPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        // Retry repeats the same request with the same mMasterId.
        toLoadData();
    }

    @Override
    public void onTalentDetailsLoaded(TalentDetails.DataBean dataBean) {
        // 控制 UI 的状态
        setUpstate(State.SUCCESS);

        // 展示数据
        setData(dataBean);
    }

    @Override
    public void onImageVideoNumLoaded(String str) {
    }

    private void setData(TalentDetails.DataBean data) {
        // 获取主播图片
        String avatar = data.getAvatar();
        Glide.with(getContext()).load(avatar).into(mAnchorPhoto);

        // 获取主播名称
        int rank = data.getRank();
        String name = data.getName();
        // Only ranks 1 through 5 set the name with a star prefix; any other rank leaves the name
        // view unchanged.
        switch (rank) {
            case 1:
                mAnchorName.setText("一星主播-" + name);
                break;
            case 2:
                mAnchorName.setText("二星主播-" + name);
                break;
            case 3:
                mAnchorName.setText("三星主播-" + name);
                break;
            case 4:
                mAnchorName.setText("四星主播-" + name);
                break;
            case 5:
                mAnchorName.setText("五星主播-" + name);
                break;
        }

        // 获取主播性别及年龄
        int age = data.getAge();
        String sex = data.getSex();
        // Sex "1" maps to male and "0" to female, and any other code leaves the info line
        // untouched; for example, "1" with age 25 reads "信息：男 25岁".
        if (sex.equals("1")) {
            mAnchorSexAndAge.setText("信息：男 " + age + "岁");
        }
        if (sex.equals("0")) {
            mAnchorSexAndAge.setText("信息：女 " + age + "岁");
        }

        // 获取主播地区
        String area = data.getAddrs();
        // Carriage returns and line feeds are stripped so a multi-line address shows on one line;
        // "A\r\nB" becomes "AB".
        String replaceArea = area.replace("\r", "");
        String replaceArea2 = replaceArea.replace("\n", "");
        mAnchorArea.setText("地区：" + replaceArea2);

        // 获取主播身高
        double height = data.getHeight();
        // Height is a double, so concatenation prints its decimal form: 165 becomes "身高165.0cm".
        // Weight below is formatted the same way.
        mAnchorHeight.setText("身高" + height + "cm");

        // 获取主播体重
        double bodyWeight = data.getBodyWeight();
        mAnchorWeight.setText("体重" + bodyWeight + "kg");

        // 获取主播品类
        String pdCategory = data.getPdCategoryName();
        mAnchorPdCategory.setText("擅长：" + pdCategory);

        // 获取主播个人描述
        String features = data.getFeatures();
        mAnchorFeatures.setText("个人描述：" + features);

        // 获取主播id
        mId = data.getId();
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onApplyLiveResultLoaded() {
        Toast.makeText(getContext(), "提交成功！", Toast.LENGTH_SHORT).show();
        // The hosting activity is closed after the success toast.
        getActivity().finish();
    }

    @Override
    public void onResultLoadedError() {
        Toast.makeText(getContext(), "申请失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    // 显示日期选择器
    private void showDateSelect() {
        // The picked time is formatted by getTime and written into the date field, which the
        // submit check then requires to be non-empty.
        TimePickerView timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mExpectedDate.setText(getTime(date));
            }
        }).isCyclic(true).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").build();
        timePickerView.show();
    }

    private String getTime(Date date) {
        // The pattern gives minute precision on a 24-hour clock, so a pick of 3:07 in the
        // afternoon ends in "15:07"; the raw millis are logged for debugging.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return format.format(date);
    }
}
