/*
 * Shows the user's sample packages in a RecyclerView and lets each row act on its order: open the
 * logistics screen, confirm receipt over the network, or open the row's script link. setData
 * replaces the list, while addData appends a page and notifies only the inserted range. Each bind
 * copies the entry's order id, script URL and confirmable status into the holder. The button
 * handlers, created once in the holder's constructor, read those fields at click time, so they act
 * on whatever entry is currently bound. Whole-row taps go to the registered item listener along
 * with the bound entry.
 */
package com.alex.yunzhubo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ViewLogisticsActivity;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ConfirmReceive;
import com.alex.yunzhubo.model.MineSample;
import com.alex.yunzhubo.utils.ClickHelper;
import com.bumptech.glide.Glide;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PackageRecyclerAdapter extends RecyclerView.Adapter<PackageRecyclerAdapter.InnerHolder> {

    private static final String TAG = "PackageRecyclerAdapter";
    /**
     * Backing list; setData clears it before adding, addData only appends.
     */
    List<MineSample.DataBeanX.DataBean> mDataBeans = new ArrayList<>();
    private onItemClickListener mItemClickListener = null;
    private int mDsInspectionOrderId;


    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_package_item, parent, false);
        return new InnerHolder(mItem);
    }

    /**
     * Receives whole-row taps; while unset, row taps do nothing.
     */
    public void setOnItemClickListener(onItemClickListener listener){
        mItemClickListener =listener;
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        mDsInspectionOrderId = mDataBeans.get(position).getDsInspectionOrderId();
        MineSample.DataBeanX.DataBean data = mDataBeans.get(position);
        holder.setData(data);

        // A fresh listener per bind captures this bind's entry, so the callback gets the entry the
        // row shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataBeans.size();
    }

    public interface onItemClickListener {
        void onItemClick(MineSample.DataBeanX.DataBean data);
    }

    public void setData(List<MineSample.DataBeanX.DataBean> datas) {
        this.mDataBeans.clear();
        mDataBeans.addAll(datas);

        this.notifyDataSetChanged();
    }

    /**
     * startIndex is the old size: appending 10 entries to 20 notifies positions 20 to 29 as
     * inserted without rebinding the first 20. An empty list notifies a zero-length range.
     */
    public void addData(List<MineSample.DataBeanX.DataBean> datas) {
        int startIndex = mDataBeans.size();
        this.mDataBeans.addAll(datas);

        this.notifyItemRangeInserted(startIndex, datas.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView mViewLogistics;
        private final TextView mPackageName;
        private final TextView mRemarks;
        private final TextView mPackageStatus;
        private final TextView mDownload;
        private final RoundRectImageView mPackageImg;
        private final TextView mConfirmBtn;
        /**
         * Set in setData from the bound status; it gates whether the confirm button sends a
         * request.
         */
        private boolean canConfirm = false;
        /**
         * Per-holder order id, separate from the adapter's field of the same name; the logistics
         * and confirm handlers read this one.
         */
        private int mDsInspectionOrderId;
        /**
         * Link opened by the download button, refreshed on every bind.
         */
        private String mScriptUrl;

        public InnerHolder(View itemView) {
            super(itemView);

            mViewLogistics = itemView.findViewById(R.id.view_logistics);
            mPackageName = itemView.findViewById(R.id.package_name);
            mRemarks = itemView.findViewById(R.id.package_remarks);
            mPackageStatus = itemView.findViewById(R.id.package_status);
            mDownload = itemView.findViewById(R.id.download_file);
            mPackageImg = itemView.findViewById(R.id.package_img);
            mConfirmBtn = itemView.findViewById(R.id.confirm_btn);

            // Handlers are attached once per holder and read the holder's fields when tapped
            // instead of capturing one entry.
            mViewLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickHelper.isFastDoubleClick()) {
                        // The bound order id goes into the extras under the key
                        // dsInspectionOrderId.
                        Bundle bundle = new Bundle();
                        bundle.putInt("dsInspectionOrderId", mDsInspectionOrderId);
                        Intent intent = new Intent(itemView.getContext(), ViewLogisticsActivity.class);
                        intent.putExtras(bundle);
                        itemView.getContext().startActivity(intent);
                    }

                }
            });

            mConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only statuses 20, 30 and 40 enable confirmation. Otherwise a toast asks the
                    // user to check the order status and no request is sent.
                    if (canConfirm) {
                        if (!ClickHelper.isFastDoubleClick()) {
                            // A Retrofit client with a Gson converter is built on each confirm
                            // tap. The request carries the holder's order id and the fixed value
                            // 40.
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl("http://service.example/B2CApp/Common.svc/")
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                            Log.d(TAG, "订单编号是" + mDsInspectionOrderId);
                            Api api = retrofit.create(Api.class);
                            Call<ConfirmReceive> call = api.confirmReceive(mDsInspectionOrderId, 40);
                            // enqueue runs the call in the background and Retrofit delivers the
                            // callback on Android's main thread, so the toasts can be shown
                            // directly.
                            call.enqueue(new Callback<ConfirmReceive>() {
                                @Override
                                public void onResponse(Call<ConfirmReceive> call, Response<ConfirmReceive> response) {
                                    // Only HTTP 200 is handled. A false status shows the server's
                                    // message and a true one shows a success toast; other codes
                                    // and failures show nothing.
                                    if (response.code() == HttpURLConnection.HTTP_OK) {
                                        if (!response.body().isStatus()) {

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

                    } else {
                        Toast.makeText(itemView.getContext(), "按钮当前不可用，请确认订单状态", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on the parsed URL lets the system choose an app that can open
                    // it.
                    Uri uri = Uri.parse(mScriptUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    itemView.getContext().startActivity(intent);
                }
            });

        }

        public void setData(MineSample.DataBeanX.DataBean data) {
            String name = data.getName();
            mPackageName.setText(name);
            String remarks = data.getRemarks();
            mRemarks.setText(remarks);
            mScriptUrl = data.getScriptUrl();
            mDsInspectionOrderId = data.getDsInspectionOrderId();
            String imgUrl = data.getCoverImage();
            Glide.with(itemView.getContext()).load(imgUrl).into(mPackageImg);

            // 复用的 holder 不能沿用上一条数据的可确认状态
            canConfirm = false;
            int status = data.getStatus();
            // Maps status codes to labels: -10 已取消, 10 审核中, 20, 30 and 40 待收货 with confirmation
            // enabled, and 50 已完成. Any other value leaves the label as it was.
            switch (status) {
                case -10:
                    mPackageStatus.setText("已取消");
                    break;
                case 10:
                    mPackageStatus.setText("审核中");
                    break;
                case 40:
                    mPackageStatus.setText("待收货");
                    canConfirm = true;
                    break;
                case 20:
                case 30:
                    mPackageStatus.setText("待收货");
                    canConfirm = true;
                    break;
                case 50:
                    mPackageStatus.setText("已完成");
                    break;
            }
        }
    }
}
