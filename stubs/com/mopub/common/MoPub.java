/*
 * Stand-in for MoPub's SDK entry point (com.mopub:mopub-sdk), which is not served: the activity
 * lifecycle calls the app forwards. There is no ad network here, so nothing needs to follow the
 * activities.
 */
package com.mopub.common;

import android.app.Activity;

public class MoPub {

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
