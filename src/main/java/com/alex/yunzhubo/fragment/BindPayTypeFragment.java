/*
 * Hosts two tabs, Alipay with code 10 and bank card with code 30, that page through a ViewPager
 * whose adapter is given the title list. These are the same codes BindPayTypeContentFragment uses
 * to choose its pay type. A back button pops this screen from the personal center navigation
 * graph.
 */
package com.alex.yunzhubo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.PayTypeViewPagerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;
import com.alex.yunzhubo.utils.ClickHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BindPayTypeFragment extends BaseStatusFragment {

    /**
     * Tab order follows the order of insertion in initEvent: Alipay first, bank card second.
     */
    private List<StatusTitle> mStatusTitles = new ArrayList<>();
    private NavController mController;
    private ImageView mBack;
    private TabLayout mPayTypeTab;
    private ViewPager mPayTypeViewPager;
    private PayTypeViewPagerAdapter mPayTypeViewPagerAdapter;

    /**
     * 初始化数据
     */
    @Override
    protected void initEvent() {
        //支付宝 10
        StatusTitle statusTitle = new StatusTitle(10,"支付宝");
        //银行卡 30
        StatusTitle statusTitle1 = new StatusTitle(30,"银行卡");
        mStatusTitles.add(statusTitle);
        mStatusTitles.add(statusTitle1);
        mController = Navigation.findNavController(mActivity, R.id.personal_center_fragment);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View root) {
        setUpstate(State.SUCCESS);
        mBack = root.findViewById(R.id.back);
        mPayTypeTab = root.findViewById(R.id.pay_type_tab);
        mPayTypeViewPager = root.findViewById(R.id.pay_type_view_pager);
        // Links the tabs to the pager so tab titles and the selected tab follow the pager's
        // adapter and current page.
        mPayTypeTab.setupWithViewPager(mPayTypeViewPager);
        mPayTypeViewPagerAdapter = new PayTypeViewPagerAdapter(getChildFragmentManager());
        mPayTypeViewPager.setAdapter(mPayTypeViewPagerAdapter);
        // The adapter receives the list filled in initEvent, so initEvent has to run before this
        // line or the pager gets no titles.
        mPayTypeViewPagerAdapter.setData(mStatusTitles);
    }

    /**
     * 事件监听
     */
    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    mController.navigateUp();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void release() {
        // initEvent appends both titles each time it runs, so clearing here keeps a reused
        // instance from ending up with duplicate tabs.
        mStatusTitles.clear();
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_bind_pay_type;
    }
}
