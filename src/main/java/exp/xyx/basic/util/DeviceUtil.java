/*
 * Static getters that read the device through BasicApp.mContext, so all but getNavigationBarHeight
 * need the Application's onCreate to have run first. Screen size comes from the app's display
 * metrics, and the navigation bar height comes from a platform dimension resource. getOnlyYou
 * folds three of the getters into one name-based UUID.
 */
package exp.xyx.basic.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.Charset;
import java.util.UUID;

import exp.xyx.basic.app.BasicApp;

/**
 * Device facts for analytics and layout. Every String getter returns a non-null value.
 */
public class DeviceUtil {

    public static int getDisplayWidth() {
        // This is the width in pixels from the current display metrics, so it changes with
        // orientation.
        return BasicApp.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return BasicApp.mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the method then returns
        // 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) BasicApp.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // no READ_PHONE_STATE permission, or no phone
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getANDROID_ID() {
        String id = Settings.Secure.getString(BasicApp.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null, which becomes "" so callers can concatenate the result.
        return id == null ? "" : id;
    }

    public static String getBRAND() {
        // String.valueOf turns a null Build field into the text "null" rather than null.
        return String.valueOf(Build.BRAND);
    }

    public static String getPhoneModel() {
        return String.valueOf(Build.MODEL);
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getOsAPILevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * One id per device: the same android id, brand and model give the same value.
     */
    public static String getOnlyYou() {
        // When the android id is "", the seed is brand plus model alone; for example, brand "b"
        // and model "m" give the seed "bm".
        String seed = getANDROID_ID() + getBRAND() + getPhoneModel();
        // nameUUIDFromBytes gives a version 3, MD5-based UUID, so equal seeds always map to the
        // same 36-character text.
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
