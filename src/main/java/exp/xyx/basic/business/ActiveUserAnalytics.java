/*
 * Sends a heartbeat analytics event every three seconds on its own background thread, carrying the
 * milliseconds since the previous beat. The singleton's constructor binds ActiveHandler to a
 * started HandlerThread; start() posts the first delayed message, and each handled message sends
 * the gap and posts the next one.
 */
package exp.xyx.basic.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import exp.xyx.analytics.Analytics;
import exp.xyx.basic.app.BasicApp;

public class ActiveUserAnalytics {
    private static ActiveUserAnalytics instance = new ActiveUserAnalytics();

    public static ActiveUserAnalytics get() {
        if (instance == null) {
            instance = new ActiveUserAnalytics();
        }
        return instance;
    }

    private ActiveHandler mActiveHandler;

    private ActiveUserAnalytics() {
        // getLooper() returns null unless the thread has been started first, so start() must come
        // before the handler is built.
        HandlerThread thread = new HandlerThread("active-user");
        thread.start();
        mActiveHandler = new ActiveHandler(thread.getLooper());
    }

    public void start() {
        if (mActiveHandler != null) {
            mActiveHandler.keepActive();
        }
    }

    class ActiveHandler extends Handler {
        /**
         * 3 秒打点一次
         */
        private static final int KEEP_ACTIVE_TIME = 3000;

        ActiveHandler(Looper looper) {
            super(looper);
        }

        void keepActive() {
            sendEmptyMessageDelayed(0, KEEP_ACTIVE_TIME);
        }

        /**
         * Set when the handler is built, so the first gap runs from singleton creation rather than
         * from start(); later gaps are about 3000 ms plus delivery delay.
         */
        private long lastTime = System.currentTimeMillis();

        @Override
        public void handleMessage(Message msg) {
            long activeTime = System.currentTimeMillis() - lastTime;
            lastTime = System.currentTimeMillis();
            sendAnalytics(activeTime);
            keepActive();
        }

        private void sendAnalytics(long activeTime) {
            Analytics.event("event_active_user_heart_beat")
                    .put("activeTime", activeTime)
                    .send(BasicApp.mContext);
        }
    }
}
