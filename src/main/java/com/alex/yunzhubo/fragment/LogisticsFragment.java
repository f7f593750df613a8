/*
 * Lists logistics entries for one of three sources chosen by intent extras: a mission, an order,
 * or, by default, an inspection order. The presenter is asked for the matching data and answers
 * through one of three loaded callbacks, each handing its own model type to the adapter. The
 * adapter's copy action puts an express number on the clipboard. Its detail action opens the
 * detail page on the same navigation host, passing the order number only when the page came from
 * an order.
 */
package com.alex.yunzhubo.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.LogisticsAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.LogisticsInfo;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.model.MissionLogisticsResult;
import com.alex.yunzhubo.presenter.impl.LogisticsPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.ILogisticsCallback;

import java.util.List;

/**
 * 物流信息列表界面
 */
public class LogisticsFragment extends BaseStatusFragment implements ILogisticsCallback {

    private ImageView mBack;
    private RecyclerView mLogisticsRv;
    private LogisticsAdapter mLogisticsAdapter;
    private LogisticsPresenterImpl mLogisticsPresenter;
    /**
     * Used only when neither fromMission nor fromOrder is set; 0 if the extra is missing.
     */
    private int mDsInspectionOrderId;
    private NavController mController;
    private boolean mFromMission;
    private int mMissionId;
    private boolean mFromOrder;
    private int mOrderNo;
    private static final String TAG = "LogisticsFragment";


    @Override
    protected void initEvent() {
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            mDsInspectionOrderId = bundle.getInt("dsInspectionOrderId", 0);
            mFromMission = bundle.getBoolean("fromMission", false);
            mFromOrder = bundle.getBoolean("fromOrder", false);
            // An id is read only when its source is flagged, so an unflagged id stays at its
            // default of 0.
            if (mFromMission) {
                mMissionId = bundle.getInt("missionId", 0);
            }
            if (mFromOrder) {
                mOrderNo = bundle.getInt("orderNo", 0);
            }
        }
        // Shared navigation host with the detail page, which navigates up on this same id.
        mController = Navigation.findNavController(mActivity, R.id.logistics_fragment);


    }

    @Override
    protected void initView(View rootView) {
        mBack = rootView.findViewById(R.id.back);
        mLogisticsRv = rootView.findViewById(R.id.logistics_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mLogisticsRv.setLayoutManager(layoutManager);
        mLogisticsAdapter = new LogisticsAdapter();
        mLogisticsRv.setAdapter(mLogisticsAdapter);
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_logistics;
    }

    @Override
    protected void initPresenter() {
        mLogisticsPresenter = new LogisticsPresenterImpl();
        mLogisticsPresenter.registerCallback(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> {
            // Back closes the host activity instead of navigating up.
            mActivity.finish();
        });

        // Relies on initView having created the adapter before listeners are attached.
        mLogisticsAdapter.setOnCopyClickListener(new LogisticsAdapter.OnCopyClickListener() {
            @Override
            public void onClick(String expressNum) {
                //复制快递单号到粘贴板
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "expressNum" is only the clip label; the pasted text is the number itself.
                ClipData clip = ClipData.newPlainText("expressNum", expressNum);
                clipboardManager.setPrimaryClip(clip);
                // Logs the ClipData object's string form, not just the bare number.
                Log.d(TAG, "已复制，内容为： " + clip);

                //弹出提示
                Toast.makeText(getContext(), "单号已复制", Toast.LENGTH_SHORT).show();
            }
        });
        mLogisticsAdapter.setOnDetailClickListener(new LogisticsAdapter.OnDetailClickListener() {
            @Override
            public void onClick() {
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                // Only order-based pages pass soSysNo. Otherwise the detail page gets no arguments
                // and requests with soSysNo 0.
                if (mFromOrder) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("soSysNo", mOrderNo);
                    mController.navigate(R.id.action_logisticsFragment_to_logisticsDetailFragment, bundle);
                } else {
                    mController.navigate(R.id.action_logisticsFragment_to_logisticsDetailFragment);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mLogisticsPresenter != null) {
            // The flags are checked independently: fromMission requests mission logistics,
            // fromOrder requests order logistics, and the inspection order id is used only with
            // both false. For example, with fromMission true and missionId 12, one mission request
            // for 12 is made.
            if (mFromMission) {
                mLogisticsPresenter.getMissionLogistics(mMissionId);
            }
            if (mFromOrder) {
                mLogisticsPresenter.getMineOrderLogistics(mOrderNo);
            }
            if (!mFromMission && !mFromOrder) {
                mLogisticsPresenter.getLogisticsInfo(mDsInspectionOrderId);
            }
        }
    }

    @Override
    public void onLogisticsInfoLoaded(List<LogisticsInfo.DataBean> collectCodeInfo) {
        setUpstate(State.SUCCESS);
        // Inspection-order data goes through setData, while the other two sources use their own
        // adapter setters below.
        mLogisticsAdapter.setData(collectCodeInfo);
    }

    @Override
    public void onMissionLogisticsLoaded(MissionLogisticsResult.DataBean mDataBean) {
        setUpstate(State.SUCCESS);
        // mFromMission, the flag that selected this request, is passed along with the data.
        mLogisticsAdapter.setMissionData(mDataBean, mFromMission);
    }

    @Override
    public void onMineOrderLogisticsLoaded(List<MineOrderInfo.Data.Rows> mMineOrderInfoList) {
        setUpstate(State.SUCCESS);
        // Likewise passes mFromOrder with the order rows.
        mLogisticsAdapter.setOrderData(mMineOrderInfoList, mFromOrder);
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
    protected void release() {
        super.release();
        if (mLogisticsPresenter != null) {
            mLogisticsPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        // Retry reruns toLoadData, returning to LOADING and issuing the same source request again.
        toLoadData();
    }
}
