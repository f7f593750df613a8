// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Sign-in with Douyin: the app sends a Request, Douyin answers with a Response whose authCode
 * the app's backend trades for the user's identity.
 */
public class Authorization {

    public static class Request extends BaseReq {
        /** Comma-separated permissions asked for. */
        public String scope;
    }

    public static class Response extends BaseResp {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
