/*
 * Bridges a WebView page to the native login screen: page script calls Login(), which opens
 * LoginActivity with a fromH5 flag and starts it through the held Activity.
 */
package com.alex.yunzhubo.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alex.yunzhubo.activity.LoginActivity;
import com.alex.yunzhubo.activity.VerifyLoginActivity;

public class JavaScriptInterface {
	private Context mContext;
	private Activity mActivity;

	public JavaScriptInterface(Activity activity, Context context) {
		mContext = context;
		mActivity = activity;
	}

	/**
	 * This annotation is what lets page script call the method, and WebView runs the call on its
	 * own background thread, not the UI thread.
	 */
	@JavascriptInterface
	public void Login(){
		mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
		Intent intent = new Intent(mContext, LoginActivity.class);
		Intent mIntent = new Intent(mContext, VerifyLoginActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putBoolean("fromH5", true);
		intent.putExtras(mBundle);
		mActivity.startActivity(intent);
	}
}
