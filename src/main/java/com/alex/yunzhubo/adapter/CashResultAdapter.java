/*
 * Displays withdrawal records as a scrollable list and reports a tap on a row together with that
 * record's settlement period. setData replaces the whole list for a refresh, and addData appends a
 * further page, notifying only the new positions. Each InnerHolder formats the amount to two
 * decimals, converts the creation date through StringToDate and maps the status code to a label.
 * It shows the refusal views only for status -10. The click handler is attached during binding and
 * reads the listener when tapped, so a listener set later still receives clicks.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.WithdrawalResult;
import com.alex.yunzhubo.utils.StringToDate;

import java.util.ArrayList;
import java.util.List;

public class CashResultAdapter extends RecyclerView.Adapter<CashResultAdapter.InnerHolder>{
    private List<WithdrawalResult.DataBean.PredepositCashListBean> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_result, parent, false);
        return new InnerHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        WithdrawalResult.DataBean.PredepositCashListBean item = mData.get(position);
        holder.setData(item);
        // The handler closes over this row's item, so a tap passes that record's begin and end
        // settlement dates plus the tapped view; nothing is sent when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beginTime = item.getBeginSettlementDate();
                String endTime = item.getEndSettlementDate();

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(beginTime, endTime, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 刷新数据
     */
    public void setData(List<WithdrawalResult.DataBean.PredepositCashListBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 上拉加载更多数据
     */
    public void addData(List<WithdrawalResult.DataBean.PredepositCashListBean> list) {
        // With 15 rows present and 5 appended, positions 15 to 19 are announced as inserted; the
        // old size must be read before addAll for that start index to be right.
        int curSize = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(curSize, list.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mCash;
        private final TextView mTime;
        private final TextView mStatus;
        private final TextView mRefuseReason;
        private final TextView mRefuseReasonTv;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mCash = itemView.findViewById(R.id.cash_number);
            mTime = itemView.findViewById(R.id.apply_time);
            mStatus = itemView.findViewById(R.id.apply_status);
            mRefuseReason = itemView.findViewById(R.id.refuse_reason);
            mRefuseReasonTv = itemView.findViewById(R.id.refuse_reason_tv);
        }

        public void setData(WithdrawalResult.DataBean.PredepositCashListBean predepositCashListBean) {
            double cash = predepositCashListBean.getAmount();
            String time = predepositCashListBean.getCreatedDate();
            int status = predepositCashListBean.getStatus();
            // String.format rounds to two places using the default locale, so an amount of 12.5
            // shows as "+12.50".
            String converted_cash = String.format("%.2f", cash);
            mCash.setText("+" + converted_cash);

            String convertedDate = new StringToDate().transformDate(time);
            mTime.setText(convertedDate);

            // The refusal views show only for -10, so a reused row hides them first. Statuses not
            // listed leave mStatus unchanged.
            mRefuseReason.setVisibility(View.GONE);
            mRefuseReasonTv.setVisibility(View.GONE);
            switch (status) {
                case -10:
                    mStatus.setText("驳回");
                    mRefuseReason.setVisibility(View.VISIBLE);
                    mRefuseReasonTv.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    mStatus.setText("待审核");
                    break;
                case 20:
                    mStatus.setText("待付款");
                    break;
                case 30:
                    mStatus.setText("已付款 ");
                    break;
            }

            String invalidReason = predepositCashListBean.getInvalidRemark();
            // The reason text is written for every status, but it is only visible after the -10
            // branch above makes its views visible.
            mRefuseReasonTv.setText(invalidReason);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String beginTime, String endTime, View view);
    }
}
