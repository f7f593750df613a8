/*
 * Lists income and expense entries, one row per RowsBean, each with a head image, a title, a
 * signed amount and a creation time. setData replaces the list from a DataBean and redraws it,
 * while addData appends a page and reports only the inserted range. Each InnerHolder.setData
 * colours the amount by its sign and converts the wrapped millisecond date string into a readable
 * timestamp.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.DetailIncome;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailIncomeAdapter extends RecyclerView.Adapter<DetailIncomeAdapter.InnerHolder> {
    private List<DetailIncome.DataBean.RowsBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_income, parent, false);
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

    public void setData(DetailIncome.DataBean dataBean) {
        mData.clear();
        List<DetailIncome.DataBean.RowsBean> list = dataBean.getRows();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<DetailIncome.DataBean.RowsBean> rows) {
        int curSize = mData.size();
        mData.addAll(rows);
        // The start index is the size before appending: 10 existing rows plus 10 new ones are
        // reported as positions 10 to 19.
        notifyItemRangeInserted(curSize, rows.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mTime;
        private final TextView mMoney;
        private final ImageView mImage;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.detail_title);
            mTime = itemView.findViewById(R.id.detail_time);
            mMoney = itemView.findViewById(R.id.detail_money);
            mImage = itemView.findViewById(R.id.detail_income_img);
        }

        public void setData(DetailIncome.DataBean.RowsBean rowsBean) {
            double money = rowsBean.getAmount();
            String time = rowsBean.getCreatedDate();
            rowsBean.getSource();
            String moneyStr = String.format("%.2f", money);
            // Negative amounts already carry a minus sign from String.format and use one colour,
            // while zero and positive amounts get a "+" and the other colour, so 0 shows as
            // "+0.00". The colour is set in both branches so that a recycled row does not keep the
            // colour of the row it showed before.
            if (money < 0) {
                mMoney.setText(moneyStr);
                mMoney.setTextColor(itemView.getResources().getColor(R.color.ff333333));
            } else {
                mMoney.setText("+"+moneyStr);
                mMoney.setTextColor(itemView.getResources().getColor(R.color.fff1851e));
            }
            // Strip the "/Date(...)/" wrapper and the 5-char zone suffix
            String dateStr = time.replace("/Date(", "").replace(")/", "");
            String removeTime = dateStr.substring(0, dateStr.length() - 5);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lt = Long.parseLong(removeTime);
            // Unlike ApplyResultAdapter, no hour offset is added here. For
            // "/Date(1600000000000+0000)/", the epoch value 1600000000000 is formatted directly in
            // the device's default time zone, and malformed input throws in the same way as in
            // that adapter.
            String createDate = simpleDateFormat.format(new Date(lt));
            mTime.setText(createDate);

            String title = rowsBean.getDetail();
            mTitle.setText(title);

            String imageUrl = rowsBean.getHeadImge();
            // Glide receives the URL as returned, and the request is tied to this item view's
            // context.
            Glide.with(itemView.getContext()).load(imageUrl).into(mImage);
        }
    }
}
