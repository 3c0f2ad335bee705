package exp.xyx.core.xevent;

import android.content.Intent;

import com.meta.log.L;

/**
 * The event bus's debug log, on while L.DEBUG is.
 */
class XEventLog {

    static boolean isLog() {
        return L.DEBUG;
    }

    static void i(String tag, Object... msg) {
        L.i(tag, msg);
    }

    static void showIntent(String tag, String msg, Intent intent) {
        L.i(tag, msg, intent, intent == null ? null : intent.getExtras());
    }
}
