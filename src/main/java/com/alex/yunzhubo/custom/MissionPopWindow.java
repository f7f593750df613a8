/*
 * Shows a popup whose width comes from SizeUtils.dip2px(100) and whose height wraps its content,
 * holding a RecyclerView whose adapter displays either degree strings or mission types. The
 * constructor inflates the layout, builds the adapter in initView and then hooks the adapter's
 * callbacks in initListener. That order matters because initListener dereferences the adapter.
 * Item clicks in the adapter are relayed to whichever outer listener the caller has registered,
 * and are dropped when none is set.
 */
package com.alex.yunzhubo.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.MissionPopListAdapter;
import com.alex.yunzhubo.model.MissionTypeResult;
import com.alex.yunzhubo.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MissionPopWindow extends PopupWindow {

    private final View mPopView;
    private MissionPopListAdapter mPopupWindowListAdapter;
    private RecyclerView mPopWindowList;
    /**
     * Both outer listeners stay null until their setters are called, and the null checks in
     * initListener silently ignore clicks that arrive before then.
     */
    private OnPopDegreeClickListener mDegreeClickListener = null;
    private OnPopTypeClickListener mTypeClickListener = null;

    /**
     * These lists hold the popup's own copies of the caller's data. The adapter is handed these
     * same instances, so each setter refills them in place rather than replacing the reference.
     */
    private List<String> dataList = new ArrayList<>();
    private List<MissionTypeResult.Data> mTypeList = new ArrayList<>();

    public interface OnPopDegreeClickListener {
        void onDegreeClickListener(String item);
    }

    public interface OnPopTypeClickListener {
        void onTypeClickListener(String ids, Integer type);
    }

    public MissionPopWindow(View view) {
        super(SizeUtils.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);

        // The layout is inflated with a null parent, so the layout root's own layout params are
        // not applied and the popup's size comes from the super call instead.
        mPopView = LayoutInflater.from(view.getContext()).inflate(R.layout.mission_pop_window, null);
        setContentView(mPopView);
        initView();
        initListener();
    }



    public void setOnPopDegreeClickListener(OnPopDegreeClickListener listener) {
        this.mDegreeClickListener = listener;
    }

    public void setOnPopTypeClickListener(OnPopTypeClickListener listener) {
        this.mTypeClickListener = listener;
    }

    private void initListener() {
        mPopupWindowListAdapter.setOnPopDegreeClickListener(new MissionPopListAdapter.OnPopDegreeClickListener() {
            @Override
            public void onDegreeClickListener(String item) {
                if (mDegreeClickListener != null) {
                    mDegreeClickListener.onDegreeClickListener(item);
                }
            }
        });

        mPopupWindowListAdapter.setOnPopTypeClickListener(new MissionPopListAdapter.OnPopTypeClickListener() {
            @Override
            public void onTypeClickListener(String item, Integer type) {
                if (mTypeClickListener != null) {
                    mTypeClickListener.onTypeClickListener(item, type);
                }
            }
        });
    }

    private void initView() {
        mPopWindowList = mPopView.findViewById(R.id.pop_window_list);
        mPopWindowList.setLayoutManager(new LinearLayoutManager(mPopView.getContext()));
        mPopupWindowListAdapter = new MissionPopListAdapter();
        mPopWindowList.setAdapter(mPopupWindowListAdapter);
    }

    public void setDegreeList(List<String> list) {
        // Clearing and then calling addAll replaces any earlier contents. A null argument makes
        // addAll throw after the clear, leaving the list empty.
        dataList.clear();
        dataList.addAll(list);
        mPopupWindowListAdapter.setDegree(dataList, 1);
    }

    public void setTypeList(List<MissionTypeResult.Data> list) {
        mTypeList.clear();
        mTypeList.addAll(list);
        mPopupWindowListAdapter.setType(mTypeList, 2);
    }

}
