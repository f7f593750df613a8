/*
 * Lists the items of a package in a RecyclerView, each sample_package_item row showing title,
 * product image and price after coupon. setData takes the whole response object, replaces the
 * backing list with its data entries and redraws every row. Each bind hands one entry to
 * InnerHolder.setData.
 */
package com.alex.yunzhubo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.PackageDetails;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailsAdapter extends RecyclerView.Adapter<PackageDetailsAdapter.InnerHolder> {

    List<PackageDetails.DataBean> mData = new ArrayList<>();
    private View mItemView;


    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mItemView only holds the most recently inflated row; each holder keeps its own itemView.
        mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_package_item, parent, false);
        return new InnerHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {

        holder.setData(mData.get(position));

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The parameter shadows the field, so this.mData is the backing list and mData.getData() reads
     * the response's entries.
     */
    public void setData(PackageDetails mData) {
        this.mData.clear();
        List<PackageDetails.DataBean> data = mData.getData();
        this.mData.addAll(data);

        this.notifyDataSetChanged();
    }


    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mSampleTitle;
        private final ImageView mDetailsImg;
        private final TextView mAfterCouponPrice;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mSampleTitle = itemView.findViewById(R.id.sample_detail_title);
            mDetailsImg = itemView.findViewById(R.id.details_img);
            mAfterCouponPrice = itemView.findViewById(R.id.after_coupon_price);
        }

        public void setData(PackageDetails.DataBean data) {
            Context context = itemView.getContext();
            String title = data.getTitle();
            mSampleTitle.setText(title);
            String productImage = data.getProductImage();
            Glide.with(context).load(productImage).into(mDetailsImg);
            double originalPrice = data.getOriginalPrice();
            double couponAmount = data.getCouponAmount();
            // The price after coupon is the original price minus the coupon amount, shown to two
            // decimals: 99.9 minus 20.0 gives ¥79.90.
            double couponPrice = originalPrice - couponAmount;
            mAfterCouponPrice.setText(String.format("¥%.2f", couponPrice));

        }
    }
}
