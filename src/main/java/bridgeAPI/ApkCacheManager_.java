/*
 * Forwards twelve calls under the key "ApkCacheManager" to handles that Method_ builds from cfg
 * when it is first initialized; no fields are wrapped. Overloads such as accept and pick are told
 * apart only by the handle each one calls. Each of those handles was created with cfg plus the
 * parameter types of its overload. String results come back through a reference cast, so null
 * passes through.
 */
package bridgeAPI;

import bridge.base.Config;
import bridge.base.M;

public class ApkCacheManager_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "ApkCacheManager";
        }
    };

    public static class Method_ {
        /**
         * Separate handles for the no-argument and String-argument forms of accept; the overload
         * the caller picks decides which handle runs.
         */
        private static M acceptAllHandle = M.create(cfg);
        private static M acceptNamedHandle = M.create(cfg, String.class);
        private static M addApkHandle = M.create(cfg, String.class);
        private static M clearHandle = M.create(cfg);
        private static M apkPathHandle = M.create(cfg, String.class);
        private static M apkPathFromSystemHandle = M.create(cfg, String.class);
        /**
         * pick(String) returns the handle's result, while pick() below discards it.
         */
        private static M pickNamedHandle = M.create(cfg, String.class);
        private static M pickAllHandle = M.create(cfg);
        private static M scanAppsHandle = M.create(cfg);
        private static M showNamedHandle = M.create(cfg, String.class);
        private static M showInfoHandle = M.create(cfg);
        private static M transformHandle = M.create(cfg);

        public static void accept() throws Throwable {
            acceptAllHandle.call();
        }

        public static void accept(String fileName) throws Throwable {
            acceptNamedHandle.call(fileName);
        }

        public static void addApk(String pkgName) throws Throwable {
            addApkHandle.call(pkgName);
        }

        public static void clear() throws Throwable {
            clearHandle.call();
        }

        public static String getApkPath(String pkgName) throws Throwable {
            // getApkPath and getApkPathFromSystem take the same argument type but call different
            // handles.
            return (String)apkPathHandle.call(pkgName);
        }

        public static String getApkPathFromSystem(String pkgName) throws Throwable {
            return (String)apkPathFromSystemHandle.call(pkgName);
        }

        public static String pick(String pkgName) throws Throwable {
            return (String)pickNamedHandle.call(pkgName);
        }

        public static void pick() throws Throwable {
            pickAllHandle.call();
        }

        public static void scanApps() throws Throwable {
            scanAppsHandle.call();
        }

        public static String show(String pkgName) throws Throwable {
            // Unlike showInfo, this overload returns a String, and null is passed through.
            return (String)showNamedHandle.call(pkgName);
        }

        public static void showInfo() throws Throwable {
            showInfoHandle.call();
        }

        public static void transform() throws Throwable {
            transformHandle.call();
        }
    }
}
