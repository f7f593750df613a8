/*
 * Full-screen image viewer that takes a comma-separated list of image URLs and a start index from
 * the launching Intent, turns the list into a List of strings and pages through it with a
 * ViewPager. The setup steps in onCreate must run in this order, because initView hands
 * mImageUrlList to the adapter and the list has to be filled first.
 */
package com.alex.yunzhubo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.LargeImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class LargeImageActivity extends AppCompatActivity {

    private ImageView mBack;
    private ViewPager mLargeImage;
    private LargeImageAdapter mLargeImageAdapter;
    private String mImageList;
    private int mPosition;
    private List<String> mImageUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image);
        initEvent();
        setData();
        initView();
        initListener();
    }

    private void initEvent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null){
            // position is the page to open on; it defaults to 0 when the key is absent.
            mPosition = extras.getInt("position",0);
            mImageList = extras.getString("imageList","");
        }
    }

    private void setData() {
        mImageUrlList.clear();
        String[] strings = mImageList.split(",");
        for (int i = 0; i < strings.length; i++) {
            // Every space is stripped, not just leading ones, so "a.jpg, b.jpg" yields "a.jpg" and
            // "b.jpg".
            String replace = strings[i].replace(" ", "");
            mImageUrlList.add(replace);
        }
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mLargeImage = findViewById(R.id.large_image_view_pager);
        //初始化适配器
        mLargeImageAdapter = new LargeImageAdapter();
        mLargeImageAdapter.setData(mImageUrlList);
        mLargeImage.setAdapter(mLargeImageAdapter);
        // Opens directly on the image the caller chose instead of the first page.
        mLargeImage.setCurrentItem(mPosition);

    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
