/*
 * Stand-in for Fabric's SafeToast (io.fabric.sdk.android:fabric), which is not served: a plain
 * Toast with the one member the app calls.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.widget.Toast;

public class SafeToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
