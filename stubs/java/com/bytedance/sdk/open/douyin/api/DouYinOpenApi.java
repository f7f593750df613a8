// Stand-in for the Douyin open SDK, which no registry serves: only the members this app calls.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

import java.util.UUID;

/**
 * Plays the Douyin app for sign-in. authorize() answers at once, as a user who agrees would:
 * it starts the calling app's {@code <package>.douyinapi.DouYinEntryActivity} with the extras
 * below describing a successful authorization response (type 2, errorCode 0) whose authCode is
 * a fresh code "dy-" + a random UUID. The backend stand-in accepts any code starting with "dy-"
 * as a Douyin authorization code. handleIntent() turns those extras back into a response.
 * <p>
 * Tests can start DouYinEntryActivity with their own extras, e.g. type 2 with errorCode -2 and
 * an errorMsg, to play a user who refuses.
 */
public class DouYinOpenApi {
    /** Response type: 2 authorization, 4 share. */
    public static final String EXTRA_TYPE = "douyin_stand_in.type";
    public static final String EXTRA_ERROR_CODE = "douyin_stand_in.error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_stand_in.error_msg";
    public static final String EXTRA_AUTH_CODE = "douyin_stand_in.auth_code";
    /** Prefix of every code this stand-in issues. */
    public static final String CODE_PREFIX = "dy-";

    private final Activity mActivity;

    /** Made by DouYinOpenApiFactory.create. */
    public DouYinOpenApi(Activity activity) {
        mActivity = activity;
    }

    /** Returns false when there is no activity to answer to. */
    public boolean authorize(Authorization.Request request) {
        if (mActivity == null || request == null) {
            return false;
        }
        String packageName = mActivity.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".douyinapi.DouYinEntryActivity");
        intent.putExtra(EXTRA_TYPE, 2);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        intent.putExtra(EXTRA_AUTH_CODE, CODE_PREFIX + UUID.randomUUID());
        mActivity.startActivity(intent);
        return true;
    }

    /**
     * Gives the response in the Intent to handler.onResp and returns true; an Intent without
     * one goes to handler.onErrorIntent and gives false.
     */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler == null) {
            return false;
        }
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == 2) {
            Authorization.Response authResp = new Authorization.Response();
            authResp.authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp = authResp;
        } else if (type == 4) {
            resp = new Share.Response();
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        resp.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
        handler.onResp(resp);
        return true;
    }
}
