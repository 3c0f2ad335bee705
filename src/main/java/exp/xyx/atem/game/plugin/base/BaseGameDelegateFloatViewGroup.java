/*
 * Drag state is carried between touch events. ACTION_DOWN records the raw touch point and the
 * window position. ACTION_MOVE offsets the window by the finger's travel once it passes the touch
 * slop. ACTION_UP picks onPosition or onClick by whether any move happened. Until show has set
 * mParams, touches fall back to the default handling, so dragging works only after show.
 */
package exp.xyx.atem.game.plugin.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * <p>
 * 可拖动的悬浮插件 模板
 * <p>
 * A BaseGameDelegateViewGroup the user can drag within {@link #getMoveRect()} (the window's x
 * from left to right, its y from top to bottom). A drag reports its end through
 * {@link #onPosition(int, int)}; a touch that doesn't move is a click. A configuration change
 * calls {@link #onViewReLayout()}.
 */
public abstract class BaseGameDelegateFloatViewGroup extends BaseGameDelegateViewGroup {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private float downX, downY;
    private int startX, startY;
    private boolean moved;

    public BaseGameDelegateFloatViewGroup(Context context) {
        super(context);
    }

    /**
     * 可拖动的范围
     */
    public abstract Rect getMoveRect();

    protected abstract void onClick();

    /**
     * 拖动结束的位置
     */
    protected abstract void onPosition(int x, int y);

    /**
     * 屏幕配置改变，重新布局
     */
    public abstract void onViewReLayout();

    @Override
    public void show(WindowManager windowManager, WindowManager.LayoutParams params) {
        mWindowManager = windowManager;
        // Null params are replaced by getLayoutParams(0, 0, 0, 0), so mParams is non-null once
        // shown.
        mParams = params != null ? params : getLayoutParams(0, 0, 0, 0);
        super.show(windowManager, mParams);
    }

    public void updateLayoutParams(WindowManager.LayoutParams params) {
        mParams = params;
        // updateViewLayout needs an attached view; before attachment the params are only stored.
        if (mWindowManager != null && isAttachedToWindow()) {
            mWindowManager.updateViewLayout(this, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from child views; taps reach subclasses only
        // through onClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mParams == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Each move applies its offset to the position at the press rather than adding
                // per-move steps, so rounding doesn't drift.
                startX = mParams.x;
                startY = mParams.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // Small jitter is not a drag, e.g. with a 24 px slop a move of (10, 15) is about
                // 18 px and is ignored. Once moved is set, returning inside the slop still drags.
                if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                Rect rect = getMoveRect();
                // Clamps into the move rect: with left 0, right 800 and startX 700, dx 200 gives
                // 900, which is clamped to 800.
                mParams.x = Math.max(rect.left, Math.min(rect.right, startX + dx));
                mParams.y = Math.max(rect.top, Math.min(rect.bottom, startY + dy));
                updateLayoutParams(mParams);
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // A drag reports the clamped final position; ACTION_CANCEL goes to the default
                    // branch and reports neither.
                    onPosition(mParams.x, mParams.y);
                } else {
                    onClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the base handling, so the subclass lays out against the new configuration.
        onViewReLayout();
    }
}
