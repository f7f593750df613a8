// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Receives what DouYinOpenApi.handleIntent finds in an Intent.
 */
public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    /** The Intent held no request or response. */
    void onErrorIntent(Intent intent);
}
