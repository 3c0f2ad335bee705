/*
 * Forwards six logging calls under the key "AppPerformanceLog" through handles that Method_ builds
 * once from cfg. All six are void: each passes its arguments straight to its handle and ignores
 * any result. Nothing here checks whether an actionBegin is later matched by actionEnd or
 * actionFailed.
 */
package bridgeAPI;

import bridge.base.Config;
import bridge.base.M;

public class AppPerformanceLog_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "AppPerformanceLog";
        }
    };

    public static class Method_ {
        private static M actionBeginHandle = M.create(cfg, String.class);
        private static M actionEndHandle = M.create(cfg, String.class);
        /**
         * This is the only handle in the file with two parameters. The action name goes first and
         * the Throwable second, matching the order given to create.
         */
        private static M actionFailedHandle = M.create(cfg, String.class, Throwable.class);
        private static M actionNodeHandle = M.create(cfg, String.class);
        private static M appStartOverHandle = M.create(cfg);
        private static M startAppHandle = M.create(cfg, String.class);

        public static void actionBegin(String actionName) throws Throwable {
            actionBeginHandle.call(actionName);
        }

        public static void actionEnd(String actionName) throws Throwable {
            actionEndHandle.call(actionName);
        }

        public static void actionFailed(String actionName, Throwable error) throws Throwable {
            actionFailedHandle.call(actionName, error);
        }

        public static void actionNode(String actionName) throws Throwable {
            actionNodeHandle.call(actionName);
        }

        public static void appStartOver() throws Throwable {
            appStartOverHandle.call();
        }

        public static void startApp(String fromApk) throws Throwable {
            startAppHandle.call(fromApk);
        }
    }
}
