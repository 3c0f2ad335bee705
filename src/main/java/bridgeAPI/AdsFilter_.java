/*
 * Static wrappers for members under the key "AdsFilter". Field_ reads and writes six fields
 * through paired get and set handles, and Method_ forwards six calls, each through its own handle.
 * Every handle is built from cfg when its nested class is first used. Results are cast to the
 * declared types; the ArrayList values are raw, so their elements are never checked. Every method
 * declares throws Throwable.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

public class AdsFilter_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "AdsFilter";
        }
    };

    public static class Field_ {
        /**
         * Each getter and setter pair uses two separate handles; a getter never goes through its
         * setter's handle, nor the reverse.
         */
        private static C fUrlGet = C.create(cfg);
        private static C fUrlSet = C.create(cfg);
        private static C isInitGet = C.create(cfg);
        private static C isInitSet = C.create(cfg);
        private static C isLoadingGet = C.create(cfg);
        private static C isLoadingSet = C.create(cfg);
        private static C nameListGet = C.create(cfg);
        private static C nameListSet = C.create(cfg);
        private static C useDebugLogGet = C.create(cfg);
        private static C useDebugLogSet = C.create(cfg);
        private static C whiteListGet = C.create(cfg);
        private static C whiteListSet = C.create(cfg);

        public static String fUrl_() throws Throwable {
            return (String)fUrlGet.get();
        }

        public static void fUrl_(String value) throws Throwable {
            fUrlSet.set(value);
        }

        public static boolean isInit_() throws Throwable {
            return (boolean)isInitGet.get();
        }

        public static void isInit_(boolean value) throws Throwable {
            isInitSet.set(value);
        }

        public static boolean isLoading_() throws Throwable {
            return (boolean)isLoadingGet.get();
        }

        public static void isLoading_(boolean value) throws Throwable {
            isLoadingSet.set(value);
        }

        public static java.util.ArrayList nameList_() throws Throwable {
            // Only the list type itself is checked by this raw cast, so callers get the elements
            // back as Object.
            return (java.util.ArrayList)nameListGet.get();
        }

        public static void nameList_(java.util.ArrayList value) throws Throwable {
            nameListSet.set(value);
        }

        public static boolean useDebugLog() throws Throwable {
            return (boolean)useDebugLogGet.get();
        }

        public static void useDebugLog(boolean value) throws Throwable {
            useDebugLogSet.set(value);
        }

        public static java.util.ArrayList whiteList_() throws Throwable {
            return (java.util.ArrayList)whiteListGet.get();
        }

        public static void whiteList_(java.util.ArrayList value) throws Throwable {
            whiteListSet.set(value);
        }
    }

    public static class Method_ {
        private static M accessFlagOneHandle = M.create(cfg, boolean.class);
        private static M nameListHandle = M.create(cfg);
        private static M accessFlagTwoHandle = M.create(cfg, boolean.class);
        private static M checkHandle = M.create(cfg, String.class);
        private static M checkWhiteHandle = M.create(cfg, String.class);
        private static M initHandle = M.create(cfg);

        /**
         * Passes value through and returns the handle's result as boolean. A null result throws
         * NullPointerException on unboxing.
         */
        public static boolean _access$002(boolean value) throws Throwable {
            return (boolean)accessFlagOneHandle.call(value);
        }

        /**
         * Takes no argument and returns the handle's result as a raw ArrayList; a null result
         * passes through unchanged.
         */
        public static java.util.ArrayList _access$100() throws Throwable {
            return (java.util.ArrayList)nameListHandle.call();
        }

        public static boolean _access$202(boolean value) throws Throwable {
            return (boolean)accessFlagTwoHandle.call(value);
        }

        public static boolean check(String adsName) throws Throwable {
            // check and checkWhite share a signature (one String in, boolean out), but each uses
            // its own handle created with the same arguments.
            return (boolean)checkHandle.call(adsName);
        }

        public static boolean checkWhite(String label) throws Throwable {
            return (boolean)checkWhiteHandle.call(label);
        }

        public static void init() throws Throwable {
            // Any result from the handle is dropped.
            initHandle.call();
        }
    }
}
