/*
 * CountDownTimer that ticks every 500 ms, splits the remaining time into hours, minutes and
 * seconds, and reports them to an OnCountDown listener. It is also a lifecycle observer. Between
 * ON_PAUSE and ON_RESUME, ticks are skipped but the timer keeps running, and onFinish still
 * reports the end. ON_DESTROY drops the listener, so later ticks and the finish reach no one.
 */
package exp.xyx.base.scratch;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LockCardCountDown extends CountDownTimer implements LifecycleObserver {
    private boolean pause;
    private CountDownTime time;

    public void setOnCountDown(OnCountDown onCountDown) {
        mOnCountDown = onCountDown;
    }

    private OnCountDown mOnCountDown;

    public LockCardCountDown(long millisInFuture) {
        // Ticks twice per second, so the shown second changes close to when it actually passes.
        super(millisInFuture, 500);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pause = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        pause = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mOnCountDown != null) {
            mOnCountDown = null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Paused ticks are dropped, not queued; the first tick after resume reports whatever time
        // then remains.
        if (pause)
            return;
        formatTime(millisUntilFinished);
        if (mOnCountDown != null) {
            mOnCountDown.onTime(time.hour, time.minute, time.second);
        }
    }

    @Override
    public void onFinish() {
        if (mOnCountDown != null) {
            mOnCountDown.onEnd();
        }
    }

    /**
     * Integer division truncates the milliseconds. Example: 3,725,499 ms becomes 3725 s, giving
     * hour 1, remainder 125, minute 2 and second 5.
     */
    private void formatTime(long millis) {
        if (time == null) {
            time = new CountDownTime();
        }
        time.allSecond = (int) (millis / 1000);
        time.hour = time.allSecond / (60 * 60);
        time.allSecond -= time.hour * (60 * 60);
        time.minute = time.allSecond / 60;
        time.allSecond -= time.minute * 60;
        time.second = time.allSecond;
    }

    /**
     * Both methods are default no-ops, so a listener can implement only one of them.
     */
    public interface OnCountDown {
        default void onTime(int hour, int minute, int second) {
        }

        default void onEnd() {
        }
    }

    private class CountDownTime {
        int allSecond;
        int hour;
        int minute;
        int second;
    }
}
