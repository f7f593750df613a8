/*
 * Shows one claimed mission and lets the user replace its proof screenshots and submit them for
 * review. initEvent reads the mission from the fragment arguments, and initView renders it:
 * status, rule, reward, claim date, refusal reason and any earlier screenshot links. Picking
 * images goes through the shared PickerConfig, which calls onSelectedImagesFinished. That method
 * starts postPic, which sends one upload per image at the same time. As responses arrive, postPic
 * fills imageList and mUploadedPaths. The submit button sends imageList as one comma-joined
 * string, but only once every chosen image has returned a link.
 */
package com.alex.yunzhubo.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.LargeImageActivity;
import com.alex.yunzhubo.activity.PickerActivity;
import com.alex.yunzhubo.adapter.ResultImagesAdapter;
import com.alex.yunzhubo.base.BaseApplication;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.PickerConfig;
import com.alex.yunzhubo.custom.ProcessingDialog;
import com.alex.yunzhubo.custom.TipsDialog;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplyMissionResult;
import com.alex.yunzhubo.model.ImageItem;
import com.alex.yunzhubo.model.PicturePost;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.StringToDate;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the picker's completion listener and as the click listener for the upload-error
 * TipsDialog.
 */
public class ApplyMissionFragment extends BaseStatusFragment implements PickerConfig.OnImagesSelectedFinishedListener, TipsDialog.onDialogClickListener {

    private ImageView mBack;
    private TextView mUpLoadImage;
    /**
     * Holds the images chosen in the latest picker round. When it is empty, the screen is showing
     * only the old screenshots from the arguments, and the delete and submit handlers branch on
     * that.
     */
    private List<ImageItem> mImageItems = new ArrayList<>();
    private RecyclerView mImageListRv;
    private ResultImagesAdapter mResultImagesAdapter;
    private PickerConfig mPickerConfig;
    /**
     * Set by checkPermission or onRequestPermissionsResult. While it is false, pickImages refuses
     * to open the picker.
     */
    private boolean hasPermission;
    // 指定一个请求码
    private static final int REQUEST_CODE = 1;
    private TextView mMissionStatusTv;
    private TextView mMissionRequirementTv;
    private TextView mMissionRewardTv;
    private TextView mMissionGetDate;
    private RelativeLayout mFailedReasonPart;
    private TextView mFailedReasonTv;
    private int mStatus;
    private double mAmount;
    private String mTypeName;
    private int mMissionId;
    private String mRule;
    private String mScreenshot;
    private String mCreatedDate;
    private String mRefuseReason;
    /**
     * Starts as the old screenshot links from the arguments and is later replaced by links
     * returned from uploads. The adapter, the large-image viewer and the submit handler all read
     * this same list instance.
     */
    private List<String> imageList = new ArrayList<>();
    //每张新选截图上传后的链接，imageList按上传完成的先后排列
    private Map<ImageItem, String> mUploadedPaths = new HashMap<>();
    private int mBackImageSize;
    /**
     * Application-wide handler, used only to delay dismissing the upload progress dialog.
     */
    private Handler mHandler;
    private TextView mSubmitApply;
    /**
     * Shown after a failed upload because such a failure discards every chosen image, not just the
     * one that failed.
     */
    private static final String ERROR_TIPS = "网络异常，请重新上传所有截图";
    private final static String TAG = "ApplyMissionFragment";
    private TipsDialog mTipsDialog;


    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_apply_mission;
    }

    @Override
    protected void initEvent() {
        //检查权限
        checkPermission();
        // Keys that are missing fall back to 0 or an empty string, so the equals checks below and
        // in initView never meet a null value.
        Bundle args = getArguments();
        if (args != null) {
            mStatus = args.getInt("status", 0);
            mAmount = args.getDouble("amount", 0);
            mTypeName = args.getString("typeName", "");
            mCreatedDate = args.getString("createdDate","");
            mRefuseReason = args.getString("refuseReason", "");
            mMissionId = args.getInt("missionId", 0);
            mRule = args.getString("rule", "");
            mScreenshot = args.getString("screenshot", "");
            // The argument is a comma-separated list, so "a.png,b.png" becomes two entries and
            // "a.png" becomes one.
            if (!mScreenshot.equals("")){
                //不止一张上传的图片
                if (mScreenshot.contains(",")){
                    String[] image = mScreenshot.split(",");
                    imageList.addAll(Arrays.asList(image));
                }else {
                    imageList.add(mScreenshot);
                }
            }
        }
        mHandler = BaseApplication.getHandler();
        mTipsDialog = new TipsDialog(getContext());
    }

    @Override
    protected void initView(View view) {
        // Shows the content state straight away, since loadData fetches nothing.
        setUpstate(State.SUCCESS);
        mBack = view.findViewById(R.id.back);
        mUpLoadImage = view.findViewById(R.id.upload_image);
        mImageListRv = view.findViewById(R.id.image_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageListRv.setLayoutManager(linearLayoutManager);
        mResultImagesAdapter = new ResultImagesAdapter();
        mImageListRv.setAdapter(mResultImagesAdapter);
        mMissionStatusTv = view.findViewById(R.id.mission_status_tv);
        mMissionRequirementTv = view.findViewById(R.id.mission_requirement_tv);
        mMissionRewardTv = view.findViewById(R.id.mission_reward_tv);
        mMissionGetDate = view.findViewById(R.id.mission_get_date);
        mFailedReasonPart = view.findViewById(R.id.failed_reason_part);
        mFailedReasonTv = view.findViewById(R.id.failed_reason_tv);
        mSubmitApply = view.findViewById(R.id.submit_application);
        //注意状态是负数
        switch (mStatus) {
            case -10:
                mMissionStatusTv.setText("已过期");
                break;
            case 10:
                mMissionStatusTv.setText("待完成");
                break;
            case 20:
                mMissionStatusTv.setText("待审核");
                break;
            case 30:
                mMissionStatusTv.setText("审核失败");
                break;
            case 40:
                mMissionStatusTv.setText("已完成");
                break;
            // Any other code leaves the status text as the layout defines it.
            default:
                break;
        }
        //设置文本
        mMissionRequirementTv.setText(mRule);
        // mAmount is a double, so an amount of 5 is shown as "5.0云豆".
        mMissionRewardTv.setText(mAmount + "云豆");
        if (mCreatedDate != null && !mCreatedDate.equals("")){
            StringToDate mStringToDate = new StringToDate();
            String date = mStringToDate.transformDateString(mCreatedDate);
            mMissionGetDate.setText(date);
        }
        // The refusal section appears only when the arguments carried a non-empty reason.
        if (mRefuseReason.equals("")){
            mFailedReasonPart.setVisibility(View.GONE);
        }else {
            mFailedReasonPart.setVisibility(View.VISIBLE);
            mFailedReasonTv.setText(mRefuseReason);
        }
        mResultImagesAdapter.setImageList(imageList);
    }

    @Override
    protected void initListener() {
        // PickerConfig is a shared instance. Registering this fragment as its listener is what
        // routes picker results back into onSelectedImagesFinished. The limit of 3 set here is
        // raised to 6 every time the upload button is tapped.
        mPickerConfig = PickerConfig.getInstance();
        mPickerConfig.setMaxSelectedCount(3);
        mPickerConfig.setOnImagesSelectedFinishedListener(this);
        //返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        //上传截图
        mUpLoadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the picker is not opened twice.
                if (!ClickHelper.isFastDoubleClick()) {
                    mPickerConfig.setMaxSelectedCount(6);
                    pickImages(v);
                }
            }
        });

        //删除截图
        mResultImagesAdapter.setOnDeleteClickListener(new ResultImagesAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // With new images present, the position indexes mImageItems. The removed item's
                // uploaded link is then looked up and removed by value, because imageList follows
                // upload completion order rather than selection order. If that item's upload has
                // not returned yet, the lookup gives null and imageList is left unchanged. Without
                // new images, the position indexes the old links directly.
                if (mImageItems.size() > 0) {
                    //新上传的截图：按图找回它的链接
                    imageList.remove(mUploadedPaths.get(mImageItems.remove(position)));
                } else {
                    imageList.remove(position);
                }
            }
        });

        //点击大图
        mResultImagesAdapter.setOnItemClickListener(new ResultImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // List.toString gives "[u1, u2]", and stripping the brackets leaves "u1, u2".
                    // The spaces stay in this string, unlike the one built for submission.
                    String imageUrlList = imageList.toString();
                    imageUrlList = imageUrlList.replace("[", "");
                    imageUrlList = imageUrlList.replace("]", "");
                    Log.d(TAG, "imageUrlList is " + imageUrlList);
                    bundle.putString("imageList", imageUrlList);
                    bundle.putInt("position", position);
                    Intent intent = new Intent(getActivity(), LargeImageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //点击提交申请
        mSubmitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Old links alone cannot be resubmitted; the user must pick images again. With
                    // new images, submission waits until every one has a link, and an empty list
                    // asks for an upload.
                    if (imageList.size() > 0 && mImageItems.size() == 0){
                        //没有重新上传新图
                        Toast.makeText(getContext(), "请重新上传截图", Toast.LENGTH_SHORT).show();
                    }else if (imageList.size() > 0){
                        // Equal sizes mean every chosen image returned a link. For example, with 3
                        // chosen and 2 links back, the user is told to wait.
                        if (imageList.size() == mImageItems.size()){
                            //先判断是否上传了所有的图片,防止网络异常造成的问题
                            String image = imageList.toString();
                            image = image.replace("[","");
                            image = image.replace("]","");
                            Log.d(TAG, "image is  " + image);
                            // Removes every space, so "u1, u2" becomes "u1,u2", the same comma
                            // format the screenshot argument is parsed from.
                            String imageGroup = image.replace(" ","");
                            Log.d(TAG, "imageGroup is  " + imageGroup);
                            //提交截图
                            SubmitApply(imageGroup);
                        }else {
                            Toast.makeText(getContext(), "请等待截图上传完成", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        //没有任何上传的截图或者旧截图
                        Toast.makeText(getContext(), "请上传你的截图", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Re-registers the listener on each call and sets the message after showing the dialog. A
     * dialog that is already visible is reused rather than shown twice.
     */
    private void showTipsDialog() {
        mTipsDialog.setCanceledOnTouchOutside(true);
        mTipsDialog.setOnDialogClickListener(this);
        if (! mTipsDialog.isShowing()) {
            mTipsDialog.show();
            Log.d(TAG, "tipsDialog is show");
        }
        mTipsDialog.setData(ERROR_TIPS);
    }

    private void SubmitApply(String imageGroup) {
        // Builds a Retrofit client on each submit, with a Gson converter for the
        // ApplyMissionResult body.
        String baseUrl = "http://service.app.example/B2CApp/Common.svc/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<ApplyMissionResult> call = api.getApplyMissionResult(mMissionId, imageGroup);
        call.enqueue(new Callback<ApplyMissionResult>() {
            @Override
            public void onResponse(Call<ApplyMissionResult> call, Response<ApplyMissionResult> response) {
                // The fragment may have been detached while the request was in flight; without a
                // context there is nothing to toast, so the callback stops.
                if (getContext() == null) {
                    return;
                }
                // Only HTTP 200 is read further. The body's status flag then decides between
                // closing the page and showing the server's message.
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        //提交成功，关闭该页面
                        Toast.makeText(requireContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                        mActivity.onBackPressed();
                    } else {
                        //提交失败
                        String message = response.body().getMessage();
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //网络异常
                    Toast.makeText(requireContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApplyMissionResult> call, Throwable t) {
                if (getContext() == null) {
                    return;
                }
                //网络异常
                Toast.makeText(requireContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void release() {
        super.release();
    }

    /**
     * Starts the picker as a plain activity. The chosen images come back through the PickerConfig
     * listener, not through an activity result.
     */
    public void pickImages(View v) {
        if (hasPermission) {
            v.getContext().startActivity(new Intent(getActivity(), PickerActivity.class));
        } else {
            Toast.makeText(v.getContext(), "请先进行权限的授权", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs from initEvent. The request uses the fragment's requestPermissions, so the answer
     * arrives in this fragment's onRequestPermissionsResult under REQUEST_CODE.
     */
    private void checkPermission() {
        // 检查读取存储的权限是否获得
        int write_state = mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write_state != PackageManager.PERMISSION_GRANTED) {
            // 请求读取存储权限
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE);
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果请求被取消，grantResults数组为空
        if (requestCode == REQUEST_CODE) {
            // A cancelled request yields an empty grantResults array and is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                //通过这个方法来判断是否被禁止了
                int write_check = mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (write_check != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                } else {
                    hasPermission = true;
                }
                if (!hasPermission) {
                    //如果用户之前拒绝了权限申请并勾选了禁止时提示
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Log.d(TAG, "用户之前勾选了不再询问...");
                        //提示用户开启权限，这是个dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("是否前往设置开启权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //链接到app详情
                                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // Targets the details page of this app's own package.
                                        localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                        startActivityForResult(localIntent, REQUEST_CODE);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Handle negative button click
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void onSelectedImagesFinished(List<ImageItem> imageItems) {
        // Shows the local images at once, then replaces mImageItems before calling postPic.
        // postPic sizes its dialog from mImageItems and iterates over it, so this order matters.
        Toast.makeText(getContext(), "正在上传，请稍后", Toast.LENGTH_SHORT).show();
        //选择返回
        for (ImageItem item : imageItems) {
            Log.d(TAG, "item -- > " + item);
        }
        mResultImagesAdapter.setData(imageItems);
        mImageItems.clear();
        mImageItems.addAll(imageItems);
        postPic();
    }

    //获取pic返回的路径
    private void postPic() {
        // Drops the old screenshot links, so that imageList holds only new upload links and can be
        // counted against mImageItems.
        imageList.clear();
        ProcessingDialog mProcessingDialog = new ProcessingDialog(getContext());
        mProcessingDialog.setCanceledOnTouchOutside(false);
        mProcessingDialog.show();
        // Sets the total for the progress dialog; each successful upload then advances it by one.
        mProcessingDialog.setUpLoadNum(mImageItems.size());
        Log.d(TAG, "processingDialog is show");
        for (ImageItem item : mImageItems) {
            String path = item.getPath();
            Log.d(TAG, "图片的地址为:" + path);
            // enqueue returns at once, so all uploads run concurrently. Retrofit delivers their
            // callbacks on the main thread, in whatever order the server answers, which is why
            // each link is also stored in mUploadedPaths under its image.
            Call<PicturePost> call = getPicturePostCall(path);
            call.enqueue(new Callback<PicturePost>() {
                @Override
                public void onResponse(Call<PicturePost> call, Response<PicturePost> response) {
                    if (getContext() == null) {
                        return;
                    }
                    if (response.code() == 200) {
                        String PicturePath = response.body().getImagePath();
                        Log.d(TAG, "返回的图片的链接为:" + PicturePath);
                        if (!PicturePath.equals("")) {
                            imageList.add(PicturePath);
                            mUploadedPaths.put(item, PicturePath);
                            mProcessingDialog.setOnUpCurrentSizeChanged();
                            // The last success completes the count. With 3 images, the third link
                            // makes the size 3, which shows "上传成功" and closes the dialog 1500 ms
                            // later.
                            if (imageList.size() == mImageItems.size()) {
                                Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProcessingDialog.dismiss();
                                    }
                                }, 1500);
                                Log.d(TAG, "processingDialog is dismiss");
                            }
                        } else {
                            Toast.makeText(getContext(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                            mProcessingDialog.dismiss();
                        }
                    } else {
                        //网络异常
                        mProcessingDialog.dismiss();
                        //清空之前的图片数据
                        mImageItems.clear();
                        mResultImagesAdapter.setData(mImageItems);

                        //展示TipsDialog
                        showTipsDialog();
                        Log.d(TAG, "请求失败");
                    }
                }

                @Override
                public void onFailure(Call<PicturePost> call, Throwable t) {
                    if (getContext() == null) {
                        return;
                    }
                    Log.d(TAG, "请求错误：" + t.toString());
                    mProcessingDialog.dismiss();
                    //清空之前的图片数据
                    mImageItems.clear();
                    mResultImagesAdapter.setData(mImageItems);
                    //展示TipsDialog用户重新上传截图
                    showTipsDialog();
                }
            });
        }
        // This runs before any callback can fire, because callbacks are posted to this same main
        // thread, so it logs the list as it stands before any link arrives.
        Log.d(TAG, "imageList is  " + imageList.toString());
    }

    @NonNull
    private Call<PicturePost> getPicturePostCall(String path) {
        String baseUrl = "http://admin.app.example/";
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(baseUrl).
                addConverterFactory(GsonConverterFactory.create()).
                build();

        Api api = retrofit.create(Api.class);
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

        MultipartBody.Part FileData = MultipartBody.Part.createFormData("Filedata", file.getName().trim(), fileBody);
        return api.postPic(FileData);
    }

    @Override
    public void onClickListener() {
        mTipsDialog.dismiss();
    }
}
