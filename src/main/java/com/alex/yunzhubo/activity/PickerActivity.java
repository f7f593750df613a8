/*
 * Lets the user pick photos from the device's image library. onCreate takes the shared
 * PickerConfig, builds a three-column grid, wires the listeners, then queries MediaStore for every
 * image, newest first, and hands the rows to ImageListAdapter. The adapter owns the selection: it
 * asks canSelect before each new pick, so the cap from PickerConfig is enforced here, and it
 * reports each change so the finish button shows the count. Pressing finish copies the selection
 * out and passes it to PickerConfig's finished listener.
 */
package com.alex.yunzhubo.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.ImageListAdapter;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.custom.PickerConfig;
import com.alex.yunzhubo.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册中选择图片，最多选 PickerConfig 设置的张数，点击完成后把选中的图片交给 PickerConfig 的监听
 */
public class PickerActivity extends BaseActivity {

    /**
     * Holds the rows from the last media query; loadImages clears and refills it, and the adapter
     * copies it in setData, so later changes here do not reach the grid.
     */
    private final List<ImageItem> mImageItems = new ArrayList<>();
    private ImageListAdapter mImageListAdapter;
    private TextView mFinishBtn;
    private PickerConfig mPickerConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        // Must be read before initView, because updateFinishText reads the max count from it.
        mPickerConfig = PickerConfig.getInstance();
        initView();
        initListener();
        loadImages();
    }

    private void initView() {
        mFinishBtn = findViewById(R.id.picker_finish);
        RecyclerView imageList = findViewById(R.id.picker_image_list);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        mImageListAdapter = new ImageListAdapter();
        imageList.setAdapter(mImageListAdapter);
        // Shows the zero state before any image loads; for example, with a max of 9 the button
        // reads "完成（0/9）".
        updateFinishText(0);
    }

    private void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter calls canSelect only when adding, not when unselecting, so a full selection
        // can still be reduced.
        mImageListAdapter.setOnItemSelectedChangeListener(new ImageListAdapter.OnItemSelectedChangeListener() {
            @Override
            public boolean canSelect(int selectedCount) {
                //已经选满时不能再选
                if (selectedCount >= mPickerConfig.getMaxSelectedCount()) {
                    Toast.makeText(PickerActivity.this, "最多只能选择" + mPickerConfig.getMaxSelectedCount() + "张图片", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            @Override
            public void onSelectedChanged(int selectedCount) {
                updateFinishText(selectedCount);
            }
        });
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageItem> selectedItems = mImageListAdapter.getSelectedItems();
                PickerConfig.OnImagesSelectedFinishedListener listener = mPickerConfig.getImagesSelectedFinishedListener();
                //没有选图片时直接返回
                if (listener != null && selectedItems.size() > 0) {
                    listener.onSelectedImagesFinished(selectedItems);
                }
                finish();
            }
        });
    }

    private void updateFinishText(int selectedCount) {
        mFinishBtn.setText("完成（" + selectedCount + "/" + mPickerConfig.getMaxSelectedCount() + "）");
    }

    /**
     * 从媒体库读取相册中的图片，最新的在前
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // The null selection returns every image in external storage, and the DATE_ADDED DESC sort
        // puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        mImageItems.clear();
        // query may return null, in which case the grid receives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                long time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                mImageItems.add(new ImageItem(path, title, time));
            }
            cursor.close();
        }
        // setData also clears any selection, so calling loadImages again resets the chosen images.
        mImageListAdapter.setData(mImageItems);
    }
}
