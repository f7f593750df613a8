/*
 * Shows a list of application records in a RecyclerView, one card per row bean held in mData.
 * setData replaces the whole list from a DataBean's rows and redraws everything, while addData
 * appends a page and notifies only the inserted range. Each InnerHolder binds one row by filling
 * in the reward, account, remark, a formatted time and a status label. It then splits the
 * screenshot string into the adapter-wide mImageItemList and hands that list to a fresh horizontal
 * ResultImageListAdapter nested inside the card.
 */
package com.alex.yunzhubo.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.ApplicationResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyResultAdapter extends RecyclerView.Adapter<ApplyResultAdapter.InnerHolder> {
    private static final String TAG = "ApplyResultAdapter";

    private List<ApplicationResult.DataBean.RowsBean> mData = new ArrayList<>();
    /**
     * Shared by every holder rather than owned by one; each InnerHolder.setData clears it before
     * refilling it with that row's screenshot entries, so its contents belong to the row bound
     * most recently.
     */
    private List<String> mImageItemList = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_result, parent, false);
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
     * Replaces the list with the rows of dataBean and redraws every row; dataBean and its rows
     * must be non-null, since getRows() and addAll are called on them without a check.
     */
    public void setData(ApplicationResult.DataBean dataBean) {
        List<ApplicationResult.DataBean.RowsBean> rows = dataBean.getRows();
        mData.clear();
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    public void addData(List<ApplicationResult.DataBean.RowsBean> rows) {
        // The old size is captured first so the notification covers only the new rows: with 20
        // rows present and 10 added, positions 20 to 29 are reported as inserted.
        int curSize = mData.size();
        mData.addAll(rows);
        notifyItemRangeInserted(curSize, rows.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mTime;
        private final TextView mStatus;
        private final TextView mUserId;
        private final RecyclerView mImageListView;
        private final TextView mRemarks;
        private final TextView mRewardPrice;
        private ResultImageListAdapter mListAdapter;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.apply_result_time);
            mStatus = itemView.findViewById(R.id.apply_result_status);
            mUserId = itemView.findViewById(R.id.apply_result_user_id);
            mImageListView = itemView.findViewById(R.id.result_image_list);
            mRemarks = itemView.findViewById(R.id.apply_result_remarks);
            mRewardPrice = itemView.findViewById(R.id.apply_result_reward_price);
        }

        public void setData(ApplicationResult.DataBean.RowsBean rowsBean) {
            // Clears the shared list before this row's screenshots are appended, so entries from a
            // previously bound row don't carry over into this card.
            mImageItemList.clear();
            double amount = rowsBean.getAmount();
            Log.d(TAG, "amount is " + amount);
            // String.valueOf keeps Java's default double rendering, so an amount of 5 shows as
            // ¥5.0 and no fixed number of decimals is applied.
            String reward = String.valueOf(amount);
            mRewardPrice.setText("¥" + reward);

            String userId = rowsBean.getDouYinAccount();
            Log.d(TAG, "douYinAccount is " + userId);
            mUserId.setText("抖音号：" + userId);

            String remarks = rowsBean.getRemark();
            Log.d(TAG, "remark is " + remarks);
            mRemarks.setText("备注：" + remarks);

            String time = rowsBean.getBeginDate();
            Log.d(TAG, "返回的时间为：" + time);

            // Strip the "/Date(...)/" wrapper and the 5-char zone suffix, then shift by 8 hours
            String dateStr = time.replace("/Date(", "").replace(")/", "");
            // For "/Date(1600000000000+0000)/" the two replaces leave "1600000000000+0000", and
            // dropping the last five characters leaves "1600000000000". A string shorter than five
            // characters throws StringIndexOutOfBoundsException, and leftover non-digits make
            // parseLong throw NumberFormatException.
            String removeTime = dateStr.substring(0, dateStr.length() - 5);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lt = Long.parseLong(removeTime);
            // The offset of 28,800,000 ms is added to the epoch value before formatting, and
            // SimpleDateFormat then applies the device's default time zone on top of it.
            lt += 8 * 60 * 60 * 1000;
            String resultTime = simpleDateFormat.format(new Date(lt));
            Log.d(TAG, "resultTime is " + resultTime);
            mTime.setText("时间：" + resultTime);

            int status = rowsBean.getStatus();
            // Only -10, 10 and 20 set a label; any other status leaves whatever text this recycled
            // view showed last.
            switch (status) {
                case -10:
                    mStatus.setText("已作废");
                    break;
                case 10:
                    mStatus.setText("待审核");
                    break;
                case 20:
                    mStatus.setText("已审核");
                    break;
            }

            String screenshots = rowsBean.getScreenshots();
            // Splits on exactly a comma followed by a space; a string with no such separator
            // yields one entry, and an empty string yields a single empty entry.
            String[] strings = screenshots.split(", ");
            Log.d(TAG, "screenshots is " + screenshots);
            for (String string : strings) {
                Log.d(TAG, "string is " + string);
                mImageItemList.add(string);
            }

            // A new layout manager and ResultImageListAdapter are built on every bind, so the
            // nested list carries no layout or adapter state over from the row this holder showed
            // before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mImageListView.setLayoutManager(layoutManager);
            mListAdapter = new ResultImageListAdapter();
            mListAdapter.setData(mImageItemList);
            mImageListView.setAdapter(mListAdapter);
        }
    }
}
