/*
 * Floating, draggable overlay whose progress ring fills over a five-minute play period, then swaps
 * to a reward icon and fades in reward text. initialization() reads sizes and a start position
 * from GameFloatBallUtil, inflates the layout and wires up a GameTimeCountDown handler. That
 * handler's ticks drive the ring and are forwarded to the outer OnListener. start(time) resumes
 * from an elapsed value that stop() returned, and stop() ends counting on this instance for good.
 */
package exp.xyx.atem.game.plugin.ball;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.R;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateFloatViewGroup;
import exp.xyx.atem.game.plugin.widget.GameProgressView;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GameFloatBall extends BaseGameDelegateFloatViewGroup {

    private GameProgressView mGameProgressView;
    private TextView tv_reward_text;
    private OnListener mOnListener;
    private GameTimeCountDown mCountDown;

    private WindowManager.LayoutParams WindowLayoutParams;
    private FrameLayout.LayoutParams mLayoutParams;
    /**
     * Same object that GameFloatBallUtil.getPoint() returned, so drags recorded in onPosition also
     * change the utility's point until its next init.
     */
    private Point mPoint;
    private Size viewSize, floatBallSize;
    private int screenWidth, screenHeight;

    public GameFloatBall(Context context) {
        super(context);
    }

    /**
     * onTime receives each 100 ms tick's increment, not the running total. onEnd fires at five
     * minutes, and onRestart fires three seconds later when a new period begins. onClick comes
     * only from taps on the ball.
     */
    public interface OnListener {
        void onTime(long time);

        void onEnd();

        void onClick();

        void onRestart();
    }

    public void setOnListener(OnListener listener) {
        mOnListener = listener;
    }

    @Override
    public Rect getMoveRect() {
        // Bounds the ball may be dragged within; the right and bottom edges leave the whole view on
        // screen.
        return new Rect(0, viewSize.getWidth(), screenWidth - viewSize.getWidth(), screenHeight - viewSize.getHeight());
    }

    @Override
    protected void analyticsShow(Map<String, Object> analytics) {

    }

    @Override
    protected void analyticsClose(Map<String, Object> analytics) {

    }

    /**
     * GameFloatBallUtil.init builds a new default point on every call, so a relayout puts the ball
     * back at the default spot for the new screen size, not where it was dragged.
     */
    private void initWindowLayoutParams() {
        GameFloatBallUtil.init(getContext());

        floatBallSize = GameFloatBallUtil.getFloatBallSize();
        viewSize = GameFloatBallUtil.getViewSize();
        mPoint = GameFloatBallUtil.getPoint();
        screenWidth = GameFloatBallUtil.getScreenWidth();
        screenHeight = GameFloatBallUtil.getScreenHeight();

        WindowLayoutParams = getLayoutParams(viewSize.getWidth(), viewSize.getHeight(), mPoint.x, mPoint.y);
    }

    @Override
    public void initialization() {

        initWindowLayoutParams();

        View v = LayoutInflater.from(MetaCore.getContext()).inflate(R.layout.game_float_ball, this, false);

        mGameProgressView = v.findViewById(R.id.game_progress_view);
        tv_reward_text = v.findViewById(R.id.game_progress_reward_text);
        //设置进度条宽高和默认图标
        mGameProgressView.set(floatBallSize.getWidth(), floatBallSize.getHeight(),
                BitmapFactory.decodeResource(MetaCore.getContext().getResources(), R.drawable.game_float_time_default));

        if (mLayoutParams == null) {
            mLayoutParams = new FrameLayout.LayoutParams(viewSize.getWidth(), viewSize.getHeight());
        }
        addView(v, mLayoutParams);

        mCountDown = new GameTimeCountDown(mGameProgressView);
        mCountDown.setOnListener(new OnListener() {
            @Override
            public void onTime(long time) {
                if (mOnListener != null) {
                    mOnListener.onTime(time);
                }
            }

            // At the limit the icon animates to the reward image and the reward text fades in over
            // 800 ms; onRestart reverses both.
            @Override
            public void onEnd() {
                if (mOnListener != null) {
                    mOnListener.onEnd();
                }

                Bitmap bitmap = BitmapFactory.decodeResource(MetaCore.getContext().getResources(), R.drawable.game_float_time_reward);
                mGameProgressView.animChangeIcon(bitmap);

                if (tv_reward_text != null) {
                    ObjectAnimator.ofFloat(tv_reward_text, "Alpha", 0f, 1f).setDuration(800).start();
                }
            }

            @Override
            public void onRestart() {
                if (mOnListener != null) {
                    mOnListener.onRestart();
                }

                Bitmap bitmap = BitmapFactory.decodeResource(MetaCore.getContext().getResources(), R.drawable.game_float_time_default);
                mGameProgressView.animChangeIcon(bitmap);

                if (tv_reward_text != null) {
                    ObjectAnimator.ofFloat(tv_reward_text, "Alpha", 1f, 0f).setDuration(800).start();
                }
            }

            @Override
            public void onClick() {

            }
        });
    }

    @Override
    protected void onClick() {
        if (mOnListener != null) {
            mOnListener.onClick();
        }
    }

    /**
     * 开始计时
     */
    public void start(long time) {
        if (mCountDown != null) {
            mCountDown.setTime(time);
            mCountDown.start();
        }
    }

    /**
     * 停止计时
     */
    public long stop() {
        long currentTime = 0;
        if (mCountDown != null) {
            currentTime = mCountDown.stop();
            mCountDown = null;
        }
        return currentTime;
    }

    @Override
    protected void onPosition(int x, int y) {
        mPoint.set(x, y);
    }

    @Override
    public void onViewReLayout() {
        initWindowLayoutParams();
        updateLayoutParams(WindowLayoutParams);
    }

    public void show(WindowManager windowManager) {
        super.show(windowManager, WindowLayoutParams);
    }

    /**
     * Counts in 100 ms steps on the Looper of the thread that created it, up to five minutes, then
     * waits three seconds and starts over from zero; message 0 is a tick and message 1 a restart.
     */
    private static class GameTimeCountDown extends Handler {
        private final static long COUNT_DOWN_DELAY = 100L;
        private final static long COUNT_DOWN_RESTART_DELAY = 3000L;
        private final static long COUNT_DOWN_TIME = 5 * 60 * 1000L;

        private long currentCountDownTime = 0L;

        private OnListener mOnListener;
        private WeakReference<GameProgressView> mWeakReference;

        GameTimeCountDown(GameProgressView progress) {
            progress.setMax(COUNT_DOWN_TIME);
            mWeakReference = new WeakReference<>(progress);
        }

        void setOnListener(OnListener onListener) {
            mOnListener = onListener;
        }

        public void start() {
            sendEmptyMessage(0);
        }

        /**
         * Removing every pending message and the view reference means nothing already queued can
         * touch the ring afterwards.
         */
        long stop() {
            removeCallbacksAndMessages(null);

            if (mWeakReference != null) {
                mWeakReference.clear();
            }
            return currentCountDownTime;
        }

        public void setTime(long time) {
            currentCountDownTime = time;
        }

        @Override
        public void handleMessage(Message msg) {
            // After the restart is reported the count is already 0, so the message falls through
            // into a normal tick.
            if (msg.what == 1) {
                if (mOnListener != null) {
                    mOnListener.onRestart();
                }
            }

            // Example: from 0, the 3000th tick reaches 300000; the next message takes the else
            // branch, reports onEnd, resets to 0 so the ring empties, and schedules a restart 3000
            // ms later.
            if (currentCountDownTime < COUNT_DOWN_TIME) {
                currentCountDownTime = currentCountDownTime + COUNT_DOWN_DELAY;
                if (mOnListener != null) {
                    mOnListener.onTime(COUNT_DOWN_DELAY);
                }
                sendEmptyMessageDelayed(0, COUNT_DOWN_DELAY);
            } else {
                if (mOnListener != null) {
                    mOnListener.onEnd();
                }

                currentCountDownTime = 0L;
                sendEmptyMessageDelayed(1, COUNT_DOWN_RESTART_DELAY);
            }

            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().setProgress(currentCountDownTime);
            }
        }
    }
}
