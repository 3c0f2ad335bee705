/*
 * Persists the measured screen size, the original display densities and computed
 * DisplayMetricsInfo results in a multi-process MMKV store, so they outlive the process.
 * setContext must run before any other method, because mmkv stays null until then. Every numeric
 * getter returns 0 when a key is absent, and callers treat values <= 0 as not yet recorded.
 */
package exp.xyx.adaptation;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * @describe 缓存类
 */
public class ScreenAdapterCache {

    private final String SCREEN_ADAPTER_SCREEN_WIDTH = "screen_adapter_screen_width";
    private final String SCREEN_ADAPTER_SCREEN_HEIGHT = "screen_adapter_screen_height";
    private final String SCREEN_ADAPTER_ORIGINAL_DENSITY = "screen_adapter_original_density";
    private final String SCREEN_ADAPTER_ORIGINAL_DENSITY_DPI =
            "screen_adapter_original_density_dpi";
    private final String SCREEN_ADAPTER_ORIGINAL_SCALED_DENSITY =
            "screen_adapter_original_scaled_density";
    private MMKV mmkv;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ScreenAdapterCache instance = new ScreenAdapterCache();

    private ScreenAdapterCache() {
    }

    public static ScreenAdapterCache getInstance() {
        return instance;
    }

    public void setContext(Application application) {
        // Keeps MMKV files under the app's files directory. The loader loads each native library
        // by full path from nativeLibraryDir; for libName "mmkv" it loads ".../libmmkv.so".
        MMKV.initialize(application.getFilesDir().getAbsolutePath() + "/mmkv",
                        new MMKV.LibLoader() {
                            @Override
                            public void loadLibrary(String libName) {
                                System.load(new File(application.getApplicationInfo().nativeLibraryDir,
                                                     "lib" + libName
                                                     + ".so").getAbsolutePath());
                            }
                        });
        // MULTI_PROCESS_MODE lets several app processes share the same stored values.
        mmkv = MMKV.mmkvWithID("ScreenAdapterCache", MMKV.MULTI_PROCESS_MODE);
    }


    /**
     * True when either size is missing or the pair was stored with width larger than height, since
     * width is meant to hold the short side.
     */
    boolean isNeedRefreshWidthAndHeight() {
        int screenWidth = getOriginalScreenWidth();
        int screenHeight = getOriginalScreenHeight();
        if (screenWidth <= 0 || screenHeight <= 0) {
            return true;
        }
        return screenWidth > screenHeight;
    }

    /**
     * True if any one of the three density values is missing, which makes ScreenAdapterUtil read
     * all three from the display again.
     */
    boolean checkDensityEmpty() {
        float density = getOriginalDensity();
        float scaledDensity = getOriginalScaledDensity();
        int densityDpi = getOriginalDensityDpi();
        return density <= 0 || scaledDensity <= 0 || densityDpi <= 0;
    }

    void saveOriginalScreenWidth(int width) {
        mmkv.encode(SCREEN_ADAPTER_SCREEN_WIDTH, width);
    }

    void saveOriginalScreenHeight(int height) {
        mmkv.encode(SCREEN_ADAPTER_SCREEN_HEIGHT, height);
    }

    void saveOriginalDensity(float density) {
        mmkv.encode(SCREEN_ADAPTER_ORIGINAL_DENSITY, density);
    }

    void saveOriginalDensityDpi(int densityDpi) {
        mmkv.encode(SCREEN_ADAPTER_ORIGINAL_DENSITY_DPI, densityDpi);
    }

    void saveOriginalScaledDensity(float scaledDensity) {
        mmkv.encode(SCREEN_ADAPTER_ORIGINAL_SCALED_DENSITY, scaledDensity);
    }

    int getOriginalScreenWidth() {
        return mmkv.decodeInt(SCREEN_ADAPTER_SCREEN_WIDTH, 0);
    }

    int getOriginalScreenHeight() {
        return mmkv.decodeInt(SCREEN_ADAPTER_SCREEN_HEIGHT, 0);
    }

    float getOriginalDensity() {
        return mmkv.decodeFloat(SCREEN_ADAPTER_ORIGINAL_DENSITY, 0f);
    }

    int getOriginalDensityDpi() {
        return mmkv.decodeInt(SCREEN_ADAPTER_ORIGINAL_DENSITY_DPI, 0);
    }

    float getOriginalScaledDensity() {
        return mmkv.decodeFloat(SCREEN_ADAPTER_ORIGINAL_SCALED_DENSITY, 0f);
    }

    /**
     * The key is the composite string built in ScreenAdapter.computeAdapterMetrics, stored next to
     * the fixed keys above in the same store.
     */
    void saveDisplayMetricsInfo(String key, DisplayMetricsInfo metricsInfo) {
        mmkv.encode(key, metricsInfo);
    }

    DisplayMetricsInfo getDisplayMetricsInfo(String key) {
        // Returns null when nothing is stored under the key.
        return mmkv.decodeParcelable(key, DisplayMetricsInfo.class, null);
    }

}
