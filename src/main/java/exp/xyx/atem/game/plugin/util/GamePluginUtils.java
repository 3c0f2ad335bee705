/*
 * Decides whether a package name carries the Android or Google Android prefix so that callers can
 * skip it, and converts dp values to pixels for the current display.
 */
package exp.xyx.atem.game.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

public class GamePluginUtils {
    private static final String ANDROID_PACKAGE_NAME_PREFIX = "com.android";
    private static final String GOOGLE_PACKAGE_NAME_PREFIX = "com.google.android";

    public static boolean isFilterApp(String packageName) {
        if (!TextUtils.isEmpty(packageName) && packageName.startsWith(GOOGLE_PACKAGE_NAME_PREFIX)) return true;
        // A plain prefix match with no dot boundary, so a name like com.androidgame is matched
        // too; null or empty names never match.
        if (!TextUtils.isEmpty(packageName) && packageName.startsWith(ANDROID_PACKAGE_NAME_PREFIX)) return true;
        return false;
    }

    public static boolean isFilterApp(Context context) {
        if (context == null) return false;
        final String packageName = context.getPackageName();
        return isFilterApp(packageName);
    }

    public static int dpToPx(Context context, int dp) {
        // The float result is truncated toward zero; at density 1.5, 38 dp becomes 57 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
