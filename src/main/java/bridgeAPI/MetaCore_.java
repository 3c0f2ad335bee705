/*
 * Exposes two static facades, both built on handles created from one shared Config whose key is
 * "MetaCore". In Method_, each public method passes its arguments unchanged to its own M handle's
 * call and casts the result to the Java type it declares. In Field_, each value has a separate
 * getter handle and setter handle from C, used in pairs. The handles are created in static
 * initializers, so they all exist before any wrapper body runs. Nothing here holds state beyond
 * these handles, so the effect of any call depends entirely on what the handles do.
 */
package bridgeAPI;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.ResultReceiver;

import bridge.base.BridgeCallback;
import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Holds nothing but the shared cfg and the two nested facades, and it has no instance fields or
 * methods. Callers reach everything through static calls such as
 * MetaCore_.Method_.isAppAlive(name) or MetaCore_.Field_.processName().
 */
public class MetaCore_ {

    /**
     * Is private static final, and the static initializers of both nested classes read it. Reading
     * this non-constant static field first forces MetaCore_ itself to initialize, so cfg is
     * already assigned when the first handle is created. Replacing it with a per-call instance
     * would give every handle its own Config object instead of one shared one.
     */
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "MetaCore";
        }
    };

    /**
     * Maps every public static method to one dedicated M handle, created with cfg and the exact
     * parameter types of that method, with primitive parameters declared through the TYPE
     * constants. Each body is a single call that forwards its arguments in declaration order and,
     * where the method returns a value, casts the result. Java picks between overloads at compile
     * time, and each overload owns a differently named handle.
     */
    public static class Method_ {
        /**
         * All of these initializers run once, in textual order, the first time any Method_ member
         * is used. If one M.create throws, class initialization fails with
         * ExceptionInInitializerError and any later use of Method_ fails with
         * NoClassDefFoundError, so a problem with a single handle disables every wrapper.
         */
        private static M autoEngineCall = M.create(cfg);
        private static M getULGActivityCall = M.create(cfg, String.class);
        private static M isULAppAliveCall = M.create(cfg, String.class);
        private static M isULProcessActiveCall = M.create(cfg);
        /**
         * Has the same parameter list, Activity then int, as acceptActivityCall two lines below.
         * The types therefore do not tell these two handles apart, and onMetaActivity and
         * accept(Activity, int) must each keep pointing at their own handle.
         */
        private static M onMetaActivityCall = M.create(cfg, Activity.class, Integer.TYPE);
        private static M acceptLongCall = M.create(cfg, Long.TYPE);
        private static M acceptActivityCall = M.create(cfg, Activity.class, Integer.TYPE);
        private static M acceptIntentCall = M.create(cfg, Intent.class);
        private static M acceptStringsCall = M.create(cfg, String.class, String.class);
        private static M acceptBooleanCall = M.create(cfg, Boolean.TYPE);
        private static M addComponentDelegateCall = M.create(cfg, BridgeCallback.class);
        private static M addSpecialPackageCall = M.create(cfg, String.class);
        /**
         * Three handles with the identical Collection parameter, so a wrapper wired to the wrong
         * one of the three would still compile and run without any type error.
         */
        private static M allowHttpKeywordsCall = M.create(cfg, Collection.class);
        private static M allowHttpSuffixesCall = M.create(cfg, Collection.class);
        private static M allowHttpHostsCall = M.create(cfg, Collection.class);
        private static M cacheCall = M.create(cfg);
        private static M callAppLoggerCall = M.create(cfg, String.class);
        /**
         * Declares the same int, int pair as acceptIntIntCall. categoryExam discards its result
         * while accept(int, int) casts its result to List, so swapping the handles would change
         * what callers receive.
         */
        private static M categoryExamCall = M.create(cfg, Integer.TYPE, Integer.TYPE);
        private static M createAdDexCall = M.create(cfg, Context.class);
        /**
         * Has exactly the same four parameter types as removeShortcutCall. Only the field name
         * separates creating a shortcut from removing one.
         */
        private static M createShortcutIntentCall = M.create(cfg, Integer.TYPE, String.class, Intent.class, BridgeCallback.class);
        private static M createShortcutCallbackCall = M.create(cfg, Integer.TYPE, String.class, BridgeCallback.class);
        private static M deleteCall = M.create(cfg);
        private static M deleteStringCall = M.create(cfg, String.class);
        private static M deleteUserDataCacheCall = M.create(cfg, String.class);
        private static M deleteUserDataCacheAllCall = M.create(cfg);
        private static M disableInternalGStoreCall = M.create(cfg);
        private static M dismissActivityCall = M.create(cfg, WeakReference.class);
        private static M downloadAdsApkCall = M.create(cfg, String.class);
        private static M enableULCall = M.create(cfg);
        private static M getActivePackageNameCall = M.create(cfg);
        private static M getActivityManagerCall = M.create(cfg);
        private static M getCdnUrlCall = M.create(cfg, String.class, String.class);
        private static M getInstalledAppPackageNamesCall = M.create(cfg);
        private static M getInstalledPackagesVCall = M.create(cfg, Integer.TYPE, Integer.TYPE);
        private static M getLaunchIntentCall = M.create(cfg, String.class, Integer.TYPE);
        private static M getPackageAppInfoCall = M.create(cfg, Intent.class);
        private static M getPackageInfoVCall = M.create(cfg, String.class, Integer.TYPE, Integer.TYPE);
        private static M getPluginClassLoaderCall = M.create(cfg, Context.class);
        /**
         * Eight pre-update handles all take one String and are all cast to File by their wrappers.
         * A wrapper bound to the wrong one of them would quietly return a different file with no
         * compile-time or cast error.
         */
        private static M getPreUpdateBaseFileCall = M.create(cfg, String.class);
        private static M getPreUpdateCacheFileCall = M.create(cfg, String.class);
        private static M getPreUpdateDirectoryCall = M.create(cfg, String.class);
        private static M getPreUpdateFinishFileCall = M.create(cfg, String.class);
        private static M getPreUpdateLibDirectoryCall = M.create(cfg, String.class);
        private static M getPreUpdateOatFileCall = M.create(cfg, String.class);
        private static M getPreUpdatePrivateDirectoryCall = M.create(cfg, String.class);
        private static M getPreUpdateSignatureFileCall = M.create(cfg, String.class);
        private static M getProcessNameCall = M.create(cfg);
        private static M getRequestPermissionsCall = M.create(cfg, String.class);
        private static M getUserCategoryCall = M.create(cfg);
        private static M getUserCategoryStringCall = M.create(cfg);
        private static M getVisibleOutsidePackagesCall = M.create(cfg);
        private static M getWechatShareGuideCall = M.create(cfg);
        private static M initUrlCall = M.create(cfg, Intent.class);
        private static M initializeCall = M.create(cfg);
        private static M installPostProcessCall = M.create(cfg, File.class, String.class);
        private static M installSilenceCall = M.create(cfg, String.class, String.class);
        private static M installStreamingAppLocalCall = M.create(cfg, String.class, String.class, String.class);
        private static M isAppAliveCall = M.create(cfg, String.class);
        private static M isIORelocateWorkCall = M.create(cfg);
        private static M isInternalGStoreDisabledCall = M.create(cfg);
        private static M isKeepOriginDeviceInfoCall = M.create(cfg);
        private static M isOutsidePackageInvisibleCall = M.create(cfg, String.class);
        private static M isReadPersistenceDataCompleteCall = M.create(cfg);
        private static M isSpecialPackageCall = M.create(cfg, String.class);
        private static M isStreamingApkCall = M.create(cfg, String.class);
        private static M isULAppCall = M.create(cfg, String.class);
        private static M isULProcessCall = M.create(cfg);
        private static M killULProcessCall = M.create(cfg);
        private static M launchCall = M.create(cfg);
        private static M launchOnceCall = M.create(cfg, String.class);
        private static M loadCall = M.create(cfg);
        private static M makeCall = M.create(cfg);
        private static M needAutoAdDexCall = M.create(cfg);
        private static M onMetaAppCreateCall = M.create(cfg, Application.class);
        private static M pickBooleanCall = M.create(cfg, Boolean.TYPE);
        private static M preUpdateCall = M.create(cfg, File.class);
        private static M prepareAppCallbackCall = M.create(cfg, Intent.class, BridgeCallback.class, Integer.TYPE);
        private static M prepareAppCallbackFlagCall = M.create(cfg, Intent.class, BridgeCallback.class, Integer.TYPE, Boolean.TYPE);
        private static M prepareAppFromAssetsCall = M.create(cfg, String.class, String.class, Boolean.TYPE, BridgeCallback.class);
        private static M prepareWxQQCall = M.create(cfg, Integer.TYPE);
        private static M removePrepareAppCall = M.create(cfg, String.class);
        private static M removeShortcutCall = M.create(cfg, Integer.TYPE, String.class, Intent.class, BridgeCallback.class);
        private static M reportPCall = M.create(cfg, Integer.TYPE);
        private static M resetStreamingAppLocalCall = M.create(cfg, String.class);
        private static M resolveActivityInfoCall = M.create(cfg, Intent.class, Integer.TYPE);
        private static M resumeAllPrepareCall = M.create(cfg);
        private static M selectStringCall = M.create(cfg, String.class);
        private static M selectDefaultCall = M.create(cfg);
        private static M sendBroadcastCall = M.create(cfg, Intent.class);
        private static M setActivePackageNameCall = M.create(cfg, String.class);
        /**
         * The parameter is declared as java.lang.reflect.Method, so the wrapper hands over a
         * Method object itself rather than invoking it.
         */
        private static M setAppLoggerCall = M.create(cfg, Method.class);
        private static M setDefaultComponentDelegateCall = M.create(cfg);
        private static M setHookEnableCall = M.create(cfg, Boolean.TYPE);
        private static M setKeepOriginDeviceInfoCall = M.create(cfg, Boolean.TYPE);
        private static M setLabelPrefixCall = M.create(cfg, String.class);
        private static M setMetaConfigCall = M.create(cfg, Integer.TYPE, Object.class);
        private static M setPluginClassLoaderCall = M.create(cfg, ClassLoader.class);
        private static M setPrepareAppBackEnableCall = M.create(cfg, Boolean.TYPE);
        /**
         * This is the only handle declared with an array parameter type. Its wrapper has to pass
         * the array as one argument, as explained at setRedirectShare.
         */
        private static M setRedirectShareCall = M.create(cfg, String[].class);
        private static M setUserCategoryCapacityCall = M.create(cfg, Integer.TYPE);
        private static M setWechatShareGuideCall = M.create(cfg, Boolean.TYPE);
        private static M showIntCall = M.create(cfg, Integer.TYPE);
        private static M showBooleanCall = M.create(cfg, Boolean.TYPE);
        private static M startEngineCall = M.create(cfg);
        private static M startupCall = M.create(cfg, Context.class);
        private static M stopAllPrepareCall = M.create(cfg);
        private static M stopPrepareAppCall = M.create(cfg, String.class);
        private static M streamingPreDownloadInsertCall = M.create(cfg, String.class);
        private static M streamingPreDownloadWaitCall = M.create(cfg, Long.TYPE);
        private static M supportGMSCall = M.create(cfg);
        private static M testCall = M.create(cfg);
        private static M transmitActivityCall = M.create(cfg, WeakReference.class);
        private static M tryLaunchULAppIntentCall = M.create(cfg, Intent.class);
        private static M tryLaunchULAppStringCall = M.create(cfg, String.class);
        private static M uninstallAllCall = M.create(cfg);
        private static M uninstallAllBooleanCall = M.create(cfg, Boolean.TYPE);
        private static M uninstallOrDeleteCall = M.create(cfg, String.class);
        private static M uninstallOrDeleteBooleanCall = M.create(cfg, String.class, Boolean.TYPE);
        private static M uninstallPackageCompletelyCall = M.create(cfg, String.class);
        private static M uninstallUselessCall = M.create(cfg, Integer.TYPE);
        private static M updateAdDexCall = M.create(cfg, Context.class);
        private static M versionCall = M.create(cfg);
        private static M waitForEngineCall = M.create(cfg);
        private static M isAppProcessNameCall = M.create(cfg, String.class);
        private static M acceptIntStringCall = M.create(cfg, Integer.TYPE, String.class);
        private static M acceptStringIntCall = M.create(cfg, String.class, Integer.TYPE);
        private static M acceptIntCall = M.create(cfg, Integer.TYPE);
        private static M acceptIntIntCall = M.create(cfg, Integer.TYPE, Integer.TYPE);
        private static M acceptIntStringFlagCall = M.create(cfg, Integer.TYPE, String.class, Boolean.TYPE);
        private static M acceptStringIntReceiverCall = M.create(cfg, String.class, Integer.TYPE, ResultReceiver.class);
        private static M addVisibleOutsidePackageCall = M.create(cfg, String.class);
        private static M cacheStringCall = M.create(cfg, String.class);
        private static M checkSelfPermissionCall = M.create(cfg, String.class, Boolean.TYPE);
        private static M cleanPackageDataCall = M.create(cfg, String.class, Integer.TYPE);
        private static M clearAppRequestListenerCall = M.create(cfg);
        private static M detectProcessTypeCall = M.create(cfg);
        private static M extendStringCall = M.create(cfg, String.class);
        private static M extendCall = M.create(cfg);
        private static M getContextCall = M.create(cfg);
        private static M getEngineProcessNameCall = M.create(cfg);
        private static M getGidsCall = M.create(cfg);
        private static M getHostApplicationInfoCall = M.create(cfg);
        private static M getHostPkgCall = M.create(cfg);
        private static M getInitLockCall = M.create(cfg);
        private static M getInstalledAppCountCall = M.create(cfg);
        private static M getInstalledAppsCall = M.create(cfg, Integer.TYPE);
        private static M getInstalledAppsAsUserCall = M.create(cfg, Integer.TYPE, Integer.TYPE);
        private static M getMainProcessNameCall = M.create(cfg);
        private static M getPackageInstalledUsersCall = M.create(cfg, String.class);
        private static M getPackageManagerCall = M.create(cfg);
        private static M getRecentTasksExCall = M.create(cfg, Integer.TYPE, Integer.TYPE);
        private static M getResourcesCall = M.create(cfg, String.class);
        private static M getRunningAppProcessesExCall = M.create(cfg);
        private static M getRunningTasksExCall = M.create(cfg, Integer.TYPE);
        private static M getTargetSdkVersionCall = M.create(cfg);
        private static M getUidForSharedUserCall = M.create(cfg, String.class);
        private static M getUnHookPackageManagerCall = M.create(cfg);
        private static M installPackageAsUserCall = M.create(cfg, Integer.TYPE, String.class);
        private static M is64BitEngineCall = M.create(cfg);
        private static M is64BitEngineInstalledCall = M.create(cfg);
        private static M is64bitHelperProcessCall = M.create(cfg);
        private static M isAppInstalledCall = M.create(cfg, String.class);
        private static M isAppInstalledAsUserCall = M.create(cfg, Integer.TYPE, String.class);
        private static M isAppRunningCall = M.create(cfg, String.class, Integer.TYPE, Boolean.TYPE);
        private static M isChildProcessCall = M.create(cfg);
        private static M isEngineLaunchedCall = M.create(cfg);
        private static M isMainProcessCall = M.create(cfg);
        private static M isOutsideInstalledCall = M.create(cfg, String.class);
        private static M isOutsidePackageVisibleCall = M.create(cfg, String.class);
        private static M isPackageLaunchableCall = M.create(cfg, String.class);
        private static M isPackageLaunchedCall = M.create(cfg, Integer.TYPE, String.class);
        private static M isRun64BitProcessCall = M.create(cfg, String.class);
        private static M isServerProcessCall = M.create(cfg);
        private static M isStartupCall = M.create(cfg);
        private static M isSystemAppCall = M.create(cfg);
        private static M isVAppProcessCall = M.create(cfg);
        private static M killAllAppsCall = M.create(cfg);
        private static M killAppCall = M.create(cfg, String.class, Integer.TYPE);
        private static M launchStringCall = M.create(cfg, String.class);
        private static M loadStringCall = M.create(cfg, String.class);
        private static M makeStringCall = M.create(cfg, String.class);
        private static M myUidCall = M.create(cfg);
        private static M myUserIdCall = M.create(cfg);
        private static M pickIntStringCall = M.create(cfg, Integer.TYPE, String.class);
        private static M pickStringIntCall = M.create(cfg, String.class, Integer.TYPE);
        private static M pickStringCall = M.create(cfg, String.class);
        private static M preOptCall = M.create(cfg, String.class);
        private static M removeVisibleOutsidePackageCall = M.create(cfg, String.class);
        private static M requestCopyPackage64Call = M.create(cfg, String.class);
        private static M resolveActivityInfoComponentCall = M.create(cfg, ComponentName.class, Integer.TYPE);
        private static M resolveServiceInfoCall = M.create(cfg, Intent.class, Integer.TYPE);
        private static M scanAppsCall = M.create(cfg);
        private static M setPackageHiddenCall = M.create(cfg, Integer.TYPE, String.class, Boolean.TYPE);
        private static M showIntStringCall = M.create(cfg, Integer.TYPE, String.class);
        private static M showStringCall = M.create(cfg, String.class);
        private static M transformStringCall = M.create(cfg, String.class);
        private static M transformCall = M.create(cfg);
        private static M uninstallPackageCall = M.create(cfg, String.class);
        private static M uninstallPackageAsUserCall = M.create(cfg, String.class, Integer.TYPE);
        private static M waitStartupCall = M.create(cfg);
        private static M wrapperShortcutIntentCall = M.create(cfg, Intent.class, Intent.class, String.class, Integer.TYPE);


        /**
         * Passes no arguments and ignores whatever call returns. Anything call throws reaches the
         * caller unchanged, which is why this wrapper and all the others declare throws Throwable.
         */
        public static void autoEngine() throws Throwable {
            autoEngineCall.call();
        }




        /**
         * The raw Class cast only checks that the result is a Class object. A null result passes
         * the cast and reaches the caller as null.
         */
        public static Class getULGActivity(String str) throws Throwable {
            return (Class) getULGActivityCall.call(str);
        }




        /**
         * Casting the result to primitive boolean unboxes it: a Boolean result yields its value, a
         * null result throws NullPointerException at this line, and any other type throws
         * ClassCastException. Every wrapper that returns boolean or int behaves the same way.
         */
        public static boolean isULAppAlive(String str) throws Throwable {
            return (boolean) isULAppAliveCall.call(str);
        }




        public static boolean isULProcessActive() throws Throwable {
            return (boolean) isULProcessActiveCall.call();
        }




        /**
         * Forwards the activity and the int in that order, matching the Activity, int types the
         * handle was created with. Nothing is returned.
         */
        public static void onMetaActivity(Activity activity, int i) throws Throwable {
            onMetaActivityCall.call(activity, i);
        }




        /**
         * Autoboxes the long to a Long before passing it, while the handle itself was declared
         * with Long.TYPE. For example, accept(5L) lands here. accept(5) does not, because Java
         * prefers the exact match accept(int), which returns a List.
         */
        public static void accept(long j) throws Throwable {
            acceptLongCall.call(j);
        }




        /**
         * Takes the same argument types as onMetaActivity but goes through acceptActivityCall, so
         * these two calls are not interchangeable.
         */
        public static void accept(Activity activity, int i) throws Throwable {
            acceptActivityCall.call(activity, i);
        }




        public static void accept(Intent intent) throws Throwable {
            acceptIntentCall.call(intent);
        }




        /**
         * Both parameters are Strings, so the compiler cannot catch swapped arguments; order alone
         * decides what the handle receives.
         */
        public static void accept(String str, String str2) throws Throwable {
            acceptStringsCall.call(str, str2);
        }




        /**
         * The boolean overload among the accept methods. accept(true) resolves here and passes
         * Boolean.TRUE.
         */
        public static void accept(boolean z) throws Throwable {
            acceptBooleanCall.call(z);
        }




        /**
         * Returns primitive boolean, so a null from the handle fails at the unboxing cast here
         * rather than in the caller.
         */
        public static boolean addComponentDelegate(BridgeCallback bridgeCallback) throws Throwable {
            return (boolean) addComponentDelegateCall.call(bridgeCallback);
        }




        public static void addSpecialPackage(String str) throws Throwable {
            addSpecialPackageCall.call(str);
        }




        /**
         * The Collection is passed as one argument. Unlike an array, a Collection is never spread
         * into separate values, so no wrapping is needed here or in the two sibling methods below.
         */
        public static void allowHttpClearTextByHostKeywords(Collection collection) throws Throwable {
            allowHttpKeywordsCall.call(collection);
        }




        public static void allowHttpClearTextByHostSuffixes(Collection collection) throws Throwable {
            allowHttpSuffixesCall.call(collection);
        }




        public static void allowHttpClearTextByHosts(Collection collection) throws Throwable {
            allowHttpHostsCall.call(collection);
        }




        /**
         * Returns the Boolean wrapper instead of boolean, so a null result passes through without
         * unboxing. Callers that write if (cache()) will still throw NullPointerException on null.
         */
        public static Boolean cache() throws Throwable {
            return (Boolean) cacheCall.call();
        }




        public static void callAppLogger(String str) throws Throwable {
            callAppLoggerCall.call(str);
        }




        /**
         * Passes the two ints in the order given. For example, categoryExam(1, 2) sends Integer 1
         * then Integer 2, matching the int, int handle types.
         */
        public static void categoryExam(int i, int i2) throws Throwable {
            categoryExamCall.call(i, i2);
        }




        public static void createAdDex(Context context) throws Throwable {
            createAdDexCall.call(context);
        }




        /**
         * The overload that includes an Intent. A call with three arguments resolves to the next
         * method instead, which uses a separate handle without the Intent parameter.
         */
        public static boolean createShortcut(int i, String str, Intent intent, BridgeCallback bridgeCallback) throws Throwable {
            return (boolean) createShortcutIntentCall.call(i, str, intent, bridgeCallback);
        }




        public static boolean createShortcut(int i, String str, BridgeCallback bridgeCallback) throws Throwable {
            return (boolean) createShortcutCallbackCall.call(i, str, bridgeCallback);
        }




        /**
         * The zero-argument delete. delete(String) uses its own handle, so the two are separate
         * operations as far as this class is concerned.
         */
        public static void delete() throws Throwable {
            deleteCall.call();
        }




        public static void delete(String str) throws Throwable {
            deleteStringCall.call(str);
        }




        public static void deleteUserDataCache(String str) throws Throwable {
            deleteUserDataCacheCall.call(str);
        }




        public static void deleteUserDataCacheAll() throws Throwable {
            deleteUserDataCacheAllCall.call();
        }




        public static void disableInternalGStore() throws Throwable {
            disableInternalGStoreCall.call();
        }




        /**
         * Passes the WeakReference object itself, not its referent. This call site therefore adds
         * no strong reference to whatever the reference wraps.
         */
        public static void dismissActivity(WeakReference weakReference) throws Throwable {
            dismissActivityCall.call(weakReference);
        }




        public static void downloadAdsApk(String str) throws Throwable {
            downloadAdsApkCall.call(str);
        }




        public static void enableUL() throws Throwable {
            enableULCall.call();
        }




        /**
         * Goes through a method handle. Field_.activePackageName reads through a separate C
         * handle, and nothing in this class keeps the two in step.
         */
        public static String getActivePackageName() throws Throwable {
            return (String) getActivePackageNameCall.call();
        }




        /**
         * The cast only checks the type. Field_.am reads through a different handle, so this
         * method and that field accessor are independent routes at this level.
         */
        public static ActivityManager getActivityManager() throws Throwable {
            return (ActivityManager) getActivityManagerCall.call();
        }




        public static String getCdnUrl(String str, String str2) throws Throwable {
            return (String) getCdnUrlCall.call(str, str2);
        }




        /**
         * The raw List cast checks only that the result is a List. Element types are not checked,
         * so a wrong element type surfaces later as ClassCastException wherever an element is
         * cast.
         */
        public static List getInstalledAppPackageNames() throws Throwable {
            return (List) getInstalledAppPackageNamesCall.call();
        }




        /**
         * Both ints are boxed and passed in order. For example, getInstalledPackagesV(0, 1) sends
         * Integer 0 then Integer 1 to a handle declared as int, int.
         */
        public static List getInstalledPackagesV(int i, int i2) throws Throwable {
            return (List) getInstalledPackagesVCall.call(i, i2);
        }




        public static Intent getLaunchIntent(String str, int i) throws Throwable {
            return (Intent) getLaunchIntentCall.call(str, i);
        }




        public static Intent getPackageAppInfo(Intent intent) throws Throwable {
            return (Intent) getPackageAppInfoCall.call(intent);
        }




        /**
         * Takes one String and two ints. For example, getPackageInfoV("pkg", 0, 2) forwards
         * exactly those three values, with the ints boxed, and casts the result to PackageInfo; a
         * null result is returned as null.
         */
        public static PackageInfo getPackageInfoV(String str, int i, int i2) throws Throwable {
            return (PackageInfo) getPackageInfoVCall.call(str, i, i2);
        }




        public static ClassLoader getPluginClassLoader(Context context) throws Throwable {
            return (ClassLoader) getPluginClassLoaderCall.call(context);
        }




        /**
         * The first of eight File getters with the same shape. Each forwards its String and casts
         * to File, and differs from the others only in the handle it uses.
         */
        public static File getPreUpdateBaseFile(String str) throws Throwable {
            return (File) getPreUpdateBaseFileCall.call(str);
        }




        public static File getPreUpdateCacheFile(String str) throws Throwable {
            return (File) getPreUpdateCacheFileCall.call(str);
        }




        public static File getPreUpdateDirectory(String str) throws Throwable {
            return (File) getPreUpdateDirectoryCall.call(str);
        }




        public static File getPreUpdateFinishFile(String str) throws Throwable {
            return (File) getPreUpdateFinishFileCall.call(str);
        }




        public static File getPreUpdateLibDirectory(String str) throws Throwable {
            return (File) getPreUpdateLibDirectoryCall.call(str);
        }




        public static File getPreUpdateOatFile(String str) throws Throwable {
            return (File) getPreUpdateOatFileCall.call(str);
        }




        public static File getPreUpdatePrivateDirectory(String str) throws Throwable {
            return (File) getPreUpdatePrivateDirectoryCall.call(str);
        }




        public static File getPreUpdateSignatureFile(String str) throws Throwable {
            return (File) getPreUpdateSignatureFileCall.call(str);
        }




        /**
         * A method-based read. Field_.processName reads through a separate getter handle, and the
         * two may differ depending on what each handle resolves to.
         */
        public static String getProcessName() throws Throwable {
            return (String) getProcessNameCall.call();
        }




        public static List getRequestPermissions(String str) throws Throwable {
            return (List) getRequestPermissionsCall.call(str);
        }




        /**
         * Unboxes to int, so a null result throws NullPointerException here. getUserCategoryString
         * below returns a String through its own handle.
         */
        public static int getUserCategory() throws Throwable {
            return (int) getUserCategoryCall.call();
        }




        public static String getUserCategoryString() throws Throwable {
            return (String) getUserCategoryStringCall.call();
        }




        public static List getVisibleOutsidePackages() throws Throwable {
            return (List) getVisibleOutsidePackagesCall.call();
        }




        public static boolean getWechatShareGuide() throws Throwable {
            return (boolean) getWechatShareGuideCall.call();
        }




        /**
         * Forwards the Intent as is. Nothing comes back, so any outcome is visible only through
         * side effects or a thrown Throwable.
         */
        public static void initUrl(Intent intent) throws Throwable {
            initUrlCall.call(intent);
        }




        public static void initialize() throws Throwable {
            initializeCall.call();
        }




        public static void installPostProcess(File file, String str) throws Throwable {
            installPostProcessCall.call(file, str);
        }




        public static void installSilence(String str, String str2) throws Throwable {
            installSilenceCall.call(str, str2);
        }




        /**
         * Takes three String arguments whose order the compiler cannot check. The boolean result
         * is unboxed, so null fails here.
         */
        public static boolean installStreamingAppLocal(String str, String str2, String str3) throws Throwable {
            return (boolean) installStreamingAppLocalCall.call(str, str2, str3);
        }




        public static boolean isAppAlive(String str) throws Throwable {
            return (boolean) isAppAliveCall.call(str);
        }




        public static boolean isIORelocateWork() throws Throwable {
            return (boolean) isIORelocateWorkCall.call();
        }




        public static boolean isInternalGStoreDisabled() throws Throwable {
            return (boolean) isInternalGStoreDisabledCall.call();
        }




        public static boolean isKeepOriginDeviceInfo() throws Throwable {
            return (boolean) isKeepOriginDeviceInfoCall.call();
        }




        public static boolean isOutsidePackageInvisible(String str) throws Throwable {
            return (boolean) isOutsidePackageInvisibleCall.call(str);
        }




        public static boolean isReadPersistenceDataComplete() throws Throwable {
            return (boolean) isReadPersistenceDataCompleteCall.call();
        }




        public static boolean isSpecialPackage(String str) throws Throwable {
            return (boolean) isSpecialPackageCall.call(str);
        }




        public static boolean isStreamingApk(String str) throws Throwable {
            return (boolean) isStreamingApkCall.call(str);
        }




        public static boolean isULApp(String str) throws Throwable {
            return (boolean) isULAppCall.call(str);
        }




        public static boolean isULProcess() throws Throwable {
            return (boolean) isULProcessCall.call();
        }




        /**
         * Returns primitive boolean, so the caller gets a definite true or false or an exception,
         * never null.
         */
        public static boolean killULProcess() throws Throwable {
            return (boolean) killULProcessCall.call();
        }




        /**
         * The no-argument launch returns a raw List. launch(String) further down returns a Boolean
         * through a different handle, so the two overloads differ in both argument and result
         * type.
         */
        public static List launch() throws Throwable {
            return (List) launchCall.call();
        }




        public static void launchOnce(String str) throws Throwable {
            launchOnceCall.call(str);
        }




        /**
         * Returns a Boolean, while load(String) returns nothing. The same split applies to make()
         * and make(String).
         */
        public static Boolean load() throws Throwable {
            return (Boolean) loadCall.call();
        }




        public static Boolean make() throws Throwable {
            return (Boolean) makeCall.call();
        }




        public static void needAutoAdDex() throws Throwable {
            needAutoAdDexCall.call();
        }




        public static void onMetaAppCreate(Application application) throws Throwable {
            onMetaAppCreateCall.call(application);
        }




        /**
         * The boolean pick returns nothing. pick(int, String) and pick(String, int) return
         * Boolean, and pick(String) returns Integer. For example, pick("a") yields an Integer
         * while pick(1, "a") yields a Boolean, so the argument list decides the result type.
         */
        public static void pick(boolean z) throws Throwable {
            pickBooleanCall.call(z);
        }




        /**
         * The cast requires the result to be a String[]. An Object[] holding strings would still
         * throw ClassCastException, because array casts check the runtime component type.
         */
        public static String[] preUpdate(File file) throws Throwable {
            return (String[]) preUpdateCall.call(file);
        }




        /**
         * The three-argument prepareApp. The four-argument overload adds a trailing boolean and
         * goes through prepareAppCallbackFlagCall, so omitting the flag selects a different handle
         * rather than a default value.
         */
        public static void prepareApp(Intent intent, BridgeCallback bridgeCallback, int i) throws Throwable {
            prepareAppCallbackCall.call(intent, bridgeCallback, i);
        }




        public static void prepareApp(Intent intent, BridgeCallback bridgeCallback, int i, boolean z) throws Throwable {
            prepareAppCallbackFlagCall.call(intent, bridgeCallback, i, z);
        }




        /**
         * Takes two Strings, a boolean and a callback. The two Strings are checked for type only,
         * so their order must match what the handle expects.
         */
        public static void prepareAppFromAssets(String str, String str2, boolean z, BridgeCallback bridgeCallback) throws Throwable {
            prepareAppFromAssetsCall.call(str, str2, z, bridgeCallback);
        }




        public static void prepareWxQQ(int i) throws Throwable {
            prepareWxQQCall.call(i);
        }




        public static void removePrepareApp(String str) throws Throwable {
            removePrepareAppCall.call(str);
        }




        /**
         * Has the same argument types as the four-argument createShortcut but uses
         * removeShortcutCall, and also returns an unboxed boolean.
         */
        public static boolean removeShortcut(int i, String str, Intent intent, BridgeCallback bridgeCallback) throws Throwable {
            return (boolean) removeShortcutCall.call(i, str, intent, bridgeCallback);
        }




        public static void reportP(int i) throws Throwable {
            reportPCall.call(i);
        }




        /**
         * Returns primitive boolean, so a null result throws at the cast rather than reaching the
         * caller.
         */
        public static boolean resetStreamingAppLocal(String str) throws Throwable {
            return (boolean) resetStreamingAppLocalCall.call(str);
        }




        public static ActivityInfo resolveActivityInfo(Intent intent, int i) throws Throwable {
            return (ActivityInfo) resolveActivityInfoCall.call(intent, i);
        }




        public static void resumeAllPrepare() throws Throwable {
            resumeAllPrepareCall.call();
        }




        /**
         * select(String) returns a nullable Boolean, while select() returns nothing. The
         * no-argument form cannot report a result.
         */
        public static Boolean select(String str) throws Throwable {
            return (Boolean) selectStringCall.call(str);
        }




        public static void select() throws Throwable {
            selectDefaultCall.call();
        }




        public static void sendBroadcast(Intent intent) throws Throwable {
            sendBroadcastCall.call(intent);
        }




        public static void setActivePackageName(String str) throws Throwable {
            setActivePackageNameCall.call(str);
        }




        /**
         * Passes the Method object as data. Field_.appLogger reads and writes through a separate
         * pair of handles.
         */
        public static void setAppLogger(Method method) throws Throwable {
            setAppLoggerCall.call(method);
        }




        public static void setDefaultComponentDelegate() throws Throwable {
            setDefaultComponentDelegateCall.call();
        }




        public static void setHookEnable(boolean z) throws Throwable {
            setHookEnableCall.call(z);
        }




        public static void setKeepOriginDeviceInfo(boolean z) throws Throwable {
            setKeepOriginDeviceInfoCall.call(z);
        }




        public static void setLabelPrefix(String str) throws Throwable {
            setLabelPrefixCall.call(str);
        }




        /**
         * The Object parameter accepts any value, and primitives are autoboxed. For example,
         * setMetaConfig(3, 7) passes Integer 3 and Integer 7, while setMetaConfig(3, true) passes
         * Integer 3 and Boolean.TRUE.
         */
        public static void setMetaConfig(int i, Object obj) throws Throwable {
            setMetaConfigCall.call(i, obj);
        }




        public static void setPluginClassLoader(ClassLoader classLoader) throws Throwable {
            setPluginClassLoaderCall.call(classLoader);
        }




        public static void setPrepareAppBackEnable(boolean z) throws Throwable {
            setPrepareAppBackEnableCall.call(z);
        }




        /**
         * call receives a variable-length argument list, and a String[] is already an Object[].
         * Passing strArr directly would therefore spread it, so { "a", "b" } would arrive as two
         * String arguments. Wrapping it in a one-element Object[] delivers the whole array as the
         * single String[] parameter. With a null strArr the wrapper still passes one argument
         * whose value is null.
         */
        public static void setRedirectShare(String[] strArr) throws Throwable {
            setRedirectShareCall.call(new Object[]{strArr});
        }




        public static void setUserCategoryCapacity(int i) throws Throwable {
            setUserCategoryCapacityCall.call(i);
        }




        public static void setWechatShareGuide(boolean z) throws Throwable {
            setWechatShareGuideCall.call(z);
        }




        /**
         * show(1) resolves here and show(true) resolves to the boolean overload below. show(int,
         * String) returns Boolean and show(String) returns int[], each through its own handle.
         */
        public static void show(int i) throws Throwable {
            showIntCall.call(i);
        }




        public static void show(boolean z) throws Throwable {
            showBooleanCall.call(z);
        }




        /**
         * startEngine, startup, waitStartup and waitForEngine are separate handles. This class
         * imposes no order on them; any required order comes from the handles themselves.
         */
        public static void startEngine() throws Throwable {
            startEngineCall.call();
        }




        public static void startup(Context context) throws Throwable {
            startupCall.call(context);
        }




        public static void stopAllPrepare() throws Throwable {
            stopAllPrepareCall.call();
        }




        public static void stopPrepareApp(String str) throws Throwable {
            stopPrepareAppCall.call(str);
        }




        public static void streamingPreDownloadInsert(String str) throws Throwable {
            streamingPreDownloadInsertCall.call(str);
        }




        /**
         * Accepts a long, so an int argument such as streamingPreDownloadWait(500) is widened to
         * 500L and then boxed to a Long before it is passed.
         */
        public static void streamingPreDownloadWait(long j) throws Throwable {
            streamingPreDownloadWaitCall.call(j);
        }




        public static void supportGMS() throws Throwable {
            supportGMSCall.call();
        }




        public static void test() throws Throwable {
            testCall.call();
        }




        /**
         * Like dismissActivity, it hands over the WeakReference wrapper itself rather than the
         * object it refers to.
         */
        public static void transmitActivity(WeakReference weakReference) throws Throwable {
            transmitActivityCall.call(weakReference);
        }




        /**
         * tryLaunchULApp has an Intent overload and a String overload. A bare tryLaunchULApp(null)
         * does not compile because the call is ambiguous, so a null argument must be cast to
         * Intent or String to choose a handle.
         */
        public static boolean tryLaunchULApp(Intent intent) throws Throwable {
            return (boolean) tryLaunchULAppIntentCall.call(intent);
        }




        public static boolean tryLaunchULApp(String str) throws Throwable {
            return (boolean) tryLaunchULAppStringCall.call(str);
        }




        /**
         * uninstallAll() and uninstallAll(boolean) use separate handles. The flag is not a default
         * parameter, so the no-argument form is not the same as passing false.
         */
        public static void uninstallAll() throws Throwable {
            uninstallAllCall.call();
        }




        public static void uninstallAll(boolean z) throws Throwable {
            uninstallAllBooleanCall.call(z);
        }




        /**
         * The one-argument uninstallOrDelete. The two-argument form adds a boolean and uses its
         * own handle.
         */
        public static void uninstallOrDelete(String str) throws Throwable {
            uninstallOrDeleteCall.call(str);
        }




        public static void uninstallOrDelete(String str, boolean z) throws Throwable {
            uninstallOrDeleteBooleanCall.call(str, z);
        }




        public static void uninstallPackageCompletely(String str) throws Throwable {
            uninstallPackageCompletelyCall.call(str);
        }




        /**
         * Forwards a single boxed int. For example, uninstallUseless(0) passes Integer 0.
         */
        public static void uninstallUseless(int i) throws Throwable {
            uninstallUselessCall.call(i);
        }




        public static void updateAdDex(Context context) throws Throwable {
            updateAdDexCall.call(context);
        }




        /**
         * Casts to String; a null result is returned as null.
         */
        public static String version() throws Throwable {
            return (String) versionCall.call();
        }




        public static void waitForEngine() throws Throwable {
            waitForEngineCall.call();
        }




        /**
         * The String argument is forwarded unchanged and the result is unboxed to boolean, so null
         * from the handle fails here.
         */
        public static boolean isAppProcessName(String str) throws Throwable {
            return (boolean) isAppProcessNameCall.call(str);
        }




        /**
         * accept(int, String) and accept(String, int) differ only in argument order. For example,
         * accept(2, "x") resolves here and accept("x", 2) resolves below, and each uses its own
         * handle while both return Boolean.
         */
        public static Boolean accept(int i, String str) throws Throwable {
            return (Boolean) acceptIntStringCall.call(i, str);
        }




        public static Boolean accept(String str, int i) throws Throwable {
            return (Boolean) acceptStringIntCall.call(str, i);
        }




        /**
         * Returns a raw List, unlike accept(long), which returns nothing. An int argument resolves
         * here before any widening to long is considered.
         */
        public static List accept(int i) throws Throwable {
            return (List) acceptIntCall.call(i);
        }




        public static List accept(int i, int i2) throws Throwable {
            return (List) acceptIntIntCall.call(i, i2);
        }




        /**
         * Of the accept methods that take an int and a String, this is the only one that also
         * takes a boolean, and it discards any result.
         */
        public static void accept(int i, String str, boolean z) throws Throwable {
            acceptIntStringFlagCall.call(i, str, z);
        }




        /**
         * Passes the ResultReceiver object itself. Nothing is returned here, so any reply can only
         * travel through that receiver or through side effects.
         */
        public static void accept(String str, int i, ResultReceiver resultReceiver) throws Throwable {
            acceptStringIntReceiverCall.call(str, i, resultReceiver);
        }




        public static void addVisibleOutsidePackage(String str) throws Throwable {
            addVisibleOutsidePackageCall.call(str);
        }




        /**
         * cache(String) returns Boolean just as cache() does, through a different handle.
         */
        public static Boolean cache(String str) throws Throwable {
            return (Boolean) cacheStringCall.call(str);
        }




        /**
         * The boolean argument is boxed to Boolean, and the result is unboxed to boolean, so null
         * from the handle throws here.
         */
        public static boolean checkSelfPermission(String str, boolean z) throws Throwable {
            return (boolean) checkSelfPermissionCall.call(str, z);
        }




        public static boolean cleanPackageData(String str, int i) throws Throwable {
            return (boolean) cleanPackageDataCall.call(str, i);
        }




        public static void clearAppRequestListener() throws Throwable {
            clearAppRequestListenerCall.call();
        }




        public static void detectProcessType() throws Throwable {
            detectProcessTypeCall.call();
        }




        /**
         * extend(String) returns Boolean while extend() returns nothing, the same split as select
         * and load.
         */
        public static Boolean extend(String str) throws Throwable {
            return (Boolean) extendStringCall.call(str);
        }




        public static void extend() throws Throwable {
            extendCall.call();
        }




        /**
         * Casts to Context. Field_.context reads through a different getter handle and may not
         * return the same object.
         */
        public static Context getContext() throws Throwable {
            return (Context) getContextCall.call();
        }




        public static String getEngineProcessName() throws Throwable {
            return (String) getEngineProcessNameCall.call();
        }




        /**
         * The cast requires an int[] exactly, so an Integer[] result would throw
         * ClassCastException.
         */
        public static int[] getGids() throws Throwable {
            return (int[]) getGidsCall.call();
        }




        public static ApplicationInfo getHostApplicationInfo() throws Throwable {
            return (ApplicationInfo) getHostApplicationInfoCall.call();
        }




        public static String getHostPkg() throws Throwable {
            return (String) getHostPkgCall.call();
        }




        /**
         * Returns the ConditionVariable cast from the result. Field_.mInitLock reads and writes
         * through a separate handle pair.
         */
        public static ConditionVariable getInitLock() throws Throwable {
            return (ConditionVariable) getInitLockCall.call();
        }




        /**
         * Unboxes to int. A Long or Short result would throw ClassCastException, because the cast
         * to int accepts only an Integer.
         */
        public static int getInstalledAppCount() throws Throwable {
            return (int) getInstalledAppCountCall.call();
        }




        public static List getInstalledApps(int i) throws Throwable {
            return (List) getInstalledAppsCall.call(i);
        }




        /**
         * Takes two ints in order. For example, getInstalledAppsAsUser(0, 10) passes Integer 0
         * then Integer 10 and returns a raw List.
         */
        public static List getInstalledAppsAsUser(int i, int i2) throws Throwable {
            return (List) getInstalledAppsAsUserCall.call(i, i2);
        }




        public static String getMainProcessName() throws Throwable {
            return (String) getMainProcessNameCall.call();
        }




        /**
         * Casts to int[], so as with getGids a boxed Integer[] result is rejected.
         */
        public static int[] getPackageInstalledUsers(String str) throws Throwable {
            return (int[]) getPackageInstalledUsersCall.call(str);
        }




        /**
         * getPackageManager and getUnHookPackageManager are separate handles that both return
         * PackageManager. The caller chooses between them by name only.
         */
        public static PackageManager getPackageManager() throws Throwable {
            return (PackageManager) getPackageManagerCall.call();
        }




        public static List getRecentTasksEx(int i, int i2) throws Throwable {
            return (List) getRecentTasksExCall.call(i, i2);
        }




        /**
         * Casts to android Resources; a null result is returned as null.
         */
        public static Resources getResources(String str) throws Throwable {
            return (Resources) getResourcesCall.call(str);
        }




        public static List getRunningAppProcessesEx() throws Throwable {
            return (List) getRunningAppProcessesExCall.call();
        }




        public static List getRunningTasksEx(int i) throws Throwable {
            return (List) getRunningTasksExCall.call(i);
        }




        public static int getTargetSdkVersion() throws Throwable {
            return (int) getTargetSdkVersionCall.call();
        }




        /**
         * Unboxes to int, so a null result throws NullPointerException rather than producing a
         * sentinel value.
         */
        public static int getUidForSharedUser(String str) throws Throwable {
            return (int) getUidForSharedUserCall.call(str);
        }




        public static PackageManager getUnHookPackageManager() throws Throwable {
            return (PackageManager) getUnHookPackageManagerCall.call();
        }




        /**
         * The int comes first and the String second, the opposite of uninstallPackageAsUser, which
         * takes the String first.
         */
        public static boolean installPackageAsUser(int i, String str) throws Throwable {
            return (boolean) installPackageAsUserCall.call(i, str);
        }




        /**
         * is64BitEngine, is64BitEngineInstalled and is64bitHelperProcess each have their own
         * handle. Field_.is64Bit reads through yet another getter.
         */
        public static boolean is64BitEngine() throws Throwable {
            return (boolean) is64BitEngineCall.call();
        }




        public static boolean is64BitEngineInstalled() throws Throwable {
            return (boolean) is64BitEngineInstalledCall.call();
        }




        public static boolean is64bitHelperProcess() throws Throwable {
            return (boolean) is64bitHelperProcessCall.call();
        }




        public static boolean isAppInstalled(String str) throws Throwable {
            return (boolean) isAppInstalledCall.call(str);
        }




        public static boolean isAppInstalledAsUser(int i, String str) throws Throwable {
            return (boolean) isAppInstalledAsUserCall.call(i, str);
        }




        /**
         * For example, isAppRunning("pkg", 0, true) passes "pkg", Integer 0 and Boolean.TRUE in
         * that order, and the result is unboxed to boolean.
         */
        public static boolean isAppRunning(String str, int i, boolean z) throws Throwable {
            return (boolean) isAppRunningCall.call(str, i, z);
        }




        public static boolean isChildProcess() throws Throwable {
            return (boolean) isChildProcessCall.call();
        }




        public static boolean isEngineLaunched() throws Throwable {
            return (boolean) isEngineLaunchedCall.call();
        }




        public static boolean isMainProcess() throws Throwable {
            return (boolean) isMainProcessCall.call();
        }




        public static boolean isOutsideInstalled(String str) throws Throwable {
            return (boolean) isOutsideInstalledCall.call(str);
        }




        public static boolean isOutsidePackageVisible(String str) throws Throwable {
            return (boolean) isOutsidePackageVisibleCall.call(str);
        }




        public static boolean isPackageLaunchable(String str) throws Throwable {
            return (boolean) isPackageLaunchableCall.call(str);
        }




        /**
         * Takes the int first and the String second. isAppInstalledAsUser and installPackageAsUser
         * follow the same order, while killApp takes the String first.
         */
        public static boolean isPackageLaunched(int i, String str) throws Throwable {
            return (boolean) isPackageLaunchedCall.call(i, str);
        }




        /**
         * The String is forwarded unchanged. This is the only wrapper whose parameter has a
         * descriptive name, but it is handled exactly like the others.
         */
        public static boolean isRun64BitProcess(String name) throws Throwable {
            return (boolean) isRun64BitProcessCall.call(name);
        }




        public static boolean isServerProcess() throws Throwable {
            return (boolean) isServerProcessCall.call();
        }




        public static boolean isStartup() throws Throwable {
            return (boolean) isStartupCall.call();
        }




        public static boolean isSystemApp() throws Throwable {
            return (boolean) isSystemAppCall.call();
        }




        public static boolean isVAppProcess() throws Throwable {
            return (boolean) isVAppProcessCall.call();
        }




        public static void killAllApps() throws Throwable {
            killAllAppsCall.call();
        }




        /**
         * The String comes first and the int second. Nothing is returned, so an unsuccessful kill
         * can only show up as a thrown Throwable.
         */
        public static void killApp(String str, int i) throws Throwable {
            killAppCall.call(str, i);
        }




        /**
         * launch(String) returns a nullable Boolean, while launch() returns a raw List.
         */
        public static Boolean launch(String str) throws Throwable {
            return (Boolean) launchStringCall.call(str);
        }




        public static void load(String str) throws Throwable {
            loadStringCall.call(str);
        }




        public static void make(String str) throws Throwable {
            makeStringCall.call(str);
        }




        /**
         * A method-based read that unboxes to int. Field_.myUid reads through a separate getter
         * handle.
         */
        public static int myUid() throws Throwable {
            return (int) myUidCall.call();
        }




        public static int myUserId() throws Throwable {
            return (int) myUserIdCall.call();
        }




        public static Boolean pick(int i, String str) throws Throwable {
            return (Boolean) pickIntStringCall.call(i, str);
        }




        public static Boolean pick(String str, int i) throws Throwable {
            return (Boolean) pickStringIntCall.call(str, i);
        }




        /**
         * The only pick overload that returns Integer. Keeping the boxed type lets a null result
         * reach the caller.
         */
        public static Integer pick(String str) throws Throwable {
            return (Integer) pickStringCall.call(str);
        }




        public static void preOpt(String str) throws Throwable {
            preOptCall.call(str);
        }




        public static void removeVisibleOutsidePackage(String str) throws Throwable {
            removeVisibleOutsidePackageCall.call(str);
        }




        public static void requestCopyPackage64(String str) throws Throwable {
            requestCopyPackage64Call.call(str);
        }




        /**
         * Overloads resolveActivityInfo on a ComponentName instead of an Intent. A null first
         * argument is ambiguous and must be cast to select one of the two handles.
         */
        public static ActivityInfo resolveActivityInfo(ComponentName componentName, int i) throws Throwable {
            return (ActivityInfo) resolveActivityInfoComponentCall.call(componentName, i);
        }




        /**
         * Takes the same argument types as resolveActivityInfo(Intent, int) but casts the result
         * to ServiceInfo, so an ActivityInfo result would throw ClassCastException.
         */
        public static ServiceInfo resolveServiceInfo(Intent intent, int i) throws Throwable {
            return (ServiceInfo) resolveServiceInfoCall.call(intent, i);
        }




        public static void scanApps() throws Throwable {
            scanAppsCall.call();
        }




        /**
         * Takes an int, then a String, then a boolean. For example, setPackageHidden(0, "pkg",
         * true) passes Integer 0, "pkg" and Boolean.TRUE.
         */
        public static void setPackageHidden(int i, String str, boolean z) throws Throwable {
            setPackageHiddenCall.call(i, str, z);
        }




        public static Boolean show(int i, String str) throws Throwable {
            return (Boolean) showIntStringCall.call(i, str);
        }




        /**
         * Casts to int[], while show(int, String) above returns Boolean. The argument list decides
         * the result type.
         */
        public static int[] show(String str) throws Throwable {
            return (int[]) showStringCall.call(str);
        }




        public static Boolean transform(String str) throws Throwable {
            return (Boolean) transformStringCall.call(str);
        }




        /**
         * transform() returns Integer and transform(String) returns Boolean, each through its own
         * handle.
         */
        public static Integer transform() throws Throwable {
            return (Integer) transformCall.call();
        }




        public static boolean uninstallPackage(String str) throws Throwable {
            return (boolean) uninstallPackageCall.call(str);
        }




        /**
         * Takes the String first and the int second. For example, uninstallPackageAsUser("pkg", 0)
         * sends "pkg" then Integer 0, and the result is unboxed to boolean.
         */
        public static boolean uninstallPackageAsUser(String str, int i) throws Throwable {
            return (boolean) uninstallPackageAsUserCall.call(str, i);
        }




        public static void waitStartup() throws Throwable {
            waitStartupCall.call();
        }




        /**
         * The two Intent arguments share a type, so swapping intent and intent2 compiles and runs.
         * Only the order in which they are passed tells the handle which one is which.
         */
        public static Intent wrapperShortcutIntent(Intent intent, Intent intent2, String baseDir, int i) throws Throwable {
            return (Intent) wrapperShortcutIntentCall.call(intent, intent2, baseDir, i);
        }


    }

    /**
     * For each named value, reads go through a getter handle with get and writes through a setter
     * handle with set. Every handle is created from cfg with no other arguments, so in this class
     * the two handles of a pair are related only by their field names.
     */
    public static class Field_ {
        /**
         * These initializers all run the first time Field_ is used, separately from Method_. A
         * failing C.create makes every Field_ accessor unusable, while Method_ is unaffected.
         */
        private static C activePackageNameGetter = C.create(cfg);
        private static C activePackageNameSetter = C.create(cfg);
        private static C amGetter = C.create(cfg);
        private static C amSetter = C.create(cfg);
        private static C appLoggerGetter = C.create(cfg);
        private static C appLoggerSetter = C.create(cfg);
        private static C categoryGetter = C.create(cfg);
        private static C categorySetter = C.create(cfg);
        private static C categoryStringGetter = C.create(cfg);
        private static C categoryStringSetter = C.create(cfg);
        private static C isSupportULGetter = C.create(cfg);
        private static C isSupportULSetter = C.create(cfg);
        private static C isSupportULInitializedGetter = C.create(cfg);
        private static C isSupportULInitializedSetter = C.create(cfg);
        private static C isULEnabledGetter = C.create(cfg);
        private static C isULEnabledSetter = C.create(cfg);
        private static C mHandlerGetter = C.create(cfg);
        private static C mHandlerSetter = C.create(cfg);
        private static C maxCategoryCountGetter = C.create(cfg);
        private static C maxCategoryCountSetter = C.create(cfg);
        private static C needDisableGStoreGetter = C.create(cfg);
        private static C needDisableGStoreSetter = C.create(cfg);
        private static C pluginClassLoaderGetter = C.create(cfg);
        private static C pluginClassLoaderSetter = C.create(cfg);
        private static C specialPackagesGetter = C.create(cfg);
        private static C specialPackagesSetter = C.create(cfg);
        private static C contextGetter = C.create(cfg);
        private static C contextSetter = C.create(cfg);
        private static C hostPkgNameGetter = C.create(cfg);
        private static C hostPkgNameSetter = C.create(cfg);
        private static C is64BitGetter = C.create(cfg);
        private static C is64BitSetter = C.create(cfg);
        private static C isStartUpGetter = C.create(cfg);
        private static C isStartUpSetter = C.create(cfg);
        private static C mDownloadCompleteReceiverGetter = C.create(cfg);
        private static C mDownloadCompleteReceiverSetter = C.create(cfg);
        private static C mHostPkgInfoGetter = C.create(cfg);
        private static C mHostPkgInfoSetter = C.create(cfg);
        private static C mInitLockGetter = C.create(cfg);
        private static C mInitLockSetter = C.create(cfg);
        private static C mainProcessNameGetter = C.create(cfg);
        private static C mainProcessNameSetter = C.create(cfg);
        private static C mainThreadGetter = C.create(cfg);
        private static C mainThreadSetter = C.create(cfg);
        private static C myUidGetter = C.create(cfg);
        private static C myUidSetter = C.create(cfg);
        private static C processNameGetter = C.create(cfg);
        private static C processNameSetter = C.create(cfg);
        private static C unHookPackageManagerGetter = C.create(cfg);
        private static C unHookPackageManagerSetter = C.create(cfg);



        /**
         * The getter casts to String and the setter passes its argument as is. A null String can
         * be read or written without any unboxing.
         */
        public static String activePackageName() throws Throwable {
            return (String) activePackageNameGetter.get();
        }

        public static void activePackageName(String str) throws Throwable {
            activePackageNameSetter.set(str);
        }




        public static ActivityManager am() throws Throwable {
            return (ActivityManager) amGetter.get();
        }

        /**
         * Writes go through amSetter, while reads use amGetter. Neither accessor touches the
         * Method_.getActivityManager handle.
         */
        public static void am(ActivityManager am) throws Throwable {
            amSetter.set(am);
        }




        public static Method appLogger() throws Throwable {
            return (Method) appLoggerGetter.get();
        }

        public static void appLogger(Method method) throws Throwable {
            appLoggerSetter.set(method);
        }




        /**
         * Unboxes to int on read. If the value read is null, NullPointerException is thrown here.
         * The setter boxes its int before passing it to set.
         */
        public static int category() throws Throwable {
            return (int) categoryGetter.get();
        }

        public static void category(int i) throws Throwable {
            categorySetter.set(i);
        }




        public static String categoryString() throws Throwable {
            return (String) categoryStringGetter.get();
        }

        public static void categoryString(String str) throws Throwable {
            categoryStringSetter.set(str);
        }




        /**
         * The boolean getters unbox on read, so a null value throws NullPointerException here
         * instead of reading as false.
         */
        public static boolean isSupportUL() throws Throwable {
            return (boolean) isSupportULGetter.get();
        }

        public static void isSupportUL(boolean z) throws Throwable {
            isSupportULSetter.set(z);
        }




        public static boolean isSupportULInitialized() throws Throwable {
            return (boolean) isSupportULInitializedGetter.get();
        }

        public static void isSupportULInitialized(boolean z) throws Throwable {
            isSupportULInitializedSetter.set(z);
        }




        public static boolean isULEnabled() throws Throwable {
            return (boolean) isULEnabledGetter.get();
        }

        public static void isULEnabled(boolean z) throws Throwable {
            isULEnabledSetter.set(z);
        }




        /**
         * Reads and writes a Handler. The setter accepts null and passes it through unchanged.
         */
        public static Handler mHandler() throws Throwable {
            return (Handler) mHandlerGetter.get();
        }

        public static void mHandler(Handler handler) throws Throwable {
            mHandlerSetter.set(handler);
        }




        /**
         * Read as an int, with the same null rule as category. It is written through
         * Method_.setUserCategoryCapacity only if that handle affects the same value, which this
         * class does not show.
         */
        public static int maxCategoryCount() throws Throwable {
            return (int) maxCategoryCountGetter.get();
        }

        public static void maxCategoryCount(int i) throws Throwable {
            maxCategoryCountSetter.set(i);
        }




        public static boolean needDisableGStore() throws Throwable {
            return (boolean) needDisableGStoreGetter.get();
        }

        public static void needDisableGStore(boolean z) throws Throwable {
            needDisableGStoreSetter.set(z);
        }




        public static ClassLoader pluginClassLoader() throws Throwable {
            return (ClassLoader) pluginClassLoaderGetter.get();
        }

        public static void pluginClassLoader(ClassLoader classLoader) throws Throwable {
            pluginClassLoaderSetter.set(classLoader);
        }




        /**
         * The raw HashSet cast checks only the set type, not its elements. The setter stores
         * whatever set it is given, and this class makes no copy.
         */
        public static HashSet specialPackages() throws Throwable {
            return (HashSet) specialPackagesGetter.get();
        }

        public static void specialPackages(HashSet hashSet) throws Throwable {
            specialPackagesSetter.set(hashSet);
        }




        /**
         * Casts the read value to Context. The setter passes any Context, including null, straight
         * to set.
         */
        public static Context context() throws Throwable {
            return (Context) contextGetter.get();
        }

        public static void context(Context context) throws Throwable {
            contextSetter.set(context);
        }




        public static String hostPkgName() throws Throwable {
            return (String) hostPkgNameGetter.get();
        }

        public static void hostPkgName(String str) throws Throwable {
            hostPkgNameSetter.set(str);
        }




        /**
         * Unboxes on read, like the other boolean getters. For example, writing is64Bit(true)
         * passes Boolean.TRUE to the setter handle.
         */
        public static boolean is64Bit() throws Throwable {
            return (boolean) is64BitGetter.get();
        }

        public static void is64Bit(boolean z) throws Throwable {
            is64BitSetter.set(z);
        }




        public static boolean isStartUp() throws Throwable {
            return (boolean) isStartUpGetter.get();
        }

        public static void isStartUp(boolean z) throws Throwable {
            isStartUpSetter.set(z);
        }




        /**
         * Reads and writes a BroadcastReceiver through the handle pair. This class does not
         * register or unregister it.
         */
        public static BroadcastReceiver mDownloadCompleteReceiver() throws Throwable {
            return (BroadcastReceiver) mDownloadCompleteReceiverGetter.get();
        }

        public static void mDownloadCompleteReceiver(BroadcastReceiver broadcastReceiver) throws Throwable {
            mDownloadCompleteReceiverSetter.set(broadcastReceiver);
        }




        public static PackageInfo mHostPkgInfo() throws Throwable {
            return (PackageInfo) mHostPkgInfoGetter.get();
        }

        public static void mHostPkgInfo(PackageInfo packageInfo) throws Throwable {
            mHostPkgInfoSetter.set(packageInfo);
        }




        /**
         * The ConditionVariable read here comes through its own getter. Method_.getInitLock is a
         * separate route to a value of the same type.
         */
        public static ConditionVariable mInitLock() throws Throwable {
            return (ConditionVariable) mInitLockGetter.get();
        }

        public static void mInitLock(ConditionVariable conditionVariable) throws Throwable {
            mInitLockSetter.set(conditionVariable);
        }




        public static String mainProcessName() throws Throwable {
            return (String) mainProcessNameGetter.get();
        }

        public static void mainProcessName(String str) throws Throwable {
            mainProcessNameSetter.set(str);
        }




        /**
         * Of all the Field_ getters, this is the only one that returns the value uncast as Object,
         * so its type is never checked here and the caller must cast it.
         */
        public static Object mainThread() throws Throwable {
            return mainThreadGetter.get();
        }

        public static void mainThread(Object obj) throws Throwable {
            mainThreadSetter.set(obj);
        }




        /**
         * Unboxes to int on read and boxes on write. For example, myUid(1000) passes Integer 1000
         * to the setter handle.
         */
        public static int myUid() throws Throwable {
            return (int) myUidGetter.get();
        }

        public static void myUid(int i) throws Throwable {
            myUidSetter.set(i);
        }




        /**
         * A field read, whereas Method_.getProcessName reads through a method handle. Writing
         * through this setter does not change which handle the method wrapper calls.
         */
        public static String processName() throws Throwable {
            return (String) processNameGetter.get();
        }

        public static void processName(String str) throws Throwable {
            processNameSetter.set(str);
        }




        /**
         * Returns whatever PackageManager the getter yields, cast but not otherwise checked. The
         * setter accepts null.
         */
        public static PackageManager unHookPackageManager() throws Throwable {
            return (PackageManager) unHookPackageManagerGetter.get();
        }

        public static void unHookPackageManager(PackageManager packageManager) throws Throwable {
            unHookPackageManagerSetter.set(packageManager);
        }


    }


}
