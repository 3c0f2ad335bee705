/*
 * Base for a full-window guide overlay that subclasses define through a layout id, initView,
 * updateView and canShowGuide. create(activity) must come first: it inflates the layout once
 * against the decor view and calls initView. show() then resolves the target rectangle, lets the
 * subclass lay out around it, adds the overlay over the whole decor view and notifies listeners
 * with onGuideShow. closeView() detaches the overlay, cancels any pending timed close and notifies
 * onGuideClose. delayClose schedules closeView through a Handler that holds only a weak reference
 * to the guide.
 */
package exp.xyx.view.guide;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseGuideView {
    private Activity mActivity;
    private View guideView;
    private View guideRangeView;
    /**
     * This id is looked up in the activity only when neither guideRange nor guideRangeView is set.
     * A value of 0 or less means no id.
     */
    private int guideRangeViewResId;
    /**
     * Once show() computes this rectangle it is kept, so a later show() reuses it even if the
     * target view has moved.
     */
    private Rect guideRange;
    private ViewGroup rootViewGroup;
    private TimerHandler mTimerHandler;
    private List<OnGuideListener> mOnGuideListenerList;

    public Activity getActivity() {
        return mActivity;
    }

    public BaseGuideView setGuideRangeViewResId(int guideRangeViewResId) {
        this.guideRangeViewResId = guideRangeViewResId;
        return this;
    }

    public BaseGuideView setGuideRangeView(View guideRangeView) {
        this.guideRangeView = guideRangeView;
        return this;
    }

    public BaseGuideView setGuideRange(Rect guideRange) {
        this.guideRange = guideRange;
        return this;
    }

    /**
     * If canShowGuide() is false, nothing is stored, and show() then does nothing because
     * mActivity, rootViewGroup and guideView stay null.
     */
    public BaseGuideView create(Activity mActivity) {
        if (! canShowGuide()) {
            return this;
        }
        this.mActivity = mActivity;
        rootViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        // The layout is inflated only once. A repeated create() reuses the same view but runs
        // initView again.
        if (guideView == null) {
            guideView = LayoutInflater.from(mActivity).inflate(viewLayoutResId(), rootViewGroup, false);
        }
        initView(guideView);
        return this;
    }

    public BaseGuideView addOnGuideListener(OnGuideListener listener) {
        if (mOnGuideListenerList == null) {
            mOnGuideListenerList = new ArrayList<>();
        }
        // Duplicates are ignored, so each listener is notified once per show or close.
        if (! mOnGuideListenerList.contains(listener)) {
            mOnGuideListenerList.add(listener);
        }
        return this;
    }

    public void removeOnGuideListener(OnGuideListener listener) {
        if (mOnGuideListenerList == null) {
            mOnGuideListenerList = new ArrayList<>();
        }
        if (mOnGuideListenerList.size() > 0) {
            mOnGuideListenerList.remove(listener);
        }
    }

    /**
     * Calling again restarts the countdown. For example, delayClose(3000) followed a second later
     * by delayClose(1000) closes about one second after the second call.
     */
    public void delayClose(long delay) {
        if (mTimerHandler == null) {
            mTimerHandler = new TimerHandler(this);
        }

        mTimerHandler.delayClose(delay);
    }

    /**
     * Listeners are notified on every call, even when the overlay was already removed or never
     * attached.
     */
    public void closeView() {
        if (rootViewGroup != null && guideView != null) {
            if (guideView.getParent() != null) {
                rootViewGroup.removeView(guideView);
            }
        }
        if (mTimerHandler != null) {
            // Drops any pending timed close, so it cannot fire again after a manual close.
            mTimerHandler.alreadyClose();
        }
        if (mOnGuideListenerList != null && mOnGuideListenerList.size() > 0) {
            for (OnGuideListener listener : mOnGuideListenerList) {
                listener.onGuideClose();
            }
        }
    }

    /**
     * Gives screen coordinates from getLocationOnScreen plus the measured size. For example, a
     * view at (40,300) measuring 200x100 gives (40,300,240,400).
     */
    private Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 获取绘制区域坐标
        Rect rect = new Rect();
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        return rect;
    }

    public void show() {
        if (! canShowGuide()) {
            return;
        }
        if (mActivity != null && ! mActivity.isDestroyed() && ! mActivity.isFinishing() && rootViewGroup != null && guideView != null) {
            // An attached overlay is already showing, so the method returns without adding it
            // twice or re-notifying listeners.
            if (guideView.getParent() != null) {
                return;
            }
            if (guideRange == null) {
                if (guideRangeView == null && guideRangeViewResId > 0) {
                    guideRangeView = mActivity.findViewById(guideRangeViewResId);
                }
                if (guideRangeView != null) {
                    guideRange = getViewRect(guideRangeView);
                } else {
                    // When no target can be resolved, updateView receives an empty Rect.
                    guideRange = new Rect();
                }
            }
            updateView(guideRange);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The overlay is added last, so it draws above the decor view's other children and
            // covers the whole window.
            rootViewGroup.addView(guideView, params);
            if (mOnGuideListenerList != null && mOnGuideListenerList.size() > 0) {
                for (OnGuideListener listener : mOnGuideListenerList) {
                    listener.onGuideShow();
                }
            }
        }
    }

    protected abstract boolean canShowGuide();

    protected abstract int viewLayoutResId();

    protected abstract void initView(View rootView);

    protected abstract void updateView(Rect guideRect);

    /**
     * Thanks to the weak reference, a pending message does not keep the guide or its activity
     * alive. If the guide has been collected, the message is ignored.
     */
    static class TimerHandler extends Handler {
        private WeakReference<BaseGuideView> mWeakReference;
        private final int DELAY_CLOSE = 0;

        TimerHandler(BaseGuideView view) {
            mWeakReference = new WeakReference<>(view);
        }

        void delayClose(long delay) {
            removeMessages(DELAY_CLOSE);
            sendEmptyMessageDelayed(DELAY_CLOSE, delay);
        }

        void alreadyClose() {
            // A null token removes every pending callback and message on this handler.
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_CLOSE) {
                if (mWeakReference != null && mWeakReference.get() != null) {
                    mWeakReference.get().closeView();
                }
            }
        }
    }

    public interface OnGuideListener {
        default void onGuideShow() {
        }

        default void onGuideClose() {
        }
    }
}
