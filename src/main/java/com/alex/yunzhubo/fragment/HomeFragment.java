/*
 * Builds the home screen: a pull-to-refresh container holding an auto-looping banner with dot
 * indicators, two center ad images, a horizontal ad strip and tabbed category pages. The
 * base-class hook overrides split the work: initView finds and configures the views, initPresenter
 * registers this fragment as the presenter's callback, initListener attaches handlers to views
 * that initView must already have found, and loadData asks the presenter for content. Results
 * arrive through the IHomeCallback methods, which switch the status view and fill the adapters.
 * They also set the banner's starting page and the center-ad link fields that the click handlers
 * read. The banner auto-advances only between onResume and onPause.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.AdvertiseActivity;
import com.alex.yunzhubo.activity.CenterAdvertiseActivity;
import com.alex.yunzhubo.activity.HomeAdvertiseActivity;
import com.alex.yunzhubo.activity.HotItemActivity;
import com.alex.yunzhubo.activity.SearchActivity;
import com.alex.yunzhubo.adapter.HomeAdvertisesAdapter;
import com.alex.yunzhubo.adapter.HomeContentPagerAdapter;
import com.alex.yunzhubo.adapter.HomeRecyclerAdapter;
import com.alex.yunzhubo.adapter.LooperPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.AutoLoopViewPager;
import com.alex.yunzhubo.model.HomePagerContent;
import com.alex.yunzhubo.presenter.impl.HomePresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IHomeCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeFragment extends BaseStatusFragment implements IHomeCallback {
    private static final String TAG = "HomeFragment";
    private LooperPagerAdapter mLooperPagerAdapter;
    private AutoLoopViewPager mLooperPager;
    private LinearLayout mLooperPointContainer;
    private SmartRefreshLayout mHomeTopRefresh;
    private HomePagerContent mHomePagerContent;
    private HomePresenterImpl mHomePresenter;
    private ImageView mHomeCenterAd;
    private TabLayout mTabLayout;
    private ViewPager mHomeContentPager;
    private HomeContentPagerAdapter mHomeContentPagerAdapter;
    private String mCenterAdlinkUrl;
    private ImageView mHomeCenterAd2;
    private String mCenterAd2linkUrl;
    private LinearLayout mHomeSearch;
    private LinearLayout mViewMore;
    private RecyclerView mHomeRecyclerView;
    private HomeRecyclerAdapter mHomeRecyclerAdapter;
    private RecyclerView mHomeAdvertisesList;
    private HomeAdvertisesAdapter mAdvertisesAdapter;

    @Override
    protected void initView(View rootView) {
        mHomeTopRefresh = rootView.findViewById(R.id.home_top_refresh);
        // 下拉刷新的功能
        mHomeTopRefresh.setEnableRefresh(true);
        // Only pull-down refresh is used; the header is tinted with the app's accent color from
        // resources.
        mHomeTopRefresh.setEnableLoadMore(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setAccentColor(getResources().getColor(R.color.ffea5513));
        mHomeTopRefresh.setRefreshHeader(classicsHeader);

        mLooperPager = rootView.findViewById(R.id.home_loop_pager);
        // The adapter is created here but attached to the pager only when banner data arrives in
        // onLooperListLoaded.
        mLooperPagerAdapter = new LooperPagerAdapter();
        mLooperPointContainer = rootView.findViewById(R.id.looper_point_container);
        mHomeCenterAd = rootView.findViewById(R.id.home_center_ad);
        mHomeCenterAd2 = rootView.findViewById(R.id.home_center_ad2);
        // tab + content
        mTabLayout = rootView.findViewById(R.id.home_tab_layout);
        mHomeContentPager = rootView.findViewById(R.id.home_content_pager);
        // 将 tabLayout和viewPager关联起来
        mTabLayout.setupWithViewPager(mHomeContentPager);
        // Uses the child fragment manager, so anything the adapter adds is scoped to this fragment
        // rather than the host activity.
        mHomeContentPagerAdapter = new HomeContentPagerAdapter(getChildFragmentManager());
        mHomeContentPager.setAdapter(mHomeContentPagerAdapter);
        // 设置搜索框栏
        mHomeSearch = (LinearLayout) rootView.findViewById(R.id.home_search_box);
        // 设置查看更多商品
        mViewMore = (LinearLayout) rootView.findViewById(R.id.view_more_hot_items);
        // 设置广告
        mHomeAdvertisesList = (RecyclerView) rootView.findViewById(R.id.home_advertises);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mHomeAdvertisesList.setLayoutManager(linearLayoutManager);
        // Each ad gets an 11 px gap on its left and 10 px above and below; these are raw pixels,
        // while the indicator dots go through SizeUtils.dip2px.
        mHomeAdvertisesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 11;
                outRect.bottom = 10;
                outRect.top = 10;
            }
        });
        mAdvertisesAdapter = new HomeAdvertisesAdapter();
        mHomeAdvertisesList.setAdapter(mAdvertisesAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
        mHomePresenter = new HomePresenterImpl();
        mHomePresenter.registerCallback(this);
    }

    @Override
    protected void initListener() {
        // In this handler and the others guarded the same way, a tap is ignored whenever
        // ClickHelper.isFastDoubleClick returns true.
        mHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()){
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        mViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), HotItemActivity.class);
                    startActivity(intent);
                }
            }
        });

        // mCenterAdlinkUrl stays null until onHomePagerContentLoaded runs, so a tap before content
        // loads sends a null "adLinkUrl" extra.
        mHomeCenterAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adLinkUrl", mCenterAdlinkUrl);
                    Intent intent = new Intent(getActivity(), CenterAdvertiseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        mHomeCenterAd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adLinkUrl", mCenterAd2linkUrl);
                    Intent intent = new Intent(getActivity(), CenterAdvertiseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Each banner page supplies its own URL, sent as "adLinkUrl" to AdvertiseActivity rather
        // than to the center-ad activity.
        mLooperPagerAdapter.setOnLooperPagerClickListener(new LooperPagerAdapter.OnLooperPagerClickListener() {
            @Override
            public void onItemClickListener(String url) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adLinkUrl", url);
                    Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        mLooperPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run well past the data size because the start item is near 50,
                // so the position is reduced modulo the size to pick a dot. For example, with 3
                // banners position 49 maps to dot 1.
                int index = position % mLooperPagerAdapter.getDataSize();
                //选中图片切换
                updateLooperIndicator(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The ad's linkUrl is sent under the "tag" key, not "adLinkUrl", because
        // HomeAdvertiseActivity reads it as a tag.
        mAdvertisesAdapter.setOnItemClickListener(new HomeAdvertisesAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(HomePagerContent.DataBean.FeAdvertItemsToBean data) {
                //现在要点击某一个广告从主页进去的话，需要传一个Tag进去
                String tag = data.getLinkUrl();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                Intent intent = new Intent(getActivity(), HomeAdvertiseActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mHomeTopRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header keeps spinning until onRefresh or onRefreshError calls finishRefresh.
                if(mHomePresenter != null){
                    mHomePresenter.homeRefresh();
                }
            }
        });
    }

    /**
     * Highlights the dot whose child index equals index and resets all others. This relies on the
     * container holding one child per banner item, as built in onLooperListLoaded.
     */
    private void updateLooperIndicator(int index) {
        for (int i = 0; i < mLooperPointContainer.getChildCount(); i++) {
            View point = mLooperPointContainer.getChildAt(i);
            if (i == index) {
                point.setBackgroundResource(R.drawable.shape_indicator_point_selected);
            } else {
                point.setBackgroundResource(R.drawable.shape_indicator_point_normal);
            }

        }
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    @Override
    public void onHomePagerContentLoaded(HomePagerContent homePagerContent) {
        // Reads entries 0 and 1 of the feAdvertItemsNo list, so that list must hold at least two
        // items or get(1) throws IndexOutOfBoundsException.
        setUpstate(State.SUCCESS);
        getHomeCenterAd(homePagerContent);
        getHomeCenterAd2(homePagerContent);
        // Each adapter receives the whole content object and picks out its own part: categories
        // for the tabs, and ad items for the strip.
        if (mHomeContentPagerAdapter != null){
            mHomeContentPagerAdapter.setCategories(homePagerContent);
        }
        if(mAdvertisesAdapter != null){
            mAdvertisesAdapter.setData(homePagerContent);
        }
    }

    @Override
    public void onLooperListLoaded(List<HomePagerContent.DataBean.FeAdvertItemsBean> looperList) {
        setUpstate(State.SUCCESS);
        // The data is set before setAdapter, so the pager reads the new list when it is attached.
        mLooperPagerAdapter.setData(looperList);
        mLooperPager.setAdapter(mLooperPagerAdapter);
        //使位置在中间位置，这样可以向左滑动
        int selectIndex = 50 % looperList.size();
        mLooperPager.setCurrentItem(50 - selectIndex);
        // Old dots are cleared so that a reload does not stack a second set of dots.
        mLooperPointContainer.removeAllViews();
        for (int i = 0; i < looperList.size(); i++) {
            View point = new View(getContext());
            // Each dot is an 8 dp square with 5 dp margins on each side, converted to pixels.
            int width_height = SizeUtils.dip2px(8);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width_height, width_height);
            layoutParams.leftMargin = SizeUtils.dip2px(5);
            layoutParams.rightMargin = SizeUtils.dip2px(5);
            point.setLayoutParams(layoutParams);
            //设置默认的图片
            if (i == 0) {
                point.setBackgroundResource(R.drawable.shape_indicator_point_selected);
            } else {
                point.setBackgroundResource(R.drawable.shape_indicator_point_normal);
            }
            mLooperPointContainer.addView(point);
        }
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onRefresh() {
        // Only closes the refresh header; the refreshed content itself comes back through the load
        // callbacks.
        mHomeTopRefresh.finishRefresh();
    }

    @Override
    public void onRefreshError() {
        mHomeTopRefresh.finishRefresh();
        Toast.makeText(getContext(),"网络开小差了，请检查",Toast.LENGTH_SHORT).show();
    }

    /**
     * The first feAdvertItemsNo entry supplies both the link that the first center image's click
     * handler sends and the image that fills it.
     */
    private void getHomeCenterAd(HomePagerContent data) {
        HomePagerContent.DataBean.FeAdvertItemsNoBean feAdvertItemsNoBean = data.getData().getFeAdvertItemsNo().get(0);
        mCenterAdlinkUrl = feAdvertItemsNoBean.getLinkUrl();
        String ide_imageUrl = feAdvertItemsNoBean.getImageUrl();
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(ide_imageUrl).into(mHomeCenterAd);
    }

    private void getHomeCenterAd2(HomePagerContent data) {
        // Same as getHomeCenterAd but uses entry 1 for the second image and its link field.
        HomePagerContent.DataBean.FeAdvertItemsNoBean feAdvertItemsNoBean = data.getData().getFeAdvertItemsNo().get(1);
        mCenterAd2linkUrl = feAdvertItemsNoBean.getLinkUrl();
        String ide_imageUrl = feAdvertItemsNoBean.getImageUrl();
        Glide.with(this).load(ide_imageUrl).into(mHomeCenterAd2);
    }


    @Override
    protected void release() {
        // Unregistering stops the presenter from calling back into this fragment after release.
        if (mHomePresenter != null)
            mHomePresenter.unregisterCallback(this);
    }

    @Override
    protected void onRetryClick() {
        // Retrying runs the same path as the first load, showing LOADING again.
        toLoadData();

    }


    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_home;
    }

    private void toLoadData() {
        // 加载数据
        // 显示加载中
        setUpstate(State.LOADING);
        // If the presenter is null, the state stays LOADING because no callback will arrive.
        if (mHomePresenter != null) {
            mHomePresenter.getHomePagerContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loop is started here and stopped in onPause, so the banner only advances while the
        // fragment is in the foreground.
        mLooperPager.startLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLooperPager.stopLoop();
    }


}
