/*
 * Wraps one field and two hash calls under the key "ApkParser", each through its own handle built
 * from cfg when its nested class is first used. getApkHash is overloaded on File and String, and
 * each overload calls the handle created with its matching parameter type.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

public class ApkParser_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "ApkParser";
        }
    };

    public static class Field_ {
        private static C tagGet = C.create(cfg);
        private static C tagSet = C.create(cfg);

        public static String TAG() throws Throwable {
            return (String)tagGet.get();
        }

        public static void TAG(String value) throws Throwable {
            tagSet.set(value);
        }
    }

    public static class Method_ {
        /**
         * A bare null argument to getApkHash does not compile, because File and String are equally
         * specific; callers must cast the null to pick an overload.
         */
        private static M apkHashFileHandle = M.create(cfg, java.io.File.class);
        private static M apkHashPathHandle = M.create(cfg, String.class);

        public static String getApkHash(java.io.File file) throws Throwable {
            return (String)apkHashFileHandle.call(file);
        }

        public static String getApkHash(String path) throws Throwable {
            return (String)apkHashPathHandle.call(path);
        }
    }
}
