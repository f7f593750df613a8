/*
 * Shows one product's details, in either a plain product mode or a mission mode, and lets the user
 * request a sample, open the product link, or apply for a mission. initEvent reads the launching
 * intent's extras and shared preferences, and initView picks which layout parts to show from those
 * values. loadData asks ItemDetailsPresenterImpl for the product, and the presenter answers
 * through the IItemDetailsCallback methods. onItemDetailsLoaded fills the image pager and then
 * setData fills the text views and stores mDsDealerMallProduct, which every click handler except
 * back reads. Mission applications without a sample are posted straight to the server by
 * ApplyMission; every other action starts OrderConfirmActivity or an external activity.
 */
package com.alex.yunzhubo.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.OrderConfirmActivity;
import com.alex.yunzhubo.adapter.DetailImagesAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplicationSample;
import com.alex.yunzhubo.model.ItemDetails;
import com.alex.yunzhubo.presenter.impl.ItemDetailsPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IItemDetailsCallback;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the presenter's callback: it is registered in initPresenter and unregistered in release,
 * so detail results arrive through onItemDetailsLoaded, onLoadedEmpty and onLoadedError.
 */
public class GoodsDetailsFragment extends BaseStatusFragment implements IItemDetailsCallback {
    private static final String TAG = "GoodsDetailsActivity";
    /**
     * Product id from the "goodId" extra, or 0 when absent; loadData, onRetryClick and
     * ApplyMission all use it.
     */
    private int mGoodId;
    private ItemDetailsPresenterImpl mItemDetailsPresenter;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mOriginPrice;
    private TextView mAfterCouponPrice;
    private TextView mCommissionRatio;
    private TextView mMissionSendBack;
    private TextView mMissionSex;
    private TextView mMissionShowCase;
    private TextView mApplyMissionFans;
    private ImageView mShopImg;
    private TextView mShopName;
    private TextView mUserKB;
    private TextView mAttitude;
    private TextView mLogistics;
    private TextView mApplySample;
    private TextView mAddShop;
    private TextView mBuyImmediately;
    private WebView mDetailsWeb;
    /**
     * Stays null until setData runs after a successful load; the sample, buy, add-shop and
     * mission-sample click handlers dereference it.
     */
    private ItemDetails.DataBean.DsDealerMallProductBean mDsDealerMallProduct;
    private ItemDetails.DataBean.JsonDataBean mShopData;
    private TextView mFans;
    private TextView mLikes;
    private TextView mWorks;
    private TextView mDays;
    private ImageView mDetailsImg;
    /**
     * True only when the package lookup in initEvent finds the external app; the add-shop handler
     * uses it to choose between launching that app and showing a toast.
     */
    private boolean hasDyApp;
    private boolean mIsDouYinLink;
    private List<ItemDetails.DataBean.DsDealerMallProductImageBean> mProductImage;
    private ViewPager mDetailsViewPager;
    private DetailImagesAdapter mDetailImagesAdapter;
    /**
     * Main product image first, then the gallery images; the page indicator uses its size as the
     * denominator.
     */
    private List<String> mImageList = new ArrayList<>();
    private TextView mImageListNum;
    private RelativeLayout mMissionRequirePart;
    private String mMissionRule;
    /**
     * Chooses mission mode; it is read in initView to decide which layout parts are visible, so
     * initEvent must have run first.
     */
    private boolean mFromMission;
    private double mMissionAmount;
    private RelativeLayout mGoodsDetailBottom;
    private RelativeLayout mMissionBottom;
    private TextView mMissionRequirementTv;
    private TextView mMissionRewardTv;
    private TextView mApplyMission;
    private String mTypeName;
    private int mDsTaskId;
    private TextView mApplyMissionSample;
    private RelativeLayout mApplySamplePart;
    private int mUserNo;
    /**
     * Remaining mission quantity; 0 blocks both apply paths with the "already taken" toast.
     */
    private int mQuantity;
    private int mSex;
    private int mIsShowcase;
    private int mIsSendBack;
    /**
     * Value 1 routes a mission application through OrderConfirmActivity; any other value posts it
     * directly via ApplyMission.
     */
    private int mIsSample;
    private int mMissionFans;
    /**
     * Value sent as "pop" to OrderConfirmActivity and to the sendApplication call; it is 1 or 2,
     * derived from the "needDouyin" extra.
     */
    private int mPop;
    private boolean mCanBeApply;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_goods_details;
    }

    @Override
    protected void initEvent() {
        // Default of 1, which is kept outside mission mode and when "needDouyin" is neither 0 nor
        // 1.
        mPop = 1;
        //获取数据
        Bundle bundle = mActivity.getIntent().getExtras();
        // With no extras, every field keeps its default: goodId 0, plain mode.
        if (bundle != null) {
            mGoodId = bundle.getInt("goodId", 0);
            mFromMission = bundle.getBoolean("fromMission", false);
            if (mFromMission) {
                mMissionRule = bundle.getString("missionRule", "");
                mMissionAmount = bundle.getDouble("missionAmount", 0.00);
                mTypeName = bundle.getString("typeName", "");
                mDsTaskId = bundle.getInt("dsTaskId", 0);
                mQuantity = bundle.getInt("quantity", 0);
                mSex = bundle.getInt("sex", 0);
                mIsShowcase = bundle.getInt("isShowcase", 0);
                mIsSendBack = bundle.getInt("isSendBack", 0);
                // The one-argument getInt returns 0 when the key is missing, so a missing
                // "isSample" takes the direct-apply branch.
                mIsSample = bundle.getInt("isSample");
                mMissionFans = bundle.getInt("missionFans");
                int needDouyin = bundle.getInt("needDouyin");
                // Maps needDouyin 0 to pop 2 and needDouyin 1 to pop 1; for example, needDouyin 5
                // leaves pop at 1.
                if (needDouyin == 0) {
                    mPop = 2;
                } else if (needDouyin == 1) {
                    mPop = 1;
                }
            }
        }
        Log.d(TAG, "goodId is " + mGoodId);
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch below turns that into hasDyApp = false.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.ss.android.ugc.aweme", PackageManager.GET_UNINSTALLED_PACKAGES);
            hasDyApp = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            hasDyApp = false;
            e.printStackTrace();
        }
        // Same "data" preferences file that setData later writes "isDouYinLink" into; userNo
        // defaults to 0 when it has never been saved.
        SharedPreferences sp = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sp.getInt("userNo", 0);
    }

    @Override
    protected void initView(View rootView) {
        mBack = rootView.findViewById(R.id.back);
        mDetailsImg = rootView.findViewById(R.id.details_img);
        mAfterCouponPrice = rootView.findViewById(R.id.after_coupon_price);
        mCommissionRatio = rootView.findViewById(R.id.commission_ratio);
        mOriginPrice = rootView.findViewById(R.id.origin_price);
        mTitle = rootView.findViewById(R.id.details_title);
        mShopImg = rootView.findViewById(R.id.shop_img);
        mShopName = rootView.findViewById(R.id.shop_name);
        mUserKB = rootView.findViewById(R.id.user_koubei);
        mAttitude = rootView.findViewById(R.id.service_attitude);
        mLogistics = rootView.findViewById(R.id.logistics);
        mApplySample = rootView.findViewById(R.id.application_sample);
        mAddShop = rootView.findViewById(R.id.add_dy_shop);
        mBuyImmediately = rootView.findViewById(R.id.buy_immediately);
        mDetailsWeb = rootView.findViewById(R.id.details_web);
        mFans = rootView.findViewById(R.id.details_fans);
        mLikes = rootView.findViewById(R.id.details_likes);
        mWorks = rootView.findViewById(R.id.details_works);
        mDays = rootView.findViewById(R.id.details_days);

        mMissionRequirePart = rootView.findViewById(R.id.mission_requirement_part);
        mGoodsDetailBottom = rootView.findViewById(R.id.goods_detail_bottom);
        mMissionBottom = rootView.findViewById(R.id.mission_bottom);
        mMissionRequirementTv = rootView.findViewById(R.id.mission_requirement_tv);
        mMissionRewardTv = rootView.findViewById(R.id.mission_reward_tv);
        mApplyMissionSample = rootView.findViewById(R.id.apply_mission_sample);
        mApplyMission = rootView.findViewById(R.id.apply_mission);
        mMissionSex = rootView.findViewById(R.id.mission_requirement_1);
        mMissionShowCase = rootView.findViewById(R.id.mission_requirement_2);
        mMissionSendBack = rootView.findViewById(R.id.mission_requirement_3);
        mApplyMissionFans = rootView.findViewById(R.id.mission_requirement_4);
        mApplySamplePart = rootView.findViewById(R.id.apply_sample_part);
        // Mission mode hides the sample section and the normal bottom bar, then shows the
        // requirement panel and the mission bottom bar; plain mode does the reverse, except that
        // mGoodsDetailBottom keeps its layout visibility.
        if (mFromMission) {
            mApplySamplePart.setVisibility(View.GONE);
            mMissionRequirePart.setVisibility(View.VISIBLE);
            mMissionBottom.setVisibility(View.VISIBLE);
            mGoodsDetailBottom.setVisibility(View.GONE);

            mMissionRequirementTv.setText(mMissionRule);
            mMissionRewardTv.setText(mMissionAmount + "元");
            mApplyMissionFans.setText("粉丝数：" + mMissionFans);
            // Values outside the listed cases match no branch, so the view keeps the text from the
            // layout; the two switches below behave the same way.
            switch (mSex) {
                case 0:
                    mMissionSex.setText("性别：全部");
                    break;
                case 1:
                    mMissionSex.setText("性别：男");
                    break;
                case 2:
                    mMissionSex.setText("性别：女");
                    break;
            }
            switch (mIsShowcase) {
                case 0:
                    mMissionShowCase.setText("是否加橱窗：否");
                    break;
                case 1:
                    mMissionShowCase.setText("是否加橱窗：是");
                    break;
            }
            switch (mIsSendBack) {
                case 0:
                    mMissionSendBack.setText("样品寄回：否");
                    break;
                case 1:
                    mMissionSendBack.setText("样品寄回：是");
                    break;
            }
        } else {
            mApplySamplePart.setVisibility(View.VISIBLE);
            mMissionRequirePart.setVisibility(View.GONE);
            mMissionBottom.setVisibility(View.GONE);
        }
        // Scripts must be enabled for the image-resizing script that setData appends to run; text
        // zoom 100 keeps the page size independent of the system font scale.
        mDetailsWeb.getSettings().setJavaScriptEnabled(true);
        mDetailsWeb.getSettings().setTextZoom(100);

        mImageListNum = rootView.findViewById(R.id.image_list_num);
        mDetailsViewPager = rootView.findViewById(R.id.details_view_pager);
        mDetailImagesAdapter = new DetailImagesAdapter();
        // The adapter starts empty and gets its list in onItemDetailsLoaded.
        mDetailsViewPager.setAdapter(mDetailImagesAdapter);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mApplySample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler is wrapped in ClickHelper.isFastDoubleClick, so a second tap right
                // after the first does nothing instead of starting a second activity or request.
                if (!ClickHelper.isFastDoubleClick()) {
//            获取商品ID
                    int id = mDsDealerMallProduct.getId();
                    String productTitle = mDsDealerMallProduct.getTitle();
//            创建bundle对象，存入商品ID
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodId", id);
                    bundle.putString("productTitle", productTitle);
//            创建Intent对象
                    Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                    intent.putExtras(bundle);
//            跳转到下单界面
                    startActivity(intent);
                }
            }
        });
        mBuyImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Opens the product link with ACTION_VIEW, letting the system pick a handler;
                    // NEW_TASK starts it in its own task.
                    Uri uri = Uri.parse(mDsDealerMallProduct.getProductLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        mAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    String productLink = mDsDealerMallProduct.getProductLink();
                    Log.d(TAG, "productLink is " + productLink);
//            复制抖音商品链接
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("douyin_product_link", productLink);
                    cm.setPrimaryClip(mClipData);
                    Log.d(TAG, "已复制,内容为：" + mClipData);

                    // Launches a fixed splash activity by explicit component, so the target app
                    // can read the copied link.
                    if (hasDyApp) {
                        Toast.makeText(getContext(), "商品链接已复制", Toast.LENGTH_SHORT).show();
//            打开抖音
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.splash.SplashActivity"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "请先下载抖音", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mDetailsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions are zero-based, so page 0 of 3 images shows "（1/3）".
                mImageListNum.setText("（" + (i + 1) + "/" + mImageList.size() + "）");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mApplyMissionSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
//            获取商品ID
                    int id = mDsDealerMallProduct.getId();
                    String productTitle = mDsDealerMallProduct.getTitle();
//            创建bundle对象，存入商品ID
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodId", id);
                    bundle.putString("productTitle", productTitle);
                    // Tells OrderConfirmActivity to treat this as a plain sample request, although
                    // the screen is in mission mode, while still passing the mission's pop value.
                    bundle.putBoolean("fromMission", false);
                    bundle.putInt("pop", mPop);
//            创建Intent对象
                    Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                    intent.putExtras(bundle);
//            跳转到下单界面
                    startActivity(intent);
                }
            }
        });
        mApplyMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Both branches check mQuantity first; the sample branch also sends typeName
                    // and dsTaskId to the order screen, while the other branch sends the
                    // application immediately.
                    if (mIsSample == 1) {
                        if (mQuantity != 0) {
                            //            获取商品ID
                            int id = mDsDealerMallProduct.getId();
                            String productTitle = mDsDealerMallProduct.getTitle();
//            创建bundle对象，存入商品ID
                            Bundle bundle = new Bundle();
                            bundle.putInt("goodId", id);
                            bundle.putString("productTitle", productTitle);
                            bundle.putBoolean("fromMission", true);
                            bundle.putString("typeName", mTypeName);
                            bundle.putInt("dsTaskId", mDsTaskId);
                            bundle.putInt("pop", mPop);
//            创建Intent对象
                            Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                            intent.putExtras(bundle);
//            跳转到下单界面
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "该任务已被领完", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (mQuantity != 0) {
                            // Uses mGoodId from the intent rather than the loaded product id.
                            ApplyMission(mGoodId, mDsTaskId, mPop);
                        } else {
                            Toast.makeText(getContext(), "该任务已被领完", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initPresenter() {
        mItemDetailsPresenter = new ItemDetailsPresenterImpl();
        // Must run before loadData, which skips the request when the presenter is still null.
        mItemDetailsPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        // Shows the loading state until the presenter calls one of the three callbacks, which
        // switch to SUCCESS, EMPTY or ERROR.
        setUpstate(State.LOADING);
        if (mItemDetailsPresenter != null) {
            mItemDetailsPresenter.getItemDetails(mGoodId);
        }
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering stops the presenter from calling back into this fragment after its views
        // are released.
        if (mItemDetailsPresenter != null) {
            mItemDetailsPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onItemDetailsLoaded(ItemDetails.DataBean itemDetails) {
        setUpstate(State.SUCCESS);
        //处理数据 图片
        String productImage = itemDetails.getDsDealerMallProduct().getProductImage();
        // Appends the main image, then each gallery image in order; for example, a main image plus
        // 2 gallery images gives 3 pages and "（1/3）".
        mImageList.add(productImage);
        mProductImage = itemDetails.getDsDealerMallProductImage();
        if (mProductImage.size() > 0) {
            for (int i = 0; i < mProductImage.size(); i++) {
                String imageUrl = mProductImage.get(i).getImageUrl();
                mImageList.add(imageUrl);
            }
        }
        mDetailImagesAdapter.setImagesList(mImageList);
        mImageListNum.setText("（" + 1 + "/" + mImageList.size() + "）");
        Log.d(TAG, "onItemDetailsLoaded");
        setData(itemDetails);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    private void setData(ItemDetails.DataBean itemDetails) {
        //获取抖音链接有效性
        mIsDouYinLink = itemDetails.isIsDouYinLink();
        // Saves the link flag into the shared "data" preferences, so other screens can read it;
        // apply() writes it asynchronously.
        SharedPreferences isDouYinLink = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = isDouYinLink.edit();
        edit.putBoolean("isDouYinLink", mIsDouYinLink);
        edit.apply();
        mDsDealerMallProduct = itemDetails.getDsDealerMallProduct();
        //处理数据
        String commission = "提成" + mDsDealerMallProduct.getCommission() + "%";
        Log.d(TAG, "获取到的提成数据为" + commission);
        mCommissionRatio.setText(commission);
        //原价
        double originalPrice = mDsDealerMallProduct.getOriginalPrice();
        mOriginPrice.setText("原价:" + originalPrice);
        double couponAmount = mDsDealerMallProduct.getCouponAmount();
        // The price after the coupon is formatted with two decimals; for example, 59.9 minus 10
        // shows "¥49.90".
        double realPrice = originalPrice - couponAmount;//到手价
        mAfterCouponPrice.setText(String.format("¥%.2f",realPrice));
        //商品标题
        String productTitle = mDsDealerMallProduct.getTitle();
        mTitle.setText(productTitle);
        //店铺信息
        mShopData = itemDetails.getJsonData();
        String shopLogo = mShopData.getShopLogo();
        Glide.with(this).load(shopLogo).into(mShopImg);
        String shopName = mShopData.getShopName();
        mShopName.setText(shopName);
        String product = mShopData.getProduct();
        String shop = mShopData.getShop();
        String logistics = mShopData.getLogistics();
        mUserKB.setText(product);
        mAttitude.setText(shop);
        mLogistics.setText(logistics);
        //获取详情web页面，
        String productDesc = itemDetails.getProductDesc();
        // Appended to the HTML description so that, once the page loads, each img gets a max-width
        // of 100% and wide images fit the WebView.
        String script = "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style = 'max-width:100%';" +
                "}" +
                "</script>";
        productDesc += script;
        // Null base URL and history URL; the HTML is decoded as UTF-8.
        mDetailsWeb.loadDataWithBaseURL(null,productDesc,"text/html; charset=UTF-8","UTF-8",null);
        //检查要求
        int contentDuration = itemDetails.getDsInspectionClaim().getContentDuration();
        int fansQty = itemDetails.getDsInspectionClaim().getFansQty();
        int likeQty = itemDetails.getDsInspectionClaim().getLikeQty();
        int worksQty = itemDetails.getDsInspectionClaim().getWorksQty();

        SpannableString contentDur = new SpannableString("收到样品后" + contentDuration + "天");
        SpannableString fanQty = new SpannableString("粉丝数≥" + fansQty);
        SpannableString likeQt = new SpannableString("点赞数≥" + likeQty);
        SpannableString workQt = new SpannableString("作品数≥" + worksQty);

        //创建颜色对象
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff333333"));
        // Colours only the label prefix: "收到样品后" is 5 characters and "粉丝数≥" is 4, so the number
        // after each label keeps the TextView's own colour. The same span object is attached to
        // all four strings.
        contentDur.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        fanQty.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        likeQt.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        workQt.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mFans.setText(fanQty);
        mLikes.setText(likeQt);
        mWorks.setText(workQt);
        mDays.setText(contentDur);
    }

    @Override
    protected void onRetryClick() {
        // Same request as loadData, started by the retry control of the base status view.
        setUpstate(State.LOADING);
        if (mItemDetailsPresenter != null) {
            mItemDetailsPresenter.getItemDetails(mGoodId);
        }
    }

    /**
     * Posts the mission application using mUserNo from preferences, the product id, the task id
     * and pop; the other positional arguments are fixed literals. The result is only reported to
     * the user through a toast.
     */
    private void ApplyMission(int targetID, int dsTaskId, int pop) {

        RetrofitManager.getInstance().getRetrofit()
                .create(Api.class)
                .sendApplication(mUserNo, targetID, 0, 0, 10,
                        "", "", 0, "", 0, "", "", dsTaskId, pop)
                .enqueue(new Callback<ApplicationSample>() {
                    @Override
                    public void onResponse(Call<ApplicationSample> call, Response<ApplicationSample> response) {
                        // Any HTTP 200 shows the server's message whether status is true or false;
                        // any other code shows a generic network error.
                        if (response.code() == 200) {
                            boolean status = response.body().isStatus();
                            String message = response.body().getMessage();
                            if (status) {
                                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.d(TAG, "请求失败");
                            Toast.makeText(mActivity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplicationSample> call, Throwable t) {
                        Log.d(TAG, "请求错误" + t.toString());
                        Toast.makeText(mActivity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
