/*
 * Exposes two fields and two calls under the key "KibanaHelper", each through a handle built from
 * cfg. The Field_ setter for impl and Method_.setImpl both take a java.lang.reflect.Method. The
 * setter goes through implSet, while setImpl goes through its own handle, so the two are separate
 * calls despite taking the same value type.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

public class KibanaHelper_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "KibanaHelper";
        }
    };

    public static class Field_ {
        private static C tagGet = C.create(cfg);
        private static C tagSet = C.create(cfg);
        private static C implGet = C.create(cfg);
        private static C implSet = C.create(cfg);

        public static String TAG() throws Throwable {
            return (String)tagGet.get();
        }

        public static void TAG(String value) throws Throwable {
            tagSet.set(value);
        }

        public static java.lang.reflect.Method impl() throws Throwable {
            return (java.lang.reflect.Method)implGet.get();
        }

        public static void impl(java.lang.reflect.Method value) throws Throwable {
            implSet.set(value);
        }
    }

    public static class Method_ {
        private static M setImplHandle = M.create(cfg, java.lang.reflect.Method.class);
        /**
         * upload passes the key first and the raw Map second; the Map's key and value types are
         * not checked here.
         */
        private static M uploadHandle = M.create(cfg, String.class, java.util.Map.class);

        public static void setImpl(java.lang.reflect.Method m) throws Throwable {
            setImplHandle.call(m);
        }

        public static void upload(String key, java.util.Map value) throws Throwable {
            uploadHandle.call(key, value);
        }
    }
}
