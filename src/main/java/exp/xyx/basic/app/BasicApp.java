/*
 * Application subclass that publishes app-wide statics and starts the app's parts in onCreate.
 * mContext and DEFAULT_PACKAGE_NAME are set before anything else, since classes such as DeviceUtil
 * and VEnvironment read BasicApp.mContext. Storage (ConfigData, DBData) comes up next, then the
 * bridge helper and the hotfix loader, downloads and screen adaptation, and then the HTTP layer,
 * analytics, activity callbacks and push. Every request from the HTTP layer passes through the
 * serverSetting interceptor, which can point the listed hosts at another server.
 */
package exp.xyx.basic.app;

import android.app.Application;
import android.content.Context;

import com.meta.log.L;
import com.meta.net.http.HttpInitialize;

import java.util.Arrays;
import java.util.List;

import bridge.Helper;
import bridge.base.HotfixResult;
import bridge.base.Loader;
import exp.xyx.adaptation.ScreenAdapter;
import exp.xyx.atem.game.plugin.GamePluginManager;
import exp.xyx.analytics.Analytics;
import exp.xyx.atemdata.DBData;
import exp.xyx.base.other.DownloadGameTips;
import exp.xyx.basic.BuildConfig;
import exp.xyx.basic.analytics.CommonInterceptor;
import exp.xyx.basic.analytics.GoogleAnalyticsClient;
import exp.xyx.basic.analytics.ServerAnalyticsClient;
import exp.xyx.basic.analytics.TDAnalyticsClient;
import exp.xyx.basic.analytics.TEAAnalyticsInterceptor;
import exp.xyx.basic.business.ActiveUserAnalytics;
import exp.xyx.basic.business.AtemActivityLifeCallback;
import exp.xyx.basic.business.InstallFrom;
import exp.xyx.basic.business.LocationUtil;
import exp.xyx.basic.data.Constants;
import exp.xyx.basic.util.AppUseManager;
import exp.xyx.basic.util.SessionId;
import exp.xyx.game.download.DownloadManager;
import exp.xyx.push.PushReceiver;
import exp.xyx.tools.ConfigData;
import exp.xyx.tools.ConfigDataCacheStorage;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The app's Application: holds the app-wide values the code reads and starts each part at launch.
 */
public class BasicApp extends Application {

    /**
     * Null until onCreate runs; static helpers elsewhere reach the app through it.
     */
    public static Context mContext;
    /**
     * Build values are copied into non-final statics, so code can change them at run time.
     */
    public static boolean DEBUG = BuildConfig.DEBUG;
    public static int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static String APP_CHANNEL_ID = "default";
    public static String TD_APP_ID = "YOUR_APP_ID";
    public static String DEFAULT_PACKAGE_NAME;

    /**
     * The setting (a system property) that points every server host the code names at one
     * server, e.g. http://127.0.0.1:8080. Unset, the code's own URLs stay.
     */
    public static final String SERVER_SETTING = "app.server";
    /**
     * Only these exact host names are redirected; a subdomain such as a.cdn.example doesn't match.
     */
    private static final List<String> SERVER_HOSTS = Arrays.asList("oversea.gamehost.example", "cdn.example",
            "push.analytics.example", "collector.example", "extreme-ip-lookup.com");

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        DEFAULT_PACKAGE_NAME = getPackageName();
        // ConfigData is set up before the HTTP layer gets ConfigDataCacheStorage, which saves and
        // reads through it.
        ConfigData.init(this);
        DBData.init(this);
        Helper.inst.init(this);
        Loader.inst.start(this, new HotfixResult());
        // GamePluginManager.init goes to the loader started on the line above, and the loader
        // decides when it runs.
        Loader.inst.waitForComplete(GamePluginManager::init);
        DownloadManager.get().init(this);
        ScreenAdapter.getInstance().init(this);
        AppUseManager.USE_APP();
        SessionId.updateSessionId();
        HttpInitialize.Builder.create()
                .setDebug(DEBUG)
                .baseUrl(Constants.BASE_URL)
                .defaultCacheStorage(new ConfigDataCacheStorage())
                .interceptor(serverSetting())
                .HttpLogger(message -> L.d("--HTTP--", message))
                .build();
        new Analytics.Builder()
                .registerInterceptor(new CommonInterceptor())
                .registerInterceptor(new TEAAnalyticsInterceptor())
                .registerClient(new ServerAnalyticsClient())
                .registerClient(new GoogleAnalyticsClient())
                .registerClient(new TDAnalyticsClient())
                .initialize(this);
        registerActivityLifecycleCallbacks(new AtemActivityLifeCallback());
        registerActivityLifecycleCallbacks(DownloadGameTips.INSTANCE);
        ActiveUserAnalytics.get().start();
        InstallFrom.Companion.getInstance().initApi(this);
        LocationUtil.location();
        PushReceiver.registerReceiver(this);
    }

    private static Interceptor serverSetting() {
        return chain -> {
            Request request = chain.request();
            // The property is read on every request, so a value set at run time applies from the
            // next request; when it is unset or isn't an http or https URL, parse gives null and
            // the request is left unchanged.
            HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_SETTING, ""));
            if (server != null && SERVER_HOSTS.contains(request.url().host())) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        };
    }
}
