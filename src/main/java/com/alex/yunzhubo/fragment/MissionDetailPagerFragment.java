/*
 * Shows one tab of a task's details, picked by the integer status in the fragment arguments.
 * Statuses 1, 2, 3 and 5 render one HTML field in a WebView, and status 4 shows plain text with a
 * horizontal image list and a download button. BaseStatusFragment drives the calls: initEvent
 * reads status and task id, initView wires views, initPresenter registers this as callback, and
 * loadData asks the presenter for data. The presenter's callbacks switch the page state and fill
 * the views. Download copies the text to the clipboard and starts one thread per selected image,
 * each fetching, decoding and saving a JPEG, then updating the shared ProcessingDialog on the UI
 * thread.
 */
package com.alex.yunzhubo.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.MissionDetailPagerRvAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.ProcessingDialog;
import com.alex.yunzhubo.model.MissionDetailPagerResult;
import com.alex.yunzhubo.presenter.impl.MissionDetailPagerPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMissionDetailPagerCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View side of the presenter pair: the presenter is told the task id and status, and answers
 * through the IMissionDetailPagerCallback methods below.
 */
public class MissionDetailPagerFragment extends BaseStatusFragment implements IMissionDetailPagerCallback {

    private MissionDetailPagerRvAdapter mDetailPagerRvAdapter;
    /**
     * Selects the branch in setData and is also returned by getCategoryId; values other than 1 to
     * 5 leave every view as laid out.
     */
    private int mStatus;
    private MissionDetailPagerPresenterImpl mDetailPagerPresenter;
    private RecyclerView mMissionDetailPagerRv;
    private WebView mMissionDetailPagerWeb;
    private TextView mMissionDetailTv;
    private TextView mChooseTextBtn;
    private TextView mDownLoadBtn;
    private static final String TAG = "MissionDetailPager";
    /**
     * Replaced with a new list on every setData and filled only for status 4; the click handler
     * reads its size to choose what to do.
     */
    private List<String> mImageList;
    /**
     * Taken from the host activity's intent extra "dsTaskId", defaulting to 0 when the extra is
     * absent.
     */
    private int mDsTaskId;
    private RelativeLayout mDownLoadPart;
    /**
     * Created anew in showProgressDialog for each download; worker threads reach it only through
     * runOnUiThread.
     */
    private ProcessingDialog mProcessingDialog;
    /**
     * Plain text made from the HTML field; it keeps its previous value when a later load has null
     * text.
     */
    private String mTaskTextTv;
    /**
     * Set on each click before saveTaskPic, because showProgressDialog reads its size as the
     * download count.
     */
    private List<String> mSelectedItems;

    private final String mimeType = "text/html; charset=UTF-8";
    private final String encoding = "UTF-8";

    /**
     * The status is stored under the key "status", which initEvent reads back.
     */
    public static MissionDetailPagerFragment newInstance(int status) {
        MissionDetailPagerFragment missionDetailPagerFragment = new MissionDetailPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        missionDetailPagerFragment.setArguments(bundle);
        return missionDetailPagerFragment;
    }

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStatus = arguments.getInt("status");
        }
        // The task id comes from the activity, not the fragment arguments, so every page hosted by
        // the same activity loads the same task.
        Intent intent = mActivity.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mDsTaskId = extras.getInt("dsTaskId", 0);
        }
    }

    @Override
    protected void initView(View rootView) {
        mMissionDetailPagerRv = rootView.findViewById(R.id.mission_detail_pager_rv);
        mMissionDetailPagerWeb = rootView.findViewById(R.id.mission_detail_pager_web);
        mDownLoadPart = rootView.findViewById(R.id.down_load_part);
        mChooseTextBtn = rootView.findViewById(R.id.choose_text_btn);
        mDownLoadBtn = rootView.findViewById(R.id.down_load_btn);
        mMissionDetailTv = rootView.findViewById(R.id.mission_detail_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal so the images scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMissionDetailPagerRv.setLayoutManager(layoutManager);
        mDetailPagerRvAdapter = new MissionDetailPagerRvAdapter();
        mMissionDetailPagerRv.setAdapter(mDetailPagerRvAdapter);
        WebSettings webSettings = mMissionDetailPagerWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        mMissionDetailPagerRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 4dp gap to the right of each image item.
                outRect.right = SizeUtils.dip2px(4);
            }
        });

    }

    @Override
    protected void initListener() {
        mDownLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come too quickly after the previous one are ignored.
                if (!ClickHelper.isFastDoubleClick()) {
                    String s = mMissionDetailTv.getText().toString().trim();
                    mSelectedItems = mDetailPagerRvAdapter.getSelectedItems();
                    Log.d(TAG, "selectedItems is " + mSelectedItems.size());
                    // The four blocks cover every pairing of empty or non-empty text with zero or
                    // some images, so exactly one runs; here both exist, and text is copied and
                    // images saved only if at least one image is selected.
                    if (!s.isEmpty() && mImageList.size() != 0) {
                        if (mSelectedItems.size() != 0) {

                            CopyTaskDesc(s);
                            saveTaskPic(mSelectedItems);
                            Toast.makeText(getContext(), "文本已复制，图片保存中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "请选择你需要的图片", Toast.LENGTH_SHORT).show();
                        }

                    }
                    // No text but images exist: only the selected images are saved, or the user is
                    // asked to select some.
                    if (s.isEmpty() && mImageList.size() != 0) {
                        if (mSelectedItems.size() != 0) {

                            Toast.makeText(getContext(), "无相应文本素材，图片保存中，请稍后", Toast.LENGTH_SHORT).show();
                            saveTaskPic(mSelectedItems);
                        } else
                            Toast.makeText(getContext(), "请选择你需要的图片", Toast.LENGTH_SHORT).show();
                    }
                    // Text but no images: the text is copied and nothing is downloaded.
                    if (mImageList.size() == 0 && !s.isEmpty()) {
                        Toast.makeText(getContext(), "文本内容已复制，没有相应素材图片", Toast.LENGTH_SHORT).show();
                        CopyTaskDesc(s);
                    }
                    if (s.isEmpty() && mImageList.size() == 0) {
                        Toast.makeText(getContext(), "不好意思，目前没有相应素材", Toast.LENGTH_SHORT).show();
                    }
                    // Selection is cleared after every handled click, whichever branch ran.
                    mDetailPagerRvAdapter.setClear();
                }
            }
        });

    }


    /**
     * Threads are started and not joined, so this returns at once; the dialog is shown first so
     * its total is set before any thread reports back.
     */
    private void saveTaskPic(List<String> selectedItems) {
        showProgressDialog();
        for (final String item : selectedItems) {
            final String imageUrl = item.replace(" ", "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    url2bitmap(imageUrl);
                }
            }).start();
        }

    }


    /**
     * Puts the text on the system clipboard as plain text labelled "taskText".
     */
    private void CopyTaskDesc(String s) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData taskText = ClipData.newPlainText("taskText", s);
        cm.setPrimaryClip(taskText);
        Log.d(TAG, "已复制，内容为： " + taskText);
    }


    @Override
    protected void initPresenter() {
        mDetailPagerPresenter = new MissionDetailPagerPresenterImpl();
        mDetailPagerPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * The page shows LOADING before the request; the null check covers a call before initPresenter
     * has run.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mDetailPagerPresenter != null) {
            mDetailPagerPresenter.getMissionDetailPager(mDsTaskId, mStatus);
        }
    }


    @Override
    protected void release() {
        // Unregisters so the presenter stops calling back into this fragment once it is released.
        if (mDetailPagerPresenter != null) {
            mDetailPagerPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    public void onMissionDetailPagerLoaded(MissionDetailPagerResult.Data data) {
        // SUCCESS is set before the views are filled.
        setUpstate(State.SUCCESS);

        setData(data);
    }

    private void setData(MissionDetailPagerResult.Data detailPager) {
        // A fresh list per load, so the click handler sees only the images of the current data.
        mImageList = new ArrayList<>();
        mImageList.clear();
        switch (mStatus) {
            case 1:
                //商品描述
                mMissionDetailPagerRv.setVisibility(View.GONE);
                mDownLoadPart.setVisibility(View.GONE);
                mMissionDetailTv.setVisibility(View.GONE);
                // The appended script sets max-width 100% on every img tag so images shrink to the
                // WebView width; the null base URL means relative links in the HTML have no base.
                String productDesc = detailPager.getProductDesc() + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                        "for(var i = 0; i<imgs.length; i++){" +
                        "imgs[i].style = 'max-width:100%';" +
                        "}</script>";
                mMissionDetailPagerWeb.loadDataWithBaseURL(null, productDesc, mimeType, encoding, null);
                break;
            case 2:
                mMissionDetailPagerRv.setVisibility(View.GONE);
                mDownLoadPart.setVisibility(View.GONE);
                mMissionDetailTv.setVisibility(View.GONE);
                //任务流程
                String taskProcess = detailPager.getTaskProcess() + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                        "for(var i = 0; i<imgs.length; i++){" + "imgs[i].style = 'max-width:100%';" +
                        "}</script>";
                mMissionDetailPagerWeb.loadDataWithBaseURL(null, taskProcess, mimeType, encoding, null);
                break;
            // Only this status shows the image list and download area, and it hides the WebView
            // instead of the other views.
            case 3:
                //提醒事项
                mMissionDetailPagerRv.setVisibility(View.GONE);
                mDownLoadPart.setVisibility(View.GONE);
                mMissionDetailTv.setVisibility(View.GONE);
                String taskNotice = detailPager.getTaskNotice() + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                        "for(var i = 0; i<imgs.length; i++){" + "imgs[i].style = 'max-width:100%';" +
                        "}</script>";
                mMissionDetailPagerWeb.loadDataWithBaseURL(null, taskNotice, mimeType, encoding, null);
                break;
            case 4:
                //一键下载与复制
                mMissionDetailPagerRv.setVisibility(View.VISIBLE);
                mDownLoadPart.setVisibility(View.VISIBLE);
                mMissionDetailPagerWeb.setVisibility(View.GONE);
                String text = detailPager.getText();
                if (text != null) {
                    // Html.fromHtml turns the markup into display text, which is what the text
                    // view shows and what gets copied.
                    mTaskTextTv = String.valueOf(Html.fromHtml(text));
                }
                mMissionDetailTv.setText(mTaskTextTv);
                String images = detailPager.getImages();
                // With no image string the list is hidden while the download area stays visible.
                if ((images == null) || (images.isEmpty())) {
                    mMissionDetailPagerRv.setVisibility(View.GONE);
                }
                if (images != null && (!images.isEmpty())) {
                    // A comma-separated string becomes one entry per URL, for example
                    // "a.jpg,b.jpg" gives two entries; a string without commas is a single entry.
                    if (images.contains(",")) {
                        String[] split = images.split(",");
                        List<String> asList = Arrays.asList(split);
                        mImageList.addAll(asList);
                    } else {
                        mImageList.add(images);
                    }
                    mDetailPagerRvAdapter.setDataList(mImageList);
                }
                // The raw HTML is also loaded into the WebView, which was hidden above.
                mMissionDetailPagerWeb.loadDataWithBaseURL(null, text, mimeType,encoding, null);
                break;
            case 5:
                mMissionDetailPagerRv.setVisibility(View.GONE);
                mDownLoadPart.setVisibility(View.GONE);
                mMissionDetailTv.setVisibility(View.GONE);
                //卖点
                String sellingPoint = detailPager.getSellingPoint() + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                        "for(var i = 0; i<imgs.length; i++){" +
                        "imgs[i].style = 'max-width:100%';" +
                        "}</script>";
                mMissionDetailPagerWeb.loadDataWithBaseURL(null, sellingPoint, mimeType, encoding, null);
                break;
            default:
                break;
        }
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
    public int getCategoryId() {
        // Reports the status as the category id.
        return mStatus;
    }

    /**
     * Runs on a worker thread started by saveTaskPic and blocks on the network; the connection is
     * cast to HttpURLConnection, so a non-HTTP URL throws and lands in the catch below.
     */
    public void url2bitmap(String path) {


        URL url;

        try {
            url = new URL(path);
            URLConnection urlConnection = null;
            urlConnection = url.openConnection();
            InputStream inputStream = null;
            BufferedInputStream bufferedInputStream = null;
            Bitmap bm;
            try {
                // The reported length sizes the buffer when positive; an unknown length is -1,
                // which falls back to the default buffer size.
                int length = urlConnection.getContentLength();
                ((HttpURLConnection) urlConnection).connect();
                inputStream = urlConnection.getInputStream();
                bufferedInputStream = length > 0 ? new BufferedInputStream(inputStream, length) : new BufferedInputStream(inputStream);
                // decodeStream returns null for data it cannot decode as an image.
                bm = BitmapFactory.decodeStream(bufferedInputStream);
            } finally {
                // Streams are closed and the connection released even when decoding throws, before
                // the exception reaches the outer catch.
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                ((HttpURLConnection) urlConnection).disconnect();
            }
            // A null bitmap skips saving without a toast and without touching the dialog.
            if (bm != null) {
                Log.d(TAG, "获取到的bm为：" + String.valueOf(bm));
                save2Album(bm, path);
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to an I/O error, shows a toast and dismisses the
            // dialog, which must happen on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                    mProcessingDialog.dismiss();
                }
            });
            e.printStackTrace();
        }

    }


    private void save2Album(Bitmap bitmap, String url) {
        // Images go into a "DICM" folder at the external storage root, created with its parents if
        // missing.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DICM");
        Log.d(TAG, "appDir is " + appDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String[] strings = url.split("/");
        String fileName = strings[strings.length - 1] + ".jpg";
        Log.d(TAG, "fileName is " + fileName);
        final File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // JPEG at quality 100, whatever format was downloaded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // Reached only after the stream is closed, so the file is complete when it is
            // registered.
            onSaveSuccess(file);
        } catch (IOException e) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
                    mProcessingDialog.dismiss();
                }
            });
            e.printStackTrace();
        }

    }

    /**
     * Inserts a MediaStore row pointing at the file and broadcasts a scan request so galleries
     * list it, then calls setonCurrentSizeChanged once per saved file, against the total set by
     * setDownLoadNum.
     */
    private void onSaveSuccess(final File file) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                mProcessingDialog.setonCurrentSizeChanged();
            }
        });
    }

    /**
     * Touching outside does not dismiss the dialog; it closes through ProcessingDialog itself or
     * the failure paths that call dismiss.
     */
    private void showProgressDialog() {
        mProcessingDialog = new ProcessingDialog(getContext());
        mProcessingDialog.setCanceledOnTouchOutside(false);
        mProcessingDialog.show();
        mProcessingDialog.setDownLoadNum(mSelectedItems.size());
    }

    @Override
    protected int getRootViewResId() {
        // Layout holding the image list, WebView, text view and download area found in initView.
        return R.layout.fragment_mission_detail_pager;
    }



}
