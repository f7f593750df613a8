// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A request the app sends to Douyin.
 */
public abstract class BaseReq {
}
