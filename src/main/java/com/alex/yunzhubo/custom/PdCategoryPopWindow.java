/*
 * Shows a full-width, content-height animated popup with a RecyclerView of category strings and
 * forwards the tapped item to a registered listener. The constructor inflates the layout, creates
 * the adapter in initView and then wires the adapter's item callback in initListener, which
 * depends on the adapter already existing. Callers supply the entries through setData and the
 * click listener through its setter, in either order.
 */
package com.alex.yunzhubo.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.PdCategoryAdapter;
import com.alex.yunzhubo.base.BaseApplication;

import java.util.ArrayList;

public class PdCategoryPopWindow extends PopupWindow {

    private final View mPdCategory;
    private RecyclerView mPdCategoryList;
    private PdCategoryAdapter mPdCategoryAdapter;
    private ArrayList<String> mList = new ArrayList<>();
    private Context mContext;

    /**
     * This stays null until setOnCategoryClickListener is called. The relay in initListener checks
     * it on every click, so a listener registered later still receives all later clicks.
     */
    private OnCategoryClickListener mClickListener = null;

    public interface OnCategoryClickListener {
        void onClickListener(String item);
    }

    public PdCategoryPopWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        mPdCategory = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.pd_category_list, null);
        setContentView(mPdCategory);
        setAnimationStyle(R.style.pop_animation);
        initView();
        initListener();
    }

    private void initView() {
        mPdCategoryList = mPdCategory.findViewById(R.id.pd_category_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mPdCategoryList.setLayoutManager(manager);
        mPdCategoryAdapter = new PdCategoryAdapter();
        mPdCategoryList.setAdapter(mPdCategoryAdapter);
    }

    private void initListener() {
        mPdCategoryAdapter.setOnItemClickListener(new PdCategoryAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(String item) {
                if (mClickListener != null) {
                    mClickListener.onClickListener(item);
                }
            }
        });
    }

    public void setData(ArrayList<String> list) {
        // The caller's list is stored by reference, not copied, and the same list object is passed
        // on to the adapter.
        mList = list;
        mPdCategoryAdapter.setData(list);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        mClickListener = listener;
    }
}
