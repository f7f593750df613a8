// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.douyin;

/**
 * The app's client key on the Douyin open platform, given to DouYinOpenApiFactory.init.
 */
public class DouYinOpenConfig {
    final String mClientKey;

    public DouYinOpenConfig(String clientKey) {
        mClientKey = clientKey;
    }
}
