/*
 * Exposes four int values under the key "Mode". Each value has a pair of C handles: a no-argument
 * method that reads and unboxes the value, and a same-named one-argument method that hands a new
 * value to set. Getter and setter use separate C objects created identically from cfg.
 */
package bridgeAPI;

import bridge.base.C;
import bridge.base.Config;

public class Mode_ {
    private static final Config cfg =
            new Config() {
                @Override
                public String getKey() {
                    return "Mode";
                }
            };
    public static class Field_{
        private static C apkStreamingMakerGetter = C.create(cfg);
        /**
         * The (int) cast unboxes the Object from get, so null gives NullPointerException and a
         * non-Integer gives ClassCastException.
         */
        public static int APK_STREAMING_MAKER() throws Throwable{
            return (int)apkStreamingMakerGetter.get();
        }
        private static C apkStreamingMakerSetter = C.create(cfg);
        public static void APK_STREAMING_MAKER(int rvalue) throws Throwable{
            apkStreamingMakerSetter.set(rvalue);
        }

        private static C appGetter = C.create(cfg);
        public static int APP() throws Throwable{
            return (int)appGetter.get();
        }
        private static C appSetter = C.create(cfg);
        public static void APP(int rvalue) throws Throwable{
            appSetter.set(rvalue);
        }

        private static C currentGetter = C.create(cfg);
        public static int CURRENT() throws Throwable{
            return (int)currentGetter.get();
        }
        private static C currentSetter = C.create(cfg);
        public static void CURRENT(int rvalue) throws Throwable{
            currentSetter.set(rvalue);
        }

        private static C testCoreGetter = C.create(cfg);
        public static int TEST_CORE() throws Throwable{
            return (int)testCoreGetter.get();
        }
        private static C testCoreSetter = C.create(cfg);
        /**
         * Like the other three setters, this returns nothing and does not read the value back.
         */
        public static void TEST_CORE(int rvalue) throws Throwable{
            testCoreSetter.set(rvalue);
        }

    }

    }
