/*
 * Renders HotItem product rows in a RecyclerView using the same item_home_goods layout and price
 * calculations as the home product list. setData replaces the rows and refreshes everything.
 * addData appends a page and notifies only the inserted range, so rows already shown are not
 * rebound. Binding delegates to InnerHolder.setData, and a click handler forwards the row to
 * OnListItemClickListener.
 */
package com.alex.yunzhubo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.HotItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HotItemAdapter extends RecyclerView.Adapter<HotItemAdapter.InnerHolder> {


    /**
     * Package-private list that backs both getItemCount and binding. It is only changed in place.
     */
    List<HotItem.DataBean.RowsBean> data = new ArrayList<>();
    private OnListItemClickListener mItemClickListener = null;

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false);
        return new InnerHolder(view);
    }

    public void setData(List<HotItem.DataBean.RowsBean> rows) {
        //ps：可以通过 diff工具优化该方法
        data.clear();
        // rows must be non-null. The list is copied, so the adapter holds no reference to the
        // caller's list.
        data.addAll(rows);
        notifyDataSetChanged();
    }
    public void addData(List<HotItem.DataBean.RowsBean> rowsBeans) {
        // The start index of the insert is the old size: 20 existing rows plus 10 new ones notify
        // range (20, 10).
        int oldSize = data.size();
        data.addAll(rowsBeans);
        notifyItemRangeInserted(oldSize, rowsBeans.size());
    }

    /**
     * 设置 item 的点击监听器
     */
    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        final HotItem.DataBean.RowsBean itemData = data.get(position);
        holder.setData(itemData);
        // itemData is captured per bind, so a recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been registered, clicks are ignored.
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(itemData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final ImageView mHotItemImg;
        private final TextView mHotItemTitle;
        private final TextView mHotItemCoupon;
        private final TextView mHotItemCommission;
        private final TextView mHotAfterCouponPrice;
        private final TextView mHotOriginPrice;
        private final TextView mHotCommissionMoney;
        private final TextView mVolume;
        public InnerHolder(View itemView) {
            super(itemView);
            // The same view IDs as the home product holder, because both inflate item_home_goods.
            mHotItemImg = itemView.findViewById(R.id.goods_img);
            mHotItemTitle = itemView.findViewById(R.id.item_title);
            mHotItemCoupon = itemView.findViewById(R.id.coupon);
            mHotItemCommission = itemView.findViewById(R.id.commission);
            mHotAfterCouponPrice = itemView.findViewById(R.id.after_coupon_price);
            mHotOriginPrice = itemView.findViewById(R.id.origin_price);
            mHotCommissionMoney = itemView.findViewById(R.id.commission_money);
            mVolume = itemView.findViewById(R.id.volume);
        }
        public void setData(HotItem.DataBean.RowsBean rowsBean) {
            Context context = itemView.getContext();
            String productImage = rowsBean.getProductImage();
            //使用glide 加载图片
            Glide.with(context)
                    .load(productImage)
                    .into(mHotItemImg);
            String title = rowsBean.getTitle();
            mHotItemTitle.setText(title);
            float couponAmount = rowsBean.getCouponAmount();
            // A coupon of 5 shows as "券5.00元".
            mHotItemCoupon.setText(String.format("券%.2f元",couponAmount));
            float commission = rowsBean.getCommission();
            // Unformatted float: a rate of 10 shows as "提成10.0%".
            String commission_value = "提成"+ commission + "%";
            mHotItemCommission.setText(commission_value);
            float originalPrice = rowsBean.getOriginalPrice();
            mHotOriginPrice.setText(String.format("原价：%.2f", originalPrice));
            //需要修改原价Text的paintFlag 来设置删除线
            mHotOriginPrice.setPaintFlags(mHotOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The discounted price, for example 99.90 - 10 = 89.90. A negative result is not
            // guarded.
            float afterCouponPrice = originalPrice - couponAmount;
            mHotAfterCouponPrice.setText(String.format("¥%.2f",afterCouponPrice));
            //计算佣金
            mHotCommissionMoney.setText(String.format("¥%.2f",afterCouponPrice*commission/100));
            // Sales are shown as the raw value's string form.
            String sales = String.valueOf(rowsBean.getSales());
            mVolume.setText(sales);
        }
    }

    /**
     * 对应Holder 的点击事件接口，需要在使用使用该adapter 的fragment 中实现需要的方法
     */
    public interface OnListItemClickListener {
        void onItemClick(HotItem.DataBean.RowsBean rowsBean);
    }
}
