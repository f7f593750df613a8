/*
 * Shows one mission's details and lets the user apply for it. The task id and type come from the
 * host activity's intent extras, and the user number comes from the "data" shared preferences. The
 * presenter is asked for the mission, and the result comes back through the callback methods. That
 * callback caches the mission fields, fills the header views and removes tabs with no content. The
 * apply, service and save-image paths then read those cached fields. Saving an image runs
 * url2bitmap, then save2Album, then onSaveSuccess, and the UI work of each step is posted back
 * with runOnUiThread.
 */
package com.alex.yunzhubo.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.MineMissionActivity;
import com.alex.yunzhubo.activity.OrderConfirmActivity;
import com.alex.yunzhubo.adapter.MissionDetailPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.CustomViewPager;
import com.alex.yunzhubo.custom.WeChatDialog;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplicationSample;
import com.alex.yunzhubo.model.MissionDetailPagerResult;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.presenter.impl.MissionDetailPagerPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;
import com.alex.yunzhubo.view.IMissionDetailPagerCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.utils.ContextUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionDetailFragment extends BaseStatusFragment implements IMissionDetailPagerCallback {
    private static final String TAG = "MissionDetailFragment";
    private static final int PARTNER_TYPE = 30;

    private static final int DEFAULT_TYPE = 0;
    private static final int DEFAULT_STATUS = 0;
    private static final int DEFAULT_AREA_NO = 0;
    private static final int DEFAULT_ADDS_ID = 0;
    private static final int DEFAULT_SAMPLE_PACKAGE_ID = 0;
    /**
     * These defaults have the same values as the literal zeros, order source 10 and empty strings
     * that ApplyMission sends in its request.
     */
    private static final int DEFAULT_ORDER_SOURCE = 10;
    private static final String DEFAULT_ADDRESS = "";
    private static final String DEFAULT_PHONE_NUMBER = "";
    private static final String DEFAULT_CODE = "";
    private static final String DEFAULT_NAME = "";
    private static final String DEFAULT_DOUYIN_LINK = "";

    private ImageView mBack;
    private NestedScrollView mScrollView;
    private LinearLayout mMineMissionPart;
    private LinearLayout mTouchService;
    private TextView mApplyMission;
    private ImageView mMissionCover;
    private TextView mMissionDetailTitle;
    private TextView mMissionRestNum;
    private TextView mMissionRequirement1;
    private TextView mMissionRequirement2;
    private TextView mMissionRequirement3;
    private TextView mMissionRequirement4;
    private TextView mMissionRequirement5;
    private TextView mMissionReward;
    private TabLayout mDetailTab;
    private CustomViewPager mDetailViewPager;
    private MissionDetailPagerAdapter mDetailPagerAdapter;
    /**
     * Tab titles in display order, handed to the pager adapter. initTab appends four entries, the
     * load callback may remove two of them, and release empties the list so a later initTab starts
     * from nothing.
     */
    private List<StatusTitle> mStatusTitles = new ArrayList<>();


    private StatusTitle mTitleDesc;
    private StatusTitle mTitleProcess;
    private StatusTitle mTitleNotice;
    private StatusTitle mTitleSource;
    private StatusTitle mTitleSellPoint;

    private MissionDetailPagerPresenterImpl mMissionDetailPresenter;
    /**
     * Task id read from the intent extras and sent to the presenter. It stays 0 when the extras
     * are missing.
     */
    private int mDsTaskId;
    private WebView mMissionDetailWeb;
    private TextView mCopyTitle;
    /**
     * Sample flag from the server. When it is 1, applying goes through order confirmation instead
     * of a direct request.
     */
    private Integer mIsSample;
    private Integer mIsDouyin;
    /**
     * Remaining slots from the server. The apply button refuses with a toast whenever this is 0,
     * on both the sample path and the direct path.
     */
    private int mQuantity;
    private String mMissionName;
    private int mUserNo;
    /**
     * Server-side mission id, set only in the load callback. Both apply paths send this as
     * dsTaskId.
     */
    private Integer mTaskId;
    private Integer mProductId;
    private int mTaskType;
    private String mTypeName;
    private Integer mTaskLinkType;
    /**
     * Platform code sent with applications: 1 when mIsDouyin is 1, 2 when it is 0. Any other flag
     * value leaves the previous value, which starts as the int default 0.
     */
    private int mPop;
    /**
     * Task link from the server. save2Album names the saved file after its last path segment.
     */
    private String mTaskLink;
    private static final int REQUEST_CODE = 1;
    /**
     * Becomes true in checkPermission or onRequestPermissionsResult once storage write access is
     * held. The service dialog opens only while it is true.
     */
    private boolean hasPermission;

    @Override
    protected void onRetryClick() {
        //点击网络异常状态之后，重试
        //重新获取数据
        toLoadData();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mission_detail;
    }


    @Override
    public int getCategoryId() {
        return 0;
    }

    @Override
    protected void initEvent() {
        checkPermission();
        //获取Intent跳转的时候携带的数据
        Bundle arguments = mActivity.getIntent().getExtras();
        if (arguments!=null){
            mDsTaskId = arguments.getInt("dsTaskId", 0);
            mTaskType = arguments.getInt("taskType",0);
        }
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sharedPreferences.getInt("userNo",0);
        initTab();
    }

    private void initTab() {
        // Ids run 1 to 5 across the five titles. The list gets four of them in the order detail,
        // process, selling point, materials.
        mTitleDesc = new StatusTitle(1, "商品详情");
        mTitleProcess = new StatusTitle(2, "任务流程");
        mTitleNotice = new StatusTitle(3, "任务须知");
        mTitleSource = new StatusTitle(4, "素材下载");
        mTitleSellPoint = new StatusTitle(5, "商品卖点");
        mStatusTitles.add(mTitleDesc);
        mStatusTitles.add(mTitleProcess);
        mStatusTitles.add(mTitleSellPoint);
        mStatusTitles.add(mTitleSource);

    }

    @Override
    protected void initView(View view) {
        // Starts in the loading state. Only the presenter callbacks move it to success, empty or
        // error.
        setUpstate(State.LOADING);
        mBack = view.findViewById(R.id.back);
        mScrollView = view.findViewById(R.id.nestedScrollView);
        mMineMissionPart = view.findViewById(R.id.mine_mission_part);
        mTouchService = view.findViewById(R.id.touch_service);
        mApplyMission = view.findViewById(R.id.applyMission);
        mMissionCover = view.findViewById(R.id.mission_cover);
        mMissionDetailTitle = view.findViewById(R.id.mission_detail_title);
        mMissionRestNum = view.findViewById(R.id.mission_detail_rest_num);
        mMissionRequirement1 = view.findViewById(R.id.mission_requirement_1);
        mMissionRequirement2 = view.findViewById(R.id.mission_requirement_2);
        mMissionRequirement3 = view.findViewById(R.id.mission_requirement_3);
        mMissionRequirement4 = view.findViewById(R.id.mission_requirement_4);
        mMissionRequirement5 = view.findViewById(R.id.mission_requirement_5);
        mMissionReward = view.findViewById(R.id.mission_reward_tv);
        mDetailTab = view.findViewById(R.id.mission_detail_tabLayout);
        mDetailViewPager = view.findViewById(R.id.mission_detail_pager);
        mDetailTab.setupWithViewPager(mDetailViewPager);

        mDetailPagerAdapter = new MissionDetailPagerAdapter(getChildFragmentManager());
        mDetailViewPager.setAdapter(mDetailPagerAdapter);
        // Keeps up to three pages alive on each side of the current page. With at most four tabs,
        // every page stays alive from any position.
        mDetailViewPager.setOffscreenPageLimit(3);
        // The adapter gets the full title list here. The load callback calls setList again after
        // it removes tabs.
        mDetailPagerAdapter.setList(mStatusTitles);
    }
    @Override
    protected void initListener() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出该Activity
                mActivity.finish();
            }
        });

        // Only page selection does any work here. The scroll callbacks are left empty on purpose.
        mDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDetailViewPager.requestLayout();//重新请求主布局，以适配子布局
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //跳转至我的任务页面
        mMineMissionPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickHelper reports a rapid repeat tap, and such a tap is dropped so the
                // activity is not opened twice.
                if (ClickHelper.isFastDoubleClick()) return;

                Intent intent = new Intent(mActivity, MineMissionActivity.class);
                startActivity(intent);
            }
        });
        //客服
        mTouchService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickHelper.isFastDoubleClick()) return;
                //如果已经授予权限，则弹出客服窗口，否则提示先授权
                if (hasPermission){
                    showDialog(view);
                }else {
                    Toast.makeText(getContext(), "请先授权后再保存图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //申请任务
        mApplyMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                //如果是样品任务，就去订单确认页面，否则就正常申领任务
                if (mIsSample == 1){
                    if (mQuantity!=0){
                        Bundle bundle = new Bundle();
                        // mProductId and mTaskId are unboxed here, so this path depends on the
                        // load callback having already run.
                        bundle.putInt("goodId", mProductId);
                        bundle.putString("productTitle", mMissionName);
                        bundle.putBoolean("fromMission", true);//区别是立即购买 还是任务申领
                        bundle.putString("typeName", mTypeName);
                        bundle.putInt("dsTaskId",mTaskId);
                        bundle.putInt("pop",mPop);//表明平台：1-抖音，2-非抖音
                        Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                        intent.putExtras(bundle);//用Intent传递Bundle对象
                        startActivity(intent);
                    }else {
                        Toast.makeText(getContext(), "该任务已被领完", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (mQuantity!=0){
                        ApplyMission(mProductId,mTaskId,mPop);
                    }else {
                        Toast.makeText(getContext(), "该任务已被领完", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    private void showDialog(View view) {
        // The dialog is built on the clicked view's context and closes when the user taps outside
        // it.
        WeChatDialog dialog = new WeChatDialog(view.getContext());
//设置布局
        dialog.setContentView(R.layout.dialog_wechat);
//设置点击外部关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void initPresenter() {
        // The fragment registers itself so that the presenter's results arrive in
        // onMissionDetailPagerLoaded, onLoadedEmpty or onLoadedError.
        mMissionDetailPresenter = new MissionDetailPagerPresenterImpl();
        mMissionDetailPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // Loading is shown before the request so that a retry from the error state shows progress.
        // The presenter may still be null if initPresenter has not run, and then no request is
        // sent.
        setUpstate(State.LOADING);
        //进行数据请求，初始化数据
        if (mMissionDetailPresenter!=null){
            // The result comes back asynchronously through one of the three callback methods
            // below.
            mMissionDetailPresenter.getMissionDetailPager(mDsTaskId,0);
        }
    }

    @Override
    protected void release() {
        // After this call, later presenter results no longer reach views that are being torn down.
        if (mMissionDetailPresenter!=null){
            //取消UI的注册,不再接收UI数据结果
            mMissionDetailPresenter.unregisterCallback(this);
        }
        //释放tab栏数据
        mStatusTitles.clear();
    }

    /**
     * Builds the Retrofit Api and sends the stored user number, the product id, task id and
     * platform code, with fixed placeholder values for the other fields. enqueue runs the request
     * off the main thread. Retrofit on Android then delivers the callback on the main thread,
     * which is why Toast can be called directly here.
     */
    private void ApplyMission(int productId, int dsTaskId,int pop) {
        //请求申领接口
        Api api =RetrofitManager.getInstance().getRetrofit().create(Api.class);
        Call<ApplicationSample> applicationSample= api.sendApplication(mUserNo,//userNo用户编号 收货人编号
                productId, //goodId 样品id号
                0,
                0,
                10,
                "",
                "",
                0,
                "",
                0,
                "",
                "",
                dsTaskId, //dsTaskId 任务id
                pop //pop  1是抖音 2是非抖音
        );

        //异步请求
        applicationSample.enqueue(new Callback<ApplicationSample>() {
            @Override
            public void onResponse(Call<ApplicationSample> call, Response<ApplicationSample> response) {
                int code = response.code();
                // Only HTTP 200 shows the server's own message. Any other status gets the generic
                // network-error toast, just like a transport failure.
                if (code==200){
                    boolean status = response.body().isStatus();
                    String str_success = response.body().getMessage();

                    Toast.makeText(mActivity, str_success, Toast.LENGTH_SHORT).show();
                }else {
                    Log.d(TAG, "请求失败");
                    Toast.makeText(mActivity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ApplicationSample> call, Throwable t) {
                Log.d(TAG, "请求错误"+t.toString());
                Toast.makeText(mActivity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkPermission() {
        // When access is missing, the fragment's own requestPermissions is used, so the answer
        // comes back to this fragment's onRequestPermissionsResult tagged with REQUEST_CODE 1.
        // Until then hasPermission keeps its default false.
        if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            //还未申请授权，则申请授权
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE);
        }else {
            hasPermission = true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results tagged with other request codes are ignored.
        if (requestCode==REQUEST_CODE){
            //权限已授予
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                hasPermission=true;
            }else {
                //如果未授予权限
                if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    hasPermission = false;
                }else {
                    hasPermission = true;
                }
                // 用户是否已经 拒绝授权了
                if (!hasPermission&&!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Log.d(TAG, "用户之前勾选了不再询问...");
                    //弹窗引导用户去到权限设置页面
                    new AlertDialog.Builder(getActivity())
                            .setMessage("为了保证功能的正常使用，请前往设置开启权限")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //用户点击确定之后打开系统设置，让用户可以自己设置
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                    intent.setData(uri);
                                    // hasPermission is changed only in checkPermission and in this
                                    // method. Coming back from the settings screen does not update
                                    // it by itself.
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * The network read blocks, so this has to run off the main thread. That is why every toast in
     * the save chain is posted through runOnUiThread. If the stream does not decode to an image,
     * bm stays null: nothing is saved and no toast is shown.
     */
    public void url2bitmap(String urlpath){
        //url图片转Bitmap
        Bitmap bm = null;
        try {
            URL aURL = new URL(urlpath);
            URLConnection conn = aURL.openConnection();
            // A missing length comes back as -1, and the stream then keeps the default buffer
            // size. A non-HTTP URL failing the cast lands in the catch below and shows the
            // failure toast.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // Example: a Content-Length of 20000 gives a buffer of exactly 20000 bytes.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
            try {
                bm = BitmapFactory.decodeStream(bis);
            } finally {
                // Closing the buffered stream also closes the wrapped stream. The second close
                // then has nothing left to release.
                bis.close();
                inputStream.close();
            }
            if (bm != null) {
                Log.d(TAG, "获取到的bm为：" + bm.toString());
                save2Album(bm);
            }
        }catch (Exception e){
           mActivity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
               }
           });
           e.printStackTrace();
        }
    }

    private void save2Album(Bitmap bitmap) {
        //指定保存路径
        File appDir = new File(Environment
                .getExternalStorageDirectory().getAbsolutePath(), "DICM");
        Log.d(TAG, "appDir is " + appDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String str = mTaskLink;
        String[] pathStrings = str.split("/");
        String fileName = pathStrings[pathStrings.length - 1] + ".jpg";
        Log.d(TAG, "fileName is " + fileName);
        //保存为指定路径

        File file = new File(appDir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting. flush runs before close, inside the try
                // so the stream is closed even if writing fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // This is reached only after the write and close finish without an IOException. So a
            // partial write never gets registered with the gallery.
            onSaveSuccess(file);
        }catch (IOException e){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(File file) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //图片保存在ContentProvider中，发送广播，通知相册刷新
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // A row is inserted with the file path and JPEG MIME type, and a scan broadcast
                // for the same file follows. Both tell the gallery to pick up the new image.
                mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                mActivity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                Toast.makeText(mActivity, "保存成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMissionDetailPagerLoaded(MissionDetailPagerResult.Data data) {
        Integer amount = data.getAmount();
        String coverPicture = data.getCoverPicture();
        Integer fans = data.getFans();
        mTaskId = data.getId();
        mMissionName = data.getName();
        mQuantity = data.getQuantity();
        mIsSample = data.getIsSample();
        mTypeName = data.getTypeName();
        String rule = data.getRule();
        Integer sex = data.getSex();
        Integer isShowcase = data.getIsShowcase();
        Integer isSendBack = data.getIsSendBack();
        String taskDesc = data.getTaskDesc();
        mTaskLinkType = data.getTaskLinkType();
        mTaskLink = data.getTaskLink();
        mIsDouyin = data.getIsDouyin();
        mProductId = data.getProductId();

        //加载数据
        mMissionDetailTitle.setText(mMissionName);
        // Example: a quantity of 3 shows "任务剩余：3".
        mMissionRestNum.setText("任务剩余："+ mQuantity);
        mMissionRequirement1.setText(rule);
        mMissionRequirement5.setText("粉丝数："+ fans);
        // Only codes 0 to 2 for sex, and 0 or 1 for the two yes/no flags, set text. Other codes
        // leave whatever text the view already held.
        switch (sex){
            case 0:
                mMissionRequirement2.setText("性别：全部");
                break;
            case 1:
                mMissionRequirement2.setText("性别：男");
                break;
            case 2:
                mMissionRequirement2.setText("性别：女");
                break;
        }
        switch (isShowcase){
            case 0:
                mMissionRequirement3.setText("是否加橱窗：否");
                break;
            case 1:
                mMissionRequirement3.setText("是否加橱窗：是");
                break;
        }
        switch (isSendBack){
            case 0:
                mMissionRequirement4.setText("样品寄回：否");
                break;
            case 1:
                mMissionRequirement4.setText("样品寄回：是");
                break;
        }
        // Example: an amount of 50 shows "50云豆".
        mMissionReward.setText(amount+"云豆");
        Glide.with(this).load(coverPicture).into(mMissionCover);
        // This maps the Douyin flag to the platform code that both apply paths send: flag 0 gives
        // 2 and flag 1 gives 1.
        if (mIsDouyin == 0){
            mPop = 2 ;
        }else if (mIsDouyin == 1){
            mPop = 1 ;
        }
        Integer productId = data.getProductId();
        String mTaskDesc = data.getTaskDesc();
        String sellingPoint = data.getSellingPoint();
        // A product id of 0 means there is no product page, so the detail tab is removed. Removals
        // are never undone, so after a retry a tab removed before stays removed.
        if (productId==0){
            //没有商品时移除商品详情
            mStatusTitles.remove(mTitleDesc);
        }
        //卖点为空
        if (sellingPoint==null||sellingPoint.equals("null")||sellingPoint.equals("")){
            mStatusTitles.remove(mTitleSellPoint);
        }
        // The pruned list goes back to the adapter before the success state shows the content.
        mDetailPagerAdapter.setList(mStatusTitles);
        //数据就绪，更新UI状态
        setUpstate(State.SUCCESS);
    }


    @Override
    public void onLoadedEmpty() {
        // The base empty view gets a back control that closes the host activity, because with no
        // mission there is nothing to retry.
        setUpstate(State.EMPTY);
        baseEmptyBack.setVisibility(View.VISIBLE);
        baseEmptyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

    }

    @Override
    public void onLoadedError() {
        // The error state's retry comes back through onRetryClick, which reloads.
        setUpstate(State.ERROR);
    }
}
