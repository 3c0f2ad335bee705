package fake.utils;

import android.util.Log;

/**
 * A tagged logger: the messages of one call are joined by spaces, a Throwable with its stack.
 */
public class LOG {
    private final String tag;

    public LOG(String tag) {
        this.tag = tag;
    }

    public void i(Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public void e(Object... msgs) {
        Log.e(tag, join(msgs));
    }

    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
        return sb.toString();
    }
}
