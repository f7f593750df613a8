/*
 * Builds the mission screen from three parts: a looping ad banner, a horizontal list of
 * recommended tasks, and a tab pager whose pages follow the mission types. toLoadData fires four
 * presenter requests. The ad, recommendation, type and user-info callbacks fill their adapters,
 * and each callback also sets the shared status. onMineUserInfoLoaded turns the user's class ids
 * into a string, keeps it in a field and saves it to the "data" preferences. The recommended-task
 * click handler checks that string before it opens the goods detail screen. Presenters are
 * registered in initPresenter and unregistered in release.
 */
package com.alex.yunzhubo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.activity.MissionDetailActivity;
import com.alex.yunzhubo.activity.MoreRecommendMissionActivity;
import com.alex.yunzhubo.adapter.MissionContentPagerAdapter;
import com.alex.yunzhubo.adapter.MissionLooperPagerAdapter;
import com.alex.yunzhubo.adapter.RecommendMissionAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.AutoLoopViewPager;
import com.alex.yunzhubo.custom.MissionPopWindow;
import com.alex.yunzhubo.model.MineMissionAd;
import com.alex.yunzhubo.model.MissionTypeResult;
import com.alex.yunzhubo.model.RecommendMission;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.model.UserInfo;
import com.alex.yunzhubo.presenter.impl.MineUserInfoPresenterImpl;
import com.alex.yunzhubo.presenter.impl.MissionPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMineUserInfoCallback;
import com.alex.yunzhubo.view.IMissionCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both callback interfaces, so this one fragment receives the mission data and the user
 * info from the two presenters.
 */
public class MissionFragment extends BaseStatusFragment implements IMissionCallback, IMineUserInfoCallback {

    private static final String TAG = "MissionFragment";
    private ViewPager mMissionPager;
    private TabLayout mTabLayout;
    private AutoLoopViewPager mLooperPager;
    private LinearLayout mLooperPoint;
    private LinearLayout mMissionType;
    private ImageView mTypeImage;
    private ImageView mDegreeImage;
    private LinearLayout mVipDegree;
    private MissionContentFragment mMissionContentFragment;
    private MissionPopWindow mMissionPopWindow;
    /**
     * Filled by initTab with four id and title pairs, and emptied again in release.
     */
    private List<StatusTitle> mStatusTitles = new ArrayList<>();
    private List<String> mDegreeList;
    private MissionPresenterImpl mMissionPresenter;
    private MissionLooperPagerAdapter mMissionLooperPagerAdapter;
    private MissionContentPagerAdapter mMissionContentPagerAdapter;
    private RecyclerView mRecommendMissionList;
    private RecommendMissionAdapter mRecommendMissionAdapter;
    private LinearLayout mViewMore;
    private MineUserInfoPresenterImpl mMineUserInfoPresenter;
    /**
     * Stays null until onMineUserInfoLoaded runs; while it is null, every recommended-task click
     * counts as not permitted.
     */
    private String mClassIdListString;
    /**
     * Recomputed on each recommended-task click from mClassIdListString and the clicked task's
     * class id.
     */
    private boolean mCanUserApply;
    /**
     * Passed to both getMissionType and getMineUserInfo.
     */
    private int mUserNo;
    /**
     * Kept as a field so that onMineUserInfoLoaded can write the class id list into the same
     * "data" preferences file.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Holds the server's mission types plus one locally appended entry; the content pager adapter
     * receives this list.
     */
    private List<MissionTypeResult.Data> mTypeList;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mission;
    }

    @Override
    protected void initEvent() {
        //获取用户编号
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Falls back to 0 when no user number has been stored yet.
        mUserNo = sharedPreferences.getInt("userNo", 0);

        //获取编辑者
        @SuppressLint("CommitPrefEdits") SharedPreferences sharedPreferences1 = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mEditor = sharedPreferences1.edit();
        mEditor.apply();

        //初始化list
        mTypeList = new ArrayList<>();

    }

    /**
     * The order of the adds sets the order of the titles in mStatusTitles; each title is paired
     * with its numeric id.
     */
    private void initTab() {
        StatusTitle statusTitle = new StatusTitle(0, "普通会员");
        StatusTitle statusTitle1 = new StatusTitle(56, "会员");
        StatusTitle statusTitle2 = new StatusTitle(58, "超级会员");
        StatusTitle statusTitle3 = new StatusTitle(55, "合伙人");
        mStatusTitles.add(statusTitle);
        mStatusTitles.add(statusTitle1);
        mStatusTitles.add(statusTitle2);
        mStatusTitles.add(statusTitle3);

    }


    @Override
    protected void initView(View rootView) {
        mLooperPager = rootView.findViewById(R.id.mission_loop_pager);
        // Leaves 10dp between neighbouring banner pages, so the scaled side pages stay visibly
        // apart.
        mLooperPager.setPageMargin(SizeUtils.dip2px(10));
        mMissionLooperPagerAdapter = new MissionLooperPagerAdapter();
        mLooperPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            // Height factor for pages away from the centre: a page one full position off is drawn
            // at 85% height.
            float scale = 0.85f;

            @Override
            public void transformPage(@NonNull View page, float position) {
                // Position 0 is the centred page and 1 is one page to the right; at 0.5 the height
                // is 0.85 + 0.15 * 0.5 = 0.925.
                if (position >= 0 && position <= 1) {
                    page.setScaleY(scale + (1 - scale) * (1 - position));
                } else if (position > -1 && position < 0) {
                    page.setScaleY(1 + (1 - scale) * position);
                } else {
                    // Pages one or more positions away, including exactly -1, keep the minimum
                    // 0.85 height.
                    page.setScaleY(scale);
                }
            }
        });

        mLooperPoint = rootView.findViewById(R.id.looper_point_container);
        mViewMore = rootView.findViewById(R.id.view_more);

        mRecommendMissionList = rootView.findViewById(R.id.recommend_mission_list);
        mTabLayout = rootView.findViewById(R.id.mission_tabLayout);
        mMissionPager = rootView.findViewById(R.id.mission_pager);
        // Links the tabs to the pager, so tab titles and selection follow the pager adapter's
        // pages.
        mTabLayout.setupWithViewPager(mMissionPager);

        mMissionContentPagerAdapter = new MissionContentPagerAdapter(getChildFragmentManager());
        mMissionPager.setAdapter(mMissionContentPagerAdapter);
        // Keeps one content page on each side of the current one alive while swiping.
        mMissionPager.setOffscreenPageLimit(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecommendMissionList.setLayoutManager(linearLayoutManager);
        // Adds 6dp to the right and bottom and 4dp on top of every recommended card.
        mRecommendMissionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = SizeUtils.dip2px(6);
                outRect.bottom = SizeUtils.dip2px(6);
                outRect.top = SizeUtils.dip2px(4);
            }
        });
        // Starts empty; rows arrive in onRecommendMissionLoaded.
        mRecommendMissionAdapter = new RecommendMissionAdapter();
        mRecommendMissionList.setAdapter(mRecommendMissionAdapter);
    }



    @Override
    protected void initListener() {
        mLooperPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a looped page position back to an ad index; for example, position 50 with 3
                // ads gives 2.
                int realIndex = position % mMissionLooperPagerAdapter.getDataSize();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mMissionLooperPagerAdapter.setOnLooperPagerClickListener(new MissionLooperPagerAdapter.OnLooperPagerClickListener() {
            @Override
            public void onItemClickListener(String url) {
                // A tap that ClickHelper reports as a fast repeat is ignored.
                if (!ClickHelper.isFastDoubleClick()) {
                    // An ad with an empty url opens nothing.
                    if (!url.equals("")) {
                        // The task id is the "id=" parameter after "?", so "...?id=42" gives
                        // 42. Without a "?", indexOf returns -1 and the whole url is used. A
                        // non-numeric remainder is ignored and nothing is opened.
                        String query = url.substring(url.indexOf("?") + 1);
                        // Starts as the whole query, so with no "id=" parameter the whole query is
                        // what gets parsed; "?a=1&id=42" splits into "a=1" and "id=42" and yields
                        // 42.
                        String taskId = query;
                        for (String param : query.split("&")) {
                            if (param.startsWith("id=")) {
                                taskId = param;
                                break;
                            }
                        }
                        // Strips the "id=" prefix so only the number is left for parseInt.
                        taskId = taskId.replace("id=", "");
                        int dsTaskId;
                        try {
                            dsTaskId = Integer.parseInt(taskId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The parsed id goes to MissionDetailActivity under the key "dsTaskId".
                        bundle.putInt("dsTaskId", dsTaskId);
                        Intent intent = new Intent(getActivity(), MissionDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }

            }
        });
        mViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Opens the full list of recommended tasks; no extras are passed.
                    Intent intent = new Intent(mActivity, MoreRecommendMissionActivity.class);
                    startActivity(intent);
                }
            }
        });

        mRecommendMissionAdapter.setOnItemClickListener(new RecommendMissionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int goodId, double missionAmount, String missionRule, String typeName, int dsTaskId, int quantity, int sex, int isShowcase, int isSendBack, int classId) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // The permission check looks for the exact id among the entries of the string
                    // form of the class id list stored by onMineUserInfoLoaded, for example "[12, 0]".
                    mCanUserApply = mClassIdListString != null
                            && Arrays.asList(mClassIdListString.replaceAll("[\\[\\] ]", "").split(","))
                            .contains(String.valueOf(classId));
                    Log.d(TAG, "mCanUserApply is  " + mCanUserApply);
                    if (mCanUserApply) {
                        // A quantity of 0 means none are left, so a toast is shown instead of
                        // opening the detail screen.
                        if (quantity != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("goodId", goodId);
                            bundle.putString("missionRule", missionRule);
                            bundle.putDouble("missionAmount", missionAmount);
                            bundle.putBoolean("fromMission", true);
                            bundle.putString("typeName", typeName);
                            bundle.putInt("dsTaskId", dsTaskId);
                            bundle.putInt("quantity", quantity);
                            bundle.putInt("sex", sex);
                            bundle.putInt("isShowcase", isShowcase);
                            bundle.putInt("isSendBack", isSendBack);
                            // Inside this branch the value is always true.
                            bundle.putBoolean("canUserApply", mCanUserApply);
                            Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "该任务已被领完", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "没有权限申请该任务", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Marks the dot at index as selected and every other dot as normal; an index outside the
     * children leaves every dot normal.
     */
    private void updateLooperIndicator(int index) {
        for (int i = 0; i < mLooperPoint.getChildCount(); i++) {
            View point = mLooperPoint.getChildAt(i);
            if (i == index) {
                point.setBackgroundResource(R.drawable.shape_indicator_point_selected);
            } else {
                point.setBackgroundResource(R.drawable.shape_indicator_point_normal);

            }
        }
    }


    @Override
    protected void initPresenter() {
        // Each presenter is registered before toLoadData can call it, so its results reach this
        // fragment's callbacks.
        mMissionPresenter = new MissionPresenterImpl();
        mMissionPresenter.registerCallback(this);

        mMineUserInfoPresenter = new MineUserInfoPresenterImpl();
        mMineUserInfoPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }



    private void toLoadData() {
        // Four requests run at once and each callback sets the state itself, so whichever returns
        // last decides the visible state.
        setUpstate(State.LOADING);
        if (mMissionPresenter != null) {
            mMissionPresenter.getMineMissionAd();
            mMissionPresenter.getRecommendMission();
            mMissionPresenter.getMissionType(mUserNo);
        }
        //用户信息里的会员类别，推荐任务的权限检查要用
        if (mMineUserInfoPresenter != null) {
            mMineUserInfoPresenter.getMineUserInfo(mUserNo);
        }
    }

    /**
     * Unregistering stops the presenters from calling back into this fragment after it is
     * released.
     */
    @Override
    protected void release() {
        super.release();
        mStatusTitles.clear();
        if (mMissionPresenter != null) {
            mMissionPresenter.unregisterCallback(this);
        }

        if (mMineUserInfoPresenter != null) {
            mMineUserInfoPresenter.unregisterCallback(this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMineUserInfoLoaded(UserInfo result) {
        // Marks the screen SUCCESS even though other requests may still be running.
        setUpstate(State.SUCCESS);
        List<Integer> classIdList = result.getClassIdList();
        // When the result has no class ids the string becomes "[0]", so only tasks with class id 0
        // pass the check.
        if (classIdList == null) {
            List<Integer> notLogList = new ArrayList();
            notLogList.add(0);
            mClassIdListString = notLogList.toString();
        } else {
            // Appending 0 keeps class 0 allowed for every user; for example, [12] becomes "[12,
            // 0]".
            classIdList.add(0);
            mClassIdListString = classIdList.toString();
        }
        Log.d(TAG, "classIdList is  " + mClassIdListString);
        // Saved under "classIdList" in the "data" preferences; apply writes in the background.
        mEditor.putString("classIdList", mClassIdListString);
        mEditor.apply();
    }

    @Override
    public void onLoadedEmpty() {
        // A missing user profile still sets SUCCESS, so the other sections stay visible and only a
        // toast reports it.
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), "用户信息获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedError() {
        // The same handling as an empty result: SUCCESS state plus the same failure toast.
        setUpstate(State.SUCCESS);
        Toast.makeText(getContext(), "用户信息获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecommendMissionLoaded(List<RecommendMission.DataBean> rowsBean) {
        setUpstate(State.SUCCESS);
        // Replaces the horizontal list's rows with the new recommendations.
        mRecommendMissionAdapter.setData(rowsBean);
    }



    @Override
    public void onMissionAdLoaded(List<MineMissionAd.DataBean> contents) {
        setUpstate(State.SUCCESS);
        mMissionLooperPagerAdapter.setData(contents);
        // The adapter is set after setData so that the pager builds its pages from the new list.
        mLooperPager.setAdapter(mMissionLooperPagerAdapter);

        int middle = 50;
        // Rounds 50 down to a multiple of the ad count, so the first ad is centred with pages to
        // scroll on both sides: with 3 ads, 50 - 50 % 3 = 48.
        int selectedIndex = middle - middle % contents.size();
        mLooperPager.setCurrentItem(selectedIndex);
        // Clears the indicator dots, so updateLooperIndicator has no children to update.
        mLooperPoint.removeAllViews();
    }


    @Override
    protected void onRetryClick() {
        // Reruns all four requests, not only the one that failed.
        toLoadData();
    }



    @Override
    public void onPause() {
        super.onPause();
        Log.d("test", "paused");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("test", "resumed");

    }

    @Override
    public void onMissionAdLoadedEmpty() {
        // No ads leaves the banner as it was and the screen in SUCCESS.
        setUpstate(State.SUCCESS);
    }

    /**
     * Ad and recommendation failures switch the screen to the error state, so onRetryClick reloads
     * all four requests.
     */
    @Override
    public void onMissionAdLoadedError() {
        setUpstate(State.ERROR);

    }

    @Override
    public void onRecommendMissionLoadedEmpty() {
        setUpstate(State.SUCCESS);
    }

    @Override
    public void onRecommendMissionLoadedError() {
        // A failed recommendation load switches to ERROR, just as a failed ad load does.
        setUpstate(State.ERROR);
    }

    @Override
    public void onMissionTypeLoaded(List<MissionTypeResult.Data> data) {

        setUpstate(State.SUCCESS);
        // Clearing first keeps a reload from adding the types twice.
        mTypeList.clear();
        mTypeList.addAll(data);
        //添加一个快赚任务
        MissionTypeResult.Data data2 = new MissionTypeResult.Data();
        // Id 111 is appended after the server types, so this entry is always the last tab.
        data2.setId(111);
        data2.setName("快赚任务");
        mTypeList.add(data2);
        // The pager adapter receives the shared list field, which includes the added entry.
        mMissionContentPagerAdapter.setList(mTypeList);
    }

    @Override
    public void onMissionTypeLoadedEmpty() {
        setUpstate(State.SUCCESS);
        // An empty type list only shows a toast; the tabs keep whatever they had before.
        Toast.makeText(requireContext(), "任务类型为空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMissionTypeLoadedError() {
        // Type failures keep the SUCCESS state, unlike ad and recommendation failures.
        setUpstate(State.SUCCESS);
        Toast.makeText(requireContext(), "任务类型获取失败", Toast.LENGTH_SHORT).show();
    }
}
