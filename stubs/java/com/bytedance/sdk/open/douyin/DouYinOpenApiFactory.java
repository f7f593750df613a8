// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Makes a DouYinOpenApi for an activity. The stand-in needs no client key, so init only keeps it.
 */
public class DouYinOpenApiFactory {
    private static String sClientKey;

    public static void init(DouYinOpenConfig config) {
        sClientKey = config.mClientKey;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }
}
