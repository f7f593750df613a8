/*
 * Lists sample packages taken from a Sample response and reports row taps to a registered
 * listener. setData pulls the nested data list out of the response, replaces the adapter's copy
 * and refreshes. Each bind fills the holder's name, remaining-quantity and remarks text, then
 * attaches a click handler that forwards that row's bean.
 */
package com.alex.yunzhubo.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.Sample;

import java.util.ArrayList;
import java.util.List;

public class SamplePackageAdapter extends RecyclerView.Adapter<SamplePackageAdapter.InnerHolder> {

    private static final String TAG = "SamplePackageAdapter";
    /**
     * Package-private list that getItemCount and onBindViewHolder read; setData replaces its
     * contents as a whole.
     */
    List<Sample.DataBeanX.DataBean> mDataBeans = new ArrayList<>();
    private View mItemView;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    private OnItemClickListener mClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This field is overwritten on every inflation, so it refers only to the row view created
        // last; each holder keeps its own itemView.
        mItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sample_package, viewGroup, false);
        return new InnerHolder(mItemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder innerHolder, int i) {
        Sample.DataBeanX.DataBean dataBean = mDataBeans.get(i);
        innerHolder.setDatas(dataBean);
        // The click listener is set on every bind, so a recycled row reports the bean it shows
        // now, not the one from an earlier use.
        innerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClickListener(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataBeans.size();
    }

    public void setData(Sample sample) {
        mDataBeans.clear();
        // The list sits two levels down in the response; addAll throws if it is null, and then the
        // old rows are already cleared.
        List<Sample.DataBeanX.DataBean> list = sample.getData().getData();
        mDataBeans.addAll(list);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final View mViewPackage;
        private final TextView mViewAndGet;
        private final ImageView mSampleImg;
        private final TextView mPackageName;
        private final TextView mRemarks;
        private final TextView mRestNum;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mViewPackage = itemView.findViewById(R.id.view_package);
            mViewAndGet = itemView.findViewById(R.id.view_and_get_package);
            mSampleImg = itemView.findViewById(R.id.sample_img);
            mPackageName = itemView.findViewById(R.id.package_name);
            mRemarks = itemView.findViewById(R.id.remarks);
            mRestNum = itemView.findViewById(R.id.rest_num);
        }

        public void setDatas(Sample.DataBeanX.DataBean dataBean) {
            String name = dataBean.getName();
            Log.d(TAG, "name is " + name);
            mPackageName.setText(name);
            // The quantity follows a "remaining quantity" label; e.g. a qty of 5 displays as
            // "剩余数量:5".
            int qty = dataBean.getQty();
            mRestNum.setText("剩余数量:" + qty);
            String remarks = dataBean.getRemarks();
            mRemarks.setText("数据未填充" + remarks);
        }
    }

    public interface OnItemClickListener{
        void onClickListener(Sample.DataBeanX.DataBean dataBean);
    }
}
