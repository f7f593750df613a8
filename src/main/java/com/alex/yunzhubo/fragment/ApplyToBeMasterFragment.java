/*
 * A form for applying as a master that collects text fields, a sex choice, an area from a
 * three-level picker, a category from a popup, an avatar and extra photos from the gallery, and
 * local videos from a grid. The presenter loads areas and categories, which return through
 * onAreaInfoLoaded and onPdCategoryNoLoaded. Images upload as soon as they are picked. On submit,
 * each selected video is uploaded and its file name is turned into a URL by the presenter. Once
 * onVideoResponse has collected every URL, the SubmitMaster is posted. Failures restore the submit
 * button through onLoadedError.
 */
package com.alex.yunzhubo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.ResultVideoAdapter;
import com.alex.yunzhubo.adapter.VideoListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.PdCategoryPopWindow;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.PdCategoryType;
import com.alex.yunzhubo.model.PicturePost;
import com.alex.yunzhubo.model.SubmitMaster;
import com.alex.yunzhubo.model.SubmitMasterResult;
import com.alex.yunzhubo.model.VideoItem;
import com.alex.yunzhubo.presenter.impl.ApplyToBeMasterPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IApplyBeMasterCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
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
 * 申请成为达人：填写资料、选择地区和擅长品类、上传头像和形象照片、选择案例视频后提交
 */
public class ApplyToBeMasterFragment extends BaseStatusFragment implements IApplyBeMasterCallback {

    private static final String TAG = "ApplyToBeMaster";
    /**
     * Request codes for startActivityForResult; onActivityResult reads them back to decide whether
     * an uploaded image becomes the avatar or an extra photo.
     */
    private static final int REQUEST_AVATAR = 1;
    private static final int REQUEST_PHOTO = 2;
    private ApplyToBeMasterPresenterImpl mApplyToBeMasterPresenter;
    private ImageView mMasterAvatar;
    private EditText mMasterName;
    private EditText mMasterPhone;
    private RadioGroup mMasterSex;
    private EditText mMasterAge;
    private EditText mMasterHeight;
    private EditText mMasterWeight;
    private TextView mMasterArea;
    private TextView mMasterCategory;
    private EditText mMasterFeatures;
    private TextView mAddPhoto;
    private TextView mPhotoCount;
    private TextView mSubmitBtn;
    private VideoListAdapter mVideoListAdapter;
    private ResultVideoAdapter mResultVideoAdapter;
    private PdCategoryPopWindow mPdCategoryPopWindow;
    private List<Area.AreaListBean> mAreaList = new ArrayList<>();
    /**
     * Maps category name to SysNo and is filled in onPdCategoryNoLoaded; the popup only returns a
     * name, so this map turns it back into the id that is submitted.
     */
    private Map<String, Integer> mCategoryMap = new HashMap<>();
    /**
     * Server path of the uploaded avatar; it stays null until an avatar upload succeeds, and
     * submit refuses to continue while it is null.
     */
    private String mAvatar;
    /**
     * Server paths of extra photos, in the order their uploads succeeded; joined with commas into
     * ImgAttachmentUrl.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Video URLs gathered by onVideoResponse during one submit; cleared at the start of each
     * submit.
     */
    private List<String> mVideoUrlList = new ArrayList<>();
    /**
     * Id of the chosen third-level area; 0 means nothing is chosen and blocks submit.
     */
    private int mBsAreaSysNo;
    /**
     * Id of the chosen category; 0 means nothing is chosen and blocks submit.
     */
    private int mPdCategorySysNo;
    /**
     * Built in submit, then given the video URLs before submitMaster sends it.
     */
    private SubmitMaster mSubmitMaster;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_apply_to_be_master;
    }

    @Override
    protected void initView(View view) {
        // 表单直接显示
        setUpstate(State.SUCCESS);
        mMasterAvatar = view.findViewById(R.id.master_avatar);
        mMasterName = view.findViewById(R.id.master_name);
        mMasterPhone = view.findViewById(R.id.master_phone);
        mMasterSex = view.findViewById(R.id.master_sex);
        mMasterAge = view.findViewById(R.id.master_age);
        mMasterHeight = view.findViewById(R.id.master_height);
        mMasterWeight = view.findViewById(R.id.master_weight);
        mMasterArea = view.findViewById(R.id.master_area);
        mMasterCategory = view.findViewById(R.id.master_category);
        mMasterFeatures = view.findViewById(R.id.master_features);
        mAddPhoto = view.findViewById(R.id.add_photo);
        mPhotoCount = view.findViewById(R.id.photo_count);
        mSubmitBtn = view.findViewById(R.id.submit_btn);
        // 本地视频，最多选3个
        RecyclerView videoList = view.findViewById(R.id.video_list);
        // Three-column grid of the phone's videos from loadLocalVideos.
        videoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mVideoListAdapter = new VideoListAdapter();
        videoList.setAdapter(mVideoListAdapter);
        // 已选的视频
        RecyclerView resultVideoList = view.findViewById(R.id.result_video_list);
        // Horizontal strip that mirrors the grid's current selection.
        resultVideoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mResultVideoAdapter = new ResultVideoAdapter();
        resultVideoList.setAdapter(mResultVideoAdapter);
        // Created empty and filled once onPdCategoryNoLoaded delivers the names.
        mPdCategoryPopWindow = new PdCategoryPopWindow(getContext());
    }

    @Override
    protected void initListener() {
        mMasterAvatar.setOnClickListener(v -> pickImage(REQUEST_AVATAR));
        mAddPhoto.setOnClickListener(v -> pickImage(REQUEST_PHOTO));
        mMasterArea.setOnClickListener(v -> showAreaPicker());
        mMasterCategory.setOnClickListener(v -> {
            // The category listener is set again on every tap of the field, and the newest one
            // replaces the previous one.
            mPdCategoryPopWindow.setOnCategoryClickListener(categoryName -> {
                // Looks up the id by the displayed name; if two categories share a name, the one
                // stored last in onPdCategoryNoLoaded wins.
                mPdCategorySysNo = mCategoryMap.get(categoryName);
                mMasterCategory.setText(categoryName);
                mPdCategoryPopWindow.dismiss();
            });
            mPdCategoryPopWindow.showAsDropDown(mMasterCategory, 0, 0);
        });
        // Each selection change in the grid replaces the strip's contents with the selected items.
        mVideoListAdapter.setOnItemSelectedChangeListener(selectedItem -> mResultVideoAdapter.setData(selectedItem));
        mSubmitBtn.setOnClickListener(v -> {
            // Ignores taps that ClickHelper reports as a fast double click, so one press starts
            // one submission.
            if (!ClickHelper.isFastDoubleClick()) {
                submit();
            }
        });
    }

    @Override
    protected void initPresenter() {
        mApplyToBeMasterPresenter = new ApplyToBeMasterPresenterImpl();
        mApplyToBeMasterPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        // Area and category requests answer later through the callbacks, so the picker and popup
        // stay empty until then; the local video list is read at once on this thread.
        mApplyToBeMasterPresenter.getAreaInfo();
        mApplyToBeMasterPresenter.getPdCategoryNo();
        mVideoListAdapter.setData(loadLocalVideos());
    }

    @Override
    protected void release() {
        super.release();
        // Pairs with registerCallback in initPresenter; the null check covers release running when
        // initPresenter never did.
        if (mApplyToBeMasterPresenter != null) {
            mApplyToBeMasterPresenter.unregisterCallback(this);
        }
    }

    /**
     * 查询手机里的视频
     */
    private List<VideoItem> loadLocalVideos() {
        List<VideoItem> videoItems = new ArrayList<>();
        // Asks only for the file path column, newest first by DATE_ADDED; each row becomes a
        // VideoItem built from that path.
        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoItems.add(new VideoItem(cursor.getString(0)));
            }
            cursor.close();
        }
        return videoItems;
    }

    private void pickImage(int requestCode) {
        // Lets any app that answers ACTION_GET_CONTENT return any image type.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content Uri are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The whole image is read into memory in 1 KB chunks, and try-with-resources closes the
        // stream afterwards.
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            // Labelled image/png whatever format was actually picked.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), bytes.toByteArray());
            // The upload's file name is the Uri's last path segment.
            upload(fileBody, uri.getLastPathSegment(), new Callback<PicturePost>() {
                @Override
                public void onResponse(Call<PicturePost> call, Response<PicturePost> response) {
                    // The fragment may be detached by the time the reply arrives; a null context
                    // means there is no view left to update.
                    if (getContext() == null) {
                        return;
                    }
                    // Success needs HTTP 200 and a non-empty returned path.
                    if (response.code() == 200 && !response.body().getImagePath().equals("")) {
                        String imagePath = response.body().getImagePath();
                        // requestCode is captured from onActivityResult, so one callback body
                        // serves both avatar and photo uploads.
                        if (requestCode == REQUEST_AVATAR) {
                            mAvatar = imagePath;
                            Glide.with(mActivity).load(imagePath).into(mMasterAvatar);
                        } else {
                            mImageList.add(imagePath);
                            // Shows the running total; for example, after two successful photo
                            // uploads the count reads 2.
                            mPhotoCount.setText("已上传" + mImageList.size() + "张");
                        }
                    } else {
                        Toast.makeText(getContext(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PicturePost> call, Throwable t) {
                    if (getContext() == null) {
                        return;
                    }
                    Toast.makeText(getContext(), "上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Open or read failures are only logged; no upload starts and the user sees no
            // message.
            Log.d(TAG, "读取图片失败:" + e);
        }
    }

    private void upload(RequestBody fileBody, String fileName, Callback<PicturePost> callback) {
        // Sent as the multipart field Filedata; images and videos both go through this one upload
        // call.
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", fileName, fileBody);
        // A new Retrofit client is built for each upload.
        getApi("http://admin.app.example/").postPic(body).enqueue(callback);
    }

    /**
     * Builds a Retrofit client with Gson conversion for the given base URL, which Retrofit
     * requires to end with a slash.
     */
    private Api getApi(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    /**
     * 弹出城市选择框，取第三级地区的id
     */
    private void showAreaPicker() {
        // Builds the city and region columns in step with mAreaList, so the indexes options1,
        // options2 and options3 point to the same province, city and region in both structures.
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        for (Area.AreaListBean province : mAreaList) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> regions = new ArrayList<>();
            for (Area.CityBean city : province.getChilds()) {
                cities.add(city.getName());
                ArrayList<String> names = new ArrayList<>();
                for (Area.RegionBean region : city.getChilds()) {
                    names.add(region.getName());
                }
                regions.add(names);
            }
            options2Items.add(cities);
            options3Items.add(regions);
        }
        // The picker returns column indexes, which are mapped back into mAreaList to get the
        // region id and the full "province city region" label.
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            Area.CityBean city = mAreaList.get(options1).getChilds().get(options2);
            Area.RegionBean region = city.getChilds().get(options3);
            mBsAreaSysNo = region.getId();
            mMasterArea.setText(mAreaList.get(options1).getPickerViewText() + " " + city.getName() + " " + region.getName());
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Before onAreaInfoLoaded, mAreaList is empty and the picker has nothing to show.
        pickerView.setPicker(mAreaList, options2Items, options3Items);
        pickerView.show();
    }

    /**
     * 检查表单，先上传选中的视频，拿到全部视频地址后再提交申请
     */
    private void submit() {
        String name = mMasterName.getText().toString().trim();
        String phone = mMasterPhone.getText().toString().trim();
        String age = mMasterAge.getText().toString().trim();
        String height = mMasterHeight.getText().toString().trim();
        String weight = mMasterWeight.getText().toString().trim();
        String features = mMasterFeatures.getText().toString().trim();
        // Every text field, the avatar, the area and the category are required; extra photos and
        // videos are optional.
        if (name.equals("") || phone.equals("") || age.equals("") || height.equals("") || weight.equals("")
                || features.equals("") || mAvatar == null || mBsAreaSysNo == 0 || mPdCategorySysNo == 0) {
            Toast.makeText(getContext(), "请将信息填写完整后再提交！", Toast.LENGTH_SHORT).show();
            return;
        }
        mSubmitMaster = new SubmitMaster();
        mSubmitMaster.setName(name);
        mSubmitMaster.setPhone(phone);
        mSubmitMaster.setAvatar(mAvatar);
        // The female button maps to "0"; anything else, including no selection, maps to "1".
        mSubmitMaster.setSex(mMasterSex.getCheckedRadioButtonId() == R.id.sex_female ? "0" : "1");
        mSubmitMaster.setAge(Integer.parseInt(age));
        mSubmitMaster.setHeight(Integer.parseInt(height));
        mSubmitMaster.setBodyWeight(Integer.parseInt(weight));
        mSubmitMaster.setBsAreaSysNo(mBsAreaSysNo);
        mSubmitMaster.setPdCategorySysNo(mPdCategorySysNo);
        mSubmitMaster.setFeatures(features);
        // Comma-joined photo paths; an empty string when no photo was uploaded.
        mSubmitMaster.setImgAttachmentUrl(TextUtils.join(",", mImageList));
        mSubmitBtn.setText("提交中...");
        // Stays disabled until submitMaster's reply or onLoadedError re-enables it, so a second
        // submission cannot start meanwhile.
        mSubmitBtn.setEnabled(false);
        // Drops URLs from any earlier attempt, so the count check in onVideoResponse starts from
        // zero.
        mVideoUrlList.clear();
        List<VideoItem> videos = mVideoListAdapter.getSelectedItem();
        // With no videos selected, the form goes straight to submitMaster.
        if (videos.isEmpty()) {
            submitMaster();
            return;
        }
        // All uploads start together and their replies can arrive in any order, so mVideoUrlList
        // follows completion order, not selection order.
        for (VideoItem video : videos) {
            File file = new File(video.getPath());
            // The file is sent from its stored path as video/mp4.
            upload(RequestBody.create(MediaType.parse("video/mp4"), file), file.getName(), new Callback<PicturePost>() {
                @Override
                public void onResponse(Call<PicturePost> call, Response<PicturePost> response) {
                    if (getContext() == null) {
                        return;
                    }
                    if (response.code() == 200 && !response.body().getImagePath().equals("")) {
                        String imagePath = response.body().getImagePath();
                        // 用上传后的文件名换取视频地址
                        mApplyToBeMasterPresenter.getVideoResponse(imagePath.substring(imagePath.lastIndexOf("/") + 1));
                    } else {
                        // A rejected upload restores the button and shows the network error toast.
                        onLoadedError();
                    }
                }

                @Override
                public void onFailure(Call<PicturePost> call, Throwable t) {
                    if (getContext() == null) {
                        return;
                    }
                    onLoadedError();
                }
            });
        }
    }

    /**
     * Posts mSubmitMaster through Gson; on any response the button is restored before the result
     * is checked.
     */
    private void submitMaster() {
        getApi("http://api.example/B2CApp/Common.svc/").submitMaster(mSubmitMaster).enqueue(new Callback<SubmitMasterResult>() {
            @Override
            public void onResponse(Call<SubmitMasterResult> call, Response<SubmitMasterResult> response) {
                if (getContext() == null) {
                    return;
                }
                mSubmitBtn.setText("提交申请");
                mSubmitBtn.setEnabled(true);
                // Success needs HTTP 200 and a true status in the body; the hosting activity is
                // then closed.
                if (response.code() == 200 && response.body().isStatus()) {
                    Toast.makeText(getContext(), "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                } else if (response.code() == 200) {
                    // A 200 reply with a false status shows the server's message and leaves the
                    // form open for correction.
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    onLoadedError();
                }
            }

            @Override
            public void onFailure(Call<SubmitMasterResult> call, Throwable t) {
                if (getContext() == null) {
                    return;
                }
                onLoadedError();
            }
        });
    }

    /**
     * Submits once the number of collected URLs equals the number of videos selected at that
     * moment. For example, with 3 videos selected, the third callback joins the three URLs with
     * commas and sends the form.
     */
    @Override
    public void onVideoResponse(String videoUrl) {
        mVideoUrlList.add(videoUrl);
        if (mVideoUrlList.size() == mVideoListAdapter.getSelectedItem().size()) {
            mSubmitMaster.setVideoAttachmentUrl(TextUtils.join(",", mVideoUrlList));
            submitMaster();
        }
    }

    @Override
    public void onPdCategoryNoLoaded(List<PdCategoryType.DataBean> result) {
        // Names keep the server's order for display in the popup.
        ArrayList<String> names = new ArrayList<>();
        for (PdCategoryType.DataBean dataBean : result) {
            // A repeated name overwrites the earlier entry's SysNo.
            mCategoryMap.put(dataBean.getCategoryName(), dataBean.getSysNo());
            names.add(dataBean.getCategoryName());
        }
        mPdCategoryPopWindow.setData(names);
    }

    @Override
    public void onAreaInfoLoaded(List<Area.AreaListBean> result) {
        // Replaces the list reference; showAreaPicker rebuilds its columns from it each time it
        // opens.
        mAreaList = result;
    }

    /**
     * Shared by presenter errors and the upload and submit failures in this class; it restores the
     * button's text and enabled state before showing the toast.
     */
    @Override
    public void onLoadedError() {
        mSubmitBtn.setText("提交申请");
        mSubmitBtn.setEnabled(true);
        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
