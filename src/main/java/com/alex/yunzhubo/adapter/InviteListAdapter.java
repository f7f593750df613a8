/*
 * Lists invited subordinate users in a RecyclerView, showing avatar, nickname, account, level
 * name, income and bind date. setData replaces the list with the rows of a Subordinate.DataBean
 * and refreshes everything. addData appends the next page's rows and notifies only the inserted
 * range. InnerHolder.setData does all value formatting, including turning the server's date string
 * into yyyy-MM-dd. Items have no click handling.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundImageView;
import com.alex.yunzhubo.model.Subordinate;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InnerHolder>{

    /**
     * Changed only in place by setData and addData.
     */
    private List<Subordinate.DataBean.RowsBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_invite, parent, false);

        return new InnerHolder(view);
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
     * 用 data 对象中的 rows 替换当前列表
     */
    public void setData(Subordinate.DataBean data) {
        // getRows() must be non-null, or this throws before the old list is cleared.
        List<Subordinate.DataBean.RowsBean> currentList = data.getRows();
        mData.clear();
        mData.addAll(currentList);
        notifyDataSetChanged();
    }
    /**
     *
     * 将新包含的数据添加到 list 中
     */
    public void addData(Subordinate.DataBean data){
        //包含了rows
        int oldSize = mData.size();
        List<Subordinate.DataBean.RowsBean> rows = data.getRows();
        mData.addAll(rows);
        // oldSize was taken before appending, so it is the first new index: 15 old rows plus 5 new
        // ones notify range (15, 5).
        notifyItemRangeInserted(oldSize, rows.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder{
        /**
         * Views are resolved once per holder and reused on every bind.
         */
        private final RoundImageView mUserImg;
        private final TextView mUserName;
        private final TextView mClassName;
        private final TextView mBingTime;
        private final TextView mIncome;
        private final TextView mUserPhone;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mUserImg = itemView.findViewById(R.id.user_photo);
            mUserName = itemView.findViewById(R.id.user_name);
            mClassName = itemView.findViewById(R.id.class_name);
            mBingTime = itemView.findViewById(R.id.bind_time);
            mIncome = itemView.findViewById(R.id.income_money);
            mUserPhone = itemView.findViewById(R.id.user_phone);
        }
        public void setData(Subordinate.DataBean.RowsBean data){
            //加载用户图片
            String headImage = data.getHeadImage();
            Glide.with(itemView.getContext())
                    .load(headImage)
                    .into(mUserImg);

            //显示等级名称，没有时显示默认等级
            data.getClassId();
            String className = data.getClassName();
            // Only null falls back to the default level string. An empty name is shown as blank.
            if (className != null){
                mClassName.setText(className);
            }else{
                mClassName.setText(R.string.normal);
            }
            data.getName();
            String nickName = data.getNickName();
            String account = data.getAccount();
            mUserName.setText(nickName);
            mUserPhone.setText(account);

            double amount = data.getAmount();
            // Income is shown with two decimals and no currency sign.
            mIncome.setText(String.format("%.2f", amount));
            //获取bindTime，格式
            String createdDate = data.getCreatedDate();
            // The expected form is "/Date(<millis><5 more chars>)/". Stripping the wrapper and
            // dropping the last five characters turns "/Date(1234567890123+0800)/" into
            // "1234567890123".
            createdDate = createdDate.replace("/Date(", "");
            createdDate = createdDate.replace(")/", "");
            // A null date, a remainder shorter than five characters, or non-digits left over
            // throws here or in parseLong, and the exception propagates out of the bind.
            String substring = createdDate.substring(0, createdDate.length() - 5);
            long timeStamp = Long.parseLong(substring);
            Date date = new Date(timeStamp);
            // SimpleDateFormat uses the device's default time zone, so the shown day depends on
            // the device's zone setting.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateResult = simpleDateFormat.format(date);
            mBingTime.setText(dateResult);
        }
    }
}
