/*
 * Wraps an activity window's existing Window.Callback so that each callback is logged and then
 * passed on to the wrapped one. setProxy reads the window's current callback, builds the wrapper
 * around it and installs the wrapper on the window. Attach and detach are also reported to an
 * optional OnWindowListener along with the activity. When no wrapped callback is set, boolean
 * callbacks answer false and the ones that return objects answer null.
 */
package exp.xyx.atem.game.plugin.util;

import android.app.Activity;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.meta.log.L;

public class WindowCallbackProxy implements Window.Callback {
    /**
     * The callback that was on the window before the proxy was installed; every override forwards
     * to it.
     */
    private Window.Callback originCallback;
    private OnWindowListener mOnWindowListener;
    /**
     * Set only by setProxy, and handed to the listener on attach and detach.
     */
    private Activity mActivity;

    public static void setProxy(Activity activity) {
        setProxy(activity, null);
    }

    /**
     * Calling this twice wraps the existing proxy in another one, so each callback is then logged
     * once per layer.
     */
    public static void setProxy(Activity activity, OnWindowListener onWindowListener) {
        if (activity == null) return;
        Window.Callback callback = activity.getWindow().getCallback();
        // Without an existing callback nothing is installed, since the proxy would have nothing to
        // forward to.
        if (callback == null) return;
        WindowCallbackProxy windowCallbackProxy = new WindowCallbackProxy(callback, onWindowListener);
        windowCallbackProxy.mActivity = activity;
        activity.getWindow().setCallback(windowCallbackProxy);
    }

    private WindowCallbackProxy() {
    }

    private WindowCallbackProxy(Window.Callback originCallback, OnWindowListener onWindowListener) {
        this.originCallback = originCallback;
        this.mOnWindowListener = onWindowListener;
    }

    /**
     * Replacing the wrapped callback redirects all later forwarding; with null, the proxy answers
     * false or null to everything.
     */
    public void setOriginCallback(Window.Callback originCallback) {
        this.originCallback = originCallback;
    }

    public void setOnWindowListener(OnWindowListener onWindowListener) {
        this.mOnWindowListener = onWindowListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        L.s("GAME-INNER:" + event.getKeyCode());
        // Back and Home get an extra log line, but the key event still goes to the wrapped
        // callback, whose result decides whether it counts as consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            L.s("GAME-INNER:--ClickBack");
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            L.s("GAME-INNER:--ClickHome");
        }
        // Short-circuits, so with no wrapped callback the event is reported as not handled.
        return originCallback != null && originCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        L.s("GAME-INNER:dispatchKeyShortcutEvent--" + event.getKeyCode());
        return originCallback != null && originCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        L.s("GAME-INNER:dispatchTouchEvent--" + event.getAction());
        // Every touch action is logged before it is forwarded, including each move event.
        return originCallback != null && originCallback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        L.s("GAME-INNER:dispatchTrackballEvent--" + event.getAction());
        return originCallback != null && originCallback.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        L.s("GAME-INNER:dispatchGenericMotionEvent--" + event.getAction());
        return originCallback != null && originCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        L.s("GAME-INNER:dispatchPopulateAccessibilityEvent--" + event.getAction());
        return originCallback != null && originCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        L.s("GAME-INNER:onCreatePanelView--" + featureId);
        // Returning null lets the window use its default panel view.
        return originCallback != null ? originCallback.onCreatePanelView(featureId) : null;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        L.s("GAME-INNER:onCreatePanelMenu--" + featureId + menu.toString());
        return originCallback != null && originCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        L.s("GAME-INNER:onPreparePanel--");
        return originCallback != null && originCallback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        L.s("GAME-INNER:onMenuOpened--");
        return originCallback != null && originCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        L.s("GAME-INNER:onMenuItemSelected--");
        return originCallback != null && originCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        L.s("GAME-INNER:onWindowAttributesChanged--");
        // Void callbacks forward only when a wrapped callback is set and otherwise do nothing.
        if (originCallback != null) originCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        L.s("GAME-INNER:onContentChanged--");
        if (originCallback != null) originCallback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        L.s("GAME-INNER:onWindowFocusChanged--");
        if (originCallback != null) originCallback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        L.s("GAME-INNER:onAttachedToWindow--");
        // The wrapped callback runs first, so the listener sees the window after the activity's
        // own attach handling.
        if (originCallback != null) originCallback.onAttachedToWindow();
        if (mOnWindowListener != null) mOnWindowListener.onAttachedToWindow(mActivity);
    }

    @Override
    public void onDetachedFromWindow() {
        L.s("GAME-INNER:onDetachedFromWindow--");
        if (originCallback != null) originCallback.onDetachedFromWindow();
        // Same order on detach: the wrapped callback first, then the listener with the stored
        // activity.
        if (mOnWindowListener != null) mOnWindowListener.onDetachedFromWindow(mActivity);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        L.s("GAME-INNER:onPanelClosed--");
        if (originCallback != null) originCallback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        L.s("GAME-INNER:onSearchRequested--");
        return originCallback != null && originCallback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        L.s("GAME-INNER:onSearchRequested--");
        // This SearchEvent variant exists from API 23 on; below that it is not forwarded and
        // reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return originCallback != null && originCallback.onSearchRequested(searchEvent);
        }
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        L.s("GAME-INNER:onWindowStartingActionMode--");
        return originCallback != null ? originCallback.onWindowStartingActionMode(callback) : null;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        L.s("GAME-INNER:onWindowStartingActionMode--");
        // The typed variant exists from API 23 on; older releases get null without forwarding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return originCallback != null ? originCallback.onWindowStartingActionMode(callback, type) : null;
        }
        return null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        L.s("GAME-INNER:onActionModeStarted--");
        if (originCallback != null) originCallback.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        L.s("GAME-INNER:onActionModeFinished--");
        if (originCallback != null) originCallback.onActionModeFinished(mode);
    }

    /**
     * Both hooks have empty bodies, so a subclass overrides only the ones it needs; being
     * abstract, the class must be subclassed to be used.
     */
    public static abstract class OnWindowListener {
        public void onAttachedToWindow(Activity activity) {

        }

        public void onDetachedFromWindow(Activity activity) {

        }
    }
}
