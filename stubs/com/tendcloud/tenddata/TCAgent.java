/*
 * Stand-in for TalkingData's TCAgent, an outside analytics service: logs what it is given.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each method here only writes a debug log line, and nothing is sent to TalkingData's service.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channelId) {
        Log.d(TAG, "init " + appId + " " + channelId);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.d(TAG, "report uncaught exceptions " + report);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        Log.d(TAG, eventId + " " + label + " " + params);
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }
}
