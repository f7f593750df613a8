/*
 * Stores objects as Gson JSON strings under a key in the shared "data" prefs, the same file that
 * holds values such as "userNo", and reads them back into a given class. One lazily created
 * instance shares one Gson, and the prefs are fetched again on each call.
 */
package com.alex.yunzhubo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alex.yunzhubo.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 把对象转成 JSON 保存在 SharedPreferences "data" 中
 */
public class JsonCacheUtil {

    private static final String PREFS_NAME = "data";

    /**
     * Volatile so the double-checked creation in getInstance makes a fully built instance visible
     * to other threads.
     */
    private static volatile JsonCacheUtil sInstance = null;
    private final Gson mGson = new Gson();

    private JsonCacheUtil() {
    }

    public static JsonCacheUtil getInstance() {
        if (sInstance == null) {
            synchronized (JsonCacheUtil.class) {
                if (sInstance == null) {
                    sInstance = new JsonCacheUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存缓存
     */
    public void saveCache(String key, Object value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        getPrefs().edit().putString(key, mGson.toJson(value)).apply();
    }

    /**
     * 删除缓存
     */
    public void delCache(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * 读取缓存，没有或无法解析时返回 null
     */
    public <T> T getValue(String key, Class<T> clazz) {
        String json = getPrefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    //每次都从当前的 Application 取，不缓存
    private SharedPreferences getPrefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
