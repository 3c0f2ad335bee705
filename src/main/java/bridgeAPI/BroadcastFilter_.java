/*
 * Reads and writes six String fields under the key "BroadcastFilter". Each field has its own get
 * handle and its own set handle, all built from cfg when Field_ is first initialized. No methods
 * are wrapped, so the file imports only C and Config. Getters return the cast String, passing null
 * through, and setters forward the given value without checking it.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;

public class BroadcastFilter_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "BroadcastFilter";
        }
    };

    public static class Field_ {
        /**
         * Twelve handles, two per field, declared get then set for each field.
         */
        private static C adsBroadcastFilterGet = C.create(cfg);
        private static C adsBroadcastFilterSet = C.create(cfg);
        private static C gamePayBroadcastFilterGet = C.create(cfg);
        private static C gamePayBroadcastFilterSet = C.create(cfg);
        private static C gamePayFailBroadcastFilterGet = C.create(cfg);
        private static C gamePayFailBroadcastFilterSet = C.create(cfg);
        private static C processXRestartGet = C.create(cfg);
        private static C processXRestartSet = C.create(cfg);
        private static C shareBroadcastFilterGet = C.create(cfg);
        private static C shareBroadcastFilterSet = C.create(cfg);
        private static C wxQqLoginPressedGet = C.create(cfg);
        private static C wxQqLoginPressedSet = C.create(cfg);

        public static String ADS_BROADCAST_FILTER() throws Throwable {
            // Each call goes to the handle and nothing is cached in this class, so repeated calls
            // can return different Strings if the field changes.
            return (String)adsBroadcastFilterGet.get();
        }

        public static void ADS_BROADCAST_FILTER(String value) throws Throwable {
            adsBroadcastFilterSet.set(value);
        }

        public static String GAME_PAY_BROADCAST_FILTER() throws Throwable {
            return (String)gamePayBroadcastFilterGet.get();
        }

        public static void GAME_PAY_BROADCAST_FILTER(String value) throws Throwable {
            gamePayBroadcastFilterSet.set(value);
        }

        public static String GAME_PAY_FAIL_BROADCAST_FILTER() throws Throwable {
            return (String)gamePayFailBroadcastFilterGet.get();
        }

        public static void GAME_PAY_FAIL_BROADCAST_FILTER(String value) throws Throwable {
            gamePayFailBroadcastFilterSet.set(value);
        }

        public static String PROCESS_X_RESTART() throws Throwable {
            return (String)processXRestartGet.get();
        }

        public static void PROCESS_X_RESTART(String value) throws Throwable {
            processXRestartSet.set(value);
        }

        public static String SHARE_BROADCAST_FILTER() throws Throwable {
            return (String)shareBroadcastFilterGet.get();
        }

        public static void SHARE_BROADCAST_FILTER(String value) throws Throwable {
            shareBroadcastFilterSet.set(value);
        }

        public static String WX_QQ_LOGIN_PRESSED() throws Throwable {
            return (String)wxQqLoginPressedGet.get();
        }

        public static void WX_QQ_LOGIN_PRESSED(String value) throws Throwable {
            // A null value is forwarded as given.
            wxQqLoginPressedSet.set(value);
        }
    }
}
