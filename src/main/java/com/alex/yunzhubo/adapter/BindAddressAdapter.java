/*
 * Lists a user's saved addresses and forwards per-row delete, modify and set-default taps to the
 * callbacks the host has registered. setData swaps in a whole new list and redraws it.
 * onBindViewHolder fills the row through InnerHolder.setData and wires the three buttons each time
 * a row is bound, and each button passes that row's sysNo to its listener. The listeners start as
 * null and are checked only when a button is tapped, so they may be set before or after the list
 * is shown.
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
import com.alex.yunzhubo.model.UserAddressList;

import java.util.ArrayList;
import java.util.List;

public class BindAddressAdapter extends RecyclerView.Adapter<BindAddressAdapter.InnerHolder> {
    private List<UserAddressList.Data> mData = new ArrayList<>();

    /**
     * All three callbacks are optional; a tap with no listener registered does nothing.
     */
    private OnDeleteClickListener mDeleteClickListener = null;
    private OnModifyClickListener mModifyClickListener = null;
    private OnSetDefaultClickListener mSetDefaultClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new InnerHolder(itemView);
    }

    public void setOnModifyClickListener(OnModifyClickListener listener) {
        mModifyClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mDeleteClickListener = listener;
    }

    public void setOnSetDefaultClickListener(OnSetDefaultClickListener listener) {
        mSetDefaultClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        UserAddressList.Data data = mData.get(position);
        holder.setData(data);
        // The sysNo is read once here and captured by all three click handlers, so each tap
        // reports the id of the address this view was bound to.
        Integer id = data.getSysNo();
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onClick(id);
                }
            }
        });
        holder.mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModifyClickListener != null) {
                    mModifyClickListener.onClick(id);
                }
            }
        });
        holder.mSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSetDefaultClickListener != null) {
                    mSetDefaultClickListener.onClick(id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces all rows and triggers a full rebind, which also re-attaches the click handlers with
     * the new ids.
     */
    public void setData(List<UserAddressList.Data> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mDelete;
        private final TextView mModify;
        private final TextView mSetDefault;
        private final ImageView mDefaultImage;
        private final TextView mUserName;
        private final TextView mUserPhone;
        private final TextView mUserAddress;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.user_name);
            mUserPhone = itemView.findViewById(R.id.user_phone_num);
            mUserAddress = itemView.findViewById(R.id.user_address);
            mDelete = itemView.findViewById(R.id.delete);
            mModify = itemView.findViewById(R.id.modify);
            mSetDefault = itemView.findViewById(R.id.set_default);
            mDefaultImage = itemView.findViewById(R.id.setting_default);
        }

        public void setData(UserAddressList.Data data) {
            String userName = data.getName();
            String userPhoneNum = data.getMobilePhoneNumber();
            // Carriage returns and line feeds are stripped from the province, city and region, but
            // not from the street part, before the four parts are joined with single spaces. For
            // example, "Guangdong\r\n", "Shenzhen", "Nanshan" and "Road 1" become "Guangdong
            // Shenzhen Nanshan Road 1". A null in any of the first three throws
            // NullPointerException.
            String province = data.getProvince().replace("\r", "").replace("\n", "");
            String city = data.getCity().replace("\r", "").replace("\n", "");
            String region = data.getRegion().replace("\r", "").replace("\n", "");
            String streetAddress = data.getStreetAddress();
            String address = province + " " + city + " " + region + " " + streetAddress;
            mUserName.setText(userName);
            mUserPhone.setText(userPhoneNum);
            mUserAddress.setText(address);

            int isDefault = data.getIsDefault();
            // Only 0 and 1 choose an icon; any other value keeps the image the recycled view
            // showed before.
            switch (isDefault) {
                case 0:
                    mDefaultImage.setImageResource(R.mipmap.not_default);
                    break;
                case 1:
                    mDefaultImage.setImageResource(R.mipmap.default_setting);
                    break;
            }
        }
    }

    /**
     * The three callback interfaces share one shape, each receiving the clicked row's sysNo, and
     * each has a single method, so a host can supply them as separate lambdas.
     */
    public interface OnModifyClickListener {
        void onClick(Integer sysNo);
    }

    public interface OnDeleteClickListener {
        void onClick(Integer sysNo);
    }

    public interface OnSetDefaultClickListener {
        void onClick(Integer sysNo);
    }
}
