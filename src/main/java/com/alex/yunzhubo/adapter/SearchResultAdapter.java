/*
 * Shows goods search results. Each row has an image, a title, a coupon, a commission rate, the
 * original and after-coupon prices, the commission earned and the sales count. Results come in as
 * a fresh list through setData or as further pages through addData. A tap on a row passes that
 * row's bean to the OnItemClickListener. The holder works out the prices from the bean's original
 * price, coupon amount and commission percentage.
 */
package com.alex.yunzhubo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.HomeContent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.InnerHolder> {

    /**
     * Package-private backing list, shared by setData (replace) and addData (append).
     */
    List<HomeContent.DataBean.RowsBean> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_goods, viewGroup, false);
        return new InnerHolder(view);
    }

    public void addData(List<HomeContent.DataBean.RowsBean> rows) {
        // The old size is taken before appending, so only the new rows are announced; e.g. 20
        // existing rows plus 10 gives positions 20–29.
        int start = mData.size();
        mData.addAll(rows);
        notifyItemRangeInserted(start, rows.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder innerHolder, int i) {
        HomeContent.DataBean.RowsBean rowsBean = mData.get(i);
        innerHolder.setData(rowsBean);
        // The listener is reattached on each bind, so a recycled row reports the bean it shows
        // now; it does nothing until setOnItemClickListener supplies a listener.
        innerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(rowsBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<HomeContent.DataBean.RowsBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mGoodsImg;
        private final TextView mGoodsTitle;
        private final TextView mCoupon;
        private final TextView mCommission;
        private final TextView mAfterPrice;
        private final TextView mOriginPrice;
        private final TextView mCommissionMoney;
        private final TextView mVolume;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mGoodsImg = itemView.findViewById(R.id.goods_img);
            mGoodsTitle = itemView.findViewById(R.id.item_title);
            mCoupon = itemView.findViewById(R.id.coupon);
            mCommission = itemView.findViewById(R.id.commission);
            mAfterPrice = itemView.findViewById(R.id.after_coupon_price);
            mOriginPrice = itemView.findViewById(R.id.origin_price);
            mCommissionMoney = itemView.findViewById(R.id.commission_money);
            mVolume = itemView.findViewById(R.id.volume);
        }

        public void setData(HomeContent.DataBean.RowsBean rowsBean) {
            Context context = itemView.getContext();
            String productImage = rowsBean.getProductImage();
            Glide.with(context).load(productImage).into(mGoodsImg);
            String title = rowsBean.getTitle();
            mGoodsTitle.setText(title);
            float couponAmount = rowsBean.getCouponAmount();
            // The coupon is shown with two decimals; e.g. 5 becomes "券5.00元" (coupon 5.00 yuan).
            mCoupon.setText(String.format("券%.2f元", couponAmount));
            float commission = rowsBean.getCommission();
            // The rate is joined as a raw float, without two-decimal formatting; e.g. 20 shows as
            // "提成20.0%".
            mCommission.setText("提成" + commission + "%");
            float price = rowsBean.getOriginalPrice();
            mOriginPrice.setText(String.format("原价：%.2f", price));
            // OR-ing the strike-through flag into the current flags keeps the other paint flags,
            // and the original price is drawn struck out.
            mOriginPrice.setPaintFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // After-coupon price is original minus coupon; e.g. 59.9 − 10 = 49.9, shown as
            // "¥49.90". A coupon larger than the price gives a negative amount.
            float afterCouponPrice = price - couponAmount;
            mAfterPrice.setText(String.format("¥%.2f", afterCouponPrice));
            // Commission earned is the percentage applied to the after-coupon price; e.g. 20 ×
            // 49.9 / 100 = 9.98, shown as "¥9.98".
            mCommissionMoney.setText(String.format("¥%.2f", commission * afterCouponPrice / 100));
            int sales = rowsBean.getSales();
            // Passing a String matters here, because setText with an int would treat the number as
            // a string resource id.
            mVolume.setText(String.valueOf(sales));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeContent.DataBean.RowsBean goods);
    }
}
