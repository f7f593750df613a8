/*
 * Renders product rows in a RecyclerView: image, title, coupon, commission rate, original and
 * discounted price, commission amount and sales. setData replaces the whole list and refreshes
 * everything. addData appends a page and notifies only the new range, so rows already shown keep
 * their state. Each bind hands view filling to InnerHolder.setData and attaches a click handler
 * that forwards the row to OnItemClickListener.
 */
package com.alex.yunzhubo.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.HomeContent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.InnerHolder> {
    private static final String TAG = "HomeContentAdapter";
    /**
     * The single source for both getItemCount and binding; it is only mutated in place.
     */
    List<HomeContent.DataBean.RowsBean> data = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false);
        return new InnerHolder(view);
    }

    public void addData(List<HomeContent.DataBean.RowsBean> rowsBean) {
        // The size is taken before appending because it is the start index of the insert: with 20
        // rows and 10 new ones this notifies range (20, 10).
        int dataSize = data.size();
        data.addAll(rowsBean);
        notifyItemRangeInserted(dataSize, rowsBean.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        HomeContent.DataBean.RowsBean rowsBean = data.get(position);
        holder.setData(rowsBean);
        // Rebound each time with the row for this position, so recycled holders never report a
        // stale item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(rowsBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<HomeContent.DataBean.RowsBean> rows) {
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        /**
         * Views are resolved once per holder in the constructor and reused for every row bound to
         * it.
         */
        private final RoundRectImageView mGoodsImg;
        private final TextView mTitle;
        private final TextView mCoupon;
        private final TextView mCommission;
        private final TextView mAfterCouponPrice;
        private final TextView mOriginPrice;
        private final TextView mCommissionMoney;
        private final TextView mVolume;

        public InnerHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_title);
            mGoodsImg = itemView.findViewById(R.id.goods_img);
            mCoupon = itemView.findViewById(R.id.coupon);
            mCommission = itemView.findViewById(R.id.commission);
            mAfterCouponPrice = itemView.findViewById(R.id.after_coupon_price);
            mOriginPrice = itemView.findViewById(R.id.origin_price);
            mCommissionMoney = itemView.findViewById(R.id.commission_money);
            mVolume = itemView.findViewById(R.id.volume);

        }

        public void setData(HomeContent.DataBean.RowsBean rowsBean) {
            //设置图片,加载网络图片
            Glide.with(itemView.getContext())
                    .load(rowsBean.getProductImage())
                    .into(mGoodsImg);

            String title = rowsBean.getTitle();
            mTitle.setText(title);
            float couponAmount = rowsBean.getCouponAmount();
            // A coupon of 5 shows as "券5.00元".
            mCoupon.setText(String.format("券%.2f元", couponAmount));
            float commission = rowsBean.getCommission();
            // Plain float concatenation, not formatted: 12.5 shows as "提成12.5%" and 10 as
            // "提成10.0%".
            String commission_value = "提成" + commission + "%";
            mCommission.setText(commission_value);
            float originalPrice = rowsBean.getOriginalPrice();
            mOriginPrice.setText(String.format("原价：%.2f", originalPrice));
            //需要修改原价Text的paintFlag 来设置删除线
            mOriginPrice.setPaintFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Price after coupon, for example 99.90 - 10 = 89.90. Nothing clamps it, so a coupon
            // larger than the price gives a negative value.
            float afterCouponPrice = originalPrice - couponAmount;
            mAfterCouponPrice.setText(String.format("¥%.2f", afterCouponPrice));
            //计算佣金
            mCommissionMoney.setText(String.format("¥%.2f", afterCouponPrice * commission / 100));
            // Sales are shown raw, without formatting.
            String sales = String.valueOf(rowsBean.getSales());
            mVolume.setText(sales);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(HomeContent.DataBean.RowsBean rowsBean);
    }
}
