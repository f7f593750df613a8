/*
 * Keeps the application Context and a main-thread Handler in static fields set in onCreate, so
 * other code can reach them through the static getters. It also initialises the Douyin open API
 * and a sharing library's ContextUtil at startup. Both getters return null if called before
 * onCreate has run.
 */
package com.alex.yunzhubo.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.umeng.socialize.utils.ContextUtil;

public class BaseApplication extends Application {

    //抖音开放平台申请的 client key
    private static final String DOUYIN_CLIENT_KEY = "yunzhubo";

    private static Context sContext;
    private static Handler sHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // Bound to the main Looper, so Runnables posted through getHandler run on the UI thread.
        sHandler = new Handler(Looper.getMainLooper());
        DouYinOpenApiFactory.init(new DouYinOpenConfig(DOUYIN_CLIENT_KEY));
        ContextUtil.setContext(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getHandler() {
        return sHandler;
    }
}
