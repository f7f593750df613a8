/*
 * Shows logistics rows from one of three sources: sample entries set by setData, a single task
 * entry set by setMissionData, and order rows set by setOrderData. Two flags choose the source, in
 * both getItemCount and onBindViewHolder: the task flag wins over the order flag, and with neither
 * set the sample list is used. Each row shows the carrier name and tracking number. The copy
 * button passes that number to its listener, and the detail button calls its listener with no
 * arguments.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.LogisticsInfo;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.model.MissionLogisticsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流列表：样品、任务、订单三种来源，每行显示快递公司和单号，可复制单号、查看详情
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.InnerHolder> {

    private List<LogisticsInfo.DataBean> mData = new ArrayList<>();
    /**
     * The single task entry; while the task flag is set, a null entry gives zero rows.
     */
    private MissionLogisticsResult.DataBean mMissionData;
    private List<MineOrderInfo.Data.Rows> mOrderData = new ArrayList<>();
    /**
     * Set only through setMissionData; while true, the other lists are not shown.
     */
    private boolean mFromMission;
    private boolean mFromOrder;
    private OnCopyClickListener mCopyClickListener = null;
    private OnDetailClickListener mDetailClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics, parent, false);
        return new InnerHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        //按来源取快递公司和单号
        String deliveryTypeName;
        String expressNo;
        // Task mode binds the same entry at every position, which is why getItemCount reports at
        // most one row.
        if (mFromMission) {
            deliveryTypeName = mMissionData.getDeliveryTypeName();
            expressNo = mMissionData.getExpressNo();
        } else if (mFromOrder) {
            deliveryTypeName = mOrderData.get(position).getDeliveryTypeName();
            expressNo = mOrderData.get(position).getExpressNo();
        } else {
            deliveryTypeName = mData.get(position).getDeliveryTypeName();
            expressNo = mData.get(position).getExpressNo();
        }
        holder.mDeliveryTypeName.setText(deliveryTypeName);
        holder.mExpressNo.setText("快递单号：" + expressNo);
        holder.mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCopyClickListener != null) {
                    // The number is captured at bind time, so the copy action receives the row's
                    // own tracking number.
                    mCopyClickListener.onClick(expressNo);
                }
            }
        });
        holder.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailClickListener != null) {
                    // The detail callback carries no row data; the listener decides what to show.
                    mDetailClickListener.onClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mFromMission) {
            // For example, with the task flag true and data present there is 1 row; with null data
            // there are 0, so binding never reads a null entry.
            return mMissionData == null ? 0 : 1;
        }
        return mFromOrder ? mOrderData.size() : mData.size();
    }

    /**
     * 样品的物流
     */
    public void setData(List<LogisticsInfo.DataBean> data) {
        // Does not change either flag, so this list is shown only when both flags are false.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 任务的物流，只有一条
     */
    public void setMissionData(MissionLogisticsResult.DataBean data, boolean fromMission) {
        mMissionData = data;
        mFromMission = fromMission;
        notifyDataSetChanged();
    }

    /**
     * 订单的物流
     */
    public void setOrderData(List<MineOrderInfo.Data.Rows> rows, boolean fromOrder) {
        mOrderData.clear();
        mOrderData.addAll(rows);
        // The order list is filled even when fromOrder is false; in that case it is kept but not
        // shown.
        mFromOrder = fromOrder;
        notifyDataSetChanged();
    }

    public void setOnCopyClickListener(OnCopyClickListener listener) {
        this.mCopyClickListener = listener;
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.mDetailClickListener = listener;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mDeliveryTypeName;
        private final TextView mExpressNo;
        private final TextView mCopy;
        private final TextView mDetail;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mDeliveryTypeName = itemView.findViewById(R.id.delivery_type_name);
            mExpressNo = itemView.findViewById(R.id.express_no);
            mCopy = itemView.findViewById(R.id.copy_express_no);
            mDetail = itemView.findViewById(R.id.view_logistics_detail);
        }
    }

    public interface OnCopyClickListener {
        void onClick(String expressNum);
    }

    public interface OnDetailClickListener {
        void onClick();
    }
}
