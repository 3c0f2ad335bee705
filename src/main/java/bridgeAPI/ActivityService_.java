/*
 * Exposes ActivityService members as static Java calls. Field_ gives each field one read handle
 * and one write handle, and Method_ gives each method its own handle. Every handle is built once
 * from the shared cfg when its nested class is first initialized. Each wrapper passes its
 * arguments straight to its handle and casts the returned Object to the declared type, so a value
 * of another type throws ClassCastException and a null throws NullPointerException where the
 * declared type is primitive. All wrappers declare throws Throwable, so callers must catch or
 * rethrow it.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

public class ActivityService_ {
    /**
     * Shared by every handle in both nested classes, so changing the key string affects all of
     * them at once.
     */
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "ActivityService";
        }
    };

    /**
     * Each field gets two separate handles, one used only by its getter and one used only by its
     * setter. If any C.create call here throws, Field_ fails to initialize: its first use throws
     * ExceptionInInitializerError and later uses throw NoClassDefFoundError.
     */
    public static class Field_ {
        private static C autoPluginProcessGet = C.create(cfg);
        private static C autoPluginProcessSet = C.create(cfg);
        private static C birthTimeGet = C.create(cfg);
        private static C birthTimeSet = C.create(cfg);
        private static C killHostEnableGet = C.create(cfg);
        private static C killHostEnableSet = C.create(cfg);
        private static C killerProcessNameGet = C.create(cfg);
        private static C killerProcessNameSet = C.create(cfg);
        private static C recommendedLifePeriodGet = C.create(cfg);
        private static C recommendedLifePeriodSet = C.create(cfg);

        public static boolean autoPluginProcess() throws Throwable {
            // Casting Object to boolean goes through Boolean, so a null result throws
            // NullPointerException here instead of reading as false.
            return (boolean)autoPluginProcessGet.get();
        }

        public static void autoPluginProcess(boolean value) throws Throwable {
            autoPluginProcessSet.set(value);
        }

        public static long birth_time() throws Throwable {
            // The cast needs an actual Long: an Integer result of 5 throws ClassCastException
            // rather than widening to 5L.
            return (long)birthTimeGet.get();
        }

        public static void birth_time(long value) throws Throwable {
            birthTimeSet.set(value);
        }

        public static boolean killHostEnable() throws Throwable {
            return (boolean)killHostEnableGet.get();
        }

        public static void killHostEnable(boolean value) throws Throwable {
            killHostEnableSet.set(value);
        }

        public static String killer_process_name() throws Throwable {
            // This is a reference cast, so a null result is returned as null.
            return (String)killerProcessNameGet.get();
        }

        public static void killer_process_name(String value) throws Throwable {
            killerProcessNameSet.set(value);
        }

        public static int recommended_life_period() throws Throwable {
            // As with birth_time, only an Integer is accepted, so a Long or Short result throws
            // ClassCastException.
            return (int)recommendedLifePeriodGet.get();
        }

        public static void recommended_life_period(int value) throws Throwable {
            recommendedLifePeriodSet.set(value);
        }
    }

    /**
     * The types listed after cfg in each create call match the calling wrapper's parameter list,
     * in the same order. Keep the two in step when editing a wrapper.
     */
    public static class Method_ {
        /**
         * Created with the same arguments as processPkgListHandle, processNameByVpidHandle and
         * pluginPidHandle. Nothing in those arguments tells them apart; only the wrapper that
         * calls each field does.
         */
        private static M appProcessNameHandle = M.create(cfg, int.class);
        private static M processPkgListHandle = M.create(cfg, int.class);
        private static M anyPluginForegroundPreLollipopHandle = M.create(cfg);
        private static M showProcessInfoHandle = M.create(cfg, android.app.ActivityManager.RunningAppProcessInfo.class);
        private static M autoPluginProcessByNameHandle = M.create(cfg, String.class);
        private static M processNameByVpidHandle = M.create(cfg, int.class);
        private static M unhookedRunningAppProcessesHandle = M.create(cfg);
        private static M anyPluginForegroundHandle = M.create(cfg);
        private static M appAliveHandle = M.create(cfg, String.class);
        private static M pluginPidHandle = M.create(cfg, int.class);
        private static M preparedToDieHandle = M.create(cfg);
        private static M preparedToKillHandle = M.create(cfg, String.class);
        private static M processAliveHandle = M.create(cfg, String.class);
        private static M killHostProcessHandle = M.create(cfg);
        private static M myPidHandle = M.create(cfg);
        private static M killBrothersEveryTimeHandle = M.create(cfg);
        private static M killHostEveryTimeHandle = M.create(cfg);
        private static M selfKillHandle = M.create(cfg);
        private static M setAutoPluginProcessHandle = M.create(cfg, boolean.class);
        private static M setKillHostEnableWhenPluginHandle = M.create(cfg, boolean.class);
        private static M setKillerHandle = M.create(cfg, String.class);
        private static M setRecommendedLifePeriodHandle = M.create(cfg, int.class);
        private static M asBinderHandle = M.create(cfg);
        private static M onTransactHandle = M.create(cfg, int.class, android.os.Parcel.class, android.os.Parcel.class, int.class);

        public static String getAppProcessName(int pid) throws Throwable {
            return (String)appProcessNameHandle.call(pid);
        }

        public static java.util.List getProcessPkgList(int pid) throws Throwable {
            // The List is raw, so element types are not checked here. A wrong element type only
            // fails later, where an element is used as that type.
            return (java.util.List)processPkgListHandle.call(pid);
        }

        public static boolean isAnyPluginForegroundPreLollipop() throws Throwable {
            return (boolean)anyPluginForegroundPreLollipopHandle.call();
        }

        public static void show(android.app.ActivityManager.RunningAppProcessInfo processInfo) throws Throwable {
            // Any result from the handle is discarded.
            showProcessInfoHandle.call(processInfo);
        }

        public static void autoPluginProcess(String procName) throws Throwable {
            autoPluginProcessByNameHandle.call(procName);
        }

        public static String getProcessNameByVpid(int pid) throws Throwable {
            return (String)processNameByVpidHandle.call(pid);
        }

        public static java.util.List getUnhookedRunningAppProcesses() throws Throwable {
            // Returns an unchecked raw List, as getProcessPkgList does.
            return (java.util.List)unhookedRunningAppProcessesHandle.call();
        }

        public static boolean isAnyPluginForeground() throws Throwable {
            return (boolean)anyPluginForegroundHandle.call();
        }

        public static boolean isAppAlive(String packageName) throws Throwable {
            return (boolean)appAliveHandle.call(packageName);
        }

        public static boolean isPluginPid(int pid) throws Throwable {
            return (boolean)pluginPidHandle.call(pid);
        }

        public static boolean isPreparedToDie() throws Throwable {
            return (boolean)preparedToDieHandle.call();
        }

        public static boolean isPreparedToKill(String packageName) throws Throwable {
            return (boolean)preparedToKillHandle.call(packageName);
        }

        public static boolean isProcessAlive(String processName) throws Throwable {
            return (boolean)processAliveHandle.call(processName);
        }

        public static void killHostProcess() throws Throwable {
            killHostProcessHandle.call();
        }

        public static int myPid() throws Throwable {
            return (int)myPidHandle.call();
        }

        public static boolean needKillBrothersEveryTime() throws Throwable {
            return (boolean)killBrothersEveryTimeHandle.call();
        }

        public static boolean needKillHostEveryTime() throws Throwable {
            return (boolean)killHostEveryTimeHandle.call();
        }

        public static int selfKill() throws Throwable {
            // The result is unboxed from Integer, so a null result throws NullPointerException.
            return (int)selfKillHandle.call();
        }

        public static void setAutoPluginProcess(boolean enable) throws Throwable {
            setAutoPluginProcessHandle.call(enable);
        }

        public static void setKillHostEnableWhenPlugin(boolean enable) throws Throwable {
            setKillHostEnableWhenPluginHandle.call(enable);
        }

        public static void setKiller(String name) throws Throwable {
            setKillerHandle.call(name);
        }

        public static void setRecommendedLifePeriod(int sec) throws Throwable {
            // No range check happens here, so zero or negative values reach the handle unchanged.
            setRecommendedLifePeriodHandle.call(sec);
        }

        public static android.os.IBinder asBinder() throws Throwable {
            return (android.os.IBinder)asBinderHandle.call();
        }

        public static boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws Throwable {
            // The arguments go in the same order as the types given to onTransactHandle: code,
            // data, reply, flags.
            return (boolean)onTransactHandle.call(code, data, reply, flags);
        }
    }
}
