/*
 * Wraps three boolean fields and two Context-taking calls under the key "FCManager", each through
 * its own handle built from cfg when its nested class is first used. Getters unbox the handle's
 * result, so a null value throws NullPointerException instead of reading as false. Method_
 * forwards the Context unchanged, with no null check here.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

public class FCManager_ {
    private static final Config cfg = new Config() {
        @Override
        public String getKey() {
            return "FCManager";
        }
    };

    public static class Field_ {
        /**
         * Each boolean field gets a separate get handle and set handle.
         */
        private static C ignoreGet = C.create(cfg);
        private static C ignoreSet = C.create(cfg);
        private static C initializedGet = C.create(cfg);
        private static C initializedSet = C.create(cfg);
        private static C isWechatGet = C.create(cfg);
        private static C isWechatSet = C.create(cfg);

        public static boolean ignore() throws Throwable {
            return (boolean)ignoreGet.get();
        }

        public static void ignore(boolean value) throws Throwable {
            ignoreSet.set(value);
        }

        public static boolean initialized() throws Throwable {
            return (boolean)initializedGet.get();
        }

        public static void initialized(boolean value) throws Throwable {
            initializedSet.set(value);
        }

        public static boolean isWechat() throws Throwable {
            return (boolean)isWechatGet.get();
        }

        public static void isWechat(boolean value) throws Throwable {
            isWechatSet.set(value);
        }
    }

    public static class Method_ {
        /**
         * Both handles are created with the same arguments, cfg and Context.class; only the
         * wrapper that calls each one tells them apart.
         */
        private static M initializeHandle = M.create(cfg, android.content.Context.class);
        private static M supplementHandle = M.create(cfg, android.content.Context.class);

        public static void initialize(android.content.Context context) throws Throwable {
            initializeHandle.call(context);
        }

        public static void supplement(android.content.Context context) throws Throwable {
            supplementHandle.call(context);
        }
    }
}
