// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Sharing to Douyin: only the response type, which the app's entry activity checks for.
 */
public class Share {

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 4;
        }
    }
}
