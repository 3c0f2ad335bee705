package exp.xyx.basic.app;

import android.app.Application;
import android.content.Context;

import exp.xyx.basic.BuildConfig;
import exp.xyx.tools.ConfigData;

/**
 * The app's Application: holds the app-wide values the code reads and starts each part at launch.
 */
public class BasicApp extends Application {

    public static Context mContext;
    public static boolean DEBUG = BuildConfig.DEBUG;
    public static int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static String APP_CHANNEL_ID = "default";
    public static String TD_APP_ID = "YOUR_APP_ID";
    public static String DEFAULT_PACKAGE_NAME;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        DEFAULT_PACKAGE_NAME = getPackageName();
        ConfigData.init(this);
    }
}
