/*
 * Builds a screen with three parts: a scaling ad banner, a horizontal list of recommended anchors,
 * and a row of tabs that swap child fragments inside one container. initPresenter registers this
 * fragment with a MasterPresenterImpl. toLoadData then asks it for ads, recommended anchors, areas
 * and product categories, and the IMasterCallback methods feed the results into the adapters, the
 * city picker lists and the category pop window. The area, degree and kinds tabs post the chosen
 * number as a sticky EventBus MessageEvent and then replace the container's fragment. initView
 * must run before initListener, because the listeners attach to views and adapters that initView
 * creates.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.AdvertiseActivity;
import com.alex.yunzhubo.activity.MasterDetailsActivity;
import com.alex.yunzhubo.activity.MoreRecommendAnchorActivity;
import com.alex.yunzhubo.adapter.MasterLooperPagerAdapter;
import com.alex.yunzhubo.adapter.RecommendAnchorAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.AutoLoopViewPager;
import com.alex.yunzhubo.custom.PdCategoryPopWindow;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.MasterAdResult;
import com.alex.yunzhubo.model.MessageEvent;
import com.alex.yunzhubo.model.PdCategoryType;
import com.alex.yunzhubo.model.RecommendTalentList;
import com.alex.yunzhubo.presenter.impl.MasterPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMasterCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MasterFragment extends BaseStatusFragment implements IMasterCallback {
    private static final String TAG = "MasterFragment";
    private AutoLoopViewPager mLooperPager;
    private MasterLooperPagerAdapter mLooperPagerAdapter;
    private LinearLayout mPointContainer;
    private RecyclerView mRecommendList;
    private RecommendAnchorAdapter mRecommendAnchorAdapter;
    private MasterPresenterImpl mMasterPresenter;
    private TextView mMasterAll;
    private MasterAllFragment mMasterAllFragment;
    private FragmentManager mFragmentManager;
    private TextView mMasterArea;
    private MasterAreaFragment mMasterAreaFragment;
    private RelativeLayout mMasterDegree;
    private ImageView mDegreeDown;
    private MasterDegreeFragment mMasterDegreeFragment;
    /**
     * A new menu is created on each degree tab click. GoToDegreeFragment dismisses whichever menu
     * is current.
     */
    private PopupMenu mPopupMenu;
    private RelativeLayout mMasterKinds;
    private PdCategoryPopWindow mPdCategoryPopWindow;
    private MasterKindsFragment mMasterKindsFragment;
    private View mViewMore;
    private int bsAreaSysNo = 0;
    private int pdCategorySysNo = 0;
    private int rank = 0;
    private OptionsPickerView mPickerView;
    /**
     * The three picker lists are index-aligned. options2Items.get(i) holds the child names of
     * options1Items.get(i), and options3Items.get(i).get(c) holds the names under child c.
     */
    private List<Area.AreaListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private List<Area.AreaListBean> mAreaList;
    private ImageView mCategoryDown;
    /**
     * Maps a category name to its sysNo. The category pop window only reports names, so this map
     * turns a clicked name back into the number that is posted.
     */
    private Map<String,Integer> mCategoryMap = new HashMap<>();
    private ArrayList<String> pdCategoryList = new ArrayList<>();
    /**
     * Id of the third-level area last chosen in the picker.
     */
    private int mAreaSysNo;

    /**
     * 弹出城市选择框
     */
    private void showPickerView() {// 弹出选择器
        // A new picker is built on every click from whatever the lists hold at that moment. Before
        // onAreaLoaded has run, the lists are empty.
        mPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items.size() > 0) {
                    String tx = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    String tx = options2Items.get(options1).get(option2);
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    String tx = options3Items.get(options1).get(option2).get(options3);
                }
                // Checks that all three indexes exist in options3Items. Its sizes mirror the area
                // tree, so this check also covers the getChilds lookups on the next line.
                if (options3Items.size() > options1
                        && options3Items.get(options1).size() > option2
                        && options3Items.get(options1).get(option2).size() > options3) {
                    // Walks the area tree itself, rather than the name lists, to get the id.
                    // Example: selection (0, 2, 1) reads the id of area 0's third child's second
                    // child.
                    mAreaSysNo = options1Items.get(options1).getChilds().get(option2).getChilds().get(options3).getId();
                    // Posting sticky means a subscriber that registers only after the replace
                    // below still receives this latest value.
                    EventBus.getDefault().postSticky(new MessageEvent(mAreaSysNo));
                    switchFragment(mMasterAreaFragment);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Must receive lists in the aligned shape that getSelectInfo builds, or the picker's
        // columns will not match each other.
        mPickerView.setPicker(options1Items, options2Items, options3Items);//添加数据
        mPickerView.show();
    }

    /**
     * 把地区名称按三级整理到options1Items、options2Items、options3Items中，供城市选择器显示
     */
    private void getSelectInfo() {
        // Assigns the same list object, so options1Items and mAreaList stay one list.
        options1Items = mAreaList;
        options2Items.clear();
        options3Items.clear();
        // Each area contributes exactly one entry to options2Items and one to options3Items, even
        // when it has no children. This keeps the indexes aligned with options1Items.
        for (int i = 0; i < mAreaList.size(); i++) {
            ArrayList<String> item2 = new ArrayList<>();
            ArrayList<ArrayList<String>> itemC = new ArrayList<>();
            for (int c = 0; c < mAreaList.get(i).getChilds().size(); c++) {//此循环为装载第二级集合
                item2.add(mAreaList.get(i).getChilds().get(c).getName());
                ArrayList<String> item3 = new ArrayList<>();
                for (int v = 0; v < mAreaList.get(i).getChilds().get(c).getChilds().size(); v++) {
                    item3.add(mAreaList.get(i).getChilds().get(c).getChilds().get(v).getName());

                }
                // item3 is added even when empty, so the index c stays aligned with item2.
                itemC.add(item3);
            }
            // Entries are appended here, after the lists were cleared at the start of this
            // method.
            options2Items.add(item2);
            options3Items.add(itemC);
        }
    }

    /**
     * UI初始化控件，必须重写
     *
     * @param convertView 根布局的view以方便UI初始化时查找控件
     */
    @Override
    protected void initView(View convertView) {
        mLooperPager = convertView.findViewById(R.id.master_loop_pager);
        mLooperPager.setPageMargin(SizeUtils.dip2px(10));
        mLooperPagerAdapter = new MasterLooperPagerAdapter();
        //Step2: 设置滑动时的缩放效果
        mLooperPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            // Pages away from the centre shrink vertically to 85% of their height.
            float scale = 0.85f;

            @Override
            public void transformPage(View view, float position) {
                // Linear scaling toward full height. Position 0 gives 1.0, position 1 gives 0.85,
                // and position -0.5 gives 1 - 0.5 * 0.15 = 0.925. Pages at or beyond one full page
                // away stay at 0.85.
                if (position >= 0 && position <= 1) { //右滑
                    view.setScaleY(scale + (1 - scale) * (1 - position));
                } else if (position > -1 && position < 0) { //左滑
                    view.setScaleY(1 + position * (1 - scale));
                } else {
                    view.setScaleY(scale);
                }
            }
        });
        //Step3: 把indicator点容器找到
        mPointContainer = convertView.findViewById(R.id.looper_point_container);
        //查看更多
        mViewMore = convertView.findViewById(R.id.view_more);
        //Step4: 推荐主播列表
        mRecommendList = convertView.findViewById(R.id.recommend_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendList.setLayoutManager(layoutManager);
        // Gives each item 6dp of space on the right and bottom and 4dp on top, with no left
        // offset.
        mRecommendList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = SizeUtils.dip2px(6);
                outRect.bottom = SizeUtils.dip2px(6);
                outRect.top = SizeUtils.dip2px(4);
            }
        });
        // The adapter is created empty here, and onRecommendAnchorLoaded fills it later.
        // initListener needs it to exist in order to attach the item click listener.
        mRecommendAnchorAdapter = new RecommendAnchorAdapter();
        mRecommendList.setAdapter(mRecommendAnchorAdapter);
        //创建Fragment
        initFragment();
        //底部Tab
        mMasterAll = convertView.findViewById(R.id.master_all);
        mMasterDegree = convertView.findViewById(R.id.master_degree);
        mMasterArea = convertView.findViewById(R.id.master_area);
        mMasterKinds = convertView.findViewById(R.id.master_kinds);
        mPdCategoryPopWindow = new PdCategoryPopWindow(getContext());
        TextView kinds = convertView.findViewById(R.id.kinds);
        mCategoryDown = convertView.findViewById(R.id.category_down);
        TextView degree = convertView.findViewById(R.id.degree);
        mDegreeDown = convertView.findViewById(R.id.degree_down);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Each child fragment is created once and reused by every later switch.
        mMasterAllFragment = new MasterAllFragment();
        mMasterDegreeFragment = new MasterDegreeFragment();
        mMasterAreaFragment = new MasterAreaFragment();
        mMasterKindsFragment = new MasterKindsFragment();
        // Uses the child fragment manager so the swapped fragments live inside this fragment's
        // container.
        mFragmentManager = getChildFragmentManager();
        // Runs during initView, so the "all" fragment is shown before any tab is clicked.
        switchFragment(mMasterAllFragment);//设置第一个Fragment
    }

    /**
     * Swaps whatever is currently in the container for the given fragment. commit schedules the
     * transaction rather than running it immediately.
     */
    private void switchFragment(BaseStatusFragment baseStatusFragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_master_pager, baseStatusFragment);
        fragmentTransaction.commit();
    }

    /**
     * 设置事件监听
     */
    @Override
    protected void initListener() {
        //底部Tab
        mMasterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is acted on only when ClickHelper.isFastDoubleClick() returns false.
                // The same check guards the other tab, banner and "more" clicks.
                if (!ClickHelper.isFastDoubleClick()) {
                    switchFragment(mMasterAllFragment);
                }
            }
        });
        mMasterDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    showMenu(v);
                }
            }
        });
        mMasterArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    showPickerView();
                }

            }
        });
        mMasterKinds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow turns up when the window opens. The dismiss listener set in
                // showKindsList turns it back down.
                showKindsList();
                mCategoryDown.setImageResource(R.mipmap.up);
            }
        });
        mLooperPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int looperPos = position % mLooperPagerAdapter.getDataSize();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mRecommendAnchorAdapter.setOnAnchorItemClickListener(new RecommendAnchorAdapter.OnAnchorItemClickListener() {
            @Override
            public void onItemClickListener(int masterId) {
                // The anchor id travels to MasterDetailsActivity under the key "masterId".
                Bundle bundle = new Bundle();
                bundle.putInt("masterId", masterId);
                Intent intent = new Intent(getActivity(), MasterDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mLooperPagerAdapter.setOnLooperPagerClickListener(new MasterLooperPagerAdapter.OnLooperPagerClickListener() {
            @Override
            public void onItemClickListener(String linkUrl) {
                // Banner items with an empty link open nothing. Otherwise the link is passed under
                // "adLinkUrl".
                if (!ClickHelper.isFastDoubleClick() && !linkUrl.equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adLinkUrl", linkUrl);
                    Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MoreRecommendAnchorActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 点击种类后，提供每个种类的名称，点击后显示PopWindow，提供数据项
     */
    private void showKindsList() {
        // The window is shown first and its listeners are set afterwards. The listeners are
        // replaced on every open, so only the latest ones are active.
        mPdCategoryPopWindow.showAsDropDown(mMasterKinds, 0, 0);
        mPdCategoryPopWindow.setOnCategoryClickListener(new PdCategoryPopWindow.OnCategoryClickListener() {
            @Override
            public void onClickListener(String categoryName) {
                // If two categories share a name, this returns the sysNo stored last by
                // onPdCategoryLoaded.
                Integer pdCategoryNo = mCategoryMap.get(categoryName);
                Log.d(TAG, "pdCategoryNo is " + pdCategoryNo);
                EventBus.getDefault().postSticky(new MessageEvent(pdCategoryNo));//使用EventBus将点击种类的id传递到其fragment中
                switchFragment(mMasterKindsFragment);
                // Dismissing the window fires the dismiss listener below, which resets the arrow.
                mPdCategoryPopWindow.dismiss();
            }
        });
        mPdCategoryPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCategoryDown.setImageResource(R.mipmap.down);
            }
        });
    }

    /**
     * 跳转到级别Fragment中
     */
    private void GoToDegreeFragment() {
        // Posts the rank set by the menu click, 1 to 5, before switching fragments.
        EventBus.getDefault().postSticky(new MessageEvent(rank));
        //添加内容到Fragment中
        switchFragment(mMasterDegreeFragment);
        // Closing the menu fires its dismiss listener, which turns the degree arrow back down.
        mPopupMenu.dismiss();
    }

    /**
     * 点击级别后，弹出popMenu显示事件
     *
     * @param view 弹出菜单的锚点
     */
    private void showMenu(View view) {
        mPopupMenu = new PopupMenu(getContext(), view);
        mPopupMenu.getMenuInflater().inflate(R.menu.master_degree,
                mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each level item maps to a rank from 1 to 5. Any other item id leaves rank
                // unchanged and switches nothing.
                switch (item.getItemId()) {
                    case R.id.first_level:
                        rank = 1;
                        GoToDegreeFragment();
                        break;
                    case R.id.second_level:
                        rank = 2;
                        GoToDegreeFragment();
                        break;
                    case R.id.third_level:
                        rank = 3;
                        GoToDegreeFragment();
                        break;
                    case R.id.four_level:
                        rank = 4;
                        GoToDegreeFragment();
                        break;
                    case R.id.five_level:
                        rank = 5;
                        GoToDegreeFragment();
                        break;
                }
                // Always returns false, whichever item was clicked.
                return false;
            }
        });
        mPopupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                mDegreeDown.setImageResource(R.mipmap.down);
            }
        });
        // The arrow flips up just before the menu shows. The dismiss listener flips it back down.
        mDegreeDown.setImageResource(R.mipmap.up);
        mPopupMenu.show();
    }

    /**
     * Marks only the child at index as selected. An index outside the container's child range
     * leaves every dot normal.
     */
    private void updateLooperIndicator(int index) {//将当前位置的圆点设置为选中状态，其余设置为未选中状态
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            View point = mPointContainer.getChildAt(i);
            if (i == index) {
                point.setBackgroundResource(R.drawable.shape_indicator_point_selected);
            } else {
                point.setBackgroundResource(R.drawable.shape_indicator_point_normal);
            }
        }
    }

    /**
     * 初始化Presenter
     */
    @Override
    protected void initPresenter() {
        mMasterPresenter = new MasterPresenterImpl();
        // Registering this fragment is what routes the presenter's results into the
        // IMasterCallback methods below.
        mMasterPresenter.registerCallback(this);
    }

    /**
     * 请求数据
     */
    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // Shows the loading state first. Only the ad, recommended-anchor and empty callbacks set
        // SUCCESS, and the error callback sets ERROR.
        setUpstate(State.LOADING);
        // If initPresenter has not run yet, nothing is requested and the state stays LOADING.
        if (mMasterPresenter != null) {
            mMasterPresenter.getMasterAd();
            mMasterPresenter.getRecommendAnchor();
            mMasterPresenter.getArea();
            mMasterPresenter.getPdCategoryType();
        }
    }

    /**
     * 当网络错误时，点击重试的回调
     */
    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    /**
     * 返回根布局id
     */
    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_master;
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 释放Presenter
     */
    @Override
    protected void release() {
        // Unregisters after the base release, so the presenter stops calling back into this
        // fragment.
        super.release();
        if (mMasterPresenter != null) {
            mMasterPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onMasterAdLoaded(List<MasterAdResult.DataBean> dataBeans) {
        setUpstate(State.SUCCESS);
        mLooperPagerAdapter.setData(dataBeans);
        // The adapter is attached only here, once data exists.
        mLooperPager.setAdapter(mLooperPagerAdapter);
        // Step 4: 设置开始中间位置
        int dx = 50 % dataBeans.size();
        int targetCenterPosition = 50 - dx;
        // With 3 ads the target is 48. Since 48 % 3 = 0, the banner starts on the first ad.
        mLooperPager.setCurrentItem(targetCenterPosition);
    }

    /**
     * Presenter请求数据成功回调接口
     *
     * @param rowsBeans 推荐主播列表
     */
    @Override
    public void onRecommendAnchorLoaded(List<RecommendTalentList.DataBean.RowsBean> rowsBeans) {
        setUpstate(State.SUCCESS);
        mRecommendAnchorAdapter.setData(rowsBeans);
    }

    /**
     * 加载更多
     *
     * @param rowsBeans 更多的推荐主播
     */
    @Override
    public void onLoaderMore(List<RecommendTalentList.DataBean.RowsBean> rowsBeans) {
    }

    @Override
    public void onLoaderMoreEmpty() {
    }

    @Override
    public void onLoaderMoreError() {
    }

    @Override
    public void onAreaLoaded(List<Area.AreaListBean> areaListBeans) {
        // Stores the tree first, because getSelectInfo reads mAreaList.
        mAreaList = areaListBeans;
        getSelectInfo();
    }

    @Override
    public void onPdCategoryLoaded(List<PdCategoryType.DataBean> dataBeans) {
        // Both collections are cleared first, so a reload replaces the old categories instead of
        // appending to them.
        mCategoryMap.clear();
        pdCategoryList.clear();
        for (int i = 0; i < dataBeans.size(); i++) {
            int sysNo = dataBeans.get(i).getSysNo();
            String name = dataBeans.get(i).getCategoryName();
            // A repeated name overwrites the earlier sysNo in the map, but it is still added twice
            // to the list.
            mCategoryMap.put(name, sysNo);
            pdCategoryList.add(name);
        }
        // The pop window receives names in server order. Clicks come back as names and are
        // resolved through mCategoryMap.
        mPdCategoryPopWindow.setData(pdCategoryList);
    }

    @Override
    public void onLoadedEmpty() {
        // Empty data still ends loading with SUCCESS, and the banner background shows the error
        // picture instead.
        setUpstate(State.SUCCESS);
        //数据为空时，显示无数据背景
        mLooperPager.setBackgroundResource(R.mipmap.pic_error);
    }

    @Override
    public void onLoadedError() {
        // Switches to the error state. That state's retry click leads to onRetryClick, which runs
        // toLoadData again.
        setUpstate(State.ERROR);
    }
}
