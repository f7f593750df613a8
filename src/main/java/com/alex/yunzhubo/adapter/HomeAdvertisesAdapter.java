/*
 * Shows the advertisement entries of a HomePagerContent as image tiles in a RecyclerView, each
 * tile sized to roughly a third of the screen width. setData copies the advert list into mData and
 * rebinds every item. onBindViewHolder loads each entry's image URL with Glide and attaches a
 * click handler that passes the bound entry to the registered OnItemClickListener. The listener
 * can be set before or after data arrives, because the click handler reads mClickListener only
 * when a click happens.
 */
package com.alex.yunzhubo.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.HomePagerContent;
import com.alex.yunzhubo.utils.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvertisesAdapter extends RecyclerView.Adapter<HomeAdvertisesAdapter.InnerHolder> {
    /**
     * Filled only in place by setData, so the adapter always reads the same list object.
     */
    private List<HomePagerContent.DataBean.FeAdvertItemsToBean> mData = new ArrayList<>();
    private OnItemClickListener mClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建itemView 并设置layoutParams，设置宽度可动态计算以适应不同手机屏幕宽度
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_advertises_item, parent, false);
        // The item width is derived from the full screen width instead of the parent, so three
        // tiles fit across whatever the device is.
        Point size = SizeUtils.getScreenSize(itemView.getContext());
        int itemWidth = size.x;
        // Integer division, used as pixels by LayoutParams: on a 1080-wide screen the tile is 1080
        // / 3 - 15 = 345, leaving a margin between tiles.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth / 3 - 15, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new InnerHolder(itemView);
    }

    /**
     * 给每个item 实现 OnClick 接口
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        //获取数据，bind数据
        HomePagerContent.DataBean.FeAdvertItemsToBean advertItemsToBean = mData.get(position);
        // The image view is looked up on every bind because InnerHolder caches no views.
        ImageView imageView = holder.itemView.findViewById(R.id.advertise_image);
        //使用glide 加载图片
        Glide.with(imageView.getContext())
                .load(advertItemsToBean.getImageUrl())
                .into(imageView);
        //设置itemView 点击时的动作
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setOnItemClickListener is called, clicks are ignored rather than failing.
                if (mClickListener != null) {
                    mClickListener.onClickListener(advertItemsToBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class InnerHolder extends RecyclerView.ViewHolder{

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public interface OnItemClickListener{
        void onClickListener(HomePagerContent.DataBean.FeAdvertItemsToBean advertItemsToBean);
    }

    /**
     * 将HomePagerContent 对象中的Advertis 数据列表信息储存在 mData 中，并调用通知方法刷新
     */
    public void setData(HomePagerContent content) {
        // content.getData() and its advert list must be non-null, or this throws before mData is
        // touched.
        List<HomePagerContent.DataBean.FeAdvertItemsToBean> feAdvertItemsTo = content.getData().getFeAdvertItemsTo();
        mData.clear();
        mData.addAll(feAdvertItemsTo);
        // A full refresh: every visible tile is rebound, and its image is reloaded.
        notifyDataSetChanged();
    }
}
