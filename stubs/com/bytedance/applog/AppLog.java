/*
 * Stand-in for ByteDance AppLog, an outside analytics service: logs what it is given.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init " + config.appId + " " + config.channel + " " + config.uriConfig);
    }

    public static void setEnableLog(boolean enable) {
        Log.d(TAG, "log " + enable);
    }

    public static void setHeaderInfo(HashMap<String, Object> headerInfo) {
        Log.d(TAG, "header " + headerInfo);
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "user " + id);
    }

    /**
     * Nothing is sent anywhere, unlike the real SDK, which records the event for reporting to its
     * service.
     */
    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, event + " " + params);
    }
}
