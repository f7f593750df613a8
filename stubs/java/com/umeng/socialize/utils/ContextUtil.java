// Stand-in for the Umeng share SDK, which no registry serves: only the members this app calls.
package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Holds the application context the app gives it at start.
 */
public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /** The package name of the context given to setContext, or null before it. */
    public static String getPackageName() {
        return sContext == null ? null : sContext.getPackageName();
    }
}
