/*
 * Shows one talent's profile: header fields from a details request, plus two pager tabs whose
 * titles carry image and video counts. The talent id is read from the hosting activity's intent
 * extras under "masterId". Each load sends two presenter requests with that id.
 * onTalentDetailsLoaded fills the header views through setData. onImageVideoNumLoaded rebuilds the
 * tab titles and attaches the pager. Both success callbacks set SUCCESS. The apply button passes
 * the same id on to ApplyLiveSurrogateActivity.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ApplyLiveSurrogateActivity;
import com.alex.yunzhubo.adapter.MasterDetailsPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.model.TalentDetails;
import com.alex.yunzhubo.presenter.impl.TalentPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.ITalentDetailsCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播详情Fragment的实现
 */
public class MasterDetailsFragment extends BaseStatusFragment implements ITalentDetailsCallback  {

    private ImageView mBack;
    private ImageView mAnchorPhoto;
    private TabLayout mMasterDetailsTab;
    private ViewPager mMasterDetailsViewPager;
    private MasterDetailsPagerAdapter mMasterDetailsPagerAdapter;
    private TextView mApplyLiveSurrogate;
    private TextView mAnchorDegree;
    private TextView mAnchorName;
    private TextView mAnchorAge;
    private TextView mAnchorSex;
    private ImageView mSexImage;
    private TextView mAnchorArea;
    private TextView mHeightAndWeight;
    private TextView mAnchorPdCategory;
    private TextView mAnchorFeatures;
    private static final String TAG = "MasterDetailsFragment";
    /**
     * Stays 0 when the intent has no extras or no "masterId" key. That 0 is then sent with both
     * requests.
     */
    private int mMasterId;
    private TalentPresenterImpl mTalentPresenter;
    /**
     * Tab titles for the pager. They are rebuilt on every counts result and cleared in release.
     */
    private List<StatusTitle> mStatusTitles = new ArrayList<>();

    @Override
    protected void initEvent() {
        // The id comes from the activity's intent, using the same key the list screens put on the
        // intent they start.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            mMasterId = extras.getInt("masterId", 0);
            Log.d(TAG, "mMasterId is " + mMasterId);
        }
    }

    @Override
    protected void initView(View rootView) {
        mBack = rootView.findViewById(R.id.back);
        mAnchorPhoto = rootView.findViewById(R.id.anchor_photo);
        mMasterDetailsTab = rootView.findViewById(R.id.master_details_tab);
        mMasterDetailsViewPager = rootView.findViewById(R.id.master_details_view_pager);
        // The adapter is created here but attached to the pager only after the image and video
        // counts arrive.
        mMasterDetailsPagerAdapter = new MasterDetailsPagerAdapter(getChildFragmentManager());
        mApplyLiveSurrogate = rootView.findViewById(R.id.apply_live_surrogate);
        mAnchorDegree = rootView.findViewById(R.id.anchor_degree);
        mAnchorName = rootView.findViewById(R.id.anchor_name);
        mAnchorAge = rootView.findViewById(R.id.anchor_age);
        mAnchorSex = rootView.findViewById(R.id.anchor_sex);
        mAnchorArea = rootView.findViewById(R.id.anchor_area);
        mHeightAndWeight = rootView.findViewById(R.id.anchor_height_weight);
        mAnchorPdCategory = rootView.findViewById(R.id.anchor_pd_category);
        mAnchorFeatures = rootView.findViewById(R.id.anchor_features);
        mSexImage = rootView.findViewById(R.id.sex_image);


    }

    @Override
    protected void initListener() {
        //返回按钮
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the whole hosting activity, not just this fragment.
                getActivity().finish();

            }
        });

        //申请代播按钮
        mApplyLiveSurrogate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickHelper.isFastDoubleClick()){
                    //跳转
                    Bundle bundle = new Bundle();
                    // The same talent id is forwarded under the same key to the apply screen.
                    bundle.putInt("masterId", mMasterId);
                    Intent intent = new Intent(getActivity(), ApplyLiveSurrogateActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void initPresenter() {
        mTalentPresenter = new TalentPresenterImpl();
        mTalentPresenter.registerCallback(this);
    }



    @Override
    protected void loadData() {
        //获取数据
        toLoadData();
    }

    private void toLoadData() {
        // Two requests go out together. Either success callback sets SUCCESS, so the screen leaves
        // LOADING as soon as one of them answers.
        setUpstate(State.LOADING);
        if (mTalentPresenter != null) {
            mTalentPresenter.getTalentDetails(mMasterId);
            mTalentPresenter.getImageVideoNum(mMasterId);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_master_details;
    }

    @Override
    protected void release() {
        super.release();
        // Clearing the titles here means a rebuilt fragment starts with no leftover tabs.
        mStatusTitles.clear();
        if (mTalentPresenter != null) {
            mTalentPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        //网络异常时点击重试
        toLoadData();
    }

    @Override
    public void onTalentDetailsLoaded(TalentDetails.DataBean dataBean) {
        setUpstate(State.SUCCESS);
        //设置数据
        setData(dataBean);
    }

    private void setData(TalentDetails.DataBean dataBean) {
        //头像
        String avatar = dataBean.getAvatar();
        // Glide loads the avatar address into the photo view, scoped to this fragment's context.
        Glide.with(getContext()).load(avatar).into(mAnchorPhoto);
        //星级
        int rank = dataBean.getRank();
        // Ranks 1 to 5 map to star text; for example, rank 3 shows "三星主播". Any other value sets no
        // text, so the view keeps what it showed before.
        switch(rank) {
            case 1:
                mAnchorDegree.setText("一星主播");
                break;
            case 2:
                mAnchorDegree.setText("二星主播");
                break;
            case 3:
                mAnchorDegree.setText("三星主播");
                break;
            case 4:
                mAnchorDegree.setText("四星主播");
                break;
            case 5:
                mAnchorDegree.setText("五星主播");
                break;
        }
        //姓名
        String name = dataBean.getName();
        mAnchorName.setText(name);
        //年龄
        int age = dataBean.getAge();
        // The age is shown as a bare number with no unit.
        mAnchorAge.setText(String.valueOf(age));
        //性别
        String sex = dataBean.getSex();
        // "1" shows male text and icon, and "0" shows female. Any other value leaves both views
        // unchanged.
        if (sex.equals("1")) {
            mAnchorSex.setText("男");
            mSexImage.setImageResource(R.mipmap.male);
        }
        if (sex.equals("0")) {
            mAnchorSex.setText("女");
            mSexImage.setImageResource(R.mipmap.female);
        }
        //地区
        String addrs = dataBean.getAddrs();
        // Carriage returns and line feeds are stripped so the address fits on one line; for
        // example, "A\r\nB" becomes "AB".
        String replace = addrs.replace("\r", "");
       String replace1 = replace.replace("\n", "");
        mAnchorArea.setText(replace1);

        //身高，体重
        double height = dataBean.getHeight();
        double bodyWeight = dataBean.getBodyWeight();
        // Both values are doubles, so 170 and 55.5 print as "身高170.0cm  体重55.5kg", with two spaces
        // between the parts.
        mHeightAndWeight.setText("身高" + height + "cm " + " 体重" + bodyWeight + "kg");

        //品类
        String pdCategoryName = dataBean.getPdCategoryName();
        mAnchorPdCategory.setText(pdCategoryName);

        //特征
        String features = dataBean.getFeatures();
        mAnchorFeatures.setText(features);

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
    public void onImageVideoNumLoaded(String num) {
        //设置标题
        String[] split = num.split(",");
        // num is expected as "images,videos"; for example, "12,3" gives "12" here and "3" below.
        String imageNum = split[0];//图片数量
        String videoNum = split[1];//视频数量
        //设置
        StatusTitle statusTitle1 = new StatusTitle(0, "形象照片(" + imageNum + ")张");
        // With "12,3" the two titles read "形象照片(12)张" and "案例视频(3)个".
        StatusTitle statusTitle2 = new StatusTitle(10, "案例视频(" + videoNum + ")个");
        // The shared list is cleared before the titles are added, so a reload does not repeat them.
        mStatusTitles.clear();
        mStatusTitles.add(statusTitle1);
        mStatusTitles.add(statusTitle2);
        // The titles are handed over before the adapter is set on the pager, and
        // setupWithViewPager runs after that, so the tabs take their labels from these titles.
        mMasterDetailsPagerAdapter.setCategory(mStatusTitles);
        mMasterDetailsViewPager.setAdapter(mMasterDetailsPagerAdapter);
        mMasterDetailsTab.setupWithViewPager(mMasterDetailsViewPager);
        // This callback also ends the loading state, independently of the details request.
        setUpstate(State.SUCCESS);
    }
}
