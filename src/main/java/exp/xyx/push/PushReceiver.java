/*
 * Logs an analytics event each time the app receives the broadcast for a dismissed push
 * notification. A caller registers a receiver at runtime with registerReceiver, keeps the returned
 * instance, and later passes it to unRegisterReceiver. onReceive filters on the delete action and
 * hands the intent's extras to analytics, which adds the push type when one is present.
 */
package exp.xyx.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;

/**
 * Registered at runtime for DELETE_ACTION, sent when a push notification is dismissed. Every other
 * action is ignored.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION = "atem.fcm.push.action";
    public static final String DELETE_ACTION = ACTION + ".delete";

    /**
     * Returns null without registering when context is null; otherwise the caller owns the
     * returned receiver and must unregister it on the same context.
     */
    public static PushReceiver registerReceiver(Context context) {
        if (context == null) {
            return null;
        }
        PushReceiver receiver = new PushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DELETE_ACTION);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unRegisterReceiver(Context context, BroadcastReceiver br) {
        if (context != null && br != null) {
            context.unregisterReceiver(br);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, DELETE_ACTION)) {
            L.s("PUSH-DELETE:");
            analytics(context, intent.getExtras());
        }
    }

    private void analytics(Context context, Bundle data) {
        Analytics.EventBuilder builder = Analytics.event("event_destroy_push");
        // The type field is added only when the extras hold a non-empty string under that key;
        // otherwise the event is still sent, just without it.
        if (data != null && data.containsKey("type")) {
            String type = data.getString("type");
            if (!TextUtils.isEmpty(type)) {
                builder.put("type", type);
                L.s("PUSH-DELETE-TYPE:" + type);
            }
        }
        builder.send(context);
    }
}
