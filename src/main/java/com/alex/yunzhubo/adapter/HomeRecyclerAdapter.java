/*
 * Shows the hot-selling product images of a HomePagerContent in a RecyclerView, one image per
 * item. setHotItems copies the product list and refreshes every item. onBindViewHolder loads the
 * item's image with Glide and attaches a click handler that passes the bound product to
 * OnItemClickListener. Every bind also logs the list size and the image URL.
 */
package com.alex.yunzhubo.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.HomePagerContent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商品 RecyclerView 的 adapter
 */
public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.InnerHolder>{
    private static final String TAG = "HomeRecyclerAdapter";
    /**
     * Package-private and changed only in place by setHotItems. getItemCount reports its size.
     */
    List<HomePagerContent.DataBean.FeProductItemsBean> mHotItemsList = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_layout,parent, false);
        return new InnerHolder(inflate);
    }

    /**
     * 设置 item 的点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        Log.d(TAG, "mHotItemList "+ mHotItemsList.size());
        // getItemCount is the list size, so RecyclerView binds only when the list is non-empty.
        // The else branch can only log.
        if (mHotItemsList.size() > 0) {
            Log.d(TAG, "mHotItemList 不为空 size = " + mHotItemsList.size());
            String productImage =  mHotItemsList.get(position).getProductImage();
            Log.d(TAG, "productImage is  = " + productImage);
            // Glide.with(View) ties the image request to the lifecycle of whatever hosts the item
            // view.
            Glide.with(holder.itemView)
                    .load(productImage)
                    .into(holder.mHotItemImg);
            HomePagerContent.DataBean.FeProductItemsBean feProductItemsBean = mHotItemsList.get(position);
            // The handler captures the product at this position, so a recycled view reports its
            // current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until setOnItemClickListener has been called.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(feProductItemsBean);
                    }
                }
            });
        } else {
            Log.d(TAG, "mHotItemList 为空");
        }

    }

    @Override
    public int getItemCount() {
        return mHotItemsList.size();
    }

    /**
     * 将数据加载到 mHotItemList 中
     */
    public void setHotItems(HomePagerContent content) {
        mHotItemsList.clear();
        // content.getData() and its product list must be non-null. The old items are already
        // cleared at this point.
        List<HomePagerContent.DataBean.FeProductItemsBean> feProductItems = content.getData().getFeProductItems();
        mHotItemsList.addAll(feProductItems);
        // A full refresh: every visible image is rebound.
        this.notifyDataSetChanged();
    }


    public class InnerHolder extends RecyclerView.ViewHolder{
        /**
         * Cached once in the constructor so that binding does not search the view tree each time.
         */
        private final ImageView mHotItemImg;
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mHotItemImg = itemView.findViewById(R.id.hot_item_img);
        }
    }

    /**
     * item 被点击时的响应接口
     */
    public interface OnItemClickListener{
        void onItemClickListener(HomePagerContent.DataBean.FeProductItemsBean hotItemBeanList);
    }
}
