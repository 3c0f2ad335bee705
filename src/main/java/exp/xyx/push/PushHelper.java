package exp.xyx.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import exp.xyx.analytics.Analytics;

/**
 * Reads a push notification that the user opened: the push service (FCM) hands the message's data
 * to the launch intent as extras, with its message id, and data values arrive as strings.
 */
public class PushHelper {
    private static final String MESSAGE_ID = "google.message_id";

    public static boolean isPushIntent(Bundle extras) {
        return extras != null && extras.containsKey(MESSAGE_ID);
    }

    public static boolean isPushIntent(Intent intent) {
        return intent != null && isPushIntent(intent.getExtras());
    }

    /**
     * An int value of the push data, given as a number or as its text; the default when it is
     * missing or not a number.
     */
    public static int getBundleInt(Bundle extras, String key, int defaultValue) {
        Object value = extras == null ? null : extras.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Records that the push was opened, with its type.
     */
    public static void processAction(Activity activity, Bundle extras) {
        String type = extras.getString("type");
        Analytics.event("event_push_open").put("type", TextUtils.isEmpty(type) ? "" : type).send(activity);
    }
}
