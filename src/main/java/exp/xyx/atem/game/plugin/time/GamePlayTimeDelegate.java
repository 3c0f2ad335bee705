/*
 * Hooks the application and activity lifecycle callbacks of a hosted game to send analytics events
 * and to measure play time. Packages that GamePluginUtils.isFilterApp matches are skipped at each
 * entry point. Application creation sends one start event at once and three more after 2, 10 and
 * 30 seconds, and activity creation sends another. Resume and pause post start and stop messages
 * to one shared PlayTimeHandler. While running, that handler reports a slice every 10 seconds, and
 * on stop it reports a final slice and the running total.
 */
package exp.xyx.atem.game.plugin.time;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import bridge.call.MetaCore;

import com.meta.log.L;
import com.tendcloud.tenddata.TCAgent;

import exp.xyx.atem.game.plugin.analytics.AnalyticsDelegate;
import exp.xyx.atem.game.plugin.util.GamePluginUtils;

import fake.ComponentDelegateWrapFE;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GamePlayTimeDelegate extends ComponentDelegateWrapFE {
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static GamePlayTimeDelegate instance = new GamePlayTimeDelegate();

    /**
     * Created lazily on the first resume or pause and reused for every later activity, so its
     * package and app names come from that first activity.
     */
    private PlayTimeHandler mPlayTimeHandler;
    private Handler otherHandler;

    private GamePlayTimeDelegate() {
    }

    public static GamePlayTimeDelegate getInstance() {
        return instance;
    }

    @Override
    public void onApplicationCreate(Application app, int processType) {
        String packageName = getPackageName(app);
        L.s("HXX-GAME-INNER", "PACKAGE-NAME", packageName);
        if (GamePluginUtils.isFilterApp(packageName)) return;
        L.s("HXX-GAME-INNER", "FILTER", "PACKAGE-NAME", packageName);
        L.s("HXX-GAME-INNER", "FILTER", "TIMING", processType);

        AnalyticsDelegate.get().initTEA(MetaCore.getContext());

        // A Handler built with no arguments binds to the Looper of the calling thread, so the
        // delayed events run on that thread; it is created once and reused if onApplicationCreate
        // runs again.
        if (otherHandler == null) otherHandler = new Handler();
        final String appName = getAppName(app);
        otherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendAnalytics("event_game_start_two_second", packageName, appName);
            }
        }, 1000 * 2);
        otherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendAnalytics("event_game_start_ten_second", packageName, appName);
            }
        }, 1000 * 10);
        otherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendAnalytics("event_game_start_thirty_second", packageName, appName);
            }
        }, 1000 * 30);
        // Sent immediately, so it comes before the three delayed events above.
        sendAnalytics("event_game_start_application", packageName, appName);
    }

    private void sendAnalytics(String event, String packageName, String appName) {
        Map<String, Object> mapStart = new HashMap<>();
        // Null or empty names are stored as an empty string, so the map never holds a null value.
        mapStart.put("PackageName", TextUtils.isEmpty(packageName) ? "" : packageName);
        mapStart.put("AppName", TextUtils.isEmpty(appName) ? "" : appName);
        AnalyticsDelegate.get().sendAnalytics(event, mapStart);
    }

    @Override
    public void onActivity(Activity activity, int lifecycle) {
        String packageName = getPackageName(activity);
        // Logged once before the filter check with an empty tag and again after it with "FILTER",
        // so the second line appears only for activities that passed.
        printActivityStatus(lifecycle, activity, false);
        if (GamePluginUtils.isFilterApp(packageName)) return;
        printActivityStatus(lifecycle, activity, true);
        // Only create, resume and pause change anything; other lifecycle values are just logged.
        if (lifecycle == CREATE) {
            onCreate(activity);
        } else if (lifecycle == RESUME) {
            onResume(activity);
        } else if (lifecycle == PAUSE) {
            onPause(activity);
        }
    }

    private void onCreate(Activity activity) {
        sendAnalytics("event_game_start_activity", getPackageName(activity), getAppName(activity));
    }

    private void onResume(Activity activity) {
        // Resume opens a fresh timing session and pause closes it, so each visible period becomes
        // one session.
        initPlayTimeHandler(activity);
        mPlayTimeHandler.startRecordPlayTime();
        TCAgent.onPageStart(activity, "游戏页面");
    }

    private void onPause(Activity activity) {
        initPlayTimeHandler(activity);
        mPlayTimeHandler.stopRecordPlayTime();
        TCAgent.onPageEnd(activity, "游戏页面");
    }

    private void initPlayTimeHandler(Context context) {
        if (mPlayTimeHandler == null) {
            mPlayTimeHandler = new PlayTimeHandler();
            mPlayTimeHandler.setPackageName(getPackageName(context));
            mPlayTimeHandler.setAppName(getAppName(context));
        }
    }

    private String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Looks up the label through the application context's PackageManager; any Throwable, such as
     * an unknown package, yields an empty string.
     */
    private String getAppName(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            PackageManager packageManager = appContext.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (Throwable t) {
        }
        return "";
    }

    private void printActivityStatus(int status, Activity activity, boolean pass) {
        // getCanonicalName returns null for anonymous or local classes, so the logged name can be
        // null.
        String activityName = activity.getClass().getCanonicalName();
        switch (status) {
            case CREATE:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-CREATE", activityName);
                break;
            case START:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-START", activityName);
                break;
            case STOP:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-STOP", activityName);
                break;
            case RESUME:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-RESUME", activityName);
                break;
            case PAUSE:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-PAUSE", activityName);
                break;
            case DESTROY:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-DESTROY", activityName);
                break;
            case SAVE_INST_STATE:
                L.s("HXX-GAME-INNER", !pass ? "" : "FILTER", "ACTIVITY-STATUS-SAVE_INST_STATE", activityName);
                break;
        }
    }

    /**
     * Bound to the Looper of the thread that constructs it; all timing state changes inside
     * handleMessage, so starts, stops and ticks are applied one at a time in queue order.
     */
    static class PlayTimeHandler extends Handler {
        private final int MSG_TYPE_START = 900;
        private final int MSG_TYPE_STOP = 901;
        private final int MSG_TYPE_LOOP = 902;
        private final long LOOP_TIME_ONCE = 1000 * 10;
        /**
         * Wall-clock start of the currently open slice, or 0 when no slice is open.
         */
        private AtomicLong startRecordTime = new AtomicLong(0);
        /**
         * Sum of the slices reported since the last start; it is reset on start but kept across
         * stop.
         */
        private AtomicLong recordAllTime = new AtomicLong(0);

        private String packageName;
        private String appName;

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        private void startRecordPlayTime() {
            sendEmptyMessage(MSG_TYPE_START);
        }

        private void stopRecordPlayTime() {
            sendEmptyMessage(MSG_TYPE_STOP);
        }

        private void loopRecord() {
            // Schedules the next tick 10 seconds ahead; only the tick case calls this again, so
            // ticks repeat until a stop clears the queue.
            sendEmptyMessageDelayed(MSG_TYPE_LOOP, LOOP_TIME_ONCE);
        }

        private void sendAnalytics(long playTime) {
            sendAnalytics("event_game_start_time", playTime);
        }

        private void sendAnalytics(String event, long playTime) {
            Map<String, Object> map = new HashMap<>();
            map.put("PackageName", TextUtils.isEmpty(packageName) ? "" : packageName);
            map.put("AppName", TextUtils.isEmpty(appName) ? "" : appName);
            map.put("playTime", playTime);
            L.s("HXX-GAME-INNER", "TIME", "SEND BASE");
            AnalyticsDelegate.get().sendAnalytics(event, map);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_START:
                    startRecordTime.set(System.currentTimeMillis());
                    // Clearing the total here makes the stop event cover only the slices of this
                    // session.
                    recordAllTime.set(0);
                    loopRecord();
                    // The start event always carries a playTime of 0.
                    sendAnalytics("event_game_start_record_time", recordAllTime.get());
                    L.s("HXX-GAME-INNER", "TIME", "START-RECORD-TIME", startRecordTime);
                    break;
                case MSG_TYPE_STOP:
                    // Passing null removes every pending message, including the queued tick, so no
                    // slice is reported after the stop.
                    removeCallbacksAndMessages(null);
                    L.s("HXX-GAME-INNER", "TIME", "STOP-RECORD-TIME");

                    long startRecordTimeValue = startRecordTime.get();
                    // A start time of 0 means no slice is open, so a stop without a prior start
                    // reports 0 and adds nothing to the total.
                    long endRecordTime = startRecordTimeValue <= 0 ? 0 : (System.currentTimeMillis() - startRecordTimeValue);
                    // Zeroing the start marks the slice closed, so a repeated stop also reports 0.
                    startRecordTime.set(0);

                    L.s("HXX-GAME-INNER", "TIME", "STOP-RECORD-TIME", endRecordTime);
                    sendAnalytics(endRecordTime);
                    recordAllTime.addAndGet(endRecordTime);
                    // The total holds the completed ticks and the final partial slice sent just
                    // above. Example: a 25 s session sends about 5000 here after two ticks, then a
                    // total of about 25000.
                    sendAnalytics("event_game_stop_record_time", recordAllTime.get());
                    break;
                case MSG_TYPE_LOOP:
                    L.s("HXX-GAME-INNER", "TIME", "LOOP-RECORD-TIME");

                    startRecordTimeValue = startRecordTime.get();
                    // Example: a slice opened at 1000 ms and ticked at 11000 ms reports 10000, and
                    // a new slice then opens at the current time.
                    endRecordTime = startRecordTimeValue <= 0 ? 0 : (System.currentTimeMillis() - startRecordTimeValue);

                    // Each slice starts where the previous one was measured, so slices don't
                    // overlap and their sum follows the elapsed time.
                    startRecordTime.set(System.currentTimeMillis());
                    L.s("HXX-GAME-INNER", "TIME", "LOOP-RECORD-TIME", endRecordTime);
                    sendAnalytics(endRecordTime);
                    loopRecord();
                    recordAllTime.addAndGet(endRecordTime);
                    break;
            }
        }
    }
}
