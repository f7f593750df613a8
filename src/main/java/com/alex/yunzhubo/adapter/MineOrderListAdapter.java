/*
 * Lists the user's orders in a RecyclerView, with each row showing product name and image plus two
 * actions, view logistics and confirm receipt. setData replaces the rows, and addData appends them
 * and notifies only the new range. onBindViewHolder fills the row through InnerHolder.setData,
 * which enables confirm only for status 55. It then wires both buttons to report the order's sysNo
 * to their listeners, each guarded by ClickHelper.isFastDoubleClick so a rapid repeat tap is
 * dropped.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.utils.ClickHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MineOrderListAdapter extends RecyclerView.Adapter<MineOrderListAdapter.InnerHolder> {
    private List<MineOrderInfo.Data.Rows> mRows = new ArrayList<>();
    private OnViewLogisticsClickListener mLogisticsClick = null;
    private OnConfirmReceiveClickListener mConfirmClick = null;
    /**
     * The order status at which the confirm-receipt button is enabled; every other status leaves
     * it disabled.
     */
    private final int CAN_BE_RECEIVE = 55;
    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_order, parent, false);
        return new InnerHolder(root);
    }

    public void setData(List<MineOrderInfo.Data.Rows> rows){
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }
    public void addData(List<MineOrderInfo.Data.Rows> rows){
        // Example: with 10 rows held and 10 appended, the range starting at 10 with size 10 is
        // inserted and rows 0 to 9 are left alone.
        int start = mRows.size();
        mRows.addAll(rows);
        notifyItemRangeInserted(start,rows.size());
    }

    public void setOnViewLogisticsClickListener(OnViewLogisticsClickListener listener){
        mLogisticsClick = listener;
    }
    public void setOnConfirmReceiveClickListener(OnConfirmReceiveClickListener listener){
        mConfirmClick = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        MineOrderInfo.Data.Rows rows = mRows.get(position);
        holder.setData(rows);
        String expressNo = rows.getExpressNo();
        String deliveryTypeName = rows.getDeliveryTypeName();
        // sysNo is kept as an Integer and passed unchanged, so a null from the row reaches the
        // listener as null.
        Integer sysNo = rows.getSysNo();
        holder.mViewOrderLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止快速点击跳转到两个物流页
                if (ClickHelper.isFastDoubleClick()){
                    return;
                }else {
                    if (mLogisticsClick != null){
                        mLogisticsClick.onClick(sysNo);
                    }
                }
            }
        });
        holder.mOrderConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止快速重复点击确认收货
                if (ClickHelper.isFastDoubleClick()){
                    return;
                }else {
                    if (mConfirmClick != null){
                        mConfirmClick.onClick(sysNo);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mOrderImage;
        private final TextView mOrderTitle;
        private final TextView mViewOrderLogistics;
        private final TextView mOrderConfirmReceive;
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mOrderImage = itemView.findViewById(R.id.order_image);
            mOrderTitle = itemView.findViewById(R.id.order_title);
            mViewOrderLogistics = itemView.findViewById(R.id.view_order_logistics);
            mOrderConfirmReceive = itemView.findViewById(R.id.order_confirm_receive);
            // The button starts disabled, and setData then sets its enabled state on every bind
            // from the row status.
            mOrderConfirmReceive.setEnabled(false);
        }

        public void setData(MineOrderInfo.Data.Rows rows){
            String productName = rows.getProductName();
            String imageUrl = rows.getImageUrl();
            mOrderTitle.setText(productName);
            Glide.with(itemView.getContext()).load(imageUrl).into(mOrderImage);
            // The enabled state is assigned on every bind, so a recycled holder never keeps a
            // previous order's state. Example: status 55 enables the button, and any other status
            // disables it.
            mOrderConfirmReceive.setEnabled(rows.getStatus() == CAN_BE_RECEIVE);
        }

    }
    /**
     * Both listener interfaces receive the order's sysNo taken from the bound row.
     */
    public interface OnViewLogisticsClickListener{
        void onClick(Integer sysNo);
    }
    public interface OnConfirmReceiveClickListener{
        void onClick(Integer sysNo);
    }
}
