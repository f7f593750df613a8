// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A response Douyin hands back to the app. errorCode 0 means success.
 */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    /** 2 for an authorization response, 4 for a share response. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
