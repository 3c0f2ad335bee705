package exp.xyx.atemad;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the rewarded ads: each reward takes the next index, which is handed to the save
 * listener so it survives restarts.
 */
public class AtemID {
    private static final AtomicInteger id = new AtomicInteger();
    private static OnSaveListener onSaveListener;

    public static void setOnSaveListener(OnSaveListener listener) {
        onSaveListener = listener;
    }

    /** Restores the stored count. */
    public static void set(int value) {
        id.set(value);
    }

    public static int addAndGet(int delta) {
        int value = id.addAndGet(delta);
        if (onSaveListener != null) {
            onSaveListener.onSave(value);
        }
        return value;
    }

    public interface OnSaveListener {
        void onSave(int id);
    }
}
