/*
 * Drives the user's profile page: it binds the header, income and task-count views, wires each
 * tile to open another screen, and fills the views from three presenters. On the initial load, and
 * on each resume that follows a pause, toLoadData sends the user-info, commission and task-count
 * requests. These use the user number read from the "data" SharedPreferences. The fragment is the
 * callback of all three presenters and unregisters in release. Each success callback fills its own
 * views and sets SUCCESS unless an error has already been latched in the same round. A
 * storage-permission check sets hasPermission, which gates the customer-service dialog; the
 * permission answer and a return from the settings screen both refresh it.
 */
package com.alex.yunzhubo.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ApplyToBeMasterActivity;
import com.alex.yunzhubo.activity.ClearWaterMarkActivity;
import com.alex.yunzhubo.activity.MineIncomeActivity;
import com.alex.yunzhubo.activity.MineMissionActivity;
import com.alex.yunzhubo.activity.MineOrderActivity;
import com.alex.yunzhubo.activity.MineSampleActivity;
import com.alex.yunzhubo.activity.MineShareActivity;
import com.alex.yunzhubo.activity.PersonalCenterActivity;
import com.alex.yunzhubo.activity.QuitActivity;
import com.alex.yunzhubo.activity.ShareFriendsActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.RoundImageView;
import com.alex.yunzhubo.custom.WeChatDialog;
import com.alex.yunzhubo.model.Commission;
import com.alex.yunzhubo.model.UserInfo;
import com.alex.yunzhubo.presenter.impl.MineIncomePresenterImpl;
import com.alex.yunzhubo.presenter.impl.MineUserInfoPresenterImpl;
import com.alex.yunzhubo.presenter.impl.TaskCountPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IMineIncomeCallback;
import com.alex.yunzhubo.view.IMineUserInfoCallback;
import com.alex.yunzhubo.view.ITaskCountCallback;
import com.bumptech.glide.Glide;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

/**
 * Implements the three presenter callback interfaces, so one fragment instance receives the user
 * info, commission and task-count results. The same instance is passed to registerCallback and to
 * unregisterCallback.
 */
public class MineNowFragment extends BaseStatusFragment implements IMineUserInfoCallback, IMineIncomeCallback, ITaskCountCallback {

    private final static String TAG = "MineTestFragment";

    private LinearLayout mViewVip;
    private ImageView mVipGrade;
    private LinearLayout mDetailIncome;
    private RelativeLayout mToBeCompleted;
    private RelativeLayout mUnderReview;
    private RelativeLayout mFailedReview;
    private RelativeLayout mCompleted;
    private RelativeLayout mMineMission;
    private RelativeLayout mToBeMaster;
    private RelativeLayout mMineOrder;
    private RelativeLayout mKfWx;
    private RelativeLayout mPoster;
    private RelativeLayout mMineSample;
    private RelativeLayout mPersonalCenter;
    private RelativeLayout mMineSetting;
    private RelativeLayout mClearWaterMark;
    private RelativeLayout mMineTeam;
    //header part
    private ImageView mUserClassImage;
    private TextView mUserClassName;
    private TextView mCopyInviteCode;
    private RoundImageView mUserPhoto;
    private TextView mUserName;
    private TextView mUserInviteCode;
    //income part
    private TextView mTotalIncome;
    private TextView mRestIncome;
    private TextView mDayIncome;
    //mission footer
    private TextView mToBeCompletedCorner;
    private TextView mUnderReviewCorner;
    private TextView mFailedReviewCorner;

    private MineUserInfoPresenterImpl mUserInfoPresenter;
    private MineIncomePresenterImpl mMineIncomePresenter;
    private TaskCountPresenterImpl mTaskCountPresenter;
    /**
     * Null until onMineUserInfoLoaded sets it to the user's id; the copy handler does nothing
     * while it is null.
     */
    private Integer mInviteCode;
    /**
     * Read only in initEvent from the "data" preferences, defaulting to 0 when the key is absent.
     * Every request in toLoadData uses this value, and the id saved back by onMineUserInfoLoaded
     * reaches it only the next time initEvent runs.
     */
    private int mUserNo;


    /**
     * Request code for the settings screen opened from the denial dialog, matched in
     * onActivityResult. It has the same value, 1, as the permission request, which
     * onRequestPermissionsResult matches on its own.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * False by default and set true once write-external-storage is seen as granted; until then the
     * customer-service tile only shows a toast.
     */
    private boolean hasPermission;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine_now;
    }


    @Override
    protected void initView(View rootView) {


        // Shows the content state at once so the views are usable before any request; toLoadData
        // later switches to LOADING.
        setUpstate(State.SUCCESS);

        mUserPhoto = rootView.findViewById(R.id.user_photo);
        mUserName = rootView.findViewById(R.id.user_name);
        mUserInviteCode = rootView.findViewById(R.id.user_invite_code);
        mCopyInviteCode = rootView.findViewById(R.id.copy_invite_code);
        mViewVip = rootView.findViewById(R.id.view_vip_part);
        mUserClassName = rootView.findViewById(R.id.user_class_name);
        mUserClassImage = rootView.findViewById(R.id.user_class_image);
        mDetailIncome = rootView.findViewById(R.id.detail_income);

        mTotalIncome = rootView.findViewById(R.id.total_income_tv);
        mRestIncome = rootView.findViewById(R.id.rest_income_tv);
        mDayIncome = rootView.findViewById(R.id.day_income_tv);

        mToBeCompleted = rootView.findViewById(R.id.to_be_completed_part);
        mUnderReview = rootView.findViewById(R.id.under_review_part);
        mFailedReview = rootView.findViewById(R.id.failed_review_part);
        mCompleted = rootView.findViewById(R.id.completed_part);
        mMineMission = rootView.findViewById(R.id.mine_mission_part);

        mToBeCompletedCorner = rootView.findViewById(R.id.to_be_completed_corner);
        mUnderReviewCorner = rootView.findViewById(R.id.under_review_corner);
        mFailedReviewCorner = rootView.findViewById(R.id.failed_review_corner);

        mPoster = rootView.findViewById(R.id.poster_pic_part);
        mMineTeam = rootView.findViewById(R.id.mine_team_part);
        mMineSample = rootView.findViewById(R.id.mine_sample_part);
        mToBeMaster = rootView.findViewById(R.id.to_be_master_part);
        mMineOrder = rootView.findViewById(R.id.mine_order_part);
        mKfWx = rootView.findViewById(R.id.kf_wx_part);
        mPersonalCenter = rootView.findViewById(R.id.personal_center);
        mClearWaterMark = rootView.findViewById(R.id.dy_clear_watermark);
        mMineSetting = rootView.findViewById(R.id.mine_setting);

        // setFlags replaces all of the paint's flags with the underline flag alone, which clears
        // anti-aliasing; that is why the next line turns it back on.
        mCopyInviteCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mCopyInviteCode.getPaint().setAntiAlias(true);// 抗锯齿

        mVipGrade = rootView.findViewById(R.id.vip_grade_image);

    }


    @Override
    protected void initListener() {
        // Every click handler below does its work only when ClickHelper.isFastDoubleClick()
        // returns false.
        mViewVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // Navigates in the nav graph found from the clicked view; the action must be
                    // defined for this fragment's destination, or navigate throws
                    // IllegalArgumentException.
                    Navigation.findNavController(v).navigate(R.id.action_mineNowFragment_to_vipFragment);
                }
            }
        });
        mDetailIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineIncomeActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The four status tiles and the whole-mission entry all open MineMissionActivity and
        // differ only in the "from" extra: 10 here, 20 under review, 30 failed review, 40
        // completed, and 0 for the mission entry.
        mToBeCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineMissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 10);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mUnderReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineMissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 20);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mFailedReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineMissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 30);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineMissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 40);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mMineMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineMissionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineShareActivity.class);
                    startActivity(intent);
                }
            }
        });
        mMineTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, ShareFriendsActivity.class);
                    startActivity(intent);
                }
            }
        });
        mMineSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineSampleActivity.class);
                    startActivity(intent);
                }
            }
        });

        mToBeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, ApplyToBeMasterActivity.class);
                    startActivity(intent);
                }
            }
        });
        mKfWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {

                    // hasPermission is only as current as the last check, request result or return
                    // from settings; without it the dialog is not built and a toast asks the user
                    // to grant access first.
                    if (hasPermission) {
                        WeChatDialog weChatDialog = new WeChatDialog(v.getContext());
                        weChatDialog.setContentView(R.layout.dialog_wechat);
                        weChatDialog.setCanceledOnTouchOutside(true);
                        weChatDialog.show();
                    } else {
                        Toast.makeText(getContext(), "请先授权后再保存图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mPersonalCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
                    startActivity(intent);
                }
            }
        });
        mClearWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, ClearWaterMarkActivity.class);
                    startActivity(intent);
                }
            }
        });
        mMineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, QuitActivity.class);
                    startActivity(intent);

                }
            }
        });
        mCopyInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the invite code is only known once the user info has loaded
                if (!ClickHelper.isFastDoubleClick() && mInviteCode != null) {
                    // Integer.toString gives the id as decimal digits, e.g. 1024 becomes "1024",
                    // and that text goes on the clipboard as plain text labelled "mineInviteCode".
                    String mineInviteCode = mInviteCode.toString();
                    Log.d(TAG, "mineInviteCode is " + mineInviteCode);
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);//获取剪切板
                    ClipData clipData = ClipData.newPlainText("mineInviteCode", mineInviteCode);
                    clipboardManager.setPrimaryClip(clipData);
                    Log.d(TAG, "已复制，内容为： " + clipData);
                    Toast.makeText(getContext(), "邀请码已复制", Toast.LENGTH_SHORT).show();

                }
            }
        });

        mMineOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent intent = new Intent(mActivity, MineOrderActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void initEvent() {
        // Asks for storage permission before the user number is read. When the permission is
        // already granted, hasPermission is set here; otherwise it is set later in
        // onRequestPermissionsResult.
        checkPermission();
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Uses the same "data" file and "userNo" key that onMineUserInfoLoaded writes, so an id
        // stored in an earlier session is picked up. With none stored, the requests go out with 0.
        mUserNo = sharedPreferences.getInt("userNo", 0);

    }

    @Override
    protected void initPresenter() {
        // Registers this fragment as callback before any request. toLoadData skips a presenter
        // that is still null, so a load that runs before this method sends nothing.
        mUserInfoPresenter = new MineUserInfoPresenterImpl();
        mUserInfoPresenter.registerCallback(this);
        mMineIncomePresenter = new MineIncomePresenterImpl();
        mMineIncomePresenter.registerCallback(this);
        mTaskCountPresenter = new TaskCountPresenterImpl();
        mTaskCountPresenter.registerCallback(this);
    }

    /**
     * Reload flag for onResume. onPause sets it true and only loadData sets it back to false, so a
     * resume with no pause since loadData does not reload, while a resume after a pause does.
     */
    private boolean hasLoadData = false;
    /**
     * Cleared at the start of each round in toLoadData and set only in onLoadedError.
     */
    private boolean mLoadError = false;

    @Override
    protected void loadData() {
        // Setting the flag and then testing it means loadData always calls toLoadData. Clearing it
        // afterwards keeps the next onResume from starting a second round unless a pause comes in
        // between.
        hasLoadData = true;
        Log.d(TAG, "before hasLoadData is " + hasLoadData);
        if (hasLoadData) {
            toLoadData();
            Log.d(TAG, "ToLoadData()...");
        }
        hasLoadData = false;

        Log.d(TAG, "after hasLoadData is " + hasLoadData);
    }

    private void toLoadData() {
        // The three requests run independently and each callback sets the state itself. Once
        // any of them fails, later successes leave the page in ERROR.
        mLoadError = false;
        // LOADING is set before the requests go out, so whichever callback arrives first replaces
        // it.
        setUpstate(State.LOADING);
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getMineUserInfo(mUserNo);
        }
        if (mMineIncomePresenter != null) {
            mMineIncomePresenter.getUserCommission(mUserNo);
        }
        if (mTaskCountPresenter != null) {
            mTaskCountPresenter.getTaskCount(mUserNo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume...hasLoadData is " + hasLoadData);
        // Opening any of the tile activities pauses this fragment and sets the flag, so coming
        // back to this page fetches all three results again.
        if (hasLoadData) {

            toLoadData();
            Log.d(TAG, "onResume...toLoadData... ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hasLoadData = true;
        Log.d(TAG, "onPause...hasLoadData is " + hasLoadData);
    }

    @Override
    protected void release() {
        // Unregisters this fragment from each presenter it registered with in initPresenter; the
        // null checks cover a release before initPresenter has run.
        super.release();
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.unregisterCallback(this);
        }

        if (mMineIncomePresenter != null) {
            mMineIncomePresenter.unregisterCallback(this);
        }

        if (mTaskCountPresenter != null) {
            mTaskCountPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // A retry runs a full round: it resets mLoadError and requests all three results again,
        // not only the one that failed.
        toLoadData();
    }

    private void checkPermission() {
        // Activity.checkSelfPermission exists from API 23 on; when the permission is already
        // granted, no prompt is shown.
        if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult; the literal 1 is the value that method matches.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the app-details settings screen opened by the denial dialog carries
        // REQUEST_CODE. resultCode is ignored and the permission is read again, since the user may
        // have changed it there.
        if (requestCode == REQUEST_CODE) {
            hasPermission = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, falls to the else branch,
            // which reads the real permission state instead of assuming a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                } else {
                    hasPermission = true;
                }
                if (!hasPermission) {
                    // Queried only while the permission is still denied, so a false answer leads
                    // to the settings dialog instead of a fresh prompt.
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // 用户选择了：不要再提示时返回false
                    if (!shouldShowRequestPermissionRationale) {
                        Log.d(TAG, "用户之前勾选了不再询问...");
                        new AlertDialog.Builder(getActivity())
                                .setMessage("为了保证功能的正常使用，请前往设置开启权限")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //若用户勾选不再询问并且选择拒绝，应提示用户主动前往设置界面打开权限。
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // Builds a package: URI for this app so the settings
                                        // screen opens on its details page; starting it for a
                                        // result brings control back to onActivityResult.
                                        intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void onMineUserInfoLoaded(UserInfo user) {
        if (!mLoadError) setUpstate(State.SUCCESS);
        // Caches the profile fields in the "data" preferences. apply writes them asynchronously,
        // and the userNo saved here is what initEvent reads the next time it runs.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String headImage = user.getHeadImage();
        editor.putString("headImage", headImage);

        // Glide.with(this) ties the image request to this fragment's lifecycle, so the load is
        // dropped when the fragment is destroyed.
        Glide.with(this)
                .load(headImage)
                .into(mUserPhoto);

        String nickName = user.getNickName();
        editor.putString("nickName", nickName);
        editor.putString("phoneNum", user.getMobilePhoneNumber());
        editor.putInt("userNo", user.getId());
        editor.apply();

        mUserName.setText(nickName);
        // The invite code shown and copied is the user id itself; e.g. id 1024 is shown as the
        // prefix followed by 1024.
        mInviteCode = user.getId();
        mUserInviteCode.setText("专享邀请码：" + mInviteCode);

        //分等级
        user.getClassIdList();
        List<String> classNameList = user.getClassNameList();
        // Only the first class name is shown; a null or empty list falls back to the
        // R.string.normal text.
        if (classNameList != null && classNameList.size() > 0) {
            String className = classNameList.get(0);
            mUserClassName.setText(className);
        } else {
            mUserClassName.setText(R.string.normal);
        }
        // VIP grade badge
        int gradeId = user.getSellBusinessGradeId();
        // Only the grade ids 1, 4, 6, 7, 8 and 9 map to badge images 1 to 6. Any other id leaves
        // the image as it was, either the layout's default or a badge from an earlier load.
        switch (gradeId) {
            case 1:
                mVipGrade.setImageResource(R.mipmap.vip_grade_1);
                break;
            case 4:
                mVipGrade.setImageResource(R.mipmap.vip_grade_2);
                break;
            case 6:
                mVipGrade.setImageResource(R.mipmap.vip_grade_3);
                break;
            case 7:
                mVipGrade.setImageResource(R.mipmap.vip_grade_4);
                break;
            case 8:
                mVipGrade.setImageResource(R.mipmap.vip_grade_5);
                break;
            case 9:
                mVipGrade.setImageResource(R.mipmap.vip_grade_6);
                break;
        }

    }

    @Override
    public void onTaskCountLoaded(String taskCount) {
        if (!mLoadError) setUpstate(State.SUCCESS);
        // Expects at least three comma-separated counts, in the order to-be-completed, under
        // review, failed review. Fewer fields throw ArrayIndexOutOfBoundsException, and extra
        // fields are ignored. For "3,0,12" the first and third badges show 3 and 12 and the middle
        // one is hidden.
        String[] task = taskCount.split(",");
        String a = task[0];
        String b = task[1];
        String c = task[2];
        // The zero test compares text, so only the exact string "0" hides a badge; a value such as
        // "00" or " 0" would still be shown.
        if (!a.equals("0")) {
            mToBeCompletedCorner.setText(a);
            mToBeCompletedCorner.setVisibility(View.VISIBLE);
        } else {
            mToBeCompletedCorner.setVisibility(View.GONE);
        }

        if (!b.equals("0")) {
            mUnderReviewCorner.setText(b);
            mUnderReviewCorner.setVisibility(View.VISIBLE);
        } else {
            mUnderReviewCorner.setVisibility(View.GONE);
        }

        if (!c.equals("0")) {
            mFailedReviewCorner.setText(c);
            mFailedReviewCorner.setVisibility(View.VISIBLE);
        } else {
            mFailedReviewCorner.setVisibility(View.GONE);
        }


    }

    @Override
    public void onLoadedEmpty() {
        // Sets SUCCESS rather than ERROR, so the page stays usable with whatever the other
        // callbacks filled in, and only a toast reports the failure.
        if (!mLoadError) setUpstate(State.SUCCESS);
        Toast.makeText(this.mActivity, "获取用户信息失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserCommissionLoaded(Commission commission) {
        if (!mLoadError) setUpstate(State.SUCCESS);
        // All three amounts come from commission.getData() as doubles and are shown with two
        // decimal places.
        double todayIncome = commission.getData().getDayBrokerage();//dayBrokerage
        double restIncome = commission.getData().getBrokerage();
        double totalIncome = commission.getData().getBrokerageTotal();

        // String.format uses the default locale and rounds to two places, e.g. 3.456 becomes
        // "3.46"; in a locale with a comma decimal separator it shows "3,46".
        mTotalIncome.setText(String.format("%.2f", totalIncome));
        mRestIncome.setText(String.format("%.2f", restIncome));
        mDayIncome.setText(String.format("%.2f", todayIncome));



    }

    @Override
    public void onLoadedError() {
        // Any of the three presenters can call this. The flag stays set until the next toLoadData,
        // which onRetryClick also calls.
        mLoadError = true;
        setUpstate(State.ERROR);
    }


}
