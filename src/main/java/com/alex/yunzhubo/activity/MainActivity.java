/*
 * Main container screen: a BottomNavigationView drives a NavController hosted in main_fragment,
 * switching among the home, school, mission, mine and master destinations. On start it also asks
 * the update service for the latest version. If the reply's version string is newer than
 * sVersionCode, a non-cancelable dialog offers to download the new APK. A receiver registered for
 * the action_main broadcast finishes this screen and is unregistered in onDestroy, and callers can
 * show or hide the bottom bar through two public methods.
 */
package com.alex.yunzhubo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.fragment.HomeFragment;
import com.alex.yunzhubo.fragment.MasterFragment;
import com.alex.yunzhubo.fragment.MineFragment;
import com.alex.yunzhubo.fragment.MissionFragment;
import com.alex.yunzhubo.fragment.SchoolFragment;
import com.alex.yunzhubo.fragment.VipFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.UpdateAppInfo;
import com.alex.yunzhubo.utils.AppInnerDownLoader;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    //控件
    private NavController mController;
    private BottomNavigationView mBottomNavigationView;
    //Fragment
    private HomeFragment mHomeFragment;
    private SchoolFragment mSchoolFragment;
    private VipFragment mVipFragment;
    private MineFragment mMineFragment;
    private MissionFragment mMissionFragment;
    private MasterFragment mMasterFragment;
    //FragmentManger
    private FragmentManager mFm;
    //检测更新信息
    private UpdateAppInfo.DataBean mUpdateData;
    private String mUpdateInfo;

    //设置当前的应用版本号
    private static final int VERSION_CODE = 1072;
    /**
     * isNewerVersion compares this value with the server version digit by digit, each decimal
     * digit counting as one segment, so 1072 is treated as 1.0.7.2.
     */
    private static long sVersionCode = 1072;
    //退出登录或网页登录时关闭主页面
    private BroadcastReceiver mFinishReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        intiView();
        intiFragment();
        intiListener();
        getUpdate();
        registerFinishReceiver();

        Log.d(TAG, "设备来自于：" + Build.MANUFACTURER);
        Log.d(TAG,"设备型号："+Build.MODEL);

    }

    private void checkUpdate() {
        // Saved before the comparison, so versionNum in the data preferences holds the latest
        // server version whether or not an update is offered.
        String versionNum = mUpdateData.getVersionNumber();

        SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = data.edit();
        edit.putString("versionNum",versionNum);
        edit.apply();
        // The dot-stripped number is only logged; Long.parseLong throws NumberFormatException if
        // anything other than digits remains after the dots are removed.
        String versionCode = versionNum.replaceAll("[.]", "");
        long longVersionCode = Long.parseLong(versionCode);
        Log.d(TAG, "转换后的code：" + longVersionCode);
        Log.d(TAG, "versionCode：" + versionCode);
        Log.d(TAG, "sVersionCode：" + sVersionCode);
        if (isNewerVersion(versionNum)) {
            //提示更新，如果点击立即更新 则进行下载
            showDialog();
        }
    }

    //逐段比较服务器版本号与当前版本号（当前版本号每位数字对应一段）
    private static boolean isNewerVersion(String versionNum) {
        String[] parts = versionNum.split("[.]");
        String current = String.valueOf(sVersionCode);
        int n = Math.max(parts.length, current.length());
        for (int i = 0; i < n; i++) {
            // Missing or empty segments count as 0 on either side; a non-numeric segment makes
            // Long.parseLong throw.
            long remote = i < parts.length && !parts[i].isEmpty() ? Long.parseLong(parts[i]) : 0;
            long local = i < current.length() ? current.charAt(i) - '0' : 0;
            if (remote != local) {
                // The first differing segment decides the result, and later segments are not
                // examined.
                return remote > local;
            }
        }
        return false;
    }

    private void getUpdate() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Uses its own Retrofit instance with this base URL and a Gson converter, separate
                // from the shared one that RetrofitManager provides.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("http://service.app-server.example/B2CApp/Common.svc/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                Api updateInfo = retrofit.create(Api.class);

                Call<UpdateAppInfo> update = updateInfo.getUpdateInfo(10001);

                update.enqueue(new Callback<UpdateAppInfo>() {
                    @Override
                    public void onResponse(Call<UpdateAppInfo> call, Response<UpdateAppInfo> response) {
                        if (response.code() == 200) {
                            // Only a 200 reply whose body reports status true goes on to the
                            // version check; anything else just ends with a log line or nothing.
                            if (response.body().isStatus()) {
                                mUpdateData = response.body().getData();
                                mUpdateInfo = response.body().getData().getUpgradeInfo();
                                // mUpdateData and mUpdateInfo must be set before checkUpdate runs,
                                // because it and showDialog read them.
                                checkUpdate();
                            }
                        } else {
                            Log.d(TAG, "请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateAppInfo> call, Throwable t) {
                        Log.d(TAG, "请求错误：" + t.toString());
                    }
                });
            }
        });

    }


    private void intiView() {
        //初始化控件
        mBottomNavigationView = findViewById(R.id.main_navigation_bar);
        mBottomNavigationView.setItemIconTintList(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerFinishReceiver in onCreate; leaving it registered would leak a
        // receiver bound to this destroyed activity.
        unregisterReceiver(mFinishReceiver);
    }

    //收到 "action_main" 广播时关闭主页面
    private void registerFinishReceiver() {
        mFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter("action_main");
        // The overload that takes flags exists from Android 13 (TIRAMISU); NOT_EXPORTED limits
        // delivery to broadcasts from this app, such as LoginActivity.sendFinishActivityBroadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mFinishReceiver, filter);
        }
    }

    private void intiFragment() {

        //初始化 Fragment
        mHomeFragment = new HomeFragment();
        mSchoolFragment = new SchoolFragment();
        mVipFragment = new VipFragment();
        mMineFragment = new MineFragment();
        mMissionFragment = new MissionFragment();
        mMasterFragment = new MasterFragment();
        //初始化 Fragment Manger
        mFm = getSupportFragmentManager();
        // The controller is looked up from the NavHost in main_fragment; tab switches navigate
        // through it by destination id.
        mController = Navigation.findNavController(this, R.id.main_fragment);
    }

    public void intiListener() {

        //设置点击事件
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each menu id maps to one destination, with the mine item going to
                // mineNowFragment; returning true marks the tapped item as selected, even for ids
                // not listed here.
                if (item.getItemId() == R.id.home) {
                    mController.navigate(R.id.homeFragment);
                } else if (item.getItemId() == R.id.school) {
                    mController.navigate(R.id.schoolFragment);
                } else if (item.getItemId() == R.id.mission){
                    mController.navigate(R.id.missionFragment);
                }else if (item.getItemId() == R.id.mine) {
                    mController.navigate(R.id.mineNowFragment);
                }else if (item.getItemId() == R.id.master){
                    mController.navigate(R.id.masterFragment);
                }
                return true;
            }
        });

    }

    //显示底部导航栏
    public void showNavigationBar() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    //隐藏底部导航栏
    public void hideNavigationBar() {
        mBottomNavigationView.setVisibility(View.GONE);
    }

    //弹出升级提示弹框
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("有新的内容更新啦")
                .setMessage(mUpdateInfo)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Downloads from the link in the last update reply, passing yunzhubo as
                        // the third argument to AppInnerDownLoader.
                        String versionLink = mUpdateData.getVersionLink();
                        AppInnerDownLoader.downLoadApk(MainActivity.this,versionLink,"yunzhubo");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false);

        AlertDialog create = builder.create();
        create.show();
    }
}
