/*
 * Shows a list of withdrawal detail records, one row per DataBean, with its description, formatted
 * creation time and amount. The adapter keeps its own list. setData replaces that list's contents
 * and redraws everything. onBindViewHolder passes the item at a position to InnerHolder.setData,
 * which writes into three TextViews that the holder's constructor looks up once.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.WithdrawalDetailsResult;
import com.alex.yunzhubo.utils.StringToDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细：一条收益的说明、时间和金额
 */
public class WithdrawalDetailsAdapter extends RecyclerView.Adapter<WithdrawalDetailsAdapter.InnerHolder> {

    /**
     * Owned list that setData clears and refills, so the caller's list object is not held here and
     * later changes to it show only after another setData call.
     */
    private List<WithdrawalDetailsResult.DataBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawal_details, parent, false);
        return new InnerHolder(itemView);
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
     * Replaces every row at once; notifyDataSetChanged rebinds all visible rows because no
     * per-item change is computed.
     */
    public void setData(List<WithdrawalDetailsResult.DataBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mTime;
        private final TextView mMoney;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.detail_title);
            mTime = itemView.findViewById(R.id.detail_time);
            mMoney = itemView.findViewById(R.id.detail_money);
        }

        public void setData(WithdrawalDetailsResult.DataBean item) {
            mTitle.setText(item.getDetail());
            // The raw creation date string is converted through a new StringToDate on every bind.
            mTime.setText(new StringToDate().transformDate(item.getCreatedDate()));
            // The amount always gets a leading plus sign; for example, an amount of 5 shows as
            // "+5".
            mMoney.setText("+" + item.getAmount());
        }
    }
}
