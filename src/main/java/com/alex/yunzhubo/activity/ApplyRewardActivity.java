/*
 * Drives a reward application form: the user picks a reward type from a popup menu, confirms an
 * account id that may be prefilled from the "data" shared preferences, chooses a start time with a
 * wheel picker, and picks screenshots that are uploaded one request each as soon as the picker
 * returns them. Upload results land in imageList and mUploadedPaths. The submit button builds and
 * posts a SubmitApplication only once the type, account and date flags are set and every picked
 * image has an uploaded link. Storage read permission is checked at creation and gates opening the
 * picker. The activity registers itself with the PickerConfig singleton to receive the chosen
 * images.
 */
package com.alex.yunzhubo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.ResultImagesAdapter;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.custom.PickerConfig;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ImageItem;
import com.alex.yunzhubo.model.PicturePost;
import com.alex.yunzhubo.model.SubmitApplication;
import com.alex.yunzhubo.model.SubmitApplicationResult;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.KeyBoardUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

/*
  描述：申请奖励
 */
public class ApplyRewardActivity extends BaseActivity implements PickerConfig.OnImagesSelectedFinishedListener {

    private ImageView mBack;
    private TextView mTitle;
    private TextView mUpload;
    private RecyclerView mResultListView;
    private LinearLayout mSelectReward;
    private ResultImagesAdapter mResultImagesAdapter;
    /**
     * Images chosen in the last picker round, copied from the picker's list. Its indices are the
     * positions the delete callback receives, and its size is the count the submit check compares
     * uploads against.
     */
    private List<ImageItem> mImageItems = new ArrayList<>();
    //每张截图上传后的链接，imageList按上传完成的先后排列
    private Map<ImageItem, String> mUploadedPaths = new HashMap<>();
    private static final String TAG = "ApplyRewardActivity";
    private static final int REQUEST_CODE = 1;
    /**
     * Gate for pickImages. It is set by checkPermission, by the permission result callback and on
     * return from the settings screen.
     */
    private boolean hasPermission;
    private ImageView mDownOrUpImage;
    private PopupMenu mPopupMenu;
    private TextView mUserDyId;
    /**
     * 0 for the apply_live_reward menu item and 1 for apply_sell_good_reward, as set in
     * showSelectMenu. It is sent with the application and passed to ViewMyApplicationActivity.
     */
    private int mBusinessType;
    private TextView mDateInputBox;
    private ImageView mSelectDate;
    private EditText mRemarkInputBox;
    private TextView mSubmitApplication;
    /**
     * isDateOk and isUserIdOk are only ever set to true, by the text watchers or by a saved
     * account id in initView. Nothing here sets them back to false.
     */
    private boolean isDateOk;
    private boolean isUserIdOk;
    private int mBackImageSize;
    private TextView mViewMyApplication;
    /**
     * Customer number from shared preferences, 0 when none was saved.
     */
    private int mUserNo;
    /**
     * Trimmed account text captured by getSubmitApplication and written back to preferences after
     * submitting.
     */
    private String mTvUserDyId;
    private String mDouyinId;
    private boolean isSelectType;
    /**
     * Links returned by the upload server, one per finished upload. Submission compares its size
     * with mImageItems to tell that all uploads are done.
     */
    private List<String> imageList = new ArrayList<>();


    /**
     * initEvent must run before initView, which calls equals on the saved account id that
     * initEvent loads. initListener must come after initView because it attaches listeners to the
     * views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_reward);
        initEvent();
        checkPermission();
        initView();
        initListener();
    }

    private void initEvent() {
        // The same "data" preferences file is written on submit, so an account id entered once is
        // prefilled next time.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        mUserNo = sp.getInt("userNo", 0);
        mDouyinId = sp.getString("userDouyinId", "");

    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.apply_reward_title);
        mSelectReward = findViewById(R.id.apply_reward);
        mDownOrUpImage = findViewById(R.id.down_or_up);
        mUserDyId = findViewById(R.id.user_dy_id);
        // A saved id counts as filled in, so the user can submit without editing the account
        // field.
        if (!mDouyinId.equals("")) {
            mUserDyId.setText(mDouyinId);
            isUserIdOk = true;
        }

        mUpload = findViewById(R.id.upload);
        mResultListView = findViewById(R.id.result_list_rv);
        mSelectDate = findViewById(R.id.select_date);
        mDateInputBox = findViewById(R.id.date_input_box);
        mRemarkInputBox = findViewById(R.id.remark_input_box);
        mSubmitApplication = findViewById(R.id.submit_application);
        mViewMyApplication = findViewById(R.id.view_my_application);

        mResultImagesAdapter = new ResultImagesAdapter();

        mResultListView.setAdapter(mResultImagesAdapter);
        mResultListView.setVisibility(View.GONE);

    }

    private void initListener() {
        // Registering this activity on the shared PickerConfig is how the picked images come back,
        // through onSelectedImagesFinished, after pickImages opens PickerActivity.
        PickerConfig instance = PickerConfig.getInstance();
        instance.setMaxSelectedCount(3);
        instance.setOnImagesSelectedFinishedListener(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickHelper.isFastDoubleClick filters out repeated taps, so finish runs once.
                if (!ClickHelper.isFastDoubleClick()) {
                    finish();
                }
            }
        });

        mSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelect();
                // The picker is shown first; then the soft keyboard, which may still be open from
                // the remark box, is hidden using the tapped view.
                KeyBoardUtils.hide(getApplicationContext(), v);
            }
        });
        mUserDyId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both conditions test for non-empty text. The flag becomes true on the first
                // non-empty change and is not cleared if the text is later emptied.
                if (!s.toString().equals("") || s.length() > 0) {
                    isUserIdOk = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDateInputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when showDateSelect writes the chosen time into the box, which is how
                // picking a date marks the date as done.
                if (!s.toString().equals("") || s.length() > 0) {
                    isDateOk = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSubmitApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and show the Toast for the first missing item:
                // reward type, account, start time, at least one uploaded link, then every picked
                // image uploaded.
                if (isSelectType) {
                    if (isUserIdOk) {
                        if (isDateOk) {
                            if (imageList.size() > 0) {
                                if (imageList.size() == mImageItems.size()) {
                                    // getSubmitApplication must run before the preferences write
                                    // because it is what fills mTvUserDyId. The id is saved right
                                    // after the request is queued, whatever the server later
                                    // answers.
                                    SubmitApplication submitApplication = getSubmitApplication();
                                    ApplyReward(submitApplication);
                                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                                    editor.putString("userDouyinId", mTvUserDyId);
                                    editor.apply();

                                } else {
                                    Toast.makeText(getApplicationContext(), "请等待截图上传完成", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "请上传您的截图", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "请选择直播开始时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请填写你的抖音号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请点击申请奖励，选择奖励类型", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mViewMyApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // The list screen is opened per reward type, so a type has to be chosen first.
                    if (isSelectType) {
                        Bundle businessType = new Bundle();
                        businessType.putInt("BusinessType", mBusinessType);
                        Intent viewMyApplicationIntent = new Intent(ApplyRewardActivity.this, ViewMyApplicationActivity.class);
                        viewMyApplicationIntent.putExtras(businessType);
                        startActivity(viewMyApplicationIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), "请点击申请奖励，选择奖励类型", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mSelectReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectMenu(v);

            }

        });
        mResultImagesAdapter.setOnDeleteClickListener(new ResultImagesAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // mImageItems.remove returns the removed item, and that item's uploaded link is
                // then removed from imageList. If the image has not finished uploading, the map
                // lookup yields null and imageList is left unchanged. This assumes position
                // indexes mImageItems in the same order as the adapter's rows.
                imageList.remove(mUploadedPaths.get(mImageItems.remove(position)));
                Log.d(TAG, "imageList.size() is  " + imageList.size());
            }
        });
    }

    /**
     * A new PopupMenu is built on each tap, anchored to the tapped view. The arrow icon shows up
     * while the menu is open, and the dismiss listener switches it back to down.
     */
    private void showSelectMenu(View v) {
        mPopupMenu = new PopupMenu(ApplyRewardActivity.this, v);
        //加载布局文件
        mPopupMenu.getMenuInflater().inflate(R.menu.apply_reward_menu, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.apply_live_reward:
                        // Choosing a type sets the code sent to the server and, through
                        // isSelectType, unlocks submitting and viewing applications.
                        mBusinessType = 0;
                        mTitle.setText("申请开播奖励");
                        isSelectType = true;
                        break;
                    case R.id.apply_sell_good_reward:
                        mBusinessType = 1;
                        mTitle.setText("申请卖货奖励");
                        isSelectType = true;
                        break;
                }
                return false;
            }
        });
        mPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                mDownOrUpImage.setImageResource(R.mipmap.down);
            }
        });
        mDownOrUpImage.setImageResource(R.mipmap.up);
        mPopupMenu.show();
    }

    /**
     * Builds a Retrofit client with a Gson converter and queues the application asynchronously.
     * Retrofit delivers the callbacks on the Android main thread, so the Toast and dialog can be
     * shown from them directly.
     */
    private void ApplyReward(SubmitApplication submitApplication) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://service.app.example/B2CApp/Common.svc/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<SubmitApplicationResult> remoteApplication = api.submitApplication(submitApplication);
        remoteApplication.enqueue(new Callback<SubmitApplicationResult>() {
            @Override
            public void onResponse(Call<SubmitApplicationResult> call, Response<SubmitApplicationResult> response) {


                // Only HTTP 200 counts as success: the server's message is shown and the
                // continue-or-leave dialog opens. Other codes and network failures are only
                // logged, so the user gets no on-screen feedback for them.
                if (response.code() == 200) {
                    Log.d(TAG, "返回的信息为:" + response.body().toString());
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    showDialog();
                } else {
                    Log.d(TAG, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<SubmitApplicationResult> call, Throwable t) {
                Log.d(TAG, "请求错误" + t.toString());
            }
        });

    }

    /**
     * The dialog is non-cancelable, so the user must choose. Confirm clears the picked images and
     * hides the list for another application; cancel closes the activity.
     */
    private void showDialog() {
        new AlertDialog.Builder(this).setMessage("提交成功，是否继续申请").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mResultListView.removeAllViews();
                mImageItems.clear();
                mResultImagesAdapter.setData(mImageItems);
                mResultListView.setVisibility(View.GONE);
                dialog.dismiss();

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    /**
     * Collects the form into a SubmitApplication. dateToStamp converts the start time to epoch
     * milliseconds, which is wrapped as /Date(ms)/, so a parsed value of 1000 is sent as
     * "/Date(1000)/". If parsing fails, the stack trace is printed and the begin date is left
     * unset.
     */
    private SubmitApplication getSubmitApplication() {
        SubmitApplication submitApplication = new SubmitApplication();
        submitApplication.setCrCustomerSysNo(mUserNo);
        mTvUserDyId = mUserDyId.getText().toString().trim();
        submitApplication.setDouYinAccount(mTvUserDyId);
        submitApplication.setBusinessType(mBusinessType);
        String tvDate = mDateInputBox.getText().toString().trim();
        try {

            submitApplication.setBeginDate("/Date(" + dateToStamp(tvDate) + ")/");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // List.toString gives "[p1, p2]", so stripping the brackets leaves the links joined by a
        // comma and a space, as in "p1, p2".
        String imageItems = imageList.toString().replace("[", "").replace("]", "");
        submitApplication.setScreenshots(imageItems);
        Log.d(TAG, "submitApplication is " + submitApplication.toString());

        // Unlike the account and date, the remark is sent untrimmed.
        String remark = mRemarkInputBox.getText().toString();

        submitApplication.setRemark(remark);
        return submitApplication;
    }

    /**
     * All six wheels from year to second are shown and cycle. This matches the yyyy-MM-dd HH:mm:ss
     * text that getTime writes and dateToStamp later parses.
     */
    private void showDateSelect() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDateInputBox.setText(getTime(date));
            }
        })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.show();

    }

    /**
     * Starts one multipart upload per picked image, in the form field "Filedata" with type
     * image/png. Each returned link is recorded as its response arrives, so imageList fills in
     * completion order rather than pick order. imageList is cleared first so links from an earlier
     * selection don't count toward the new one.
     */
    private void postPic() {


        imageList.clear();


        for (ImageItem item : mImageItems) {

            String imagesUrl = item.getPath();
            Log.d(TAG, "图片的地址为:" + imagesUrl);


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://admin.app.example/")

                    .addConverterFactory(GsonConverterFactory.create())

                    .build();


            Api api = retrofit.create(Api.class);

            File file = new File(imagesUrl);


            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

            MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName().trim(), fileBody);

            Call<PicturePost> picturePostCall = api.postPic(body);


            picturePostCall.enqueue(new Callback<PicturePost>() {


                @Override
                public void onResponse(Call<PicturePost> call, Response<PicturePost> response) {
                    // A 200 response with a non-empty link counts as uploaded. The success Toast
                    // appears when the number of links reaches the number of picked images, for
                    // example on the third link of three.
                    if (response.code() == 200) {

                        String imagePath = response.body().getImagePath();


                        Log.d(TAG, "返回的图片的链接为:" + imagePath);
                        if (!imagePath.equals("")) {
                            imageList.add(imagePath);
                            mUploadedPaths.put(item, imagePath);

                            if (imageList.size() == mImageItems.size()) {
                                Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            // An empty link leaves this image uncounted, so submit keeps asking
                            // the user to wait until the image is removed or the images are picked
                            // again.
                            Toast.makeText(getApplicationContext(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Log.d(TAG, "请求失败");
                    }
                }

                @Override
                public void onFailure(Call<PicturePost> call, Throwable t) {
                    // A failed request is only logged and leaves the image uncounted in the same
                    // way.
                    Log.d(TAG, "请求错误：" + t.toString());
                }
            });

        }


    }

    /**
     * If the read-storage permission is missing, it is requested and hasPermission stays false
     * until onRequestPermissionsResult runs; otherwise hasPermission is set at once.
     */
    private void checkPermission() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        } else {
            hasPermission = true;

        }
    }

    /**
     * Reached on return from the app settings screen, which is opened with the same REQUEST_CODE.
     * It re-reads the permission because the user may have granted it there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            hasPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * On denial, the permission is checked again directly before the dialog decision below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            //读取存储权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                hasPermission = false;
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;

                } else {
                    hasPermission = true;
                }

            }
            // When the permission is still denied and the system says no rationale should be
            // shown, asking again would not bring up the prompt. The dialog therefore sends the
            // user to this app's settings page instead.
            if (!hasPermission && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //勾选了对话框中”Don’t ask again”的选项, 则返回false
                Log.d(TAG, "用户之前勾选了不再询问...");
                new AlertDialog.Builder(this).setMessage("为了保证功能的正常使用，请前往设置开启权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }


    /**
     * Opens PickerActivity only when the permission is granted. The results come back through
     * onSelectedImagesFinished, not through onActivityResult.
     */
    public void pickImages(View view) {

        if (hasPermission) {
            Intent intent = new Intent(this, PickerActivity.class);
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "请先进行权限的授权", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the chosen images in a horizontal list, replaces mImageItems with a copy of them and
     * starts the uploads. mImageItems must be filled before postPic runs, because postPic iterates
     * it and compares counts against it.
     */
    @Override
    public void onSelectedImagesFinished(List<ImageItem> imageItems) {


        Toast.makeText(ApplyRewardActivity.this, "正在上传，请稍后", Toast.LENGTH_SHORT).show();

        mResultListView.setVisibility(View.VISIBLE);
        for (ImageItem item : imageItems) {

            Log.d(TAG, "item -- > " + item);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mResultListView.setLayoutManager(linearLayoutManager);
        mResultImagesAdapter.setData(imageItems);
        mImageItems.clear();
        mImageItems.addAll(imageItems);
        postPic();

    }

    /**
     * Formats in the device's default time zone, the same zone dateToStamp parses in, so the text
     * converts back to the same instant truncated to whole seconds.
     */
    private String getTime(Date date) {

        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Parses the yyyy-MM-dd HH:mm:ss text in the default time zone and returns epoch milliseconds
     * as a decimal string. Text not matching the pattern throws ParseException to the caller.
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }


}
