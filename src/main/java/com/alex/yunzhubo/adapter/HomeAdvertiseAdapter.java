/*
 * Lists promoted goods as cards showing the image, title, coupon, commission rate, original and
 * post-coupon prices, the commission earned and the sales count. setData replaces all rows, and
 * addData appends a page with a ranged insert notification. A tap on any card hands that card's
 * whole row bean to the registered OnItemClickListener, which is looked up at click time and may
 * be absent.
 */
package com.alex.yunzhubo.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.HomeAdvertiseItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvertiseAdapter extends RecyclerView.Adapter<HomeAdvertiseAdapter.InnerHolder> {
    private List<HomeAdvertiseItem.DataBean.RowsBean> mData = new ArrayList<>();
    private OnItemClickListener mClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false);
        return new InnerHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        HomeAdvertiseItem.DataBean.RowsBean listItem = mData.get(position);
        holder.setData(listItem);
        // The handler captures listItem, so the callback receives the same bean this row was bound
        // to rather than a position that could shift later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(listItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<HomeAdvertiseItem.DataBean.RowsBean> rows) {
        mData.clear();
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    public void addData(List<HomeAdvertiseItem.DataBean.RowsBean> rows) {
        // Reading the size before addAll makes the insert start at the first new position: 8 rows
        // plus 4 new ones notify positions 8 to 11.
        int curSize = mData.size();
        mData.addAll(rows);
        notifyItemRangeInserted(curSize, rows.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final ImageView mGoodsImg;
        private final TextView mCoupon;
        private final TextView mCommission;
        private final TextView mAfterCouponPrice;
        private final TextView mOriginPrice;
        private final TextView mCommissionMoney;
        private final TextView mVolume;

        public InnerHolder(@NonNull View itemView) {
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

        public void setData(HomeAdvertiseItem.DataBean.RowsBean rowsBean) {
            Glide.with(itemView.getContext()).load(rowsBean.getProductImage()).into(mGoodsImg);
            String title = rowsBean.getTitle();
            mTitle.setText(title);
            float coupon = rowsBean.getCouponAmount();
            mCoupon.setText(String.format("券%.2f元", coupon));
            float commission = rowsBean.getCommission();
            // The rate is appended with float-to-string conversion, so a commission of 20 reads
            // "提成20.0%" rather than a fixed-decimal value.
            String commissionTxt = "提成" + commission + "%";
            mCommission.setText(commissionTxt);
            float origin = rowsBean.getOriginalPrice();
            mOriginPrice.setText(String.format("原价：%.2f", origin));
            // This adds strike-through to the existing flag set.
            mOriginPrice.setPaintFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The post-coupon price is the original price minus the coupon, and the commission
            // earned is that price times the rate over 100. With an original price of 59.90, a
            // coupon of 10 and a rate of 20, this gives ¥49.90 and ¥9.98. No floor is applied, so
            // a coupon larger than the original price shows a negative price.
            float afterCoupon = (float) (origin - coupon);
            mAfterCouponPrice.setText(String.format("¥%.2f", afterCoupon));
            float commissionMoney = afterCoupon * commission / 100;
            mCommissionMoney.setText(String.format("¥%.2f", commissionMoney));
            // Sales are shown as the raw number, with no unit or formatting.
            String volume = String.valueOf(rowsBean.getSales());
            mVolume.setText(volume);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeAdvertiseItem.DataBean.RowsBean rowsBean);
    }
}
