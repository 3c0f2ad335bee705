/*
 * Wraps a value that is handed out at most once: the first getContentIfNotHandled call returns it
 * and sets the handled flag, and every later call gets null, even when the content itself was
 * null.
 */
package exp.xyx.base.livedata;

import com.meta.log.L;

/**
 * Use for commands which will handle only once
 *
 */
public class SingleDataWrapper<T> {

    private static final String TAG = "SingleDataWrapper";

    private boolean hasBeenHandled = false;
    private T content;

    public SingleDataWrapper(T content) {
        this.content = content;
    }

    public boolean isHasBeenHandled() {
        return hasBeenHandled;
    }

    public T getContentIfNotHandled() {
        if (isHasBeenHandled()) {
            L.d(TAG, "Get content is already handled");
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
