/*
 * Reads integer manifest meta-data and the real display metrics. Each measured value is kept both
 * in a static field and in ScreenAdapterCache. The measuring methods query the display only when
 * the cache reports values missing, so after a first run most values come from storage. The
 * getters prefer stored values and fall back to the static fields.
 */
package exp.xyx.adaptation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenAdapterUtil {
    /**
     * These fields stay 0 until getScreenSize or getDisplayDefaultConfig measures in this process.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static float density;
    private static int densityDpi;
    private static float scaledDensity;


    /**
     * 获取清单文件meta参数
     */
    static int[] getManifestMetaData(Context context, String... data) {
        // null is returned only when context or data is null or data is empty. Otherwise the array
        // has one entry per key, with 0 for a key that is absent, and all zeros when metaData is
        // missing or the package lookup fails.
        int[] numberList = null;
        if (context == null || data == null) {
            return null;
        }
        try {
            if (data.length > 0) {
                numberList = new int[data.length];
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(context.getPackageName(),
                                                              PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        Bundle metaDataBundle = applicationInfo.metaData;
                        for (int i = 0; i < data.length; i++) {
                            // The containsKey check gives 0 for keys the manifest does not
                            // declare.
                            numberList[i] = metaDataBundle.containsKey(data[i]) ?
                                    applicationInfo.metaData.getInt
                                            (data[i]) : 0;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return numberList;
    }


    static boolean getScreenSize(Context context) {
        // When stored width and height are valid and in short/long order, no measuring happens and
        // false tells the caller nothing was refreshed.
        boolean firstUse = ScreenAdapterCache.getInstance().isNeedRefreshWidthAndHeight();
        if (!firstUse) {
            return false;
        }
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // On API 17 and above getRealMetrics includes system decoration such as the navigation
            // bar; older releases only offer getMetrics, which excludes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }
            // Normalised to short and long side, so a landscape reading of 2340x1080 is stored as
            // width 1080, height 2340.
            screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
            ScreenAdapterCache.getInstance().saveOriginalScreenWidth(screenWidth);
            ScreenAdapterCache.getInstance().saveOriginalScreenHeight(screenHeight);
        }
        // Returns true even when no WindowManager was available and nothing was measured.
        return true;
    }

    static void getDisplayDefaultConfig(Context context) {
        // Once all three values are stored, later calls return at once, so the values first
        // recorded keep being used.
        boolean firstUse = ScreenAdapterCache.getInstance().checkDensityEmpty();
        if (!firstUse) {
            return;
        }
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }
            density = dm.density;
            ScreenAdapterCache.getInstance().saveOriginalDensity(density);
            densityDpi = dm.densityDpi;
            ScreenAdapterCache.getInstance().saveOriginalDensityDpi(densityDpi);
            scaledDensity = dm.scaledDensity;
            ScreenAdapterCache.getInstance().saveOriginalScaledDensity(scaledDensity);
        }
    }

    /**
     * Prefers the persisted value; the static fallback is 0 if nothing was measured in this
     * process. The three getters below work the same way.
     */
    public static int getScreenWidth() {
        int width = ScreenAdapterCache.getInstance().getOriginalScreenWidth();
        if (width <= 0) {
            width = screenWidth;
        }
        return width;
    }

    public static int getScreenHeight() {
        int height = ScreenAdapterCache.getInstance().getOriginalScreenHeight();
        if (height <= 0) {
            height = screenHeight;
        }
        return height;
    }

    public static float getDensity() {
        float density1 = ScreenAdapterCache.getInstance().getOriginalDensity();
        if (density1 <= 0) {
            density1 = density;
        }
        return density1;
    }

    public static int getDensityDpi() {
        int densityDpi1 = ScreenAdapterCache.getInstance().getOriginalDensityDpi();
        if (densityDpi1 <= 0) {
            densityDpi1 = densityDpi;
        }
        return densityDpi1;
    }

    public static float getScaledDensity() {
        float scaledDensity1 = ScreenAdapterCache.getInstance().getOriginalScaledDensity();
        if (scaledDensity1 <= 0) {
            scaledDensity1 = scaledDensity;
        }
        return scaledDensity1;
    }
}
