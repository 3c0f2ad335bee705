/*
 * Scales each activity's density so a design measured in dp fills the real screen. init first
 * opens the persistent cache, then reads the design width and height in dp from manifest
 * meta-data. It then measures the screen, or reuses a stored result under a key built from design
 * and screen values, and sets Bitmap's default density. Last, it registers lifecycle callbacks
 * that push the metrics into every activity. setBaseOnWidth or setBaseOnHeight must be called
 * before init, because initialize and computeAdapterMetrics read isBaseOnWidth.
 */
package exp.xyx.adaptation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.meta.log.L;

import java.lang.reflect.Field;

public class ScreenAdapter {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ScreenAdapter instance;
    private final String MANIFEST_META_DATA_WIDTH_DP = "screen_adapter_width_dp";
    private final String MANIFEST_META_DATA_HEIGHT_DP = "screen_adapter_height_dp";
    /**
     * Read by the lifecycle callback through ScreenAdapter.this each time an activity is adapted,
     * so it holds whatever init last assigned.
     */
    private DisplayMetricsInfo autoAdapterMetrics;//用于以宽高分别为基准进行适配时使用
    private int designWidthInDp = 0;//设计图纸的dp单位宽度
    private int designHeightInDp = 0;//设计图纸的dp单位高度
    /**
     * The two setters always keep this flag and isBaseOnHeight opposite; the default is to scale
     * by the screen's short side.
     */
    private boolean isBaseOnWidth = true;
    private boolean isBaseOnHeight;

    private ScreenAdapter() {
    }

    public static ScreenAdapter getInstance() {
        if (instance == null) {
            synchronized (ScreenAdapter.class) {
                if (instance == null) {
                    instance = new ScreenAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * 选择以宽度为基准，等比例缩放
     */
    public ScreenAdapter setBaseOnWidth(boolean scaleFlag) {
        // Passing false here means scaling by height, exactly as setBaseOnHeight(true) does.
        isBaseOnWidth = scaleFlag;
        isBaseOnHeight = !scaleFlag;
        return this;
    }

    public ScreenAdapter setBaseOnHeight(boolean scaleFlag) {
        isBaseOnHeight = scaleFlag;
        isBaseOnWidth = !scaleFlag;
        return this;
    }

    public void init(Application application) {
        if (application == null) return;
        // The MMKV store must be opened before computeAdapterMetrics reads or writes it, or the
        // cache getters would dereference a null store.
        ScreenAdapterCache.getInstance().setContext(application);
        // Throws when the meta-data cannot be read or the chosen axis is 0; the exception leaves
        // init before any callback is registered.
        initialize(application);
        autoAdapterMetrics = computeAdapterMetrics(application);
        if (autoAdapterMetrics == null) {
            return;
        }
        setBitmapDefaultDensity(autoAdapterMetrics.getDensityDpi());
        application.registerActivityLifecycleCallbacks(new ScreenAdapterActivityLifecycle() {
            @Override
            public void adapterScreenWithDensity(Activity activity) {
                ScreenAdapterCore.adapterSingleActivity(activity, ScreenAdapter.this.autoAdapterMetrics);
            }
        });
    }

    /**
     * 初始化
     */
    private void initialize(Context context) {
        //获取清单文件数据,判断用户是否自定义了适配参数
        int[] intArray =
                ScreenAdapterUtil.getManifestMetaData(context, MANIFEST_META_DATA_WIDTH_DP,
                                                      MANIFEST_META_DATA_HEIGHT_DP);
        // getManifestMetaData fills absent keys with 0 rather than returning null, so missing
        // meta-data usually reaches the zero check below.
        if (intArray == null) {
            throw new IllegalArgumentException("请在清单文件声明 [ meta-data：" + MANIFEST_META_DATA_WIDTH_DP
                                               + " ] 和 [ meta-data:" + MANIFEST_META_DATA_HEIGHT_DP + " ] 至少一个，值为设计图的DP单位");
        }
        // The indexes follow the order of the key arguments above: width first, then height.
        designWidthInDp = intArray[0];
        designHeightInDp = intArray[1];
        // The design size on the axis chosen by isBaseOnWidth must be non-zero, since
        // autoConvertDensity divides by it.
        if ((isBaseOnWidth ? designWidthInDp : designHeightInDp) == 0) {
            throw new NullPointerException("清单文件中：" + MANIFEST_META_DATA_WIDTH_DP
                                           + "的值或者" + MANIFEST_META_DATA_HEIGHT_DP
                                           + "的必须大于"
                                           + "0");
        }
    }


    /**
     * 获取DisplayMetrics参数信息
     */
    private DisplayMetricsInfo computeAdapterMetrics(Context context) {
        log("获取屏幕的宽高");
        //获取屏幕宽高
        boolean isRefresh = ScreenAdapterUtil.getScreenSize(context);
        // Loads the original densities before the key reads getScaledDensity.
        ScreenAdapterUtil.getDisplayDefaultConfig(context);
        DisplayMetricsInfo displayMetricsInfo;
        // With design 360x640, width basis, screen width 1080 and scaled density 3.3, the key is
        // "360|640|true|1080|3.3". A change in font scale or screen therefore selects a different
        // entry.
        String key = designWidthInDp + "|" + designHeightInDp + "|" + isBaseOnWidth + "|" + (
                isBaseOnWidth ? ScreenAdapterUtil.getScreenWidth() :
                        ScreenAdapterUtil.getScreenHeight())
                     + "|" + ScreenAdapterUtil.getScaledDensity();
        log("缓存适配结果的Key:" + key);
        displayMetricsInfo = ScreenAdapterCache.getInstance().getDisplayMetricsInfo(key);
        //屏幕尺寸刷新过或缓存无效时重新计算
        if (isRefresh || displayMetricsInfo == null || displayMetricsInfo.isEmpty()
            || (displayMetricsInfo.getWidthPixels() <= 0
                || displayMetricsInfo.getHeightPixels() <= 0) || displayMetricsInfo.getWidthPixels() >=
            displayMetricsInfo.getHeightPixels()) {
            ScreenAdapterUtil.getDisplayDefaultConfig(context);
            log("没有缓存的DisplayMetricsInfo");
            // The design size passed matches the axis in use: design width with the short side,
            // design height with the long side.
            displayMetricsInfo =
                    isBaseOnWidth ? ScreenAdapterCore.autoConvertDensity(designWidthInDp, true) :
                            ScreenAdapterCore.autoConvertDensity(designHeightInDp, false);
            // Each distinct key adds its own entry to the store.
            ScreenAdapterCache.getInstance().saveDisplayMetricsInfo(key, displayMetricsInfo);
        } else {
            log("<->有缓存的DisplayMetricsInfo");
        }
        log("计算适配的比例==>" + displayMetricsInfo.toString());
        return displayMetricsInfo;
    }

    private void log(String msg) {
        if (L.DEBUG) {
            L.s("HXX-TAG---" + msg);
        }
    }


    /**
     * 设置Bitmap的默认density
     */
    private static void setBitmapDefaultDensity(int dpi) {
        // Writes the static Bitmap field sDefaultDensity through reflection, so bitmaps created
        // without an explicit density take the adapted dpi. A missing class or field is silently
        // ignored; an access failure is printed.
        try {
            Class bitmapClass = Class.forName("android.graphics.Bitmap");
            Field defaultDensityField = bitmapClass.getDeclaredField("sDefaultDensity");
            defaultDensityField.setAccessible(true);
            defaultDensityField.set(null, dpi);
            // Restores the accessibility flag after the write.
            defaultDensityField.setAccessible(false);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
