/*
 * Computes target density values from the screen's pixel size and a design size in dp, and writes
 * them into an activity's resource DisplayMetrics. autoConvertDensity reads the screen and
 * original density through ScreenAdapterUtil, so those values must be measured or stored first.
 * changeFontScaledDensity recomputes only the scaled density of an existing result.
 */
package exp.xyx.adaptation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.meta.log.L;

/**
 * @describe 适配核心类
 */
public final class ScreenAdapterCore {


    /**
     * 适配当前单个Activity
     *
     * @param activity          需要适配的页面
     * @param displayMetricsInfo 适配结果
     */
    public static void adapterSingleActivity(Activity activity,
                                             DisplayMetricsInfo displayMetricsInfo) {
        // A null activity is skipped, but displayMetricsInfo must be non-null, because its
        // toString is called next.
        if (activity == null) {
            log("ScreenAdapter==》activity must be not null");
            return;
        }
        log("ScreenAdapter==》" + activity.getLocalClassName() + ":" + displayMetricsInfo.toString());
        // Mutates the activity's shared Resources metrics in place, so later dp and sp conversions
        // through those resources use the adapted values.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        displayMetrics.density = displayMetricsInfo.getDensity();
        displayMetrics.densityDpi = displayMetricsInfo.getDensityDpi();
        displayMetrics.scaledDensity = displayMetricsInfo.getScaledDensity();
    }

    /**
     * 根据设计图尺寸计算适配的密度
     *
     * @param designSize   设计图纸的尺寸DP值
     * @param isBaseOnWidth 屏幕较窄的边作为基准
     */
    public static DisplayMetricsInfo autoConvertDensity(float designSize, boolean isBaseOnWidth) {
        int screenWidth = ScreenAdapterUtil.getScreenWidth();
        int screenHeight = ScreenAdapterUtil.getScreenHeight();
        //计算实际比例
        float wholeSize = isBaseOnWidth ? Math.min(screenWidth, screenHeight) :
                Math.max(screenWidth, screenHeight);
        // Example: short side 1080 px over a 360 dp design gives density 3.0.
        float targetDensity = wholeSize / designSize;
        // Keeps the user's font scale: with original scaled density 3.3 and density 3.0 the ratio
        // is 1.1, so 3.0 * 1.1 = 3.3.
        float targetScaledDensity =
                targetDensity * (ScreenAdapterUtil.getScaledDensity()
                                 / ScreenAdapterUtil.getDensity());
        // DENSITY_DEFAULT is 160, so density 3.0 gives 480; fractions are truncated.
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        DisplayMetricsInfo displayMetricsInfo =
                new DisplayMetricsInfo(targetDensity, targetDensityDpi,
                                       targetScaledDensity);
        // Width and height are stored as short and long side, which the cache validity check in
        // ScreenAdapter relies on.
        displayMetricsInfo.setWidthPixels(Math.min(screenWidth, screenHeight));
        displayMetricsInfo.setHeightPixels(Math.max(screenWidth, screenHeight));
        return displayMetricsInfo;
    }


    /**
     * 只改变字体大小，不改变密度大小（因为改变密度大小，View的大小也会改变）
     *
     * @param displayMetricsInfo 存储适配信息的结构
     * @param fontScale          传入作为参考的字体大小比例值 {@link
     *                           android.content.res.Configuration#fontScale}
     */
    public static void changeFontScaledDensity(DisplayMetricsInfo displayMetricsInfo,
                                               float fontScale) {

        // The result is fontScale times adapted density, e.g. 1.2 * 2.88 = 3.456.
        float targetScaledDensity = fontScale;
        //计算当前字体与标准字体的比例差
        targetScaledDensity =
                targetScaledDensity * displayMetricsInfo.getDensity();
        // Changes the passed object in place; activities see it only when adapterSingleActivity
        // runs again with this object.
        displayMetricsInfo.setScaledDensity(targetScaledDensity);
    }


    private static void log(String message) {
        if (L.DEBUG) {
            L.s("HXX-TAG---" + message);
        }
    }

}
