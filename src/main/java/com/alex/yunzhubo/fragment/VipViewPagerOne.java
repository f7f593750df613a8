/*
 * Pager page that inflates its own layout and makes the view-package text open the package
 * activity. initView must run before initListener, because the listener is attached to the view
 * that initView looks up.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alex.yunzhubo.R;

public class VipViewPagerOne extends Fragment {

    private View mItemView;
    private TextView  mViewPackage;//查看套餐

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mItemView = inflater.inflate(R.layout.vip_pager_layout_one, container, false);
        //初始化控件
        initView();
        //初始化监听器
        initListener();
        return mItemView;
    }

    private void initView() {
        mViewPackage = mItemView.findViewById(R.id.view_sample_package);
    }

    private void initListener() {
        mViewPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent targets PackageActivity in the activity package; the fragment's
                // startActivity launches it through the host activity.
                Intent intent = new Intent(getActivity(), com.alex.yunzhubo.activity.PackageActivity.class);
                startActivity(intent);
            }
        });
    }
}
