/*
 * Lists the user's sample orders with an image, a title and a status button, either by replacing
 * everything with setData or by appending a page with addData. Each holder remembers the order id
 * of the row it last bound. The logistics link opens ViewLogisticsActivity with that id. The
 * status button, enabled only for statuses 30 and 40, sends a confirm-receipt request through
 * Retrofit and shows the server's answer in a toast. Both click handlers ask ClickHelper first,
 * which drops rapid repeat taps.
 */
package com.alex.yunzhubo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ViewLogisticsActivity;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ConfirmReceive;
import com.alex.yunzhubo.model.MineSample;
import com.alex.yunzhubo.utils.ClickHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SampleRecyclerAdapter extends RecyclerView.Adapter<SampleRecyclerAdapter.InnerHolder> {
    /**
     * Package-private backing list; setData replaces its contents and addData appends to it.
     */
    List<MineSample.DataBeanX.DataBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_sample, viewGroup, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder innerHolder, int i) {
        innerHolder.setData(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<MineSample.DataBeanX.DataBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MineSample.DataBeanX.DataBean> list) {
        // The start index is read before appending, so the insert notice covers only the new rows;
        // e.g. with 10 rows and a page of 5, positions 10–14 are announced.
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private static final String TAG = "SampleRecyclerAdapter";

        private final TextView mViewLogistics;
        private final RoundRectImageView mSampleImg;
        private final TextView mSampleTitle;
        private final TextView mSampleStatus;
        /**
         * The context is captured once when the holder is built and is used later for Glide loads
         * in setData.
         */
        private final Context mContext;
        /**
         * Order id of the row this holder shows now. setData writes it and both click listeners
         * read it, so listeners attached once in the constructor still act on whichever row is
         * bound.
         */
        private int mDsInspectionOrderId;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mViewLogistics = itemView.findViewById(R.id.view_logistics);
            mSampleImg = itemView.findViewById(R.id.sample_img);
            mSampleTitle = itemView.findViewById(R.id.sample_title);
            mSampleStatus = itemView.findViewById(R.id.sample_status);

            // Listeners are attached once per holder, not on each bind; they read
            // mDsInspectionOrderId when tapped instead of capturing a value.
            mViewLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickHelper filters out a tap that comes too soon after the previous one, so
                    // a double tap opens only one screen.
                    if (!ClickHelper.isFastDoubleClick()) {
                        Bundle dsInspectionOrderId = new Bundle();
                        dsInspectionOrderId.putInt("dsInspectionOrderId", mDsInspectionOrderId);
                        Intent intent = new Intent(itemView.getContext(), ViewLogisticsActivity.class);
                        intent.putExtras(dsInspectionOrderId);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });

            mSampleStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickHelper.isFastDoubleClick()) {
                        // A Retrofit instance is built on each accepted tap, with Gson turning the
                        // response body into a ConfirmReceive.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("http://api.example/B2CApp/Common.svc/")
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                        Log.d(TAG, "订单编号是" + mDsInspectionOrderId);
                        Call<ConfirmReceive> confirmReceiveCall =
                                retrofit.create(Api.class).confirmReceive(mDsInspectionOrderId, 40);
                        // The call runs asynchronously; Retrofit on Android delivers the callback
                        // on the main thread, which is what lets it show toasts here.
                        confirmReceiveCall.enqueue(new Callback<ConfirmReceive>() {
                            @Override
                            public void onResponse(Call<ConfirmReceive> call, Response<ConfirmReceive> response) {
                                // The body is read only for HTTP 200; any other status code
                                // produces no toast.
                                if (response.code() == 200) {
                                    boolean status1 = response.body().isStatus();
                                    // A false status shows the server's own message; true shows
                                    // "收货成功" (receipt confirmed).
                                    if (!status1) {
                                        String message = response.body().getMessage();
                                        Toast.makeText(itemView.getContext(), message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(itemView.getContext(), "收货成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ConfirmReceive> call, Throwable t) {

                            }
                        });
                    }
                }
            });
        }

        public void setData(MineSample.DataBeanX.DataBean dataBean) {
            String productImage = dataBean.getProductImage();
            Glide.with(mContext).load(productImage).into(mSampleImg);
            // The id is stored on every bind before the status switch, so taps on a recycled
            // holder send the order it shows now.
            mDsInspectionOrderId = dataBean.getDsInspectionOrderId();
            Log.d(TAG, "订单编号 is " + mDsInspectionOrderId);
            String title = dataBean.getTitle();
            mSampleTitle.setText(title);

            // Status picks the button label and whether it can be tapped: -10 cancelled, 10 under
            // review, 20 awaiting receipt and 50 completed are disabled. 30 and 40 show "confirm
            // receipt" and are enabled. Any other value leaves the text and enabled state from the
            // previous bind.
            int status = dataBean.getStatus();
            switch (status) {
                case -10:
                    mSampleStatus.setText("已取消");
                    mSampleStatus.setEnabled(false);
                    break;
                case 10:
                    mSampleStatus.setText("审核中");
                    mSampleStatus.setEnabled(false);
                    break;
                case 20:
                    mSampleStatus.setText("待收货");
                    mSampleStatus.setEnabled(false);
                    break;
                case 30:
                case 40:
                    mSampleStatus.setText("确认收货");
                    // Only this branch sets a background and text colour; the other branches
                    // change only the text and enabled state.
                    mSampleStatus.setBackground(itemView.getResources().getDrawable(R.drawable.confirm_status_bg));
                    mSampleStatus.setTextColor(itemView.getResources().getColor(R.color.ffea5513));
                    mSampleStatus.setEnabled(true);
                    break;
                case 50:
                    mSampleStatus.setText("已完成");
                    mSampleStatus.setEnabled(false);
                    break;
            }
        }
    }
}
