/*
 * Adds nothing of its own, so all behaviour comes from Umeng's WeChat callback activity.
 */
package com.alex.yunzhubo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
