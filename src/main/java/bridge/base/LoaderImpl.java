package bridge.base;

import android.content.Context;

import bridgeAPI.MetaCore_;

import fake.utils.LOG;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers the engine's classes by key, for M and C to reach, and starts the engine. Here the
 * engine's classes are found by name on the app's class loader (package "engine"); there is no
 * engine file to read or decrypt.
 */
class LoaderImpl {
    private static final LOG LOG = new LOG("LoaderImpl");
    private static final String ENGINE_PACKAGE = "engine.";
    /** The keys the wrappers and facades name; "Priority.Download" is the nested class Priority$Download. */
    private static final String[] KEYS = {"MetaCore", "MPackageManager", "ActivityService", "MetaService",
            "ApkParser", "ApkCacheManager", "AppPerformanceLog", "XEventBroadcaster", "KibanaHelper", "Mode",
            "FCManager", "BroadcastFilter", "AdsFilter", "ShareIntentHelper", "Priority.Download",
            "MActivityManager", "InstallManager"};
    private static final Map<String, Class<?>> classes = new ConcurrentHashMap<>();
    private static Context base;

    static void init(Context base, HotfixResult hotfixResult) {
        LoaderImpl.base = base;
    }

    /**
     * Registers each engine class found and hands the engine the host context; returns how many
     * classes were found.
     */
    static int loadClasses() {
        ClassLoader loader = LoaderImpl.class.getClassLoader();
        for (String key : KEYS) {
            try {
                classes.put(key, Class.forName(ENGINE_PACKAGE + key.replace('.', '$'), true, loader));
            } catch (ClassNotFoundException ignore) {
                // this engine has no such part
            }
        }
        try {
            MetaCore_.Method_.startup(base);
        } catch (Throwable e) {
            LOG.e("startup failed", e);
        }
        return classes.size();
    }

    static Class<?> classFor(String key) throws ClassNotFoundException {
        Class<?> engineClass = classes.get(key);
        if (engineClass == null) {
            throw new ClassNotFoundException("no engine class is loaded for key " + key);
        }
        return engineClass;
    }

    static boolean onMainProcess() {
        return startEngine();
    }

    static boolean onOtherProcess() {
        return startEngine();
    }

    private static boolean startEngine() {
        try {
            MetaCore_.Method_.startEngine();
            return true;
        } catch (Throwable e) {
            LOG.e("start engine failed", e);
            return false;
        }
    }

    static String getLibVersion() {
        try {
            return MetaCore_.Method_.version();
        } catch (Throwable e) {
            return "";
        }
    }
}
